package com.cydafen.greenant.activity;

import android.os.Bundle;

import com.example.greenant.R;

/** The 我的 tab when signed in; not in this codebase. */
public class UserCenterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.empty, 3);
	}
}
