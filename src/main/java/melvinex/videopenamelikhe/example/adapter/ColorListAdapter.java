/*
 * Adapter over an array of colour ints that draws each as a shape filled with the colour and
 * framed, 4 dp white for the chosen index and 1 dp dark grey otherwise. Each call builds a new
 * drawable, so reused views never keep an old colour or frame.
 */
package melvinex.videopenamelikhe.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import melvinex.videopenamelikhe.example.util.Utils;

// One swatch a colour; the colour at Utils.textcolor is marked with a white frame.
public class ColorListAdapter extends BaseAdapter {

	private Context context;
	private int[] colors;

	public ColorListAdapter(Context context, int[] colors, int type) {
		this.context = context;
		this.colors = colors;
	}

	@Override
	public int getCount() {
		return colors.length;
	}

	@Override
	public Object getItem(int position) {
		return colors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View swatch = convertView != null ? convertView : new View(context);
		float density = context.getResources().getDisplayMetrics().density;
		// 48 dp, which is 144 px at density 3.
		swatch.setMinimumWidth((int) (48 * density));
		// The mark is read on every getView call, so the list must be redrawn after
		// Utils.textcolor changes for the mark to move.
		boolean marked = position == Utils.textcolor;
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(colors[position]);
		shape.setStroke((int) ((marked ? 4 : 1) * density), marked ? Color.WHITE
				: Color.DKGRAY);
		swatch.setBackground(shape);
		swatch.setSelected(marked);
		return swatch;
	}
}
