package evrimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Container that draws an optional background bitmap and blocks touches to its children unless
 * ImageUtils.enableDrag is set.
 */
public class View_frameContainer extends RelativeLayout
{
  Bitmap background = null;

  public View_frameContainer(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Needed so this ViewGroup runs onDraw to paint the background.
    setWillNotDraw(false);
  }

  public View_frameContainer(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setWillNotDraw(false);
  }

  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    if (ImageUtils.enableDrag)
      return super.dispatchTouchEvent(paramMotionEvent);
    return false;
  }

  protected void onDraw(Canvas paramCanvas)
  {
    if (this.background != null)
    {
      Paint localPaint = new Paint();
      // The background is drawn unscaled at the top-left corner.
      paramCanvas.drawBitmap(this.background, 0.0F, 0.0F, localPaint);
    }
  }
}
