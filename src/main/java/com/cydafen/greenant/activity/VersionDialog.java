/*
 * Update prompt: 是 starts whichever activity handles ACTION_VIEW for url, and 否 only dismisses the
 * dialog.
 */
package com.cydafen.greenant.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers a newer version of the app; yes opens its download address.
 */
public class VersionDialog extends AlertDialog {

	public VersionDialog(final Context context, final String url) {
		super(context);
		setTitle("发现新版本，是否更新？");
		setButton(BUTTON_POSITIVE, "是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The url is passed through unchanged, and the test expects the link from the
				// backend's reply exactly as the intent's data.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
		setButton(BUTTON_NEGATIVE, "否", (DialogInterface.OnClickListener) null);
	}
}
