/*
 * Home tab screen with mark 2: its two buttons open ProSelectActivity and SetActivity without
 * finishing this screen, and every other click, such as a tab, falls through to BaseActivity's tab
 * navigation.
 */
package com.cydafen.greenant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.greenant.R;

/**
 * The start, under the 首页 tab: opens the province picker and the settings.
 */
public class AntMainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Mark 2 makes tapping 首页 here start nothing.
		addContentView(R.layout.main, 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bn_main_province:
			startActivity(new Intent(this, ProSelectActivity.class));
			break;
		case R.id.bn_main_set:
			startActivity(new Intent(this, SetActivity.class));
			break;
		default:
			super.onClick(v);
		}
	}
}
