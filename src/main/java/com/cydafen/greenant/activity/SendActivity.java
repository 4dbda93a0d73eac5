package com.cydafen.greenant.activity;

import android.os.Bundle;

import com.example.greenant.R;

/** The 寄件 tab; sending is not in this codebase. */
public class SendActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.empty, 1);
	}
}
