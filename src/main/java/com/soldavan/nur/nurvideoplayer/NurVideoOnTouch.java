package com.soldavan.nur.nurvideoplayer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gestures on the player surface: tap, double tap, and swipes. A swipe's first move fixes its kind:
 * horizontal seeks, vertical on the right half changes volume, vertical on the left half changes
 * brightness. Seek distances are pixels right of the touch-down point; volume and brightness
 * distances are the upward drag scaled so the view's height spans 200 and 255.
 */
public class NurVideoOnTouch implements View.OnTouchListener {
	public static final int changeTypeVideoSeek = 1;
	public static final int changeTypeVolume = 2;
	public static final int changeTypeLiangdu = 3;

	public interface NurTouchListener {
		void onClick();

		void onDoubleClick();

		void onSeekChanged(float distanceX);

		void onChangeVolume(float distanceY);

		void onChangeLiangdu(float distanceY);

		void onActionUp(int changeType);
	}

	private final NurTouchListener listener;
	private final GestureDetector detector;
	private View view;
	/** Kind of the swipe in progress, 0 while there is none. */
	private int changeType;

	public NurVideoOnTouch(Context context, final NurTouchListener listener) {
		this.listener = listener;
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				listener.onClick();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				listener.onDoubleClick();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent down, MotionEvent e, float distanceX, float distanceY) {
				float dx = e.getX() - down.getX();
				float dy = down.getY() - e.getY();
				if (changeType == 0) {
					changeType = Math.abs(dx) > Math.abs(dy) ? changeTypeVideoSeek
							: down.getX() > view.getWidth() / 2f ? changeTypeVolume : changeTypeLiangdu;
				}
				if (changeType == changeTypeVideoSeek) {
					listener.onSeekChanged(dx);
				} else if (changeType == changeTypeVolume) {
					listener.onChangeVolume(dy * 200 / view.getHeight());
				} else {
					listener.onChangeLiangdu(dy * 255 / view.getHeight());
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		view = v;
		detector.onTouchEvent(event);
		int action = event.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && changeType != 0) {
			listener.onActionUp(changeType);
			changeType = 0;
		}
		return true;
	}
}
