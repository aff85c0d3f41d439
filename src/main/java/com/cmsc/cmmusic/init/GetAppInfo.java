/*
 * Reads the device line number for the msisdn field; it can be null or empty.
 */
package com.cmsc.cmmusic.init;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetAppInfo {
	public static String getMsisdn(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	}
}
