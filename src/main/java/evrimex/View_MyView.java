/*
 * Shows one bitmap in two modes, chosen by the framed flag. Unframed, the view sizes itself to the
 * bitmap and draws it unscaled from the top-left corner. Framed, it fills a rounded rectangle,
 * inset by half of ImageUtils.padding, with the bitmap through a shader shifted by a drag offset
 * that offsetBy accumulates and onDraw clamps. setFrameSize must come before setBitmap, which
 * reads the frame size and resets the offset.
 */
package evrimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Custom view that draws a bitmap, either as is or scaled and clipped
 * into a rounded frame.
 */
public class View_MyView extends View
{
  private Bitmap bitmap = null;
  private Paint paint;
  private Matrix matrix = null;

  private int pad = 0;
  private int offsetX = 0;
  private int offsetY = 0;
  private int viewWidth;
  private int viewHeight;
  private int startX = -1;
  private int startY = -1;
  private int frameStyle = 0;
  private int minWidth;
  private int minHeight;
  private boolean highlighted = false;
  private boolean locked = false;
  private boolean dirty = false;
  private boolean framed = false;
  private Context context;

  public View_MyView(Context c)
  {
    super(c);
    this.context = c;

    this.minWidth = ImageUtils.screenHeight;
    this.minHeight = ImageUtils.screenWidth;
    setWillNotDraw(false);
  }

  private View_MyView(Context c, byte unused)
  {
    this(c);
    this.framed = true;
  }

  private View_MyView(Context c, int style)
  {
    this(c, (byte)0);
    this.frameStyle = style;
  }

  /**
   * This is the only public constructor that turns framing on: it chains through the byte
   * constructor, which sets framed, and the int one, which stores the style.
   */
  public View_MyView(Context c, int style, boolean highlighted)
  {
    this(c, style);
    this.highlighted = highlighted;
  }

  public View_MyView(Context c, AttributeSet attrs)
  {
    super(c, attrs);
  }

  public View_MyView(Context c, AttributeSet attrs, int style)
  {
    super(c, attrs, style);
  }

  public final Bitmap getBitmap()
  {
    return this.bitmap;
  }

  public final void offsetBy(float dx, float dy)
  {
    // Each delta is truncated before it is added, so fractions are lost on every call: three moves
    // of 0.9 px leave the offset unchanged.
    this.offsetX += ((int)dx);
    this.offsetY += ((int)dy);
    invalidate();
  }

  /**
   * Stores the frame size that setBitmap compares against; it does not change the view's measured
   * size.
   */
  public final void setFrameSize(int vw, int vh) {
    this.viewHeight = vh;
    this.viewWidth = vw;
  }

  public final void setBitmap(Bitmap incomingBitmap, boolean fitToView) {
    this.bitmap = null;
    this.bitmap = incomingBitmap;


    int i;
    if (fitToView) {

      i = this.bitmap.getWidth();
      int j = this.bitmap.getHeight();
      this.matrix = new Matrix();
      if ((i >= this.viewWidth) || (j >= this.viewHeight))
      {
        // Scales by the larger ratio so the copy covers the frame on both axes: a 1000x500 bitmap
        // in a 400x400 frame gives max(0.4, 0.8) = 0.8, so the copy is 800x400.
        float f1 = Math.max((float) this.viewWidth / i, (float) this.viewHeight / j);
        this.matrix.postScale(f1, f1);
        this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, i, j, this.matrix, true);
      }

    }

