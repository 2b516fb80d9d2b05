// Stand-in for the image cropper library's view: shows a bitmap under a rectangular crop window
// that the user moves by dragging inside it and resizes by dragging a corner.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view with a crop window kept in bitmap pixels, drawn as a border
 * over a dimmed surround. A touch picks a corner or the inside of the window, and the drag then
 * moves or resizes the window, keeping it within the image and no smaller than a minimum size.
 * Unlike the library's view, a side of the window cannot be dragged on its own, and the stub
 * offers no guidelines, drawn corner handles or fixed aspect ratio.
 */
public class CropImageView extends ImageView {
	private static final float MIN_SIZE_PX = 40;
	private static final int NONE = 0, MOVE = 1, TOP_LEFT = 2, TOP_RIGHT = 3, BOTTOM_LEFT = 4, BOTTOM_RIGHT = 5;

	private Bitmap source;
	/** Crop window in bitmap pixels, so it holds before layout too. */
	private final RectF window = new RectF();
	private final RectF shownImage = new RectF();
	private final RectF shownWindow = new RectF();
	private final Paint dimPaint = new Paint();
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float handleRadius;
	private int mode = NONE;
	/** Offset, in bitmap pixels, from the finger to the point being dragged. */
	private float grabX, grabY;

	public CropImageView(Context context) {
		this(context, null);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		handleRadius = 24 * density;
		setScaleType(ScaleType.FIT_CENTER);
		dimPaint.setColor(0x99000000);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * density);
		borderPaint.setColor(0xDDFFFFFF);
	}

	/** Shows the bitmap with the crop window on its middle 80%. */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		source = bitmap;
		mode = NONE;
		if (bitmap != null) {
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			window.set(0.1f * w, 0.1f * h, 0.9f * w, 0.9f * h);
		} else {
			window.setEmpty();
		}
		super.setImageBitmap(bitmap);
	}

	/** New bitmap of the source pixels inside the crop window, or null if there is no bitmap. */
	public Bitmap getCroppedImage() {
		if (source == null) {
			return null;
		}
		int bw = source.getWidth(), bh = source.getHeight();
		int left = clamp(Math.round(window.left), 0, bw - 1);
		int top = clamp(Math.round(window.top), 0, bh - 1);
		int right = clamp(Math.round(window.right), left + 1, bw);
		int bottom = clamp(Math.round(window.bottom), top + 1, bh);
		if (left == 0 && top == 0 && right == bw && bottom == bh) {
			// createBitmap may hand back the source itself for the whole image.
			Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
			return source.copy(config, false);
		}
		return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
	}

	/** Maps bitmap pixels to view coordinates, or null before layout. */
	private Matrix bitmapToView() {
		Drawable d = getDrawable();
		if (source == null || d == null || getWidth() == 0 || getHeight() == 0
				|| d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return null;
		}
		Matrix m = new Matrix();
		m.setScale(d.getIntrinsicWidth() / (float) source.getWidth(), d.getIntrinsicHeight() / (float) source.getHeight());
		m.postConcat(getImageMatrix());
		m.postTranslate(getPaddingLeft(), getPaddingTop());
		float[] v = new float[9];
		m.getValues(v);
		return v[Matrix.MSCALE_X] > 0 && v[Matrix.MSCALE_Y] > 0 ? m : null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix m = bitmapToView();
		if (m == null) {
			return;
		}
		shownImage.set(0, 0, source.getWidth(), source.getHeight());
		m.mapRect(shownImage);
		m.mapRect(shownWindow, window);
		RectF img = shownImage, win = shownWindow;
		canvas.drawRect(img.left, img.top, img.right, win.top, dimPaint);
		canvas.drawRect(img.left, win.bottom, img.right, img.bottom, dimPaint);
		canvas.drawRect(img.left, win.top, win.left, win.bottom, dimPaint);
		canvas.drawRect(win.right, win.top, img.right, win.bottom, dimPaint);
		canvas.drawRect(win, borderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Matrix m = bitmapToView();
		if (m == null) {
			return false;
		}
		Matrix inverse = new Matrix();
		m.invert(inverse);
		float[] p = { ev.getX(), ev.getY() };
		inverse.mapPoints(p);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			m.mapRect(shownWindow, window);
			mode = pick(shownWindow, ev.getX(), ev.getY());
			if (mode == NONE) {
				return false;
			}
			boolean right = mode == TOP_RIGHT || mode == BOTTOM_RIGHT;
			boolean bottom = mode == BOTTOM_LEFT || mode == BOTTOM_RIGHT;
			grabX = (right ? window.right : window.left) - p[0];
			grabY = (bottom ? window.bottom : window.top) - p[1];
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (mode == NONE) {
				return false;
			}
			float[] v = new float[9];
			m.getValues(v);
			drag(p[0] + grabX, p[1] + grabY, MIN_SIZE_PX / v[Matrix.MSCALE_X], MIN_SIZE_PX / v[Matrix.MSCALE_Y]);
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mode = NONE;
			return true;
		default:
			return mode != NONE;
		}
	}

	/** Corner within reach of the finger, else MOVE inside the window, else NONE. */
	private int pick(RectF win, float x, float y) {
		boolean nearLeft = Math.abs(x - win.left) <= handleRadius;
		boolean nearRight = Math.abs(x - win.right) <= handleRadius;
		boolean nearTop = Math.abs(y - win.top) <= handleRadius;
		boolean nearBottom = Math.abs(y - win.bottom) <= handleRadius;
		if (nearTop && nearLeft) {
			return TOP_LEFT;
		} else if (nearTop && nearRight) {
			return TOP_RIGHT;
		} else if (nearBottom && nearLeft) {
			return BOTTOM_LEFT;
		} else if (nearBottom && nearRight) {
			return BOTTOM_RIGHT;
		}
		return win.contains(x, y) ? MOVE : NONE;
	}

	/** Moves the dragged point to (x, y) in bitmap pixels, keeping the window inside the image. */
	private void drag(float x, float y, float minWidth, float minHeight) {
		float bw = source.getWidth(), bh = source.getHeight();
		minWidth = Math.min(minWidth, bw);
		minHeight = Math.min(minHeight, bh);
		RectF w = window;
		switch (mode) {
		case MOVE:
			float width = w.width(), height = w.height();
			float left = clamp(x, 0, bw - width), top = clamp(y, 0, bh - height);
			w.set(left, top, left + width, top + height);
			break;
		case TOP_LEFT:
			w.left = clamp(x, 0, Math.max(0, w.right - minWidth));
			w.top = clamp(y, 0, Math.max(0, w.bottom - minHeight));
			break;
		case TOP_RIGHT:
			w.right = clamp(x, Math.min(bw, w.left + minWidth), bw);
			w.top = clamp(y, 0, Math.max(0, w.bottom - minHeight));
			break;
		case BOTTOM_LEFT:
			w.left = clamp(x, 0, Math.max(0, w.right - minWidth));
			w.bottom = clamp(y, Math.min(bh, w.top + minHeight), bh);
			break;
		case BOTTOM_RIGHT:
			w.right = clamp(x, Math.min(bw, w.left + minWidth), bw);
			w.bottom = clamp(y, Math.min(bh, w.top + minHeight), bh);
			break;
		default:
			break;
		}
	}

	private static float clamp(float v, float lo, float hi) {
		return Math.max(lo, Math.min(hi, v));
	}

	private static int clamp(int v, int lo, int hi) {
		return Math.max(lo, Math.min(hi, v));
	}
}
