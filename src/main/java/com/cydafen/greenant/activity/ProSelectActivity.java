/*
 * Shows a province list sorted by the pinyin initial of each name, so the user can pick one and go
 * on to CitySelectActivity. onCreate reads the caller's extras, binds the views, starts the
 * province request and attaches a CityAdapter over cityList. The request answers through handler,
 * which turns each Province into a City, tags it with its initial in filledData, sorts the list
 * and refreshes the adapter. The letter bar, the search button and list taps all move through or
 * act on that same sorted list.
 */
package com.cydafen.greenant.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cydafen.greenant.adapter.CityAdapter;
import com.cydafen.greenant.entity.CharacterParser;
import com.cydafen.greenant.entity.City;
import com.cydafen.greenant.entity.ErrorPack;
import com.cydafen.greenant.entity.Province;
import com.cydafen.greenant.http.GetProvinceList;
import com.cydafen.greenant.utils.PinyinComparator;
import com.cydafen.greenant.view.AssortView;
import com.cydafen.greenant.view.AssortView.OnTouchAssortListener;
import com.example.greenant.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProSelectActivity extends Activity implements OnClickListener {

	private Button back, bt_search;
	private EditText et_search;
	private ListView listview;
	private CityAdapter cityadapter;
	/**
	 * Shared with the adapter: the handler clears and refills this same instance instead of
	 * replacing it, so notifyDataSetChanged shows the new rows.
	 */
	private List<City> cityList = new ArrayList<City>();
	private City city = new City();
	private AssortView assort;
	private ProgressDialog progressDialog;
	private PinyinComparator pin;
	/**
	 * where, ecid, company and mess are only read from the launching intent and passed on
	 * unchanged to CitySelectActivity.
	 */
	private int where;
	private int ecid;
	private String company;
	private String mess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.province_select);
		Intent intent = getIntent();
		where = intent.getIntExtra("where", 0);
		ecid = intent.getIntExtra("ecid", 0);
		company = intent.getStringExtra("company");
		mess = intent.getStringExtra("mess");
		progressDialog = new ProgressDialog(this);
		pin = new PinyinComparator();
		// init must run before initView, because initView attaches listeners to the views that
		// init looks up.
		init();
		initView();
		initData();
		cityadapter = new CityAdapter(this, cityList);
		listview.setAdapter(cityadapter);
		cityadapter.notifyDataSetChanged();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		listview = findViewById(R.id.lv_city_select_mid1);
		back = findViewById(R.id.bn_city_select_back);
		bt_search = findViewById(R.id.search);
		et_search = findViewById(R.id.et_city_select_mid1);
		back.setOnClickListener(this);
		bt_search.setOnClickListener(this);
		assort = findViewById(R.id.llv_city_select);
	}

	private void initView() {
		// 字母导航栏：触摸字母时定位列表并弹出当前字母
		assort.setOnTouchAssortListener(new OnTouchAssortListener() {

			// The popup content is inflated once for this listener and reused; only its text
			// changes between touches.
			View layoutView = LayoutInflater.from(ProSelectActivity.this)
					.inflate(R.layout.alert_dialog_menu_layout, null);
			TextView text = layoutView.findViewById(R.id.content);
			PopupWindow popupWindow;

			@Override
			public void onTouchAssortListener(String str) {
				// 该字母首次出现的位置
				if (cityadapter != null) {
					int position = cityadapter.getPositionForSection(str
							.charAt(0));
					// -1 means no entry has that letter as its section, so the list stays where it
					// is.
					if (position != -1) {
						listview.setSelection(position);
					}
				}
				if (popupWindow != null) {
					text.setText(str);

				} else {
					// Built on the first touch of a gesture as a 120 by 120 window without focus;
					// later moves in the same gesture only update its text.
					popupWindow = new PopupWindow(layoutView, 120, 120, false);
					// 显示在Activity的根视图正中央
					popupWindow.showAtLocation(getWindow().getDecorView(),
							Gravity.CENTER, 0, 0);
					text.setText(str);
				}
			}

			@Override
			public void onTouchAssortUP() {
				if (popupWindow != null)
					popupWindow.dismiss();
				// Cleared so the next gesture builds and shows a fresh popup.
				popupWindow = null;
			}
		});
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(ProSelectActivity.this,
						CitySelectActivity.class);
				// position indexes cityList directly, and cityList holds the same sorted order the
				// adapter shows.
				intent.putExtra("id", cityList.get(position).id);
				intent.putExtra("name", cityList.get(position).name);
				System.out.println(cityList.get(position).name);
				intent.putExtra("where", where);
				intent.putExtra("ecid", ecid);
				intent.putExtra("company", company);
				intent.putExtra("mess", mess);
				startActivity(intent);
				// Finished so this screen is not left underneath the city screen.
				finish();

			}

		});

	}

	public void showProgressDialog() {
		progressDialog.show();
		// The layout is set after show because a ProgressDialog builds its own content when first
		// shown, and that would replace a view set earlier.
		progressDialog.setContentView(R.layout.loading_layout);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	private void initData() {
		showProgressDialog();
		GetProvinceList.getProvinceList(0, handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search:
			// 按输入内容的拼音首字母定位列表
			String pinyin = CharacterParser.getInstance()
					.getSpelling(et_search.getText().toString());
			// Blank input, or input that has no spelling, leaves the list unmoved.
			if (pinyin == null || "".equals(pinyin)) break;
			// Only the first letter of the spelling is used; input spelled "beijing" jumps to
			// section 'B'.
			String charstr = pinyin.substring(0, 1).toUpperCase();
			int position = cityadapter.getPositionForSection(charstr.charAt(0));
			listview.setSelection(position);
			break;
		case R.id.bn_city_select_back:
			finish();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On success msg.obj is read as a list of Province, and each one is copied into a City
			// with the same name and id before sorting.
			case 101:
				progressDialog.dismiss();
				if (msg.obj != null) {
					cityList.clear();
					List<Province> lists = (ArrayList<Province>) msg.obj;
					ArrayList<City> list = new ArrayList<City>();
					for (int i = 0; i < lists.size(); i++) {
						City c = new City();
						c.name = lists.get(i).getProvinceName();
						c.id = lists.get(i).getProvinceId();
						list.add(c);
					}
					cityList.addAll(filledData(list));
					cityadapter.notifyDataSetChanged();
				}
				break;
			case 102:
				if (msg.obj != null) {
					// When arg2 is 14 the loading dialog stays up, but the error message is still
					// shown.
					if(msg.arg2 != 14){
					progressDialog.dismiss();
					}
					Toast.makeText(ProSelectActivity.this,
							((ErrorPack) msg.obj).getMessage(),
							Toast.LENGTH_LONG).show();
				} else {
					// With no error detail the dialog is closed and a fixed failure message is
					// shown.
					progressDialog.dismiss();
					Toast.makeText(ProSelectActivity.this, "获取省份失败！",
							Toast.LENGTH_LONG).show();
				}
				break;
			}
		};
	};

	/**
	 * 为ListView填充数据
	 * 
	 * @param list
	 */
	private List<City> filledData(List<City> list) {
		// Returns a new sorted list that holds the same City objects passed in, with sortLetters
		// set on them.
		List<City> mSortList = new ArrayList<City>();

		for (int i = 0; i < list.size(); i++) {

			City tmpEntity = list.get(i);
			// A null name keeps the entry but leaves its sortLetters unset.
			if (list.get(i).name != null) {
				// 汉字转换成拼音

				String pinyin = CharacterParser.getInstance().getSpelling(
						list.get(i).name);
				// A name whose spelling is null or empty is dropped from the result entirely.
				if (pinyin == null || "".equals(pinyin)) continue;
				String sortString = pinyin.substring(0, 1).toUpperCase();

				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					tmpEntity.sortLetters = sortString.toUpperCase();
				} else {
					tmpEntity.sortLetters = "#";
				}
			}
			mSortList.add(tmpEntity);
		}
		// Sorting uses the single comparator created in onCreate.
		Collections.sort(mSortList, pin);
		return mSortList;

	}
}
