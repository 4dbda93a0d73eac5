/*
 * Requests province?pid= through HttpHelper with request code 10, and turns the reply's data array
 * into Province objects on the background thread, before the handler sees them.
 */
package com.cydafen.greenant.http;

import android.os.Handler;

import com.cydafen.greenant.entity.Province;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the regions whose parent is pid (0: the provinces) as a list of Province.
 */
public class GetProvinceList {

	public static void getProvinceList(int pid, Handler handler) {
		HttpHelper.get("province?pid=" + pid, 10, handler, new HttpHelper.Parser() {
			// Runs only when the reply's code is 0; a JSONException, such as a missing name,
			// leaves what 102 with a null obj.
			public Object parse(Object data) throws JSONException {
				JSONArray array = (JSONArray) data;
				ArrayList<Province> list = new ArrayList<Province>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject o = array.getJSONObject(i);
					list.add(new Province(o.getInt("id"), o.getString("name")));
				}
				return list;
			}
		});
	}
}
