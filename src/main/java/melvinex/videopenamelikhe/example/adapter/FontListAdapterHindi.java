/*
 * Reuses the font list's cells with Utils.fontFromAssetHindi as the fonts and its own sample
 * string in each cell.
 */
package melvinex.videopenamelikhe.example.adapter;

import android.content.Context;

import java.util.ArrayList;

import melvinex.videopenamelikhe.example.util.Utils;

// The font list over the Hindi (Devanagari) fonts.
public class FontListAdapterHindi extends FontListAdapter {

	public FontListAdapterHindi(Context context, ArrayList<String> items) {
		super(context, items, Utils.fontFromAssetHindi, "\u0915\u0916\u0917");
	}
}
