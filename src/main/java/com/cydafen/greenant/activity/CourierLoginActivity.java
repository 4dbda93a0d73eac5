package com.cydafen.greenant.activity;

import android.os.Bundle;

import com.example.greenant.R;

/** Courier sign-in, under 我的; not in this codebase. */
public class CourierLoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.empty, 3);
	}
}
