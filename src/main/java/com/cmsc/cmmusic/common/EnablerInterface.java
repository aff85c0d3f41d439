/*
 * Builds XML order requests and sends them to the music ordering server. Each public-facing call
 * names a server path and passes its fields as key/value pairs to post. post adds the phone
 * number, sends the request on a new thread, parses the reply into the given Result object, and
 * reports it on the main thread. The helpers read the first BizInfo of a fetched OrderPolicy to
 * get the business code and the price in fen.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.OrderResult;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.init.GetAppInfo;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EnablerInterface {
	/**
	 * Keys go in unescaped while values are HTML-encoded, and a null value becomes an empty
	 * element. Element order follows the map's iteration order, which for post's HashMap is
	 * unspecified.
	 */
	static String buildRequsetXml(Map<String, String> requestMap) {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><request>";
		for (Map.Entry<String, String> entry : requestMap.entrySet()) {
			String value = entry.getValue() == null ? "" : TextUtils.htmlEncode(entry.getValue());
			xml += "<" + entry.getKey() + ">" + value + "</" + entry.getKey() + ">";
		}
		return xml + "</request>";
	}

	static String buildGetDigitalAlbumInfoRequsetXml(String albumId) {
		return buildRequsetXml(Collections.singletonMap("albumId", albumId));
	}

	/**
	 * Only the first BizInfo counts. An empty list or an empty price gives defaultPrice.
	 */
	static String getPrice(OrderPolicy policy, String defaultPrice) {
		String price = policy.getBizInfos().isEmpty() ? null : policy.getBizInfos().get(0).getPrice();
		return TextUtils.isEmpty(price) ? defaultPrice : price;
	}

	/**
	 * Unlike getPrice, this has no empty-list check, so a policy with no BizInfo throws
	 * IndexOutOfBoundsException.
	 */
	static String getBizCode(OrderPolicy policy) {
		return policy.getBizInfos().get(0).getBizCode();
	}

	/**
	 * Converts fen to yuan by shifting two decimal places: "1500" gives "15.00元". An empty or null
	 * price gives "", and a non-numeric string throws NumberFormatException.
	 */
	static String getPriceString(String price) {
		return TextUtils.isEmpty(price) ? "" : new BigDecimal(price).movePointLeft(2) + "元";
	}

	static void getOrderPolicy(Context mContext, String musicId, CMMusicCallback<OrderPolicy> callback) {
		post(mContext, "order/policy", new OrderPolicy(), callback, "musicId", musicId);
	}

	static void openBjhy(Context mContext, String bizCode, String price, String definedseq,
			CMMusicCallback<OrderResult> callback) {
		post(mContext, "vip/open", new OrderResult(), callback, "bizCode", bizCode, "price", price, "definedseq",
				definedseq);
	}

	static void openRingbackMonth(Context mContext, String musicId, String price, String definedseq,
			CMMusicCallback<OrderResult> callback) {
		post(mContext, "crbt/openMonth", new OrderResult(), callback, "musicId", musicId, "price", price,
				"definedseq", definedseq);
	}

	static void openVibrateRingMonth(Context mContext, String musicId, String price, String definedseq,
			CMMusicCallback<OrderResult> callback) {
		post(mContext, "ring/openMonth", new OrderResult(), callback, "musicId", musicId, "price", price,
				"definedseq", definedseq);
	}

	static void orderDigitalAlbum(Context mContext, String albumId, String bizCode, String price, String memberType,
			String hold2, CMMusicCallback<OrderResult> callback) {
		post(mContext, "album/order", new OrderResult(), callback, "albumId", albumId, "bizCode", bizCode, "price",
				price, "memberType", memberType, "hold2", hold2, "transactionId", MiguSdkUtil.TL.transactionId);
	}

	static void giveDigitalAlbum(Context mContext, String albumId, String phoneNum, String bizCode, String price,
			String memberType, String hold2, CMMusicCallback<OrderResult> callback) {
		post(mContext, "album/give", new OrderResult(), callback, "albumId", albumId, "phoneNum", phoneNum,
				"bizCode", bizCode, "price", price, "memberType", memberType, "hold2", hold2, "transactionId",
				MiguSdkUtil.TL.transactionId);
	}

	/**
	 * Runs the request off the main thread and always calls the callback exactly once on the main
	 * looper. The callback gets the filled result, or null if the connection or parsing threw.
	 */
	private static <T extends Result> void post(final Context mContext, final String path, final T result,
			final CMMusicCallback<T> callback, String... fields) {
		final Map<String, String> requestMap = new HashMap<String, String>();
		// fields must alternate key and value; an odd count throws ArrayIndexOutOfBoundsException
		// on the last key.
		for (int i = 0; i < fields.length; i += 2)
			requestMap.put(fields[i], fields[i + 1]);
		// Put after the caller's fields, so this overrides any caller-supplied msisdn.
		requestMap.put("msisdn", GetAppInfo.getMsisdn(mContext));
		new Thread() {
			@Override
			public void run() {
				T parsed = null;
				try {
					parsed = XmlPullParserUtils.parse(HttpPostCore.httpConnection(mContext,
							"https://m.12530.com/sdkServer/1.0/" + path, buildRequsetXml(requestMap)), result);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A final copy is needed because the Runnable must capture an effectively final
				// variable.
				final T answer = parsed;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.operationResult(answer);
					}
				});
			}
		}.start();
	}
}
