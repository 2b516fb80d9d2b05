/*
 * Manages one photo slot of the collage. An empty slot shows an add button that opens the gallery
 * picker. A chosen image replaces the button with a View_MyView inside a View_MyRelativeLayout.
 * Every image shown is reported through the VarargsListener callback as path, fromGallery flag and
 * fragment tag, which ImageResultListener turns into thumbnails. One finger offsets the view,
 * while other touches rebuild a scaled and rotated copy of sourceBitmap from a matrix. The
 * activity drives the slot through invoke with string flags, and results from the gallery (request
 * 0) and the editor (request 3) come back through onActivityResult.
 */
package com.mivivo.copypastephoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.FloatMath;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.popup.PopupChoice;
import evrimex.Callback;
import evrimex.ImageUtils;
import evrimex.VarargsListener;
import evrimex.View_MyRelativeLayout;
import evrimex.View_MyView;

public final class CustomViewFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, Callback {

	View_MyView canvasView = null;
	ImageButton addButton;

	/**
	 * Finger position from the previous single-finger event; each move offsets the view by the
	 * change and then advances these to the new position.
	 */
	private float touchStartX, touchStartY;

	View_MyRelativeLayout container;
	private boolean dragging = false;

	private int activePointer = MotionEvent.INVALID_POINTER_ID, lastIndex = 0, lastMode = NONE;
	/**
	 * currentMatrix holds the pan, zoom and rotation applied to sourceBitmap; savedMatrix
	 * snapshots it when a gesture starts, so each move is computed from that start rather than
	 * added event by event.
	 */
	private Matrix currentMatrix = new Matrix(), savedMatrix = new Matrix();
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	/**
	 * Unscaled image that every matrix redraw starts from, so repeated zooms never resample an
	 * already resampled bitmap.
	 */
	private Bitmap sourceBitmap;
	private float deltaX, deltaY, startAngle, currentAngle;
	private PointF startPoint = new PointF(), midPoint = new PointF();
	/**
	 * Finger spacing when the second finger went down; the current spacing is divided by it to get
	 * the zoom factor.
	 */
	private float oldDistance = 1f;
	private int touchMode = NONE;
	private float[] lastTouchPoints = null;
	PopupChoice popupChoice = null;
	private ViewGroup.LayoutParams layoutParams;
	VarargsListener callback;
	/**
	 * Frame color handed to a new View_MyView and replaced by the COLOR flag.
	 */
	private int frameColor = Color.parseColor("#50C878");
	private PopupWindow.OnDismissListener dismissListener;
	private boolean frameEnabled = false;
	/**
	 * True only while InitialImageLoader shows the first image, telling the listener to add a new
	 * thumbnail instead of updating an existing one.
	 */
	boolean fromGallery = true;
	/**
	 * Path of the image in this slot; it stays empty until setImagePath, a gallery pick or an edit
	 * sets it.
	 */
	String imagePath = "";

	public CustomViewFragment(ViewGroup.LayoutParams params, boolean frameEnabled, VarargsListener callback) {
		this(params, frameEnabled);
		this.callback = callback;
	}

	/**
	 * Used when the system re-creates the fragment with its activity; actv_Main then builds its
	 * slots anew.
	 */
	public CustomViewFragment() {
		this(null, false);
	}

	/**
	 * Both public constructors end here; the dismiss listener built here reads popupChoice when
	 * the popup closes.
	 */
	private CustomViewFragment(ViewGroup.LayoutParams params, boolean frameEnabled) {
		layoutParams = params;
		this.frameEnabled = frameEnabled;
		dismissListener = new PopupDismissListener2(this);
	}

