/*
 * Sends a UTF-8 request body by POST and returns the response stream, which the caller must close.
 * httpConnectionToString reads that stream whole into a String.
 */
package com.cmsc.cmmusic.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpPostCore {
	static InputStream httpConnection(Context mContext, String url, String request) throws IOException {
		// The system property cmmusic.server swaps the base URL, as the tests do to reach a local
		// server. When it is unset, the URL is unchanged.
		url = url.replace("https://m.12530.com", System.getProperty("cmmusic.server", "https://m.12530.com"));
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.getOutputStream().write(request.getBytes("UTF-8"));
		return conn.getInputStream();
	}

	static String httpConnectionToString(Context mContext, String url, String request) throws IOException {
		// The \A delimiter makes the whole stream one token; an empty body gives "". Closing the
		// scanner also closes the stream.
		Scanner scanner = new Scanner(httpConnection(mContext, url, request), "UTF-8").useDelimiter("\\A");
		String response = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return response;
	}
}
