/*
 * Draws a vertical A to Z plus # index and turns finger drags into letter selections. onDraw
 * spreads the letters over the height less half a row and stores the row height in itemHeight.
 * dispatchTouchEvent maps the touch y to a row, highlights it, tells the listener and moves an
 * optional popup TextView beside it. Lifting the finger clears the highlight and hides the popup.
 */
package cn.talbenia.eqxiu.module.my.auth.bank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.ids.ColorRes;
import app.ids.DrawableRes;

import app.util.ViewUtils;

/**
 * 首字母导航栏
 */
public class SideBar extends View {
	public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z", "#"};

	/**
	 * Indexed by letter index / 6, so these five entries cover indexes 0 to 26, since 26 / 6 = 4.
	 */
	public static int[] bgDrawables = new int[]{DrawableRes.shape_rect_gray_ce_r22, DrawableRes.shape_rect_gray_ce_r22,
			DrawableRes.shape_rect_gray_ce_r22, DrawableRes.shape_rect_gray_ce_r22, DrawableRes.shape_rect_gray_ce_r22};
	
	/**
	 * Highlighted row, or -1 for none; onDraw paints this row red.
	 */
	private int touchIndex = -1;
	/**
	 * Set in onDraw, so popup placement uses the size from the last draw; it stays 0 before the
	 * first draw.
	 */
	private float itemHeight;
	private Paint paint = new Paint();
	private int textColor = getResources().getColor(ColorRes.main_color);
	private Typeface typeface = Typeface.DEFAULT_BOLD;
	
	private OnTouchingLetterChangedListener listener;

	private TextView popupView;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
        final float y = event.getY();
        final int oldIndex = touchIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Each letter gets an equal share of the drawn height, which is the full height less half a
        // row as in onDraw: with height 540 and y 100, 100 / 530 * 27 = 5, which is "F". Values past
        // the end are rejected below.
        final int curIndex = (int) (y / (getHeight() * (1 - 0.5f / letters.length)) * letters.length);

        // Any action other than up, including down, move and cancel, counts as touching; only up
        // clears the highlight and popup.
        if (action == MotionEvent.ACTION_UP) {
	        setBackgroundDrawable(new ColorDrawable(0x00000000));
			touchIndex = -1;
			invalidate();
			if (popupView != null) {
				popupView.setVisibility(View.INVISIBLE);
			}
        } else {
	        setBackgroundResource(ColorRes.transparent);
	        // The listener and popup update only when the row changes, not on every move event.
	        if (oldIndex != curIndex) {
		        if (curIndex >= 0 && curIndex < letters.length) {
		        	if (listener != null) {
						listener.onTouchingLetterChanged(letters[curIndex]);
					}
					if (popupView != null) {
						popupView.setText(letters[curIndex]);
						popupView.setVisibility(View.VISIBLE);
						//设置popupView位置
						if (curIndex > 24) {
							// Z and # (indexes 25 and 26) reuse Y's offset, so the popup stops at
							// row 24.
							popupView.setY(itemHeight * 24);
						} else {
							popupView.setY(itemHeight * curIndex);
						}
						// 每6个字符切换一张背景图片
						popupView.setBackground(getContext().getResources().getDrawable(bgDrawables[curIndex / 6]));
					}
			        touchIndex = curIndex;
			        invalidate();
		        }
	        }
        }
        // Always consumes the event so the view keeps receiving the rest of the drag.
        return true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewHeight = getHeight();
		int viewWidth = getWidth();
		itemHeight = viewHeight * 1.0f / letters.length;
		// Total height less half a row is split evenly: with height 540, rows start at 20, leading
		// is 530, and itemHeight becomes about 19.6.
		float leading = (viewHeight * 1.0f - (itemHeight / 2));
		itemHeight = leading / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(textColor);
			paint.setTypeface(typeface);
			paint.setAntiAlias(true);
			paint.setTextSize(ViewUtils.toPx(11));
			if (i == touchIndex) {
				paint.setColor(getResources().getColor(ColorRes.red));
				paint.setFakeBoldText(true);
			}
			float x = viewWidth / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of row i, so A is drawn at y = itemHeight.
			float y = itemHeight * i + itemHeight;
			canvas.drawText(letters[i], x, y, paint);
			// Reset clears the red colour and fake bold, so the next letter starts from the
			// defaults.
			paint.reset();
		}
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	public void setTextView(TextView popupView) {
		this.popupView = popupView;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String letter);
	}
}
