package com.obranor.teach.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;

/**
 * GridView for the course tables: a line is drawn on the right and bottom edge of every cell, so
 * the cells form a table. Without an exact height it takes the height of all its rows, so inside
 * a ScrollView the whole table is shown.
 */
public class LineGridView extends GridView {

    private Paint mLinePaint;

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        float line = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        for (int i = 0; i < childCount; i++) {
            View cell = getChildAt(i);
            // Right edge, then bottom edge, each one dp wide, reaching into the spacing.
            canvas.drawRect(cell.getRight(), cell.getTop(), cell.getRight() + line, cell.getBottom() + line, mLinePaint);
            canvas.drawRect(cell.getLeft(), cell.getBottom(), cell.getRight() + line, cell.getBottom() + line, mLinePaint);
        }
    }
}
