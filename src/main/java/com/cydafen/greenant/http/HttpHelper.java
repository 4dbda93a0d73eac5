package com.cydafen.greenant.http;

import android.os.Handler;
import android.os.Message;

import com.cydafen.greenant.entity.ErrorPack;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/**
 * Sends a GET to the backend on a background thread. The handler gets what 101 with the parsed
 * data, or 102 with an ErrorPack (null when unreachable); arg2 is the request's own code.
 */
public class HttpHelper {
	public static String server = "http://localhost:8377/";

	public interface Parser {
		Object parse(Object data) throws JSONException;
	}

	public static void get(final String path, final int code, final Handler handler,
			final Parser parser) {
		new Thread() {
			public void run() {
				Message msg = handler.obtainMessage(102);
				msg.arg2 = code;
				try {
					Scanner scanner = new Scanner(new URL(server + path).openStream(), "UTF-8");
					JSONObject json = new JSONObject(scanner.useDelimiter("\\A").next());
					scanner.close();
					if (json.getInt("code") == 0) {
						msg.obj = parser == null ? null : parser.parse(json.opt("data"));
						msg.what = 101;
					} else {
						msg.obj = new ErrorPack(json.optString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
}
