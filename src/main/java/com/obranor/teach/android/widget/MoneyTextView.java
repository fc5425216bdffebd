package com.obranor.teach.android.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for an amount such as "¥ 12.50": the currency sign before the first digit and the
 * decimal part from the point on are drawn smaller than the whole units.
 */
public class MoneyTextView extends TextView {

    /**
     * Size of the sign and the decimals relative to the units.
     */
    private static final float SMALL_PROPORTION = 0.6f;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        String value = text.toString();
        SpannableString span = new SpannableString(value);
        int firstDigit = 0;
        while (firstDigit < value.length() && !Character.isDigit(value.charAt(firstDigit))) {
            firstDigit++;
        }
        if (firstDigit > 0 && firstDigit < value.length()) {
            span.setSpan(new RelativeSizeSpan(SMALL_PROPORTION), 0, firstDigit, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int point = value.indexOf('.', firstDigit);
        if (point >= 0) {
            span.setSpan(new RelativeSizeSpan(SMALL_PROPORTION), point, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(span, BufferType.SPANNABLE);
    }
}
