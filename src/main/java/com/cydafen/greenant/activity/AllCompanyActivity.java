package com.cydafen.greenant.activity;

import android.os.Bundle;

import com.example.greenant.R;

/** The 快递公司 tab; the company list is not in this codebase. */
public class AllCompanyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.empty, 4);
	}
}
