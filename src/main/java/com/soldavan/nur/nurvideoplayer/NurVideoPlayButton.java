/*
 * Draws its own icon on each frame from the view's current size, so it scales with whatever layout
 * size it gets. change stores the new state and calls invalidate to schedule a redraw, and onDraw
 * rebuilds one reused path from that state.
 */
package com.soldavan.nur.nurvideoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Play/pause button of the control bar: draws a play triangle while paused and two bars while
 * playing.
 */
public class NurVideoPlayButton extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	/**
	 * Starts true, so the play triangle shows until change(false) is called.
	 */
	private boolean paused = true;

	public NurVideoPlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
	}

	public void change(boolean paused) {
		this.paused = paused;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		// The path is reused across frames, so it must be cleared of the previous shape first.
		path.reset();
		if (paused) {
			// Triangle corners sit at (w/4, h/5), (4w/5, h/2) and (w/4, 4h/5). For a 60 by 60 view
			// that is (15,12), (48,30) and (15,48).
			path.moveTo(w / 4, h / 5);
			path.lineTo(w * 4 / 5, h / 2);
			path.lineTo(w / 4, h * 4 / 5);
			path.close();
		} else {
			// Two bars, each w/6 wide with a w/6 gap. For width 60 they span x from 15 to 25 and
			// from 35 to 45.
			path.addRect(w / 4, h / 5, w * 5 / 12, h * 4 / 5, Path.Direction.CW);
			path.addRect(w * 7 / 12, h / 5, w * 3 / 4, h * 4 / 5, Path.Direction.CW);
		}
		canvas.drawPath(path, paint);
	}
}
