/*
 * Hosts every tab screen inside one shared frame: R.layout.base holds the tab bar, and each
 * screen's own layout is inflated into its base_content area. Subclasses call addContentView from
 * onCreate with their tab index, and onClick uses that index to ignore a press on the current tab.
 * Any other tab press starts the target screen in a new, cleared task and finishes this one, so
 * only one tab screen stays alive. The 我的 tab opens UserCenterActivity or LoginActivity depending
 * on AntApplication.uid.
 */
package com.cydafen.greenant.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cydafen.greenant.AntApplication;
import com.example.greenant.R;

/** A screen above the tab bar; mark is its tab: 0 查件, 1 寄件, 2 首页, 3 我的, 4 快递公司. */
public class BaseActivity extends Activity implements OnClickListener {
	/**
	 * Set only by addContentView; until then it keeps Java's default of 0, which matches the 查件
	 * tab.
	 */
	protected int mark;

	/** Shows the layout above the tab bar, whose tabs call onClick. */
	public void addContentView(int layoutResID, int mark) {
		this.mark = mark;
		setContentView(R.layout.base);
		// The layout is attached as a child of base_content, so the tab bar stays visible around
		// it.
		getLayoutInflater().inflate(layoutResID, findViewById(R.id.base_content));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tog_main_check:
			if (mark != 0) {
				Intent intent = new Intent(this, CheckActivity.class);
				// CLEAR_TASK with NEW_TASK empties the back stack, so Back from the new tab leaves
				// the app instead of returning to the previous tab.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				this.startActivity(intent);
				this.finish();
			}
			break;
		case R.id.tog_main_send:
			if (mark != 1) {
				Intent intent = new Intent(this, SendActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				this.startActivity(intent);
				this.finish();
			}
			break;
		case R.id.tog_main_home:
			if (mark != 2) {
				Intent intent = new Intent(this, AntMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				this.startActivity(intent);
				this.finish();
			}
			break;
		case R.id.tog_main_personal:
			if (mark != 3) {
				// -101 is the logged-out uid, the same value SetActivity sets on logout.
				if (AntApplication.uid != -101) {
					Intent intent = new Intent(this, UserCenterActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
				// Finishes in both branches, whether the user center or the login screen was
				// opened.
				this.finish();
			}
			break;
		case R.id.tog_main_mails:
			if (mark != 4) {
				Intent intent = new Intent(this,AllCompanyActivity.class);
				intent.putExtra("flag",5);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				this.finish();
			}
			break;
		}
	}
}
