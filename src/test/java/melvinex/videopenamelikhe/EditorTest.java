/*
 * Robolectric tests of how the editor opens. Each editor test goes through Host.start, which makes
 * a real clip, answers MainActivity's gallery pick with it and opens ViewVideo with the intent
 * MainActivity then sends. The cancel test drives MainActivity alone.
 */
package melvinex.videopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start, the ad slot and the back arrow.
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	@Test
	public void pickedVideoOpensTheEditor() throws Exception {
		String clip = Host.clip(3);
		ViewVideo editor = Host.start(clip);
		assertEquals(new File(clip).getName(),
				((TextView) editor.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("00:00",
				((TextView) editor.findViewById(R.id.lefttime)).getText().toString());
		// The right label shows the whole clip: the seeded 3000 ms duration, formatted as 00:03.
		assertEquals("00:03",
				((TextView) editor.findViewById(R.id.righttime)).getText().toString());
	}

	@Test
	public void cancelledPickFinishes() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).receiveResult(
				shadowOf(main).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		assertTrue(main.isFinishing());
		// After the cancelled result MainActivity is finishing, and exactly one more started
		// activity is on record, with ACTION_PICK.
		assertEquals(Intent.ACTION_PICK,
				shadowOf(main).getNextStartedActivity().getAction());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void adFillsTheSlot() throws Exception {
		ViewVideo editor = Host.start(Host.clip(1));
		ViewGroup slot = editor.findViewById(R.id.native_ad_container);
		// The stub NativeAd posts onAdLoaded to the main looper, which Host.start idles. By now
		// the slot holds one ad view, titled with the stub's advertiser name.
		assertEquals(1, slot.getChildCount());
		assertEquals("Advertiser", ((TextView) slot.findViewById(R.id.native_ad_title))
				.getText().toString());
	}

	@Test
	public void backArrowClosesTheEditor() throws Exception {
		ViewVideo editor = Host.start(Host.clip(1));
		editor.findViewById(R.id.imageView1).performClick();
		assertTrue(editor.isFinishing());
	}
}
