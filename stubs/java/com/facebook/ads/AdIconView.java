// Stand-in for the ad service's icon view: a plain view that a layout can inflate.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {

	public AdIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
