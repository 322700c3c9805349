/*
 * Robolectric tests of the text's font, colour and opacity panels. Each test starts the editor on
 * a 1 s clip and adds the default text. Panel buttons go through click(), which idles the looper,
 * and list items are chosen by tap(), a real touch where the item is drawn. Fonts are read back as
 * ShadowTypeface family names.
 */
package melvinex.videopenamelikhe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import melvinex.videopenamelikhe.TokanData.Glob;
import melvinex.videopenamelikhe.example.util.Utils;

// The font, colour and opacity panels of the text.
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

	ViewVideo editor;
	TextView text;

	@Before
	public void addText() throws Exception {
		editor = Host.start(Host.clip(1));
		editor.findViewById(R.id.iv_AddText).performClick();
		text = (TextView) editor.selectview.getChildAt(0);
	}

	void click(int id) {
		editor.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Taps the item at a position of a list, as a finger would where the item is shown.
	HorizontalListView tap(int listId, int position) {
		HorizontalListView list = editor.findViewById(listId);
		// Child left is in content coordinates, so the scroll is subtracted to get the touch x.
		// For example, an item at 400 with 200 scrolled is touched at 205.
		float x = list.getChildAt(position).getLeft() + 5 - list.getScrollX();
		Host.drag(list, x, 5, x, 5);
		assertTrue(list.getChildAt(position).isSelected());
		return list;
	}

	String font() {
		return ((ShadowTypeface) Shadow.extract(text.getTypeface()))
				.getFontDescription().getFamilyName();
	}

	@Test
	public void fontsOfEachLanguagePreviewKeepAndRestore() {
		String[][] fonts = { Utils.fontFromAssetEng, Utils.fontFromAssetHindi,
				Utils.fontFromAssetguj };
		for (int language = 1; language <= 3; language++) {
			// font_lang 1, 2 and 3 must list fontFromAssetEng, fontFromAssetHindi and
			// fontFromAssetguj in turn.
			Glob.font_lang = language;
			String[] expected = fonts[language - 1];
			click(R.id.iv_AddFont);
			// Each language shows 9 fonts, and previewing item 2 applies it at once.
			assertEquals(9, tap(R.id.font_list_view, 2).getChildCount());
			assertEquals(expected[2], font());
			click(R.id.iv_fontDone);
			click(R.id.iv_AddFont);
			tap(R.id.font_list_view, 4);
			assertEquals(expected[4], font());
			// Close after previewing item 4 brings back item 2, the last font kept with Done.
			click(R.id.iv_fontclose);
			assertEquals(expected[2], font());
		}
	}

	@Test
	public void coloursPreviewKeepAndRestore() {
		click(R.id.iv_AddColor);
		click(R.id.iv_colorclose);
		assertEquals(Color.WHITE, text.getCurrentTextColor());

		click(R.id.iv_AddColor);
		assertEquals(36, tap(R.id.color_scrooll_View, 5).getChildCount());
		assertEquals(editor.dialogColors[5], text.getCurrentTextColor());
		click(R.id.iv_colorDone);
		click(R.id.iv_AddColor);
		HorizontalListView list = editor.findViewById(R.id.color_scrooll_View);
		// A 200 px leftward drag scrolls the list by 200, so the next tap has to subtract that
		// scroll.
		Host.drag(list, 200, 5, 0, 5);
		assertEquals(200, list.getScrollX());
		tap(R.id.color_scrooll_View, 7);
		assertEquals(editor.dialogColors[7], text.getCurrentTextColor());
		click(R.id.iv_colorclose);
		assertEquals(editor.dialogColors[5], text.getCurrentTextColor());
	}

	@Test
	public void opacitySliderSetsTheTextsOpacity() {
		click(R.id.iv_AddOpacity);
		((SeekBar) editor.findViewById(R.id.seekbarOpacity)).setProgress(5);
		// Progress 5 shows 55% but sets alpha 0.5; in the deleted-text test, progress 3 shows 33%.
		assertEquals("55%", ((TextView) editor.findViewById(R.id.tv_current))
				.getText().toString());
		assertEquals(0.5f, text.getAlpha(), 0.001);
	}

	@Test
	public void panelsStillWorkOnceTheTextIsDeleted() {
		// Child 1 of the box is its delete handle. Once it is clicked, the panels must still open,
		// close and update their label with no text.
		editor.selectview.getChildAt(1).performClick();
		click(R.id.iv_AddColor);
		click(R.id.iv_colorclose);
		click(R.id.iv_AddOpacity);
		((SeekBar) editor.findViewById(R.id.seekbarOpacity)).setProgress(3);
		assertEquals("33%", ((TextView) editor.findViewById(R.id.tv_current))
				.getText().toString());
	}
}
