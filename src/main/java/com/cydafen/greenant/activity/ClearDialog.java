/*
 * Confirmation dialog: 是 recursively deletes the contents of the cache directory and shows a
 * toast, and 否 only dismisses the dialog.
 */
package com.cydafen.greenant.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Asks whether to clear the cache; yes deletes everything under the app's cache directory.
 */
public class ClearDialog extends AlertDialog {

	public ClearDialog(final Context context) {
		super(context);
		setTitle("是否清除缓存？");
		setButton(BUTTON_POSITIVE, "是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the children of the cache directory are passed, so the directory itself is
				// kept.
				delete(context.getCacheDir().listFiles());
				Toast.makeText(context, "缓存已清除", Toast.LENGTH_SHORT).show();
			}
		});
		setButton(BUTTON_NEGATIVE, "否", (DialogInterface.OnClickListener) null);
	}

	private static void delete(File[] files) {
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Children go first because File.delete does not remove a non-empty directory;
			// listFiles on a plain file returns null, which ends the recursion at the check above.
			delete(file.listFiles());
			file.delete();
		}
	}
}
