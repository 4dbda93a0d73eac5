/*
 * Settings screen with three on/off toggles, a cache-clear dialog, a version check and logout. The
 * toggles mirror "y"/"n" strings in the "sets" preferences and write each change as it happens.
 * Logout and the version check both report back through one handler, which uses arg2 to tell the
 * two replies apart. After a successful logout the handler clears the stored login for either a
 * courier or a user, depending on the launching extra, and restarts the matching login screen in a
 * fresh task.
 */
package com.cydafen.greenant.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cydafen.greenant.AntApplication;
import com.cydafen.greenant.entity.ErrorPack;
import com.cydafen.greenant.entity.VersionInfo;
import com.cydafen.greenant.http.GetVersionInfo;
import com.cydafen.greenant.http.LogOut;
import com.example.greenant.R;

public class SetActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {
	private Button back;
	private ToggleButton tb1, tb2, tb3;
	private AudioManager am;
	/**
	 * Holds the "sets" preferences, where the toggles are stored as "y" or "n" under sound, shake
	 * and push.
	 */
	private SharedPreferences sp;
	private RelativeLayout rl_login_out,rl_version;
	private TextView clear,version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			addContentView(R.layout.setting, 3);
			// Must be assigned before init, which reads the saved toggle states from it.
			sp = this.getSharedPreferences("sets", Context.MODE_PRIVATE);
			init();
			rl_login_out = findViewById(R.id.rl_set_6);
			rl_login_out.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(SetActivity.this).setTitle("是否注销？")    
					.setPositiveButton("是", new DialogInterface.OnClickListener() {    
					    @Override    
					    public void onClick(DialogInterface dialog, int which) {    
							SharedPreferences sp = SetActivity.this.getSharedPreferences("sets",
									Context.MODE_PRIVATE);
							SharedPreferences.Editor ed = sp.edit();
							// The "sets" preferences are wiped before the logout request is sent,
							// so the toggles lose their stored state whatever the reply is.
							ed.clear().commit();
					    	// The reply is handled in handler, which treats an arg2 of 20 as a
					    	// logout answer.
					    	LogOut.logOut(handler);
					    }    
					})    
					.setNegativeButton("否", new DialogInterface.OnClickListener() {    
							@Override    
						    public void onClick(DialogInterface dialog, int which) {    
						    }
					}).create().show();
				}
			});
	}

	private void init() {
		this.back = this.findViewById(R.id.bn_setting_back);
		tb1 = this.findViewById(R.id.tb1);
		tb2 = this.findViewById(R.id.tb2);
		tb3 = this.findViewById(R.id.tb3);
		clear = this.findViewById(R.id.clear);
		version = this.findViewById(R.id.version);
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		rl_version = findViewById(R.id.rl_set_5);
		rl_version.setOnClickListener(this);

		clear.setOnClickListener(this);
		
		back.setOnClickListener(this);

		// A missing key reads as "", so a toggle that was never set starts unchecked.
		if (sp.getString("sound", "").equals("y")) {
			tb1.setChecked(true);
		} else {
			tb1.setChecked(false);
		}
		if (sp.getString("shake", "").equals("y")) {
			tb2.setChecked(true);
		} else {
			tb2.setChecked(false);
		}
		if (sp.getString("push", "").equals("y")) {
			tb3.setChecked(true);
		} else {
			tb3.setChecked(false);
		}

		// Listeners are attached only after the initial setChecked calls, so restoring the saved
		// state writes nothing back.
		tb1.setOnCheckedChangeListener(this);
		tb2.setOnCheckedChangeListener(this);
		tb3.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.bn_setting_back:
			this.finish();
			break;
		case R.id.clear:
			new ClearDialog(SetActivity.this).show();
			break;
		case R.id.rl_set_5:
			try {
				// Sends the installed version name with the check request; the answer arrives in
				// handler.
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
				GetVersionInfo.getVersionInfo(packageInfo.versionName,handler);
			} catch (PackageManager.NameNotFoundException e) {
				// If the package lookup fails, no request is sent and nothing is shown.
				e.printStackTrace();
			}
			break;
		default:
			// Any other view id falls back to BaseActivity's click handling.
			super.onClick(v);
		}
	}
	
	/**
	 * Handles both logout and version-check answers; under 101, an arg2 of 20 marks a logout
	 * answer and any other arg2 is treated as a version answer.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				if(msg.arg2==20){
					Toast.makeText(SetActivity.this, "退出登录成功！", Toast.LENGTH_SHORT).show();
					// A where extra of 1 means a courier session, so the courier id and the
					// "clogin" preferences are reset and the courier login opens; otherwise the
					// user id and the "login" preferences are reset instead.
					if(getIntent().getIntExtra("where", -1)==1){	
						AntApplication.courier_uid=-101;
						SharedPreferences sp = SetActivity.this.getSharedPreferences("clogin",
								Context.MODE_PRIVATE);
						SharedPreferences.Editor ed = sp.edit();
						ed.clear().commit();
						Intent intent = new Intent(SetActivity.this,
								CourierLoginActivity.class);
						// NEW_TASK with CLEAR_TASK removes every activity in the task, so Back
						// cannot return to a logged-in screen.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}else{
					AntApplication.uid=-101;
					SharedPreferences sp = SetActivity.this.getSharedPreferences("login",
							Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = sp.edit();
					ed.clear().commit();
					Intent intent = new Intent(SetActivity.this,
							LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					}
					SetActivity.this.finish();
				}else{
					if(msg.obj!=null){
						VersionInfo vi = (VersionInfo) msg.obj;
						// An IsLatestVer of 1 only reports that the app is current, 0 also opens
						// the update dialog with the update URL, and any other value changes
						// nothing.
						if(vi.getIsLatestVer()==1){
							version.setText(vi.getLatestVerNo());
							Toast.makeText(SetActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
						}else if(vi.getIsLatestVer()==0){
							version.setText(vi.getLatestVerNo());
							new VersionDialog(SetActivity.this,vi.getUpdateUrl()).show();
						}
					}
				}
				break;
			case 102:
				// Only logout failures are reported; a 102 from a version check shows nothing.
				if(msg.arg2==20){
					if(msg.obj==null){
						Toast.makeText(SetActivity.this, "退出登录失败！", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(SetActivity.this, ((ErrorPack)msg.obj).getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		};
	};

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each change commits one key synchronously, so the stored value matches the toggle as
		// soon as it flips.
		SharedPreferences.Editor ed = sp.edit();
		switch (buttonView.getId()) {
		case R.id.tb1:
			if (isChecked) {
				ed.putString("sound", "y").commit();;
			} else {
				ed.putString("sound", "n").commit();;
			}
			break;
		case R.id.tb2:
			if (isChecked) {
				ed.putString("shake", "y").commit();;
			} else {
				ed.putString("shake", "n").commit();;
			}
			break;
		case R.id.tb3:
			if (isChecked) {
				ed.putString("push", "y").commit();;
			} else {
				ed.putString("push", "n").commit();;
			}
			break;
		}
	}
}
