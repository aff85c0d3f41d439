/*
 * Shows a confirmation screen for opening a membership. initContentView adds a price line to the
 * content area supplied by OrderView, and updateNetView hides baseView and fills the tip and price
 * from policyObj. On confirm, an open request goes out through EnablerInterface, and its
 * OrderResult is handed back by closing the hosting activity.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.OrderResult;

public class OpenBjhyView extends OrderView {
	private static final String LOG_TAG = "OpenBjhyView";

	private TextView memPriceTxt;

	public OpenBjhyView(Context context, Bundle info) {
		super(context, info);
	}

	@Override
	protected void initContentView(LinearLayout contentView) {
		memPriceTxt = new TextView(mCurActivity);
		memPriceTxt.setTextAppearance(mCurActivity, android.R.style.TextAppearance_Medium);
		contentView.addView(memPriceTxt);
	}

	private String getBjhyPrice() {
		return EnablerInterface.getPriceString(EnablerInterface.getPrice(policyObj, ""));
	}

	@Override
	protected void sureClicked() {
		try {
		// Only the net order type sends a request. For sms or any other type nothing happens and
		// the activity stays open.
		switch (orderType) {
		case net:
			EnablerInterface.openBjhy(mCurActivity, EnablerInterface.getBizCode(policyObj),
					EnablerInterface.getPrice(policyObj, ""), null, new CMMusicCallback<OrderResult>() {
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
		setUserTip("点击“确认”将开通咪咕超清白金会员功能。\n\n开通即可获尊享权益：\n1、振铃、歌曲无限量下载；\n2、MV无限量观看；\n3、彩铃及数字专辑7折购。\n\n");
		memPriceTxt.setText("会员开通价格：" + getBjhyPrice() + "/月");
	}
}
