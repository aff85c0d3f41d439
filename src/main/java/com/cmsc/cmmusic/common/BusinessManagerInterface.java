/*
 * Sends a promotion check for one item to the server and returns the parsed reply. It packs the
 * caller's identifiers and the subscriber number read from the context into a map, builds request
 * XML from it, and posts it over HTTPS.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;

import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.init.GetAppInfo;

import java.util.HashMap;
import java.util.Map;

public class BusinessManagerInterface {
	public static Result queryBusinessPromotion(Context mContext, String interfaceCode, String copyrightId, String contentId,
			String bizCode, String prodType, String price) {
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("interfaceCode", interfaceCode);
		requestMap.put("copyrightId", copyrightId);
		requestMap.put("contentId", contentId);
		requestMap.put("bizCode", bizCode);
		requestMap.put("prodType", prodType);
		requestMap.put("price", price);
		requestMap.put("msisdn", GetAppInfo.getMsisdn(mContext));

		String request = EnablerInterface.buildRequsetXml(requestMap);
		// Stays null if the post or the parse throws, because the exception is only printed.
		// Callers must handle a null Result.
		Result result = null;
		try {
			result = XmlPullParserUtils.getResult(HttpPostCore.httpConnection(mContext,
					"https://m.12530.com/sdkServer/1.0/filter/check", request));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
