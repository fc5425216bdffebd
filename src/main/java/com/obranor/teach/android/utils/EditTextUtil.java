/*
 * Helpers for EditText input: empty checks, disabling focus, showing the keyboard and a
 * live-formatted price field. dynaFormatPriceEditText attaches two parts that act on every edit.
 * An InputFilter turns a leading "." into "0." and blocks a third decimal digit. A TextWatcher
 * strips "¥" and commas, regroups the number, prefixes "¥" and moves the cursor to the end.
 * formatPrice, formatMoney and dealPrice turn such text back toward plain numbers, truncating to
 * two decimals.
 */
package com.obranor.teach.android.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Function: 对输入框进行常用的一些操作 ..
 */
public class EditTextUtil {

    /**
     * Grouping pattern with at most two fraction digits; afterTextChanged clones it before
     * changing the minimum digits, so this shared instance keeps its settings.
     */
    private static DecimalFormat nf = new DecimalFormat("###,###,###,###.##");

    public static boolean judgeIsEmpty(EditText mEdtext, String toastStr) {
        // Only a zero-length text counts as empty; whitespace such as " " passes as filled.
        if (mEdtext.getText() == null || "".equals(mEdtext.getText().toString())) {
            ToastUtil.shortShow(toastStr);
            return true;
        }
        return false;
    }

    public static boolean judgeIsEmpty(EditText mEdtext) {
        if (mEdtext.getText() == null || "".equals(mEdtext.getText().toString()))
            return true;
        return false;
    }

    public static void editTextEnableFocu(List<EditText> mList) {
        for (EditText editText : mList) {
            editText.setLongClickable(false);
            editText.setFocusable(false);
        }
    }

    public static void showKeyBoard(EditText mEditText) {
        mEditText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) mEditText
                .getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void dynaFormatPriceEditText(EditText mPriceTxt) {
        mPriceTxt.addTextChangedListener(new PriceTextWatch(mPriceTxt));
        setPriceEditText(mPriceTxt);
    }

    private static void setPriceEditText(EditText mPriceTxt) {
        mPriceTxt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // When a dot is already followed by two characters and the insertion point lies
                // after the dot, the input is replaced with nothing, so "¥12.34" cannot gain a
                // third decimal; returning null keeps the input as typed.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    if (dest.toString().substring(index).length() == 3 && dstart > index) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    private static class PriceTextWatch implements TextWatcher {
        private EditText mPriceTxt;

        public PriceTextWatch(EditText priceText) {
            this.mPriceTxt = priceText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Trace: after "¥1,234" the user types "5", giving "12345" and then "¥12,345". Typing
            // "." gives "12345.", which ends with a dot and is shown as "¥12345.". Typing "5" then
            // gives scale 1 and "¥12,345.5".
            String temp = s.toString();
            if (temp.startsWith(".")) {
                temp = "0" + temp;
            }
            if (temp.equals("¥.")) {
                temp = "0.";
            }
            temp = temp.replaceAll(",", "");
            temp = temp.replaceAll("¥", "");
            // The listener is removed while setText runs so that this watcher is not re-entered by
            // its own change; it is added back on the last line.
            mPriceTxt.removeTextChangedListener(this);
            if (!temp.endsWith(".")) {
                // If nothing is left after stripping, for example when only "¥" remains, the text
                // is not reset; the cursor is still moved to the end.
                if (!temp.equals("") && !temp.equals("¥")) {
                    if (temp.equals("免费")) {
                        temp = "0.0";
                    }
                    BigDecimal v = formatPrice(temp);
                    int dot = temp.indexOf(".");
                    // Keeps as many decimals as were typed, up to 2, so "5.10" stays "¥5.10"
                    // instead of collapsing to "¥5.1".
                    int scale = dot < 0 ? 0 : Math.min(2, temp.length() - dot - 1);
                    // Zero goes through BigDecimal with the typed scale, so "0.0" is shown as
                    // "¥0.0"; the literal 免费 is first mapped to "0.0".
                    if (v.compareTo(new BigDecimal(0)) == 0) {
                        mPriceTxt.setText("¥" + v.setScale(scale, BigDecimal.ROUND_DOWN));
                    } else {
                        DecimalFormat df = (DecimalFormat) nf.clone();
                        df.setMinimumFractionDigits(scale);
                        mPriceTxt.setText("¥" + df.format(v));
                    }
                }
            } else {
                mPriceTxt.setText("¥" + temp);
            }
            mPriceTxt.setSelection(mPriceTxt.getText().length());
            mPriceTxt.addTextChangedListener(this);
        }
    }

    /**
     * Truncates rather than rounds, so "3.999" gives 3.99. Text that is not numeric, such as text
     * still holding "¥" or ",", makes new BigDecimal throw NumberFormatException.
     */
    public static BigDecimal formatPrice(String price) {
        BigDecimal v = new BigDecimal(price);
        v = v.setScale(2, BigDecimal.ROUND_DOWN);
        return v;
    }

    public static double formatMoney(String originalMoney) {
        BigDecimal moneyDeciaml = new BigDecimal(originalMoney);
        BigDecimal reslutDecimal = moneyDeciaml.setScale(2, BigDecimal.ROUND_DOWN);
        return reslutDecimal.doubleValue();
    }

    /**
     * Strips grouping and the currency sign, and also a dot the user left at the end; for example
     * "¥1,234." gives "1234".
     */
    public static String dealPrice (String price) {
        String temp = price.replaceAll(",", "");
        temp = temp.replaceAll("¥", "");
        if (temp.endsWith(".")) {
            temp=temp.replace(".","");
        }
        return temp;
    }
}
