/*
 * Base layout for ordering screens, stacked vertically in this order: baseView, a tip line, the
 * subclass's content, then a confirm button that calls sureClicked. On construction it requests
 * the order policy for the MusicId extra. A null reply closes the activity with a null result.
 * Otherwise the policy is stored, and for the net order type its first offer's description and
 * price are shown. policyObj stays null until that reply arrives.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.OrderPolicy;

public abstract class OrderView extends LinearLayout {
	enum OrderType {
		net, sms
	}

	protected CMMusicActivity mCurActivity;

	protected String curMusicID;

	protected OrderPolicy policyObj;

	protected OrderType orderType;

	protected TextView baseView;

	private TextView userTipTxt;

	public OrderView(Context context, Bundle info) {
		super(context);
		mCurActivity = (CMMusicActivity) context;
		curMusicID = info.getString("MusicId");
		setOrientation(VERTICAL);
		baseView = new TextView(context);
		addView(baseView);
		userTipTxt = new TextView(context);
		addView(userTipTxt);
		// Runs before subclass field initializers, so subclasses must not give the fields they set
		// here an initializer. With one content view, the button lands at child index 3.
		initContentView(this);
		Button sureBtn = new Button(context);
		sureBtn.setText("确认");
		sureBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sureClicked();
			}
		});
		addView(sureBtn);
		EnablerInterface.getOrderPolicy(context, curMusicID, new CMMusicCallback<OrderPolicy>() {
			@Override
			public void operationResult(OrderPolicy policy) {
				if (policy == null) {
					mCurActivity.closeActivity(null);
					return;
				}
				policyObj = policy;
				// valueOf accepts only "net" or "sms"; any other or missing orderType throws here
				// on the main thread.
				orderType = OrderType.valueOf(policy.getOrderType());
				if (orderType == OrderType.net)
					updateNetView();
			}
		});
	}

	protected void setUserTip(String tip) {
		userTipTxt.setText(tip);
	}

	protected abstract void initContentView(LinearLayout contentView);

	protected abstract void sureClicked();

	protected void updateNetView() {
		BizInfo bizInfo = policyObj.getBizInfos().get(0);
		// For example, description "album1" and price "1500" display as "album1\n15.00元".
		baseView.setText(bizInfo.getDescription() + "\n" + EnablerInterface.getPriceString(bizInfo.getPrice()));
	}
}
