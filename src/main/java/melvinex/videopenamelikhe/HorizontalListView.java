/*
 * Lays out every adapter item left to right at the view's full height and moves through them by
 * scrolling the view's content, never by moving children. onLayout asks the adapter for each
 * position, reuses the child already at that index and trims extra children; the data-set observer
 * reruns that layout whenever the adapter changes. Touches go first to a gesture detector that
 * clamps scrolling to the laid-out width and turns taps into item clicks.
 */
package melvinex.videopenamelikhe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

// The adapter's views in one row; a sideways drag scrolls it and a tap clicks the item under it.
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final GestureDetector gestureDetector;

	/**
	 * Registered on the current adapter in setAdapter; a data change reruns onLayout, which
	 * rebinds every child.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true on down is what lets the detector go on to report scrolls
						// and taps for this gesture.
						return true;
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						// distanceX is the finger's movement since the last event with its sign
						// reversed, so dragging left scrolls right; the result is held between 0
						// and maxScroll.
						scrollTo(Math.max(0, Math.min(getScrollX()
								+ (int) distanceX, maxScroll())), 0);
						return true;
					}

					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						// Adding the scroll turns the touch x into the children's layout
						// coordinates, and the child index equals the adapter position because
						// onLayout places position i at index i.
						int x = (int) e.getX() + getScrollX();
						for (int i = 0; i < getChildCount(); i++) {
							View child = getChildAt(i);
							if (x >= child.getLeft() && x < child.getRight()) {
								performItemClick(child, i, adapter.getItemId(i));
								return true;
							}
						}
						return false;
					}
				});
	}

	private int maxScroll() {
		int count = getChildCount();
		// The last child's right edge is the content width: content 900 wide in a 600-wide view
		// allows 300 px of scroll, and content narrower than the view allows none.
		return count == 0 ? 0 : Math.max(0, getChildAt(count - 1).getRight()
				- getWidth());
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		// A null adapter throws here, so callers must pass one.
		adapter.registerDataSetObserver(observer);
		// Old children are dropped so the next layout builds every view from the new adapter, and
		// the scroll starts again at the left.
		removeAllViewsInLayout();
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		int height = bottom - top;
		int x = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View old = i < getChildCount() ? getChildAt(i) : null;
			View child = adapter.getView(i, old, this);
			if (child != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				addViewInLayout(child, i, generateDefaultLayoutParams(), true);
			}
			// An unspecified width lets each item take its own width, while the height is forced
			// to the list's height.
			child.measure(MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
					height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
		// Drops children left over when the adapter shrank.
		while (getChildCount() > adapter.getCount()) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Because onDown returns true, the detector consumes every down, so children never receive
		// a touch that starts there and clicks come only from onSingleTapUp.
		return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
	}
}
