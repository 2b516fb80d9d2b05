package evrimex;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class View_SquareImageView extends ImageView
{
  public View_SquareImageView(Context paramContext)
  {
    super(paramContext);
  }

  public View_SquareImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public View_SquareImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Same square rule as SquareImageView: height is replaced with the measured width.
   */
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    int i = getMeasuredWidth();
    setMeasuredDimension(i, i);
  }
}
