package com.melladex.gpsroutefinder.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking JSON download, for background threads.
 */
public class JsonFetcher {

	/**
	 * GETs the URL and returns its body as a JSONObject. A bad URL, a failed request or a body
	 * that is not a JSON object throws.
	 */
	public static JSONObject getJson(String url) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				body.append(line).append('\n');
			}
			reader.close();
			return new JSONObject(body.toString());
		} finally {
			connection.disconnect();
		}
	}
}
