package com.obranor.teach.android.widget.custompicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The item in the middle row is the current one; dragging or
 * flinging moves the items, and when the wheel comes to rest on an item the listener gets
 * onItemSelected. Items are shown with toString(). With cyclic on, the last item is followed by
 * the first again.
 */
public class WheelPicker extends View {

    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    private static final int TEXT_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#333333");
    private static final int INDICATOR_COLOR = Color.parseColor("#DDDDDD");

    private List mData = new ArrayList();
    private OnItemSelectedListener mOnItemSelectedListener;

    private Paint mPaint;
    private Scroller mScroller;
    private VelocityTracker mTracker;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;

    /**
     * Rows shown; always odd, so one row is the middle.
     */
    private int mVisibleItemCount = 7;
    private int mItemAlign = ALIGN_CENTER;
    private boolean isCyclic;
    private boolean isCurved;
    private boolean hasIndicator;
    private int mIndicatorSize;

    private int mTextMaxWidth;
    private int mTextHeight;
    private int mItemHeight;
    private int mItemSpace;

    /**
     * The item in the middle row when mScrollOffsetY is 0.
     */
    private int mSelectedItemPosition;
    /**
     * The item in the middle row now.
     */
    private int mCurrentItemPosition;
    /**
     * How far the items have been moved down, in pixels; one item height moves the middle row to
     * the previous item.
     */
    private int mScrollOffsetY;

    private float mDownY;
    private float mLastY;
    private boolean isDragging;
    /**
     * Set when a touch moved the wheel, so resting afterwards is reported.
     */
    private boolean isSettlePending;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mScroller = new Scroller(context);
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();
        mMinimumVelocity = conf.getScaledMinimumFlingVelocity();
        mMaximumVelocity = conf.getScaledMaximumFlingVelocity();
        computeTextSize();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * The live list given to setData.
     */
    public List getData() {
        return mData;
    }

