/*
 * Wraps a centred TextView and two icon handles in a frame; fit and the touch handlers change the
 * view's own params object and pass it to the listener without requesting a layout themselves. The
 * box starts centred in its parent, the first drag switches it to top-left margins, and from then
 * on its centre is recorded so a resize keeps it in place once viewCenteradjust runs. A static
 * field remembers the last view given a border.
 */
package melvinex.videopenamelikhe.esc.dragtextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

// A text in a border, with a delete handle at its top left and a zoom handle at its bottom
// right. A drag moves it in its parent and the zoom handle resizes it; each change of its layout
// params is handed to the listener, which hands them back through setLayoutParmasExistView.
public class DragTextView extends FrameLayout {

	/**
	 * Only one view is recorded at a time: showing the border on another replaces it, and
	 * HideBorderView hides only that one.
	 */
	private static DragTextView bordered;

	private final TextManagerListener listener;
	private final TextView textView;
	private ImageView zoomView, deleteView;
	private final GestureDetector gestureDetector;
	private int iconPx;
	private String longestLine;
	private float minTextSize;
	// The centre the box keeps when its text changes size, once it has been placed.
	private float centerX = -1, centerY = -1;
	private float downX, downY, downLeft, downTop, downTextSize, downWidth;

	public DragTextView(Context context, String text) {
		super(context);
		// The context must implement TextManagerListener, or this cast throws ClassCastException.
		listener = (TextManagerListener) context;
		textView = new TextView(context);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		// Lines break only where the text does, so the box sized by the longest line holds them.
		textView.setHorizontallyScrolling(true);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		// 24 sp is 72 px at a scaled density of 3, so the floor is 36 px; the zoom handle won't go
		// below it unless the listener allows.
		minTextSize = textView.getTextSize() / 2;
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						listener.onSingleTapOnTextView();
						return true;
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						listener.onDoubleTapOnTextView();
						return true;
					}
				});
		// The listener receives the view during construction, before intializeview has added the
		// handles.
		listener.onAddViewListener(this);
	}

	/**
	 * Must run once before any touch, fit or border call, since it creates deleteView and zoomView
	 * and sets the FrameLayout params the other methods cast to.
	 */
	public void intializeview(int zoomRes, int deleteRes, int borderRes,
			int iconPx) {
		this.iconPx = iconPx;
		LayoutParams textParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Half-icon margins leave room for the handles, which sit in the frame's corners and
		// overlap the text's border by half their size.
		textParams.setMargins(iconPx / 2, iconPx / 2, iconPx / 2, iconPx / 2);
		textView.setPadding(iconPx / 2, 0, iconPx / 2, 0);
		addView(textView, textParams);
		deleteView = new ImageView(getContext());
		deleteView.setImageResource(deleteRes);
		addView(deleteView, new LayoutParams(iconPx, iconPx, Gravity.TOP
				| Gravity.LEFT));
		zoomView = new ImageView(getContext());
		zoomView.setImageResource(zoomRes);
		addView(zoomView, new LayoutParams(iconPx, iconPx, Gravity.BOTTOM
				| Gravity.RIGHT));
		setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		ShowBorderView(borderRes);

		deleteView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onTextDeleteTapListener();
			}
		});
		zoomView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return zoom(event);
			}
		});
	}

	// The box is as wide as the longest line and as high as all the lines, with room for the
	// handles around the text. A line drawn wider than the given longest one, such as one with a
	// leading space, widens it.
	private void fit() {
		if (longestLine == null) {
			return;
		}
		Paint paint = textView.getPaint();
		String[] lines = textView.getText().toString().split("\n", -1);
		// Measured with the current paint, so a new size or typeface changes the width.
		float widest = paint.measureText(longestLine);
		for (String line : lines) {
			widest = Math.max(widest, paint.measureText(line));
		}
		// For example, a widest line of 200.3 px rounds up to 201, then the text padding and one
		// icon's width are added.
		int width = (int) Math.ceil(widest)
				+ textView.getTotalPaddingLeft() + textView.getTotalPaddingRight()
				+ iconPx;
		// Three lines at line height 40 with a 60 px icon give 180 px; split with -1 keeps
		// trailing empty lines, so text ending in a newline counts one more line.
		int height = textView.getLineHeight() * Math.max(1, lines.length) + iconPx;
		LayoutParams params = (LayoutParams) getLayoutParams();
		params.width = width;
		params.height = height;
		listener.onLayoutParamsTvModified(params);
	}

	public void setLayoutParmasExistView(LayoutParams params) {
		setLayoutParams(params);
	}

	// Places the box so that its centre stays where it was before its size changed.
	public void viewCenteradjust() {
		// centerX stays -1 until the first drag or zoom, so a box still centred by gravity is left
		// alone.
		if (centerX < 0) {
			return;
		}
		LayoutParams params = (LayoutParams) getLayoutParams();
		// A centre of (300, 200) with a new size of 240 x 100 gives margins 180 and 150.
		params.leftMargin = (int) (centerX - params.width / 2f);
		params.topMargin = (int) (centerY - params.height / 2f);
		listener.onLayoutParamsTvModified(params);
	}

	private void keepCenter(LayoutParams params) {
		centerX = params.leftMargin + params.width / 2f;
		centerY = params.topMargin + params.height / 2f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch hands this view to the listener again before the gesture is handled.
		listener.onAddViewListener(this);
		gestureDetector.onTouchEvent(event);
		LayoutParams params = (LayoutParams) getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			// The start comes from the laid-out left and top, so a box still centred by gravity
			// starts its drag from where it is drawn.
			downLeft = getLeft();
			downTop = getTop();
			break;
		case MotionEvent.ACTION_MOVE:
			// From the first move on, the box is placed by its margins, no longer centred.
			params.gravity = Gravity.TOP | Gravity.LEFT;
			// Width and height are fixed at the drawn size so that dropping the centring gravity
			// keeps the box's size.
			params.width = getWidth();
			params.height = getHeight();
			// Raw screen coordinates are used because the view moves under the finger, which would
			// shift view-relative ones.
			params.leftMargin = (int) (downLeft + event.getRawX() - downX);
			params.topMargin = (int) (downTop + event.getRawY() - downY);
			keepCenter(params);
			listener.onLayoutParamsTvModified(params);
			break;
		}
		// Returning true claims the whole gesture, so later moves keep arriving.
		return true;
	}

	private boolean zoom(MotionEvent event) {
		LayoutParams params = (LayoutParams) getLayoutParams();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downWidth = getWidth();
			downTextSize = textView.getTextSize();
			params.gravity = Gravity.TOP | Gravity.LEFT;
			// The margins copy the current place, so switching gravity to top-left does not make
			// the box jump.
			params.leftMargin = getLeft();
			params.topMargin = getTop();
			break;
		case MotionEvent.ACTION_MOVE:
			// The size grows in proportion to the handle's drag against the box's width at down: a
			// 200 px box with 48 px text dragged 50 px right gives 48 * 250 / 200 = 60 px.
			float size = downTextSize * (downWidth + event.getRawX() - downX)
					/ downWidth;
			// Below the floor the listener is asked, and a false answer pins the size at the
			// floor.
			if (size < minTextSize && !listener.onSizeLessExceed(true)) {
				size = minTextSize;
			}
			// Never below 1 px, even when the listener lets it shrink and the drag passes the
			// box's left edge.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, 1));
			fit();
			// The margins are fixed at down and fit supplies the new size, so the recorded centre
			// moves with the growing box.
			keepCenter(params);
			break;
		}
		return true;
	}

	/**
	 * longestLine sets the smallest width fit gives the box, and a null one makes fit do nothing.
	 */
	public void SetTextString(String text, String longestLine) {
		this.longestLine = longestLine;
		textView.setText(text);
		fit();
	}

	public String getTextString() {
		return textView.getText().toString();
	}

	public void SetTextColor(int color) {
		// Colour and opacity leave the measured width unchanged, so no fit follows them.
		textView.setTextColor(color);
	}

	public void setTypeface(Typeface typeface) {
		textView.setTypeface(typeface);
		fit();
	}

	public void setTextOpacity(float opacity) {
		textView.setAlpha(opacity);
	}

	public void ShowBorderView(int borderRes) {
		textView.setBackgroundResource(borderRes);
		deleteView.setVisibility(VISIBLE);
		zoomView.setVisibility(VISIBLE);
		bordered = this;
	}

	// Hides the border and handles of the text shown last, so a snapshot holds the text alone.
	public static void HideBorderView() {
		if (bordered != null) {
			// The text background is the border, so clearing it hides the border.
			bordered.textView.setBackground(null);
			bordered.deleteView.setVisibility(INVISIBLE);
			bordered.zoomView.setVisibility(INVISIBLE);
		}
	}
}
