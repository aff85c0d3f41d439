/*
 * Shows a confirmation screen for opening a monthly vibrate-ring subscription tied to the current
 * music ID. The constructor keeps definedseq from the info bundle, initContentView adds a price
 * line, and updateNetView hides baseView and fills the tip and price from policyObj. Confirming
 * sends the open request, and the returned OrderResult closes the hosting activity.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.OrderResult;

public class OpenVibrateRingMonthView extends OrderView {
	private static final String LOG_TAG = "OpenVibrateRingMonthView";
	/**
	 * Passed as the second argument to getPrice both when showing the monthly price and when
	 * sending it on confirm, so the two cannot differ.
	 */
	private static final String Month_DEFAULT_PRICE = "800";// 默认振铃包月价格

	private TextView monthPriceTxt;

	/**
	 * Taken from the bundle at construction and forwarded as-is with the open request; it is null
	 * if the key is absent.
	 */
	private String definedseq;

	public OpenVibrateRingMonthView(Context context, Bundle info) {
		super(context, info);
		definedseq = info.getString("definedseq");
	}

	@Override
	protected void initContentView(LinearLayout contentView) {
		monthPriceTxt = new TextView(mCurActivity);
		monthPriceTxt.setTextAppearance(mCurActivity, android.R.style.TextAppearance_Medium);
		contentView.addView(monthPriceTxt);
	}

	private String getMonthPrice() {
		return EnablerInterface.getPriceString(EnablerInterface.getPrice(policyObj, Month_DEFAULT_PRICE));
	}

	@Override
	protected void sureClicked() {
		try {
		// Only the net order type triggers a request. sms and any other value do nothing.
		switch (orderType) {
		case net:
			EnablerInterface.openVibrateRingMonth(mCurActivity, curMusicID,
					EnablerInterface.getPrice(policyObj, Month_DEFAULT_PRICE), definedseq,
					new CMMusicCallback<OrderResult>() {
						@Override
						public void operationResult(OrderResult obj) {
							mCurActivity.closeActivity(obj);
						}
					});
			break;
		case sms:
		default:
			break;
		}
		} catch (Exception e) {
			e.printStackTrace();
			mCurActivity.showToast("开通失败");
		}
	}

	@Override
	protected void updateNetView() {
		baseView.setVisibility(View.GONE);
		// get(0) assumes the policy carries at least one biz info. An empty list throws here.
		setUserTip("您尚未开通“" + policyObj.getBizInfos().get(0).getDescription() + "”振铃包月订购功能，请问您是否需要开通？\n\n");
		monthPriceTxt.setText("振铃包月开通价格：" + getMonthPrice() + "/月");
	}
}
