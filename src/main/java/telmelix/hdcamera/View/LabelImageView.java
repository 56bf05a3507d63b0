/*
 * Draws the label after the image so the text sits on top, with its size set again each time the
 * view is resized.
 */
package telmelix.hdcamera.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button that writes its content description over its image, so that it says what it does. */
public class LabelImageView extends ImageView {
    private Paint paint;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setShadowLayer(3, 0, 0, Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Starts at 12 sp and shrinks proportionally to fit 90 percent of the width: text
        // measuring 120 px in a 100 px view is scaled by 0.75.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        float width = paint.measureText(String.valueOf(getContentDescription()));
        if (width > w * 0.9f) {
            paint.setTextSize(paint.getTextSize() * w * 0.9f / width);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ascent is negative, so this baseline centres the glyphs vertically; a null description
        // is drawn as the text null.
        canvas.drawText(String.valueOf(getContentDescription()), getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