	/**
	 * Distance in pixels between the first two pointers, so the event must carry at least two
	 * pointers.
	 */
	@SuppressLint("FloatMath")
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; the difference
	 * between two such angles is the rotation of the gesture.
	 */
	private static float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		return (float) Math.toDegrees(Math.atan2(delta_y, delta_x));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request 3 is the image editor started by "EDIT"; its result in the shared temp PNG
			// file moves to a file of its own, which becomes this slot's image path.
			if (requestCode == 3) {
				File saveImage = ImageUtils.keepTempFile();
				imagePath = saveImage.getAbsolutePath();
				Bitmap bmp = ImageUtils.decodeFile(saveImage.getAbsolutePath(), ImageUtils.screenWidth, ImageUtils.screenHeight);
				showBitmap(bmp);
			} else if (requestCode == 0) {
				// The gallery returns its selection as a string list under the data key; in single
				// mode only the first entry is used.
				imagePath = data.getStringArrayListExtra("data").get(0);
				Bitmap bmp = ImageUtils.loadBitmap(imagePath, 0, 0);
				showBitmap(bmp);
			}
		}
	}

	/**
	 * Opens the gallery in single-choice mode with nothing preselected; its result arrives with
	 * request code 0.
	 */
	void pickImage() {
		Intent i = new Intent(getActivity(), actv_gallery.class);
		i.putExtra("isSingle", true);
		i.putStringArrayListExtra("selected_paths", new ArrayList<String>());
		startActivityForResult(i, 0);
	}

	@Override
	public void onClick(View v) {
		if (v == addButton)
			pickImage();
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frgm_custom_view, parent, false);
		container = (View_MyRelativeLayout) v.findViewById(R.id.fragment_custom_view_main);
		container.enable();
		container.setOnTouchListener(this);
		container.setWillNotDraw(false);
		addButton = (ImageButton) v.findViewById(R.id.fragment_custom_view_btnAdd);
		addButton.setOnClickListener(this);
		container.invalidate();
		// Posting defers loading until the container has been laid out, so showBitmap sees its
		// real width and height for the frame size.
		container.post(new InitialImageLoader(this));
		return v;
	}

	@Override
	public void onDestroyView() {
		sourceBitmap = null;
		super.onDestroyView();
	}

	/**
	 * The first call swaps the add button for a new View_MyView sized to the container, and later
	 * calls reuse that view. Either way the listener receives the path, the fromGallery flag and
	 * this fragment's tag.
	 */
	void showBitmap(Bitmap bmp) {
		if (canvasView == null) {
			canvasView = new View_MyView(getActivity(), frameColor, frameEnabled);
			canvasView.setWillNotDraw(false);
			canvasView.setFrameSize(container.getWidth(), container.getHeight());
			container.removeView(addButton);
			container.addView(canvasView);
		}
		canvasView.setBitmap(bmp, true);
		sourceBitmap = bmp;
		ImageUtils.startAnimation(canvasView, R.anim.in_scale_up);
		canvasView.invalidate();
		callback.onEvent(imagePath, fromGallery, getTag());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean ret = true;
		// Returning false leaves the event unconsumed; with enableDrag off, ZoomTouchListener is
		// the handler that acts.
		if (!ImageUtils.enableDrag)
			return false;
		// One finger with no matrix gesture in progress moves the view through offsetBy instead of
		// redrawing the bitmap.
		if (event.getPointerCount() == 1 && touchMode == NONE) {
			if (canvasView != null) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) canvasView.getLayoutParams();

				int x = lp.leftMargin;
				int y = lp.topMargin;

				int w = canvasView.getBitmapWidth();
				int h = canvasView.getBitmapHeight();
				switch (event.getAction()) {
					// if the user first touch the view
					case MotionEvent.ACTION_DOWN:
						// get the x and y value
						touchStartX = event.getX();
						touchStartY = event.getY();
						break;
					// if the user move inside the view space
					case MotionEvent.ACTION_MOVE:
						// get the current x and y position
						float x_pos = event.getX();
						float y_pos = event.getY();
						// if the user's finger position is within the view bounds
						if (x_pos < ImageUtils.screenWidth && x_pos >= 0 && y_pos < ImageUtils.screenHeight && y_pos >= 0) {
							// subtract the first touched x with the current x
							// that will return how much x position the user
							// has change
							deltaX = x_pos - touchStartX;
							// subtract the first touched y with the current y
							// that will return how much y position the user
							// has change
							deltaY = y_pos - touchStartY;
							// add the delta x to the old x
							touchStartX += deltaX;
							// add the delta y to the old y
							touchStartY += deltaY;
							canvasView.offsetBy(deltaX, deltaY);
							// these delta values tell you much the user has
							// been changed the x and y values.
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						dragging = false;
				}
			}
		} else if (canvasView != null) {
			// Like one finger, two fingers do nothing on an empty slot.
			try {
				// Masking drops the pointer index, so POINTER_DOWN and POINTER_UP match whichever
				// finger changed.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						savedMatrix.set(currentMatrix);
						startPoint.set(event.getX(), event.getY());
						touchMode = DRAG;
						lastTouchPoints = null;
						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						oldDistance = spacing(event);
						// Below 10 pixels the ratio of spacings is unstable, so zoom mode is not
						// entered; the finger positions and start angle are recorded either way.
						if (oldDistance > 10f) {
							savedMatrix.set(currentMatrix);
							midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
							touchMode = ZOOM;
						}
						lastTouchPoints = new float[4];
						lastTouchPoints[0] = event.getX(0);
						lastTouchPoints[1] = event.getX(1);
						lastTouchPoints[2] = event.getY(0);
						lastTouchPoints[3] = event.getY(1);
						startAngle = rotation(event);
						break;
					case MotionEvent.ACTION_POINTER_UP:
					case MotionEvent.ACTION_UP:
						touchMode = NONE;
						lastTouchPoints = null;
						break;
					case MotionEvent.ACTION_MOVE:
						if (touchMode == DRAG) {
							// Each move restarts from savedMatrix, so the translation is the total
							// distance from startPoint, not the step since the last event.
							currentMatrix.set(savedMatrix);
							float dx = event.getX() - startPoint.x;
							float dy = event.getY() - startPoint.y;
							currentMatrix.postTranslate(dx, dy);
						} else if (touchMode == ZOOM) {
							float newDistance = spacing(event);
							if (newDistance > 10f) {
								currentMatrix.set(savedMatrix);
								// Example: fingers 200 px apart at the start and 300 px now give a
								// scale of 1.5 about the midpoint captured at POINTER_DOWN.
								float scale = newDistance / oldDistance;
								currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
							}
							if (lastTouchPoints != null) {
								currentAngle = rotation(event);
								float deltaAngle = currentAngle - startAngle;
								float[] values = new float[9];
								currentMatrix.getValues(values);
								float translateX = values[Matrix.MTRANS_X];
								float translateY = values[Matrix.MTRANS_Y];
								float scale = values[Matrix.MSCALE_X];
								// The pivot is the image centre under the current translation and
								// X scale. With translation 50, scale 2 and width 300, x is 50 + 2
								// * 150 = 350; an odd width is halved with integer division.
								float centerX = (translateX + (scale * (canvasView.getWidth() / 2)));
								float centerY = (translateY + (scale * (canvasView.getHeight() / 2)));
								currentMatrix.postRotate(deltaAngle, centerX, centerY);
							}
						}
						break;
				}
				// Every handled event, DOWN and UP included, rebuilds the displayed bitmap from
				// the source through the current matrix.
				Bitmap src = sourceBitmap;
				int width = src.getWidth();
				int height = src.getHeight();
				float[] values = new float[9];
				currentMatrix.getValues(values);
				float scaleX = values[Matrix.MSCALE_X] * width;
				float scaleY = values[Matrix.MSCALE_Y] * height;

				// During zoom each scaled side must stay between 100 pixels and three times the
				// screen. A 400 px wide source at scale 0.2 gives 80, so that frame is skipped and
				// the old image stays.
				if (touchMode == ZOOM && ((scaleX < 100) || (scaleY < 100) || (scaleX > ImageUtils.screenWidth * 3) || (scaleY > ImageUtils.screenHeight * 3)))
					return ret;

				Bitmap bmp = Bitmap.createBitmap(src, 0, 0, width, height, currentMatrix, false);
				canvasView.setBitmap(bmp, false);
				canvasView.invalidate();
			} catch (OutOfMemoryError e) {
				Log.e("Zooming error ", "Out of memory");
			} catch (IllegalArgumentException e) {
				Log.e("Zooming error ", e.getMessage());
			}
		}
		return ret;
	}

	@Override
	public void invoke(Object[] args) {
		// args[0] is the flag; COLOR and BACKGROUND also carry an Integer in args[1], a color and
		// a drawable resource id respectively.
		String flag = (String) args[0];
		if (flag.equals("REDRAW"))
			canvasView.invalidate();
		else if (flag.equals("BITMAP"))
			pickImage();
		else if (flag.equals("COLOR")) {
			frameColor = (Integer) args[1];
			container.setFillColor(frameColor);
			container.invalidate();
		} else if (flag.equals("BACKGROUND")) {
			int index = (Integer) args[1];
			Bitmap bm = ImageUtils.decodeResource(index, container.getWidth(), container.getHeight());
			container.setBitmap(bm);
			container.invalidate();
		} else {
			// EDIT and DELETE need an image; on an empty slot, and for any unknown flag, the
			// listener gets a null argument array, which ImageResultListener shows as a no-image
			// toast.
			if (canvasView != null) {
				if (flag.equals("EDIT")) {
					Bitmap bmp = canvasView.getBitmap();
					try {
						// The current bitmap is written to the shared temp PNG for the editor
						// started with request 3, whose result onActivityResult picks up.
						File renameFile = new File(ImageUtils.tempPngFile);
						FileOutputStream saveImage = new FileOutputStream(renameFile);
						bmp.compress(Bitmap.CompressFormat.PNG, 100, saveImage);

						Intent i = new Intent(getActivity(), actv_imageEditor.class);
						startActivityForResult(i, 3);
						saveImage.flush();
						saveImage.close();
					} catch (FileNotFoundException e) {
						Log.d("Error", e.getMessage());
					} catch (IOException e) {
						Log.d("Error", e.getMessage());
					}
				} else if (flag.equals("DELETE")) {
					// One listener serves both buttons and acts only on Yes.
					DialogInterface.OnClickListener dialogClickListener = new DeleteConfirmListener(this);
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setMessage("Delete this image?").setPositiveButton("Yes", dialogClickListener)
							.setNegativeButton("No", dialogClickListener).show();
				}
			} else
				callback.onEvent(null);
		}
	}
}
