/*
 * Draws a circular progress indicator whose only state is the current level. onLevelChange stores
 * the level and asks for a redraw, and draw turns it into a sweep angle and a whole-number
 * percentage. The ring is centred in the bounds and sized to the smaller of the bounds and the
 * density-scaled intrinsic size, so a large view does not enlarge it. Alpha and colour filter
 * calls are passed to both paints.
 */
package com.valvitro.app.ui.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fresco progress drawable: draws the downloaded arc on a grey ring, with the percentage in the
 * middle.
 * Fresco sets the progress as the drawable level (0..10000); once it reaches 10000 nothing is drawn.
 */
public class LoadingProgressDrawable extends Drawable {
    private static final int MAX_LEVEL = 10000;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mSize;
    private int mLevel;

    public LoadingProgressDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 48 dp in pixels. At density 2 this gives 96, the value reported as both intrinsic width
        // and height.
        mSize = (int) (48 * density);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(3 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * density);
    }

    @Override
    protected boolean onLevelChange(int level) {
        mLevel = level;
        // Returning true tells Drawable the appearance changed, and invalidateSelf schedules the
        // redraw through the callback.
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mLevel >= MAX_LEVEL) {
            return;
        }
        Rect b = getBounds();
        float half = mRingPaint.getStrokeWidth() / 2;
        // Half the stroke is taken off because a stroke is centred on its path, so its outer edge
        // stays inside the bounds. Example: density 2 (size 96, stroke 6) in 200x120 bounds gives
        // min(96, 120) / 2 - 3 = 45.
        float radius = Math.min(mSize, Math.min(b.width(), b.height())) / 2f - half;
        mOval.set(b.exactCenterX() - radius, b.exactCenterY() - radius,
                b.exactCenterX() + radius, b.exactCenterY() + radius);
        // One paint draws both the grey track and the white arc, so its colour is set before each.
        mRingPaint.setColor(Color.GRAY);
        canvas.drawOval(mOval, mRingPaint);
        mRingPaint.setColor(Color.WHITE);
        // The arc starts at -90 degrees, the top, and sweeps clockwise. For example, level 2500
        // gives 360 * 2500 / 10000 = 90 degrees.
        canvas.drawArc(mOval, -90, 360f * mLevel / MAX_LEVEL, false, mRingPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Integer division floors the percentage, so level 9999 shows 99%. Subtracting the average
        // of ascent and descent centres the glyphs vertically on the centre point.
        canvas.drawText(mLevel * 100 / MAX_LEVEL + "%", b.exactCenterX(),
                b.exactCenterY() - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mRingPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mRingPaint.setColorFilter(colorFilter);
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
