/*
 * Sends one HTTP request and reports only its status code.
 */
package com.fs.pip.camera.effect;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebRequest {
	// Method 1 is GET; returns the status code, or -1 when the call fails.
	public int makeWebServiceCall(String url, int method) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Any method value other than 1 becomes POST.
			conn.setRequestMethod(method == 1 ? "GET" : "POST");
			// Reading the response code is what sends the request; the body is never read.
			return conn.getResponseCode();
		} catch (IOException e) {
			return -1;
		}
	}
}