    // From here on, the original incomingBitmap is used, so when the border branch runs it
    // replaces any scaled copy made above.
    i = incomingBitmap.getWidth();
    int k = incomingBitmap.getHeight();
    this.matrix = new Matrix();
    if ((this.framed) && ((i < this.viewWidth) || (k < this.viewHeight))) {
      // The border is m pixels in total, half on each side: if dpToPx gives 20, a 300x200 image
      // becomes a 320x220 white bitmap with the image at (10, 10).
      int m = ImageUtils.dpToPx(10.0F);
      int n = m / 2;
      Bitmap framedBitmap = Bitmap.createBitmap(i + m, k + m, incomingBitmap.getConfig());
      Canvas canvas = new Canvas(framedBitmap);
      canvas.drawColor(Color.WHITE);
      Matrix offsetMatrix = new Matrix();
      offsetMatrix.postTranslate(n, n);
      canvas.drawBitmap(incomingBitmap, offsetMatrix, null);
      this.bitmap = framedBitmap;
    }
    this.offsetX = 0;
    this.offsetY = 0;
  }

  public final void setFramed(boolean framedBool) {
    this.framed = framedBool;
  }

  public final int getBitmapWidth() {
    return this.bitmap.getWidth();
  }

  public final int getBitmapHeight() {
    return this.bitmap.getHeight();
  }

  public final boolean isFramed() {
    return this.framed;
  }

  protected void onDraw(Canvas canvas) {
    if (this.bitmap != null) {
      int i = this.bitmap.getWidth();
      int j = this.bitmap.getHeight();
      int k = getWidth();
      int m = getHeight();
      int n = ImageUtils.dpToPx(5.0F);
      if (this.framed) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        this.paint.setDither(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(n);
        // With padding 20 (i5 = 10), a 400 px wide view and a 300 px wide bitmap, offsetX stays
        // within -290..390, so the bitmap's far edge can reach x = 10 or x = 390 but not cross it.
        int i5 = ImageUtils.padding / 2;
        int i6 = k - i5;
        int i7 = 0 - (i - i5);
        int i8 = 0 - (j - i5);
        int i9 = m - i5;
        // keep the bitmap from being dragged completely out of the frame
        if (this.offsetX > i6) {
          this.offsetX = i6;
        }
        if (this.offsetX < i7) {
          this.offsetX = i7;
        }
        if (this.offsetY < i8) {
          this.offsetY = i8;
        }
        if (this.offsetY > i9) {
          this.offsetY = i9;
        }
        // CLAMP repeats the bitmap's edge pixels over any part of the rectangle that the bitmap
        // does not cover.
        BitmapShader shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Matrix offsetMatrix = new Matrix(getMatrix());
        offsetMatrix.postTranslate(this.offsetX, this.offsetY);
        shader.setLocalMatrix(offsetMatrix);
        this.paint.setShader(shader);
        int i10 = ImageUtils.tempY;
        RectF rect;
        // Highlighting shrinks the fill by another 5 dp per side, and the 5 dp outline drawn below
        // is centred on that same edge.
        if (this.highlighted) {
          n = ImageUtils.dpToPx(5.0F);
          rect = new RectF(i5 + n, i5 + n, i6 - n, i9 - n);
        } else {
          rect = new RectF(i5, i5, i6, i9);
        }
        canvas.drawRoundRect(rect, i10, i10, this.paint);
        if (this.highlighted) {
          this.paint = new Paint();
          this.paint.setStyle(Paint.Style.STROKE);
          this.paint.setColor(Color.parseColor("#FFBF00"));
          this.paint.setStrokeWidth(ImageUtils.dpToPx(5.0F));
          canvas.drawRoundRect(rect, i10, i10, this.paint);
        }
      } else {
        // A 1x1 mesh whose four vertices, in row order, are the bitmap's own corners draws it
        // unscaled at the view's top-left.
        float[] arrayOfFloat = new float[8];
        arrayOfFloat[0] = 0.0F;
        arrayOfFloat[1] = 0.0F;
        arrayOfFloat[2] = i;
        arrayOfFloat[3] = 0.0F;
        arrayOfFloat[4] = 0.0F;
        arrayOfFloat[5] = j;
        arrayOfFloat[6] = i;
        arrayOfFloat[7] = j;
        canvas.drawBitmapMesh(this.bitmap, 1, 1, arrayOfFloat, 0, null, 0, null);
      }
      super.onDraw(canvas);
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Unframed, the view takes the bitmap's exact pixel size whatever the parent allows, so a
    // bitmap must be set before the first measure pass.
    if (!this.framed) {
      widthMeasureSpec = this.bitmap.getWidth();
      heightMeasureSpec = this.bitmap.getHeight();
    }
    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
  }
}
