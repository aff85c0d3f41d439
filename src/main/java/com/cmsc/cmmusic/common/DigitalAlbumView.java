/*
 * Ordering screen for reqTypes 24 and 25 that adds a gift phone-number field under the shared
 * OrderView layout. Under reqType 25 the field stays visible and confirming gives the album to
 * that number; under any other reqType it is hidden and confirming buys it. Either way the outcome
 * closes the activity.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cmsc.cmmusic.common.data.OrderResult;

public class DigitalAlbumView extends OrderView {
	/**
	 * Set by initContentView while the OrderView constructor runs; because it has no initializer,
	 * that value survives.
	 */
	private EditText phoneNumEdit;

	public DigitalAlbumView(Context context, Bundle info) {
		super(context, info);
		if (info.getInt("reqType") != 25)
			phoneNumEdit.setVisibility(View.GONE);
	}

	@Override
	protected void initContentView(LinearLayout contentView) {
		phoneNumEdit = new EditText(mCurActivity);
		phoneNumEdit.setHint("赠送号码");
		contentView.addView(phoneNumEdit);
	}

	@Override
	protected void sureClicked() {
		try {
			// Throws if the policy or its first BizInfo has not arrived yet; the catch below turns
			// that into the failure toast.
			String bizCode = EnablerInterface.getBizCode(policyObj);
			String price = EnablerInterface.getPrice(policyObj, "");
			CMMusicCallback<OrderResult> callback = new CMMusicCallback<OrderResult>() {
				@Override
				public void operationResult(OrderResult obj) {
					mCurActivity.closeActivity(obj);
				}
			};
			if (phoneNumEdit.isShown())
				DigitalAlbumManagerInterface.giveDigitalAlbum(mCurActivity, curMusicID,
						phoneNumEdit.getText().toString(), bizCode, price, null, null, callback);
			else
				DigitalAlbumManagerInterface.bugDigitalAlbum(mCurActivity, curMusicID, bizCode, price, null, null,
						callback);
		} catch (Exception e) {
			e.printStackTrace();
			mCurActivity.showToast("开通失败");
		}
	}
}
