/*
 * Callbacks through which a DragTextView hands its gestures, deletion and new layout params to the
 * host context that implements it.
 */
package melvinex.videopenamelikhe.esc.dragtextview;

import android.view.View;
import android.widget.FrameLayout;

// What a DragTextView tells the screen that holds it.
public interface TextManagerListener {

	void onSingleTapOnTextView();

	void onDoubleTapOnTextView();

	void onAddViewListener(DragTextView view);

	void onLayoutParamsTvModified(FrameLayout.LayoutParams lParams);

	void onTextDeleteTapListener();

	// Asked before the text shrinks below its smallest size; true lets it shrink on.
	boolean onSizeLessExceed(boolean lessval);

	void onTapListener(View view);
}
