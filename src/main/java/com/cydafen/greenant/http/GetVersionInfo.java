package com.cydafen.greenant.http;

import android.net.Uri;
import android.os.Handler;

import com.cydafen.greenant.entity.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the backend whether versionName is the latest version, and replies with a VersionInfo.
 */
public class GetVersionInfo {

	public static void getVersionInfo(String versionName, Handler handler) {
		HttpHelper.get("version?ver=" + Uri.encode(versionName), 30, handler,
				new HttpHelper.Parser() {
					public Object parse(Object data) throws JSONException {
						JSONObject o = (JSONObject) data;
						return new VersionInfo(o.getInt("isLatestVer"), o.getString("latestVerNo"),
								o.getString("updateUrl"));
					}
				});
	}
}
