package com.cmsc.cmmusic.common;

import android.content.Context;
import android.os.Bundle;

import com.cmsc.cmmusic.common.data.OrderResult;

import java.io.IOException;

public class DigitalAlbumManagerInterface {
	/**
	 * 获取数字专辑订购数量
	 * 
	 * @param mContext
	 * @param albumId
	 *            数字专辑ID
	 */
	public static String getDigitalAlbumInfo(Context mContext, String albumId) {
		String requestString = EnablerInterface.buildGetDigitalAlbumInfoRequsetXml(albumId);
		String result = null;
		try {
			// Returns the raw response body unparsed; null when an IOException occurs.
			result = HttpPostCore.httpConnectionToString(mContext,
					"https://m.12530.com/sdkServer/1.0/album/orderCount", requestString);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 订购数字专辑
	 * 
	 * @param mContext
	 * @param albumId
	 *            数字专辑ID
	 */
	public static void orderDigitalAlbum(Context mContext, String albumId, CMMusicCallback<OrderResult> callback) {
		Bundle info = new Bundle();
		// The album ID travels under the "MusicId" key, the same key the gift variant uses.
		info.putString("MusicId", albumId);
		// Code 24 picks the order screen; the gift flow passes 25 with the same bundle shape.
		CMMusicActivity.showActivityDefault(mContext, info, 24, callback);
	}

	/**
	 * 订购数字专辑
	 * 
	 * @param mContext
	 * @param albumId
	 *            数字专辑ID
	 * @param bizCode
	 *            业务代码
	 * @param price
	 *            价格
	 * @param memberType
	 *            会员类型
	 * @param hold2
	 */
	public static void bugDigitalAlbum(Context mContext, String albumId, String bizCode, String price,
			String memberType, String hold2, final CMMusicCallback<OrderResult> callback) {
		// Runs before the order request is built, as in the gift variant below; keep this order.
		MiguSdkUtil.TL.init();
		EnablerInterface.orderDigitalAlbum(mContext, albumId, bizCode, price, memberType, hold2, callback);
	}

	/**
	 * 赠送数字专辑
	 * 
	 * @param mContext
	 * @param albumId
	 *            数字专辑ID
	 */
	public static void giveDigitalAlbum(Context mContext, String albumId, CMMusicCallback<OrderResult> callback) {
		Bundle info = new Bundle();
		info.putString("MusicId", albumId);
		CMMusicActivity.showActivityDefault(mContext, info, 25, callback);
	}

	/**
	 * 赠送数字专辑
	 * 
	 * @param mContext
	 * @param albumId
	 *            数字专辑ID
	 * @param phoneNum
	 *            赠送号码
	 * @param bizCode
	 *            业务代码
	 * @param price
	 *            价格
	 * @param memberType
	 *            会员类型
	 * @param hold2
	 */
	public static void giveDigitalAlbum(Context mContext, String albumId, String phoneNum, String bizCode,
			String price, String memberType, String hold2, final CMMusicCallback<OrderResult> callback) {
		// Same setup step as bugDigitalAlbum, run before the gift request.
		MiguSdkUtil.TL.init();
		EnablerInterface.giveDigitalAlbum(mContext, albumId, phoneNum, bizCode, price, memberType, hold2, callback);
	}
}
