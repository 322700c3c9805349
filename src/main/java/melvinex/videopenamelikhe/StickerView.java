/*
 * Holds one bitmap and a matrix that maps bitmap coordinates to view coordinates; every move,
 * scale and rotation is added onto that matrix, and both hit testing and drawing read positions
 * back through it. The bitmap is centred once, at the first size change. A down picks a mode
 * (delete, scale-rotate, drag or ignore), each move applies it, and the listener hears of
 * deletion, entering edit and coming to the top.
 */
package melvinex.videopenamelikhe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

// A sticker over the video. It fills the editor frame and draws its bitmap through a matrix; in
// edit mode it shows a border, a delete handle at the top left and a scale/rotate handle at the
// bottom right. A touch off the bitmap and its handles is left to the views below.
public class StickerView extends View {

	/**
	 * Callbacks made on a down: a touch on the delete handle, a touch on the bitmap outside edit
	 * mode, and every touch on the bitmap.
	 */
	public interface OperationListener {
		void onDeleteClick();

		void onEdit(StickerView stickerView);

		void onTop(StickerView stickerView);
	}

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int SCALE_ROTATE = 2;

	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	/**
	 * Keeps the first centring from being redone on later size changes, so a moved sticker stays
	 * put.
	 */
	private boolean placed;
	private boolean inEdit;
	private int mode = NONE;
	private float lastX, lastY;
	private final float handleRadius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OperationListener operationListener;

	public StickerView(Context context) {
		super(context);
		handleRadius = 12 * getResources().getDisplayMetrics().density;
	}

	public void setImageResource(int resId) {
		bitmap = BitmapFactory.decodeResource(getResources(), resId);
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// A bitmap set after the first size change is never centred and starts at the view's top
		// left.
		if (!placed && bitmap != null) {
			matrix.setTranslate((w - bitmap.getWidth()) / 2f,
					(h - bitmap.getHeight()) / 2f);
			placed = true;
		}
	}

	// The bitmap's corners on the view: top left, top right, bottom right, bottom left.
	private float[] corners() {
		float[] points = { 0, 0, bitmap.getWidth(), 0, bitmap.getWidth(),
				bitmap.getHeight(), 0, bitmap.getHeight() };
		matrix.mapPoints(points);
		return points;
	}

	private boolean onBitmap(float x, float y) {
		Matrix inverse = new Matrix();
		// Maps the touch back into bitmap coordinates, so the test follows rotation and scale; the
		// edges count as on the bitmap.
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth()
				&& point[1] <= bitmap.getHeight();
	}

	private boolean near(float x, float y, float px, float py) {
		// A touch within 1.5 handle radii of a handle's centre hits it, which is 18 dp with the 12
		// dp radius.
		return Math.hypot(x - px, y - py) <= handleRadius * 1.5;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float[] c = corners();
			// Delete is tested before scale, so a touch near both corners of a tiny sticker
			// deletes it.
			if (inEdit && near(x, y, c[0], c[1])) {
				// operationListener must be set before touches arrive.
				operationListener.onDeleteClick();
				return true;
			}
			if (inEdit && near(x, y, c[4], c[5])) {
				mode = SCALE_ROTATE;
			} else if (onBitmap(x, y)) {
				mode = DRAG;
				if (!inEdit) {
					operationListener.onEdit(this);
				}
				operationListener.onTop(this);
			} else {
				// Returning false lets the down fall through to the views beneath, and this view
				// then gets no later events of that gesture.
				return false;
			}
			lastX = x;
			lastY = y;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.postTranslate(x - lastX, y - lastY);
			} else if (mode == SCALE_ROTATE) {
				// The centre is halfway along the diagonal.
				float[] corner = corners();
				float cx = (corner[0] + corner[4]) / 2, cy = (corner[1] + corner[5]) / 2;
				// Scale is the ratio of the finger's distances from the centre: moving from 100 px
				// away to 150 px away scales by 1.5, and the angle between the two finger
				// directions is the rotation.
				float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(
						lastX - cx, lastY - cy));
				float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx)
						- Math.atan2(lastY - cy, lastX - cx));
				// Both are posted about the centre, so the centre stays fixed while the corners
				// grow and turn.
				matrix.postScale(scale, scale, cx, cy);
				matrix.postRotate(degrees, cx, cy);
			}
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = NONE;
			return true;
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, null);
		if (inEdit) {
			float[] c = corners();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setColor(Color.WHITE);
			// (i + 2) % 8 wraps the last edge back to the first corner, closing the border.
			for (int i = 0; i < 8; i += 2) {
				canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8],
						paint);
			}
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.RED);
			canvas.drawCircle(c[0], c[1], handleRadius, paint);
			paint.setColor(Color.BLUE);
			canvas.drawCircle(c[4], c[5], handleRadius, paint);
		}
	}
}
