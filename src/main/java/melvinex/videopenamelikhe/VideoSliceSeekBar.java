/*
 * Maps values from 0 to max onto the width between two thumb radii, so the thumbs never draw past
 * the ends. A down picks the thumb nearer the touch; each move sets that thumb from the touch x,
 * clamped to the range and kept at least the minimum difference from the other thumb, and reports
 * both values to the listener. While a preview plays, the bar is blocked and draws a red marker.
 */
package melvinex.videopenamelikhe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// A bar with two thumbs that choose a slice of the video, in milliseconds from 0 to max, and a
// marker of the playing position while the slice is previewed.
public class VideoSliceSeekBar extends View {

	public interface SeekBarChangeListener {
		void SeekBarValueChanged(int leftProgress, int rightProgress);
	}

	private static final int SELECT_NONE = 0;
	public static final int SELECT_LEFT = 1;
	private static final int SELECT_RIGHT = 2;

	private SeekBarChangeListener listener;
	private int maxValue = 100;
	private int leftProgress, rightProgress;
	private int progressMinDiff;
	private int selectedThumb = SELECT_NONE;
	/**
	 * Once videoPlayingProgress sets this, it stays set until setSliceBlocked(false); removing the
	 * marker does not unblock the bar.
	 */
	private boolean blocked;
	private boolean videoStatusDisplay;
	private int videoProgress;
	private final float thumbRadius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = 10 * getResources().getDisplayMetrics().density;
	}

	public void setSeekBarChangeListener(SeekBarChangeListener listener) {
		this.listener = listener;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setProgressMinDiff(int progressMinDiff) {
		this.progressMinDiff = progressMinDiff;
	}

	/**
	 * These setters neither clamp nor check the other thumb, and they call the listener just as a
	 * drag does.
	 */
	public void setLeftProgress(int progress) {
		leftProgress = progress;
		notifyChanged();
	}

	public void setRightProgress(int progress) {
		rightProgress = progress;
		notifyChanged();
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	public int getSelectedThumb() {
		return selectedThumb;
	}

	public void setSliceBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	// Shows the playing position and keeps the thumbs still while the slice plays.
	public void videoPlayingProgress(int progress) {
		videoStatusDisplay = true;
		videoProgress = progress;
		blocked = true;
		invalidate();
	}

	public void removeVideoStatusThumb() {
		videoStatusDisplay = false;
		invalidate();
	}

	private void notifyChanged() {
		if (listener != null) {
			listener.SeekBarValueChanged(leftProgress, rightProgress);
		}
		invalidate();
	}

	private float toX(int progress) {
		// With width 420 px, radius 10 px and max 1000, value 500 maps to 10 + 400 * 500 / 1000 =
		// 210; max is held at 1 or more so a zero max does not divide by zero.
		return thumbRadius + (getWidth() - 2 * thumbRadius) * progress
				/ Math.max(maxValue, 1);
	}

	private int toProgress(float x) {
		// The inverse of toX: x 210 on the same bar gives 0.5 * 1000 = 500, and a touch outside
		// the track gives values below 0 or above max, which the move handler clamps.
		float fraction = (x - thumbRadius) / (getWidth() - 2 * thumbRadius);
		return Math.round(fraction * maxValue);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (blocked) {
			// Returning false while blocked passes touches on to the parent.
			return false;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Ties go to the left thumb, so when both thumbs sit together a drag starts with the
			// left one.
			selectedThumb = Math.abs(x - toX(leftProgress)) <= Math.abs(x
					- toX(rightProgress)) ? SELECT_LEFT : SELECT_RIGHT;
			return true;
		case MotionEvent.ACTION_MOVE:
			int progress = toProgress(x);
			if (selectedThumb == SELECT_LEFT) {
				// The upper bound is applied before the lower one: with right 800 and min diff
				// 100, a touch at 900 gives 700, and if right is below min diff, 0 wins.
				leftProgress = Math.max(0,
						Math.min(progress, rightProgress - progressMinDiff));
				notifyChanged();
			} else if (selectedThumb == SELECT_RIGHT) {
				// The mirror of the left rule: at least left + min diff, at most max.
				rightProgress = Math.min(maxValue,
						Math.max(progress, leftProgress + progressMinDiff));
				notifyChanged();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			selectedThumb = SELECT_NONE;
			return true;
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setStrokeWidth(thumbRadius / 2);
		paint.setColor(Color.GRAY);
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(Color.YELLOW);
		canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
		canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
		if (videoStatusDisplay) {
			paint.setColor(Color.RED);
			float x = toX(videoProgress);
			canvas.drawLine(x, 0, x, getHeight(), paint);
		}
	}
}
