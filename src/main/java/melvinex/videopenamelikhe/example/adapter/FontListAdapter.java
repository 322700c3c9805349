/*
 * Shows one sample string in each font from a list of asset paths, one cell per position, and
 * marks the position in Utils.textFont black on yellow. The public constructor picks the English
 * fonts, and subclasses pass another font list and sample through the package-private constructor.
 */
package melvinex.videopenamelikhe.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import melvinex.videopenamelikhe.example.util.Utils;

// A sample a position in the English fonts; the font at Utils.textFont is marked.
public class FontListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> items;
	private String[] fonts;
	private String sample;

	public FontListAdapter(Context context, ArrayList<String> items) {
		this(context, items, Utils.fontFromAssetEng, "Abc");
	}

	FontListAdapter(Context context, ArrayList<String> items, String[] fonts,
			String sample) {
		this.context = context;
		this.items = items;
		this.fonts = fonts;
		this.sample = sample;
	}

	@Override
	public int getCount() {
		// The count comes from items while fonts are indexed by position, so items must be no
		// longer than fonts.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return fonts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView != null ? (TextView) convertView
				: new TextView(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		text.setPadding(padding, 0, padding, 0);
		text.setGravity(Gravity.CENTER);
		// 20 sp, the unit setTextSize uses by default.
		text.setTextSize(20);
		text.setText(sample);
		// A new Typeface is read from the asset every time a cell is bound.
		text.setTypeface(Typeface.createFromAsset(context.getAssets(),
				fonts[position]));
		boolean marked = position == Utils.textFont;
		text.setTextColor(marked ? Color.BLACK : Color.WHITE);
		text.setBackgroundColor(marked ? Color.YELLOW : Color.TRANSPARENT);
		text.setSelected(marked);
		return text;
	}
}
