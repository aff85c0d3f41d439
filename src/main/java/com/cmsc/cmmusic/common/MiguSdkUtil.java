/*
 * Shared transaction id, null until init sets a random UUID.
 */
package com.cmsc.cmmusic.common;

import java.util.UUID;

public class MiguSdkUtil {
	public static class TL {
		static String transactionId;

		static void init() {
			transactionId = UUID.randomUUID().toString();
		}
	}
}
