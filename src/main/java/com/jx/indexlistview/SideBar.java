/*
 * Draws the letters A to Z in equal vertical slots and turns a finger moving over them into letter
 * selections. dispatchTouchEvent maps the touch Y to a slot and highlights it by storing
 * selectedIndex and redrawing. It reports each newly entered letter to the listener and shows it
 * in the optional overlay TextView, and lifting the finger clears both.
 */
package com.jx.indexlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class SideBar extends View {

	/**
	 * The slot count and the drawing order both come from this array.
	 */
	public static String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G",
			"H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

	private TextView textView;
	private Paint paint = new Paint();
	/**
	 * -1 means no letter is highlighted.
	 */
	private int selectedIndex = -1;
	private OnLetterChangedListener letterListener;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        int height = getHeight();
		int width = getWidth();
		// Integer division: a 530px bar gives 20px slots and leaves the last 10px below Z empty.
		int singleHeight = height / LETTERS.length;

		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(Color.rgb(33, 65, 98));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(20);

			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
			}

			float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
			// Y is the text baseline at the bottom of slot i, so with 20px slots A sits at 20 and
			// B at 40.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			// reset clears the highlight's fake bold before the next letter, which is why colour,
			// typeface, anti-aliasing and size are set again at the top of the loop.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float Y = event.getY();

		final int oldSelected = selectedIndex;
		final OnLetterChangedListener listener = letterListener;
		// Touch Y as a fraction of the height, times 26: Y=130 on a 520px bar gives 6.5, truncated
		// to 6, which is G.
		final int current = (int) (Y / getHeight() * LETTERS.length);

		switch (action) {
			case MotionEvent.ACTION_UP:
				selectedIndex = -1;
				invalidate();
				if (textView != null) {
					textView.setVisibility(INVISIBLE);
				}
				break;
			default:
				// The listener fires only on entering a different letter, not on every move inside
				// one slot.
				if (oldSelected != current) {
					// Touches far enough above or below the bar give indexes outside 0..25 and are
					// ignored.
					if (current >= 0 && current < LETTERS.length) {
						if (listener != null) {
							listener.onLetterSelected(LETTERS[current]);
						}
						if (textView != null) {
							textView.setText(LETTERS[current]);
							textView.setVisibility(VISIBLE);
						}
						selectedIndex = current;
						invalidate();
					}
				}
				break;
		}
		// Returning true consumes every event, so the bar receives the whole gesture up to
		// ACTION_UP.
		return true;
	}

	public void setOnTouchingLetterChangedListener(
			OnLetterChangedListener listener) {
		this.letterListener = listener;
	}

	public interface OnLetterChangedListener {
		void onLetterSelected(String s);
	}
}
