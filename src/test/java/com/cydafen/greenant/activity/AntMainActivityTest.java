/*
 * Robolectric tests of the start screen, of the tab bar shared through BaseActivity, and of
 * SetActivity's toggles, cache clearing, version check and logout. The version check and logout
 * call the stub backend, which Backend.start launches, and Backend.await idles the main looper
 * until the reply has been handled.
 */
package com.cydafen.greenant.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Checkable;
import android.widget.TextView;

import com.cydafen.greenant.AntApplication;
import com.cydafen.greenant.Backend;
import com.example.greenant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The start, the tab bar, and the settings that the start opens. */
@RunWith(RobolectricTestRunner.class)
public class AntMainActivityTest {
	private Context app = RuntimeEnvironment.getApplication();

	/**
	 * Clicks the view and returns the class of the activity it started, or null when none was
	 * started.
	 */
	private static Class<?> opened(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return next(activity);
	}

	/**
	 * getNextStartedActivity consumes the recorded intent, so each call sees only the activities
	 * started since the previous call.
	 */
	private static Class<?> next(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : shadowOf(next).getIntentClass();
	}

	@Test
	public void launcherOpensPickerAndSettings() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.example.greenant");
		assertEquals(AntMainActivity.class.getName(), launch.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(AntMainActivity.class, launch).setup().get();
		assertEquals(ProSelectActivity.class, opened(main, R.id.bn_main_province));
		assertEquals(SetActivity.class, opened(main, R.id.bn_main_set));
		assertFalse(main.isFinishing());
	}

	@Test
	public void tabsOpenTheirScreensAndCloseTheCurrentOne() {
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// Nothing started and no finish means SetActivity carries mark 3, so 我的 does nothing
		// there, while 查件 both starts and finishes.
		assertNull(opened(set, R.id.tog_main_personal));
		assertFalse(set.isFinishing());
		assertEquals(CheckActivity.class, opened(set, R.id.tog_main_check));
		assertTrue(set.isFinishing());

		CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
		assertNull(opened(check, R.id.tog_main_check));
		assertEquals(SendActivity.class, opened(check, R.id.tog_main_send));
		assertEquals(AntMainActivity.class, opened(check, R.id.tog_main_home));
		assertEquals(AllCompanyActivity.class, opened(check, R.id.tog_main_mails));
		// Any uid other than -101 leads to UserCenterActivity. The uid is static and shared by all
		// tests, so it is set back to -101 afterwards.
		AntApplication.uid = 7;
		assertEquals(UserCenterActivity.class, opened(check, R.id.tog_main_personal));
		AntApplication.uid = -101;
		assertEquals(LoginActivity.class, opened(check, R.id.tog_main_personal));
	}

	/**
	 * Backend.start launches the stub only once; later calls return as soon as port 8377 accepts a
	 * connection.
	 */
	private SetActivity open(Intent intent) throws Exception {
		Backend.start();
		return Robolectric.buildActivity(SetActivity.class, intent).setup().get();
	}

	private SharedPreferences prefs(String name) {
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Presses 是 on the newest dialog, then idles the main looper so that work posted by the click
	 * runs before the asserts.
	 */
	private static void answerYes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void togglesAreSavedAndShownAgain() throws Exception {
		SetActivity set = open(null);
		set.findViewById(R.id.tb1).performClick();
		set.findViewById(R.id.tb3).performClick();
		set.findViewById(R.id.tb3).performClick();
		// tb1 clicked once is on and tb3 clicked twice is back off; the prefs file sets keeps them
		// as y under sound and n under push, and a fresh SetActivity shows tb1 checked again.
		assertEquals("yn", prefs("sets").getString("sound", "") + prefs("sets").getString("push", ""));
		assertTrue(((Checkable) open(null).findViewById(R.id.tb1)).isChecked());
	}

	@Test
	public void clearCacheEmptiesTheCacheDirectory() throws Exception {
		// A file inside a subdirectory checks that the delete recurses and also removes the
		// emptied subdirectory.
		File dir = new File(app.getCacheDir(), "images");
		dir.mkdirs();
		new File(dir, "a.png").createNewFile();
		open(null).findViewById(R.id.clear).performClick();
		answerYes();
		assertEquals(0, app.getCacheDir().list().length);
	}

	@Test
	public void versionCheckOffersNewerOrSaysLatest() throws Exception {
		SetActivity set = open(null);
		set.findViewById(R.id.rl_set_5).performClick();
		TextView version = set.findViewById(R.id.version);
		// With the package's current version name the stub reports 1.1 as newer; the label is
		// filled only after the reply reaches the main looper.
		Backend.await(() -> version.length() > 0);
		assertEquals("1.1", version.getText().toString());
		answerYes();
		Intent download = shadowOf(set).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// The download intent carries the reply's updateUrl unchanged, on the same port as
		// HttpHelper.server.
		assertEquals("http://localhost:8377/greenant-1.1.apk", download.getDataString());

		// Once the installed version name is 1.1, the same check ends in the latest-version toast.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.versionName = "1.1";
		set.findViewById(R.id.rl_set_5).performClick();
		Backend.await(() -> ShadowToast.showedToast("当前已是最新版本"));
	}

	/** Logs out from settings opened with intent, and returns the screen opened next. */
	private Class<?> logOut(Intent intent, String toast) throws Exception {
		// Seeding all three prefs files lets the asserts tell which of them a logout clears.
		for (String name : new String[] { "sets", "login", "clogin" }) {
			prefs(name).edit().putString("name", "u").commit();
		}
		// Clears earlier toasts, so showedToast matches only this logout.
		ShadowToast.reset();
		SetActivity set = open(intent);
		set.findViewById(R.id.rl_set_6).performClick();
		answerYes();
		Backend.await(() -> ShadowToast.showedToast(toast));
		assertTrue(prefs("sets").getAll().isEmpty());
		// Only the not-signed-in case keeps the settings screen open; a real logout finishes it.
		assertEquals(toast.equals("未登录"), !set.isFinishing());
		return next(set);
	}

	@Test
	public void logoutEndsUserOrCourierSession() throws Exception {
		AntApplication.uid = 7;
		// Without a where extra, the user session is the one ended.
		assertEquals(LoginActivity.class, logOut(null, "退出登录成功！"));
		assertEquals(-101, AntApplication.uid);
		assertTrue(prefs("login").getAll().isEmpty());

		AntApplication.courier_uid = 9;
		// where 1 switches to the courier session: only clogin is cleared, login keeps its entry,
		// and CourierLoginActivity opens.
		assertEquals(CourierLoginActivity.class, logOut(new Intent().putExtra("where", 1), "退出登录成功！"));
		assertEquals(-101, AntApplication.courier_uid);
		assertTrue(prefs("clogin").getAll().isEmpty());
		assertFalse(prefs("login").getAll().isEmpty());

		// Both ids are -101 by now, so SetActivity shows 未登录, starts nothing and stays open.
		assertNull(logOut(null, "未登录"));
	}

	@Test
	public void backButtonCloses() throws Exception {
		SetActivity set = open(null);
		set.findViewById(R.id.bn_setting_back).performClick();
		assertTrue(set.isFinishing());
	}
}
