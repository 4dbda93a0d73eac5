package com.cydafen.greenant;

import android.app.Application;

/**
 * The application. Holds the ids of the signed-in user and courier; -101 means logged out.
 */
public class AntApplication extends Application {
	public static int uid = -101;
	public static int courier_uid = -101;
}
