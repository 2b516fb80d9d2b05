/*
 * RelativeLayout that paints an optional background bitmap unscaled at its top-left, and forwards
 * touches to its children only while the shared ImageUtils.enableDrag flag is set.
 */
package evrimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class View_frameContainer extends RelativeLayout
{
  Bitmap background = null;

  public View_frameContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // ViewGroups skip onDraw by default; clearing willNotDraw lets the bitmap paint.
    setWillNotDraw(false);
  }

  public View_frameContainer(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    setWillNotDraw(false);
  }

  public boolean dispatchTouchEvent(MotionEvent event)
  {
    if (ImageUtils.enableDrag)
      return super.dispatchTouchEvent(event);
    return false;
  }

  protected void onDraw(Canvas canvas)
  {
    if (this.background != null)
    {
      Paint paint = new Paint();
      canvas.drawBitmap(this.background, 0.0F, 0.0F, paint);
    }
  }
}
