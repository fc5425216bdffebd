package com.obranor.teach.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that answers a press with a ripple: a translucent circle grows from the touch
 * point (or the centre, for a press set in code) until it covers the layout, then fades out.
 * ClickUtil.clickEffect presses it for a moment after a tap.
 */
public class RippleRelativeLayout extends RelativeLayout {

    private static final int RIPPLE_COLOR = Color.parseColor("#1F000000");
    private static final long RIPPLE_DURATION = 300;

    private Paint mRipplePaint;
    private float mDownX = -1;
    private float mDownY = -1;
    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private ValueAnimator mAnimator;

    public RippleRelativeLayout(Context context) {
        this(context, null);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRipplePaint.setColor(RIPPLE_COLOR);
    }

    /**
     * Keeps the point of the last touch so the next ripple starts there.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setPressed(boolean pressed) {
        boolean wasPressed = isPressed();
        super.setPressed(pressed);
        if (pressed && !wasPressed) {
            startRipple();
        }
    }

    private void startRipple() {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        if (mDownX >= 0 && mDownY >= 0) {
            mCenterX = mDownX;
            mCenterY = mDownY;
        } else {
            mCenterX = width / 2f;
            mCenterY = height / 2f;
        }
        mDownX = -1;
        mDownY = -1;
        // Distance to the farthest corner, so the circle covers the whole layout.
        float dx = Math.max(mCenterX, width - mCenterX);
        float dy = Math.max(mCenterY, height - mCenterY);
        final float maxRadius = (float) Math.sqrt(dx * dx + dy * dy);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(RIPPLE_DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                mRadius = maxRadius * fraction;
                // Full strength for the first two thirds, then fading to nothing.
                float alpha = fraction < 2f / 3f ? 1f : (1f - fraction) * 3f;
                mRipplePaint.setAlpha((int) (Color.alpha(RIPPLE_COLOR) * alpha));
                invalidate();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mRadius = 0;
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRadius > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.drawCircle(mCenterX, mCenterY, mRadius, mRipplePaint);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
