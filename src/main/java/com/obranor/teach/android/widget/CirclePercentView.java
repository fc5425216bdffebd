package com.obranor.teach.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a percentage: a light full circle (the big circle) with an arc in the small color
 * over it, starting at twelve o'clock and running clockwise. 50 covers half the ring.
 */
public class CirclePercentView extends View {

    private static final int BIG_COLOR = Color.parseColor("#EEEEEE");
    private static final int DEFAULT_SMALL_COLOR = Color.parseColor("#4A90E2");

    private Paint mBigPaint;
    private Paint mSmallPaint;
    private RectF mArcRect = new RectF();
    private int mSmallColor = DEFAULT_SMALL_COLOR;
    /**
     * 0 to 100.
     */
    private int mPercent;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBigPaint.setStyle(Paint.Style.STROKE);
        mBigPaint.setColor(BIG_COLOR);
        mSmallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSmallPaint.setStyle(Paint.Style.STROKE);
        mSmallPaint.setStrokeCap(Paint.Cap.ROUND);
        mSmallPaint.setColor(mSmallColor);
    }

    /**
     * Color of the percent arc.
     */
    public void setSmallColor(int smallColor) {
        mSmallColor = smallColor;
        mSmallPaint.setColor(smallColor);
        invalidate();
    }

    /**
     * Values outside 0 to 100 are clamped.
     */
    public void setPercent(int percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        mPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        // The ring is an eleventh of the diameter thick and sits fully inside the view.
        float stroke = size / 11f;
        mBigPaint.setStrokeWidth(stroke);
        mSmallPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = (size - stroke) / 2f;
        canvas.drawCircle(cx, cy, radius, mBigPaint);
        if (mPercent > 0) {
            mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(mArcRect, -90, 360f * mPercent / 100f, false, mSmallPaint);
        }
    }
}
