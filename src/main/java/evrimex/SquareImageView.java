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
  public SquareImageView(Context paramContext)
  {
    super(paramContext);
  } 

  public SquareImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public SquareImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Height is forced to the measured width, ignoring the height spec; a 300 px wide view becomes
   * 300 by 300.
   */
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    int i = getMeasuredWidth();
    setMeasuredDimension(i, i);
  }
}
