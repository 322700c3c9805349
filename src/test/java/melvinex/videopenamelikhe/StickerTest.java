/*
 * Robolectric tests of stickers on the editor frame. add() opens the grid, clicks an item and
 * returns the new sticker as the frame's last child. down() sends a press and release at one point
 * and reports whether the press was taken; Host.drag does moves. Handle points are worked out from
 * the 96 px art and the frame centre.
 */
package melvinex.videopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Stickers: the grid, and a sticker's drag, scale/rotate and delete handles. The sticker art is
// 96 px square, placed at the centre (cx, cy) of the editor frame.
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

	ViewVideo editor;
	FrameLayout frame;
	float cx, cy;

	@Before
	public void open() throws Exception {
		editor = Host.start(Host.clip(1));
		frame = editor.frmlay;
		cx = frame.getWidth() / 2f;
		cy = frame.getHeight() / 2f;
	}

	StickerView add(int position) {
		editor.findViewById(R.id.iv_stricker).performClick();
		View grid = editor.findViewById(R.id.stricker);
		assertEquals(View.VISIBLE, grid.getVisibility());
		GridView list = editor.findViewById(R.id.sticker_list);
		assertEquals(29, list.getAdapter().getCount());
		list.performItemClick(list.getAdapter().getView(position, null, list),
				position, position);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, grid.getVisibility());
		return (StickerView) frame.getChildAt(frame.getChildCount() - 1);
	}

	boolean down(View view, float x, float y) {
		boolean taken = Host.touch(view, MotionEvent.ACTION_DOWN, x, y);
		Host.touch(view, MotionEvent.ACTION_UP, x, y);
		return taken;
	}

	@Test
	public void stickerMovesScalesRotatesAndDeletes() {
		StickerView sticker = add(3);
		// Moved 60 right, the sticker spans cx+12 to cx+108, so cx-40 misses it and cx+100 hits
		// it.
		Host.drag(sticker, cx, cy, cx + 60, cy);
		assertFalse(down(sticker, cx - 40, cy));
		assertTrue(down(sticker, cx + 100, cy));

		// The scale/rotate handle, from the bottom right corner to twice as far from the centre.
		float x = cx + 60;
		// Dragging the corner from 48 to 96 px off the centre doubles the size to 192 px, so x+90
		// now falls inside.
		Host.drag(sticker, x + 48, cy + 48, x + 96, cy + 96);
		assertTrue(down(sticker, x + 90, cy));
		// A quarter turn brings the delete handle to the top right corner.
		Host.drag(sticker, x + 96, cy + 96, x - 96, cy + 96);
		// The drag just before turned the centre-to-corner vector from (96, 96) to (-96, 96). The
		// delete handle started at the top left.
		down(sticker, x + 96, cy - 96);
		assertNull(sticker.getParent());
	}

	@Test
	public void editModeFollowsTheTouchedSticker() {
		StickerView first = add(0);
		Host.drag(first, cx, cy, cx + 100, cy);
		StickerView second = add(1);
		// A touch on a sticker out of edit mode takes it into edit mode; only then does its
		// delete handle delete it.
		down(first, cx + 52, cy - 48);
		// The first sticker, moved to cx+100, has its top-left delete corner at (cx+52, cy-48).
		assertSame(frame, first.getParent());
		down(first, cx + 52, cy - 48);
		assertNull(first.getParent());
		// The second sticker, still centred, has that corner at (cx-48, cy-48), but it is not in
		// edit mode, so the press does not delete it.
		down(second, cx - 48, cy - 48);
		assertSame(frame, second.getParent());
	}

	@Test
	public void gridClosesWithoutASticker() {
		int children = frame.getChildCount();
		editor.findViewById(R.id.iv_stricker).performClick();
		editor.findViewById(R.id.imageView2).performClick();
		// The grid's close button hides the grid and adds nothing to the frame.
		assertEquals(View.GONE, editor.findViewById(R.id.stricker).getVisibility());
		assertEquals(children, frame.getChildCount());
	}

	@Test
	public void touchOffTheStickerReachesTheTextBelow() {
		editor.findViewById(R.id.iv_AddText).performClick();
		StickerView sticker = add(2);
		// The sticker moves 100 px up, leaving the frame's centre, where the text sits, uncovered;
		// a tap there opens the text editor.
		Host.drag(sticker, cx, cy, cx, cy - 100);
		Host.drag(frame, cx, cy, cx, cy);
		assertEquals(TEditTextActivity.class.getName(), shadowOf(editor)
				.getNextStartedActivityForResult().intent.getComponent()
				.getClassName());
	}
}
