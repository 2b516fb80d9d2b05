/*
 * RelativeLayout that paints a rounded rectangle behind its children, filled with a tiled bitmap
 * or a solid colour. It passes touches on only after enable() and while the shared
 * ImageUtils.enableDrag flag is set. The rectangle is shortened on the right and bottom by
 * ImageUtils.padding, and its corners use ImageUtils.tempY as radius.
 */
package evrimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class View_MyRelativeLayout extends RelativeLayout {
    private Paint paint = new Paint();
    /**
     * -1 marks that no colour has been chosen.
     */
    private int fillColor = -1;
    private Bitmap bitmap = null;
    private boolean enabled = false;

    public View_MyRelativeLayout(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; clearing willNotDraw is what lets the rectangle
        // paint.
        setWillNotDraw(false);
    }

    public View_MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public View_MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public final void enable() {
        this.enabled = true;
    }

    public final void setFillColor(int color) {
        // Clearing the bitmap lets the colour take effect, since onDraw checks the bitmap first.
        this.fillColor = color;
        this.bitmap = null;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean flag;
        // When this is false, no child receives the event and it counts as unhandled.
        if ((this.enabled) && (ImageUtils.enableDrag))
            flag = super.dispatchTouchEvent(event);
        else
            flag = false;
        return flag;
    }

    protected void onDraw(Canvas canvas) {
        // Transparent unless a bitmap or a fill colour is chosen below.
        this.paint.setColor(Color.TRANSPARENT);
        if (this.bitmap != null) {
            BitmapShader shader = new BitmapShader(this.bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            this.paint = new Paint();
            this.paint.setShader(shader);
        } else if (this.fillColor != -1) {
            this.paint.setShader(null);
            this.paint.setColor(this.fillColor);
        }
        
        int i = ImageUtils.tempY;
        // With a 400x300 layout and padding 20, the rectangle runs from 0,0 to 380,280.
        int j = -ImageUtils.padding + getMeasuredWidth();
        int k = -ImageUtils.padding + getMeasuredHeight();
        RectF rect = new RectF(0.0F, 0.0F, j, k);
        canvas.drawRoundRect(rect, i, i, this.paint);
        super.onDraw(canvas);
    }
}
