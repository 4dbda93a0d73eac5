package com.cydafen.greenant.activity;

import android.app.Activity;
import android.os.Bundle;

/** The chosen province's cities; the list is not in this codebase, only its name as title. */
public class CitySelectActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("name"));
	}
}
