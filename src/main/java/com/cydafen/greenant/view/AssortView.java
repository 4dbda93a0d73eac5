/*
 * Vertical index bar. onDraw splits the height into 27 equal slots, one letter each. onTouchEvent
 * maps a touch's y back to the same slot. The listener gets the letter on down and move, and the
 * end of the touch on up or cancel.
 */
package com.cydafen.greenant.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A bar of the letters A to Z and #; reports the letter touched, and the touch's end. */
public class AssortView extends View {

	public interface OnTouchAssortListener {
		void onTouchAssortListener(String str);

		void onTouchAssortUP();
	}

	private static final String ASSORT = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchAssortListener onTouch;

	public AssortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchAssortListener(OnTouchAssortListener onTouch) {
		this.onTouch = onTouch;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a height of 540 px gives 20 px slots, and text at 80% of the smaller of slot
		// and width fits both ways.
		float slot = getHeight() / (float) ASSORT.length();
		paint.setTextSize(Math.min(slot, getWidth()) * 0.8f);
		for (int i = 0; i < ASSORT.length(); i++) {
			// The baseline at 0.8 of the slot keeps letter i inside slot i.
			canvas.drawText(ASSORT.substring(i, i + 1), getWidth() / 2f, slot * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same slot arithmetic as onDraw: y 250 on a 540 px bar gives 250*27/540 = 12, which is M;
		// the clamp puts touches above or below the bar on A or #.
		int index = (int) (event.getY() * ASSORT.length() / getHeight());
		index = Math.max(0, Math.min(ASSORT.length() - 1, index));
		// The touch is consumed even without a listener, so the bar still gets the rest of the
		// gesture.
		if (onTouch == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			onTouch.onTouchAssortListener(ASSORT.substring(index, index + 1));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onTouch.onTouchAssortUP();
			break;
		}
		return true;
	}
}
