/*
 * TextView drawn a quarter turn, reading top-down unless its gravity says bottom. Measuring and
 * framing swap width and height, and draw rotates the canvas back into place.
 */
package com.elritra.huamucloud.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {
	final boolean topDown;

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final int gravity = getGravity();
		if (Gravity.isVertical(gravity)
				&& (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
			setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
					| Gravity.TOP);
			topDown = false;
		} else
			topDown = true;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The specs go in swapped and the result comes back swapped. If the parent allows 40 px
		// wide and 300 px tall, the text is measured within 300 by 40 and then reported rotated.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}
	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		return super.setFrame(l, t, l + (b - t), t + (r - l));
	}
	@Override
	public void draw(Canvas canvas) {
		if (topDown) {
			canvas.translate(getHeight(), 0);
			canvas.rotate(90);
		} else {
			canvas.translate(0, getWidth());
			canvas.rotate(-90);
		}
		canvas.clipRect(0, 0, getWidth(), getHeight());
		super.draw(canvas);
	}
}
