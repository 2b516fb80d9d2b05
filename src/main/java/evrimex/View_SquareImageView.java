/*
 * Square ImageView whose height follows its width: after the normal ImageView measurement, the
 * height is replaced with the measured width.
 */
package evrimex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class View_SquareImageView extends ImageView
{
  public View_SquareImageView(Context context)
  {
    super(context);
  }

  public View_SquareImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public View_SquareImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // For example, a width of 240 and a height of 400 become 240x240, and the height spec is
    // ignored.
    int i = getMeasuredWidth();
    setMeasuredDimension(i, i);
  }
}
