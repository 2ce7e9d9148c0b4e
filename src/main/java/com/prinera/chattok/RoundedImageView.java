/*
 * Draws its image as a circle inside a ring. onMeasure works out the view size from the layout
 * spec, or from the drawable's intrinsic size plus the border on both sides, and keeps the inner
 * width in viewWidth. onDraw then reads the current drawable's bitmap, scales it to the view width
 * and paints two concentric circles from viewWidth and borderWidth. Changing the border width or
 * colour invalidates the view, so the next draw picks up the new value.
 */
package com.prinera.chattok;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundedImageView extends AppCompatImageView {

                private Paint paint;
                private Paint paintBorder;

                private BitmapShader shader;
                private Bitmap image;
                /**
                 * Border thickness in pixels, counted on each side: it shifts the circle centre
                 * and is subtracted twice from the measured width.
                 */
                private int borderWidth = 0;

                /**
                 * Set only in onMeasure, so onDraw relies on a measure pass having run with the
                 * current border width.
                 */
                private int viewWidth;
                private int viewHeight;


                public RoundedImageView(Context context) {
                    super(context);
                    setup();
                }

                public RoundedImageView(Context context, AttributeSet attrs) {
                    super(context, attrs);
                    setup();
                }

                public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
                    super(context, attrs, defStyle);
                    setup();
                }

                private void setup() {
                    paint = new Paint();
                    paintBorder = new Paint();
                }

                /**
                 * Only invalidates, so a changed width reaches viewWidth only when a later measure
                 * pass runs.
                 */
                public void setBorderWidth(int borderWidth)
                {
                    this.borderWidth = borderWidth;
                    this.invalidate();
                }

                /**
                 * Until this is called, the border paint keeps the colour of a freshly created
                 * Paint.
                 */
                public void setBorderColor(int borderColor)
                {
                    if (paintBorder != null)
                        paintBorder.setColor(borderColor);
                    this.invalidate();
                }

                private void loadBitmap()
                {
                    // The drawable must be a BitmapDrawable, or the cast throws; with no drawable,
                    // image keeps the bitmap from an earlier draw.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable)this.getDrawable();

                    if (bitmapDrawable != null)
                        image = bitmapDrawable.getBitmap();
                }

                @SuppressLint("DrawAllocation")
                @Override
                public void onDraw(Canvas canvas) {
                    loadBitmap();

        if (image != null) {

            // Rescaled on every draw to a square of the full view width, the box of both circles.
            Bitmap resizebitmap= Bitmap.createScaledBitmap(image, getWidth(), getWidth(), false);

            shader = new BitmapShader(resizebitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);

                        // Example: a view 100 wide with borderWidth 5 gives viewWidth 90 and
                        // circleCenter 45, so both circles are centred at (50, 50); the ring has
                        // radius 46 and the picture radius 41, leaving a 5-pixel band. The scaled
                        // bitmap spans 0 to 100 from the canvas origin, so its middle sits on that
                        // centre.
                        int circleCenter = viewWidth / 2;

                        // draw border
                        canvas.drawCircle(circleCenter+borderWidth, circleCenter+borderWidth, (circleCenter + borderWidth)-4.0f, paintBorder);
                        // draw circle
                        canvas.drawCircle(circleCenter+borderWidth, circleCenter+borderWidth, (viewWidth / 2)-4.0f, paint);
                    }
                }

                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

                    int width = measureWidth(widthMeasureSpec);
                    // Only the height spec is read inside measureHeight, so the width spec has no
                    // effect on the height.
                    int height = measureHeight(heightMeasureSpec, widthMeasureSpec);

                    viewWidth = width - (borderWidth * 2);
                    viewHeight = height - (borderWidth * 2);

                    setMeasuredDimension(width, height);
                }

                private int measureWidth(int measureSpec) {
                    int result = 0;
                    int specMode = MeasureSpec.getMode(measureSpec);
                    int specSize = MeasureSpec.getSize(measureSpec);

                    if (specMode == MeasureSpec.EXACTLY) {
                        result = specSize;
                    } else {
                        // Without an exact width the drawable's width and the border on both sides
                        // are used, within the spec's limit.
                        result = getDrawable() == null ? 0 : resolveSize(getDrawable().getIntrinsicWidth() + (borderWidth * 2), measureSpec);
                    }

                    return result;
                }

                private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
                    int result = 0;
                    int specMode = MeasureSpec.getMode(measureSpecHeight);
                    int specSize = MeasureSpec.getSize(measureSpecHeight);

                    if (specMode == MeasureSpec.EXACTLY) {
                        result = specSize;
                    } else {
                        // resolveSize caps the wanted size under an AT_MOST spec and uses it as is
                        // when unspecified. Example: a drawable 48 high with border 2 wants 52,
                        // and under AT_MOST 200 the result is 52.
                        result = getDrawable() == null ? 0 : resolveSize(getDrawable().getIntrinsicHeight() + (borderWidth * 2), measureSpecHeight);
                    }

                    // Two pixels are added to every height, so an exact spec of 100 is reported as
                    // 102, and the example above as 54.
                    return (result + 2);
                }
}
