/*
 * Robolectric tests of the draggable text box. Each test starts the editor on a 1 s clip, adds the
 * default text and idles so the box has its size. The box holds the text as child 0, the delete
 * handle as child 1 and the resize handle as child 2. edit() taps the box and runs
 * TEditTextActivity on the request that tap made. It types, picks a language, presses Done, then
 * hands that result back to the editor.
 */
package melvinex.videopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import melvinex.videopenamelikhe.TokanData.Glob;
import melvinex.videopenamelikhe.esc.dragtextview.DragTextView;

// The text over the video: adding, editing, moving, resizing and deleting it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

	ViewVideo editor;
	DragTextView box;

	@Before
	public void addText() throws Exception {
		editor = Host.start(Host.clip(1));
		editor.findViewById(R.id.iv_AddText).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		box = editor.selectview;
	}

	TextView text() {
		return (TextView) box.getChildAt(0);
	}

	// The text editor answers the request the tap made with the typed text.
	TEditTextActivity edit(String typed, int language) {
		Host.drag(box, box.getWidth() / 2f, box.getHeight() / 2f,
				box.getWidth() / 2f, box.getHeight() / 2f);
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(TEditTextActivity.class.getName(), request.getComponent()
				.getClassName());
		// The request carries the box's current text under stringtext.
		assertEquals(box.getTextString(), request.getStringExtra("stringtext"));
		TEditTextActivity screen = Robolectric.buildActivity(
				TEditTextActivity.class, request).setup().get();
		((EditText) screen.findViewById(R.id.et_text)).setText(typed);
		screen.findViewById(language).performClick();
		screen.findViewById(R.id.btn_done).performClick();
		// The screen's recorded result code and intent are delivered to the editor as the answer
		// to its request.
		shadowOf(editor).receiveResult(request, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	@Test
	public void addTextShowsTheBoxAndTools() {
		assertEquals("Tap To\n Add Text", box.getTextString());
		assertTrue(box.isShown());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.lineartool).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.layoutFont).getVisibility());
	}

	@Test
	public void doneInTheTextEditorPutsTheTextWhereItWas() {
		Host.drag(box, box.getWidth() / 2f, box.getHeight() / 2f,
				box.getWidth() / 2f + 30, box.getHeight() / 2f + 20);
		// The centre is taken after a 30, 20 drag, so the check covers a box that has moved.
		float centerX = (box.getLeft() + box.getRight()) / 2f;
		float centerY = (box.getTop() + box.getBottom()) / 2f;
		TEditTextActivity screen = edit("Hi\nHello there", R.id.rb_hindi);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Choosing rb_hindi sets the global font language to 2.
		assertEquals(2, Glob.font_lang);
		assertEquals("Hi\nHello there", box.getTextString());
		// With two lines, the box must be wider than the longer line and keep its centre within 1
		// px.
		assertTrue(box.getWidth() > text().getPaint().measureText("Hello there"));
		assertEquals(centerX, (box.getLeft() + box.getRight()) / 2f, 1);
		assertEquals(centerY, (box.getTop() + box.getBottom()) / 2f, 1);
	}

	@Test
	public void emptyTextClosesTheEditor() {
		edit("", R.id.rb_english);
		assertEquals("ANOTHER TEXT PLEASE ENTER ", ShadowToast.getTextOfLatestToast());
		// Empty text shows the toast and finishes the editor itself.
		assertTrue(editor.isFinishing());
	}

	@Test
	public void handlesMoveResizeAndDelete() {
		int left = box.getLeft(), top = box.getTop(), width = box.getWidth();
		float x = box.getWidth() / 2f, y = box.getHeight() / 2f;
		Host.drag(box, x, y, x + 40, y + 30);
		// The box moves by exactly the drag: 40 and 30 px.
		assertEquals(left + 40, box.getLeft());
		assertEquals(top + 30, box.getTop());

		Host.drag(box.getChildAt(2), 5, 5, 65, 5);
		// Dragging the resize handle 60 px right widens the box.
		assertTrue(box.getWidth() > width);

		box.getChildAt(1).performClick();
		// Deleting clears selectview and detaches the box, and Add Text then makes a different
		// box.
		assertNull(editor.selectview);
		assertNull(box.getParent());
		editor.findViewById(R.id.iv_AddText).performClick();
		assertNotSame(box, editor.selectview);
	}

	@Test
	public void resizeStopsAtTheSmallestSize() {
		float smallest = text().getTextSize() / 2;
		// A 1000 px leftward drag stops at half the starting text size, and the box still fits Add
		// Text.
		Host.drag(box.getChildAt(2), 5, 5, -1000, 5);
		assertEquals(smallest, text().getTextSize(), 0.01);
		assertTrue(box.getWidth() > text().getPaint().measureText("Add Text"));
	}
}
