package com.obranor.teach.android.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * On/off switch drawn on a Canvas: a rounded track with a round thumb that slides to the right
 * when open. A tap asks the listener to turn it on or off; the listener decides and calls
 * setOpened. Without a listener a tap toggles the switch itself.
 */
public class SwitchButton extends View {

    private static final int COLOR_OPENED = Color.parseColor("#4CD964");
    private static final int COLOR_CLOSED = Color.parseColor("#E5E5E5");
    private static final int COLOR_THUMB = Color.WHITE;

    private boolean isOpened = false;
    /**
     * Thumb position: 0 is fully left (closed), 1 fully right (opened).
     */
    private float mThumbFraction = 0f;
    private ValueAnimator mAnimator;
    private Paint mPaint;
    private RectF mTrackRect = new RectF();
    private OnStateChangedListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setClickable(true);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    if (isOpened) {
                        mListener.toggleToOff(SwitchButton.this);
                    } else {
                        mListener.toggleToOn(SwitchButton.this);
                    }
                } else {
                    setOpened(!isOpened);
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * Moves the thumb to the new state, animated when the switch is on screen.
     */
    public void setOpened(boolean opened) {
        if (isOpened == opened) {
            return;
        }
        isOpened = opened;
        float target = opened ? 1f : 0f;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (getWidth() == 0) {
            mThumbFraction = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mThumbFraction, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mThumbFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    /**
     * wrap_content gives 50 x 30 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) dp(50);
        int defaultHeight = (int) dp(30);
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec), resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float radius = height / 2f;
        mTrackRect.set(left, top, left + width, top + height);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(blend(COLOR_CLOSED, COLOR_OPENED, mThumbFraction));
        canvas.drawRoundRect(mTrackRect, radius, radius, mPaint);

        float gap = dp(2);
        float thumbRadius = radius - gap;
        float startX = left + radius;
        float endX = left + width - radius;
        float cx = startX + (endX - startX) * mThumbFraction;
        mPaint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
