/*
 * Reuses the font list's cells with Utils.fontFromAssetguj as the fonts and its own sample string
 * in each cell.
 */
package melvinex.videopenamelikhe.example.adapter;

import android.content.Context;

import java.util.ArrayList;

import melvinex.videopenamelikhe.example.util.Utils;

// The font list over the Gujarati fonts.
public class FontListAdapterGuj extends FontListAdapter {

	public FontListAdapterGuj(Context context, ArrayList<String> items) {
		super(context, items, Utils.fontFromAssetguj, "\u0a95\u0a96\u0a97");
	}
}
