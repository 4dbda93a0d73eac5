/*
 * Robolectric tests of the province picker, opened with where, ecid, company and mess extras. Each
 * test loads the list from the stub backend, then checks one of these: the sorting, the search box
 * and letter bar, the handoff of a tapped province to CitySelectActivity, the back button, or the
 * unreachable-backend path.
 */
package com.cydafen.greenant.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydafen.greenant.Backend;
import com.cydafen.greenant.adapter.CityAdapter;
import com.cydafen.greenant.entity.CharacterParser;
import com.cydafen.greenant.http.HttpHelper;
import com.example.greenant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProSelectActivityTest {
	private ProSelectActivity activity;
	private ListView list;

	/**
	 * Runs before every test, so each test starts its own request; the extras are what
	 * CitySelectActivity must receive unchanged.
	 */
	@Before
	public void open() throws Exception {
		Backend.start();
		Intent intent = new Intent().putExtra("where", 2).putExtra("ecid", 5).putExtra("company", "c");
		activity = Robolectric.buildActivity(ProSelectActivity.class, intent.putExtra("mess", "m")).setup().get();
		list = activity.findViewById(R.id.lv_city_select_mid1);
	}

	/**
	 * Waits until the reply has filled the list, then returns its adapter.
	 */
	private CityAdapter loaded() throws Exception {
		Backend.await(() -> list.getCount() > 0);
		return (CityAdapter) list.getAdapter();
	}

	private void touch(int action, String letter) {
		View bar = activity.findViewById(R.id.llv_city_select);
		// Aims at the middle of the letter's slot, the same 27 equal slots that AssortView maps y
		// to; for example, D on a 540 px bar gives 540*3.5/27 = 70.
		float y = bar.getHeight() * ("ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter) + 0.5f) / 27;
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, y, 0));
	}

	@Test
	public void loadsAllProvincesSortedByInitial() throws Exception {
		// Taken before the load finishes, this is the dialog shown while the request runs; it must
		// be gone once the 34 rows arrive.
		Dialog loading = ShadowAlertDialog.getLatestAlertDialog();
		CityAdapter adapter = loaded();
		assertFalse(loading.isShowing());
		assertEquals(34, adapter.getCount());
		String initials = "";
		// Converting each row's name back to pinyin and finding the first letters already in order
		// shows that the list is sorted by initial.
		for (int i = 0; i < 34; i++) {
			TextView row = (TextView) adapter.getView(i, null, list);
			initials += CharacterParser.getInstance().getSpelling(row.getText().toString()).charAt(0);
		}
		char[] sorted = initials.toCharArray();
		Arrays.sort(sorted);
		assertEquals(new String(sorted), initials);
	}

	@Test
	public void searchAndLetterBarMoveListToInitial() throws Exception {
		// The expected position is the first row under H, and searching 湖, whose pinyin is hu,
		// must select it.
		int h = loaded().getPositionForSection('H');
		activity.findViewById(R.id.search).performClick();
		((EditText) activity.findViewById(R.id.et_city_select_mid1)).setText("湖");
		activity.findViewById(R.id.search).performClick();
		assertEquals(h, list.getSelectedItemPosition());

		// Touching D must leave the H selection in place, while it still opens the letter popup
		// fetched next.
		touch(MotionEvent.ACTION_DOWN, "D");
		assertEquals(h, list.getSelectedItemPosition());
		PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
		// Moving to A selects row 0 and changes the same popup's text to A; lifting the finger
		// hides it.
		touch(MotionEvent.ACTION_MOVE, "A");
		assertEquals(0, list.getSelectedItemPosition());
		assertEquals("A", ((TextView) popup.getContentView()).getText());
		assertTrue(popup.isShowing());
		touch(MotionEvent.ACTION_UP, "A");
		assertFalse(popup.isShowing());
	}

	@Test
	public void tappingProvinceHandsOnAndCloses() throws Exception {
		loaded();
		// Row 0 is the first province after sorting; the handoff carries its id and name plus the
		// four extras from open.
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CitySelectActivity.class, shadowOf(next).getIntentClass());
		// The expected string is the concatenation of id 340000, name 安徽省, where 2, ecid 5,
		// company c and mess m.
		assertEquals("340000安徽省25cm", next.getIntExtra("id", 0) + next.getStringExtra("name")
				+ next.getIntExtra("where", 0) + next.getIntExtra("ecid", 0)
				+ next.getStringExtra("company") + next.getStringExtra("mess"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backButtonCloses() {
		activity.findViewById(R.id.bn_city_select_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreachableBackendClosesDialogAndSaysSo() throws Exception {
		loaded();
		// Port 1 refuses connections, so HttpHelper sends what 102 with a null obj to a second
		// picker opened against it; finally restores the stub's address for later tests.
		HttpHelper.server = "http://localhost:1/";
		try {
			open();
			Backend.await(() -> ShadowToast.showedToast("获取省份失败！"));
		} finally {
			HttpHelper.server = "http://localhost:8377/";
		}
		// The second picker's loading dialog must also be dismissed when the load fails.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
