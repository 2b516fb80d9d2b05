/*
 * ImageView that always measures square: ImageView measures normally first, and then the measured
 * width is reused as the height.
 */
package evrimex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView subclass to make a square image. 
 *
 */
public class SquareImageView extends ImageView
{
  public SquareImageView(Context context)
  {
    super(context);
  } 

  public SquareImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // A 300x180 result becomes 300x300, whatever height the parent allowed.
    int i = getMeasuredWidth();
    setMeasuredDimension(i, i);
  }
}
