package com.cydafen.greenant.http;

import android.os.Handler;

import com.cydafen.greenant.AntApplication;

/** Ends the sessions of the current user and courier at the backend; replies carry arg2 20. */
public class LogOut {

	public static void logOut(Handler handler) {
		HttpHelper.get("logout?uid=" + AntApplication.uid + "&cuid=" + AntApplication.courier_uid,
				20, handler, null);
	}
}
