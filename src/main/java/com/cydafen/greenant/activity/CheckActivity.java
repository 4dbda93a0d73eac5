package com.cydafen.greenant.activity;

import android.os.Bundle;

import com.example.greenant.R;

/** The 查件 tab; parcel tracking is not in this codebase. */
public class CheckActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.empty, 0);
	}
}