    /**
     * Replaces the items. The selected position is kept when it still exists, otherwise it moves
     * to the last item.
     */
    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        isSettlePending = false;
        mScrollOffsetY = 0;
        if (mSelectedItemPosition > mData.size() - 1) {
            mSelectedItemPosition = Math.max(mData.size() - 1, 0);
        }
        mCurrentItemPosition = mSelectedItemPosition;
        computeTextSize();
        requestLayout();
        invalidate();
    }

    /**
     * Shows the item in the middle row at once, without calling the listener. A position set
     * before the data is kept for setData.
     */
    public void setSelectedItemPosition(int position) {
        if (!mData.isEmpty()) {
            position = Math.min(position, mData.size() - 1);
        }
        position = Math.max(position, 0);
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        isSettlePending = false;
        mSelectedItemPosition = position;
        mCurrentItemPosition = position;
        mScrollOffsetY = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    /**
     * An even count is raised by one, so there is a middle row.
     */
    public void setVisibleItemCount(int count) {
        mVisibleItemCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Curved: rows away from the middle are drawn smaller and fainter, like a drum.
     */
    public void setCurved(boolean isCurved) {
        this.isCurved = isCurved;
        invalidate();
    }

    /**
     * Lines above and below the middle row.
     */
    public void setIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    /**
     * Thickness of the indicator lines in pixels.
     */
    public void setIndicatorSize(int size) {
        mIndicatorSize = size;
        invalidate();
    }

    /**
     * ALIGN_CENTER, ALIGN_LEFT or ALIGN_RIGHT.
     */
    public void setItemAlign(int align) {
        mItemAlign = align;
        invalidate();
    }

    private void computeTextSize() {
        mTextMaxWidth = 0;
        for (Object obj : mData) {
            mTextMaxWidth = Math.max(mTextMaxWidth, (int) mPaint.measureText(String.valueOf(obj)));
        }
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        mTextHeight = (int) (metrics.bottom - metrics.top);
        mItemHeight = mTextHeight + mItemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mTextMaxWidth + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * mVisibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mData.size();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (hasIndicator && mIndicatorSize > 0) {
            mPaint.setColor(INDICATOR_COLOR);
            mPaint.setStyle(Paint.Style.FILL);
            float top = centerY - mItemHeight / 2f;
            float bottom = centerY + mItemHeight / 2f;
            canvas.drawRect(0, top - mIndicatorSize, getWidth(), top, mPaint);
            canvas.drawRect(0, bottom, getWidth(), bottom + mIndicatorSize, mPaint);
        }
        if (size == 0 || mItemHeight == 0) {
            return;
        }
        float x;
        switch (mItemAlign) {
            case ALIGN_LEFT:
                mPaint.setTextAlign(Paint.Align.LEFT);
                x = getPaddingLeft();
                break;
            case ALIGN_RIGHT:
                mPaint.setTextAlign(Paint.Align.RIGHT);
                x = getWidth() - getPaddingRight();
                break;
            default:
                mPaint.setTextAlign(Paint.Align.CENTER);
                x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
                break;
        }
        float baseTextSize = mPaint.getTextSize();
        int half = mVisibleItemCount / 2 + 1;
        int offsetItems = -mScrollOffsetY / mItemHeight;
        int remainder = mScrollOffsetY % mItemHeight;
        for (int k = -half; k <= half; k++) {
            int position = mSelectedItemPosition + offsetItems + k;
            if (isCyclic) {
                position = ((position % size) + size) % size;
            } else if (position < 0 || position >= size) {
                continue;
            }
            float itemCenterY = centerY + k * mItemHeight + remainder;
            float distance = Math.abs(itemCenterY - centerY);
            float scale = 1f;
            int alpha = 255;
            if (isCurved) {
                // A row at the wheel's edge is a quarter turn away from the middle.
                double angle = Math.min(distance / (half * mItemHeight), 1f) * Math.PI / 2;
                scale = (float) Math.cos(angle * 0.6);
                alpha = (int) (255 * Math.cos(angle * 0.8));
            }
            mPaint.setTextSize(baseTextSize * scale);
            mPaint.setColor(distance < mItemHeight / 2f ? SELECTED_TEXT_COLOR : TEXT_COLOR);
            mPaint.setAlpha(alpha);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(String.valueOf(mData.get(position)), x, baseline, mPaint);
        }
        mPaint.setTextSize(baseTextSize);
        mPaint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.size() == 0) {
            return super.onTouchEvent(event);
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                isSettlePending = false;
                isDragging = false;
                mDownY = event.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    break;
                }
                isDragging = true;
                mScrollOffsetY = clampOffset(mScrollOffsetY + (int) (event.getY() - mLastY));
                mLastY = event.getY();
                updateCurrentItemPosition();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    performClick();
                    if (mScrollOffsetY == 0) {
                        // A tap on a wheel at rest changes nothing.
                        releaseTracker();
                        break;
                    }
                }
                mTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocity = (int) mTracker.getYVelocity();
                if (isDragging && Math.abs(velocity) > mMinimumVelocity) {
                    mScroller.fling(0, mScrollOffsetY, 0, velocity, 0, 0, minOffset(), maxOffset());
                    mScroller.setFinalY(clampOffset(mScroller.getFinalY() + distanceToRest(mScroller.getFinalY())));
                } else {
                    mScroller.startScroll(0, mScrollOffsetY, 0, distanceToRest(mScrollOffsetY));
                }
                isSettlePending = true;
                releaseTracker();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mScroller.startScroll(0, mScrollOffsetY, 0, distanceToRest(mScrollOffsetY));
                isSettlePending = true;
                releaseTracker();
                invalidate();
                break;
        }
        return true;
    }

    private void releaseTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollOffsetY = mScroller.getCurrY();
            updateCurrentItemPosition();
            postInvalidate();
        } else if (isSettlePending) {
            isSettlePending = false;
            settle();
        }
    }

    /**
     * The wheel rests on an item: it becomes the selected one and is reported.
     */
    private void settle() {
        updateCurrentItemPosition();
        mSelectedItemPosition = mCurrentItemPosition;
        mScrollOffsetY = 0;
        invalidate();
        if (mOnItemSelectedListener != null && mData.size() > 0) {
            mOnItemSelectedListener.onItemSelected(this, mData.get(mCurrentItemPosition), mCurrentItemPosition);
        }
    }

    private void updateCurrentItemPosition() {
        int size = mData.size();
        if (size == 0 || mItemHeight == 0) {
            return;
        }
        int position = mSelectedItemPosition - Math.round(mScrollOffsetY / (float) mItemHeight);
        if (isCyclic) {
            position = ((position % size) + size) % size;
        } else {
            position = Math.max(0, Math.min(size - 1, position));
        }
        mCurrentItemPosition = position;
    }

    /**
     * Distance that brings the given offset to the nearest whole item.
     */
    private int distanceToRest(int offset) {
        if (mItemHeight == 0) {
            return 0;
        }
        int remainder = offset % mItemHeight;
        if (Math.abs(remainder) > mItemHeight / 2) {
            return remainder < 0 ? -mItemHeight - remainder : mItemHeight - remainder;
        }
        return -remainder;
    }

    /**
     * Without cyclic, the middle row stops at the last item going up ...
     */
    private int minOffset() {
        return isCyclic ? Integer.MIN_VALUE / 2 : -(mData.size() - 1 - mSelectedItemPosition) * mItemHeight;
    }

    /**
     * ... and at the first item going down.
     */
    private int maxOffset() {
        return isCyclic ? Integer.MAX_VALUE / 2 : mSelectedItemPosition * mItemHeight;
    }

    private int clampOffset(int offset) {
        return Math.max(minOffset(), Math.min(maxOffset(), offset));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
