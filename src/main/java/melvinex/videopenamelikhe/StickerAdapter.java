/*
 * Adapter over a list of drawable resource ids that shows each as a square image 64 dp on a side,
 * so 128 px at density 2.
 */
package melvinex.videopenamelikhe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

// The sticker grid: one cell a drawable.
public class StickerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Integer> stickers;

	public StickerAdapter(Context context, ArrayList<Integer> stickers) {
		this.context = context;
		this.stickers = stickers;
	}

	@Override
	public int getCount() {
		return stickers.size();
	}

	@Override
	public Object getItem(int position) {
		return stickers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled view, taken to be an ImageView from this adapter, and resets every
		// property so nothing from its old position remains.
		ImageView image = convertView != null ? (ImageView) convertView
				: new ImageView(context);
		int side = (int) (64 * context.getResources().getDisplayMetrics().density);
		image.setLayoutParams(new AbsListView.LayoutParams(side, side));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageResource(stickers.get(position));
		return image;
	}
}
