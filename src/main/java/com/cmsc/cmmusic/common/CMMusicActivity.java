/*
 * Hosts one ordering screen per launch. showActivityDefault stores the caller's callback in a
 * static field and starts the activity with the request extras plus reqType. onCreate picks the
 * view for that reqType, and the view later calls closeActivity, which passes the result to the
 * stored callback and finishes. Because the callback is static, a newer launch replaces it.
 */
package com.cmsc.cmmusic.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cmsc.cmmusic.common.data.OrderResult;

public class CMMusicActivity extends Activity {
	private static CMMusicCallback<OrderResult> callback;

	public static void showActivityDefault(Context context, Bundle info, int reqType,
			CMMusicCallback<OrderResult> callback) {
		CMMusicActivity.callback = callback;
		context.startActivity(new Intent(context, CMMusicActivity.class).putExtras(info).putExtra("reqType", reqType)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle info = getIntent().getExtras();
		switch (info.getInt("reqType")) {
		case 21:
			setContentView(new OpenBjhyView(this, info));
			break;
		case 22:
			setContentView(new OpenCrbtMonthView(this, info));
			break;
		case 23:
			setContentView(new OpenVibrateRingMonthView(this, info));
			break;
		case 24:
		case 25:
			setContentView(new DigitalAlbumView(this, info));
			break;
		// A missing reqType reads as 0 and lands here, so the screen closes without calling the
		// callback.
		default:
			finish();
		}
	}

	void closeActivity(OrderResult result) {
		callback.operationResult(result);
		finish();
	}

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
