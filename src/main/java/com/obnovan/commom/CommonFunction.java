package com.obnovan.commom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/** The web service calls every screen makes. */
public class CommonFunction {

	/** Image URLs of the drinks SearchDrinksActivity lists, by row. */
	public static String[] mStrings;

	/** POSTs the JSON as the request body; gives the reply's stream, or null when the call fails. */
	public InputStream connectionEstablished(String url, JSONObject mJsonObject) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			OutputStream os = conn.getOutputStream();
			os.write(mJsonObject.toString().getBytes("UTF-8"));
			os.close();
			return conn.getInputStream();
		} catch (IOException e) {
			Log.e("CommonFunction", "  post failed  " + url, e);
			return null;
		}
	}

	/** GETs the URL and parses the reply; null when the call or the parse fails. */
	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			return new JSONObject(converResponseToString(conn.getInputStream()));
		} catch (Exception e) {
			Log.e("CommonFunction", "  get failed  " + url, e);
			return null;
		}
	}

	public String converResponseToString(InputStream mInputStream) {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString().trim();
	}

	public boolean isNetworkConnected(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}
}
