/*
 * Bottom menu whose row texts and visibility come from the constructor used, and whose taps are
 * passed as fixed codes to the listener from the base class. The four-text constructor chains to
 * the three-text one and then sets text4. The other constructors set their fields straight after
 * super. onCreate reads the stored texts once, so they must be set before the dialog is first
 * shown, and then wires every row to onClick.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;

/**
 * Menu with up to four entries, reporting 1 edit, 2 delete, 3 plan again and 4 plan again by
 * section. Each constructor leaves the texts it does not take as null.
 */
public class StudentMenuBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView mBtnEdit;
    private TextView mBtnDelete;
    private TextView mPlanagain;
    private TextView mPlanagainBySection;
    /**
     * Row texts. Null means the row keeps its layout default, except text1, where null hides the
     * edit row.
     */
    private String text1;
    private String text2;
    private String text3;
    private String text4;

    public StudentMenuBottomDialog(Context context, String txt1, String txt2, String txt3, String txt4, OnClickBottomItemListener listener) {
        this(context, txt1, txt2, txt3, listener);
        this.text4 = txt4;
    }

    public StudentMenuBottomDialog(Context context, String txt1, String txt2, String txt3, OnClickBottomItemListener listener) {
        super(context, listener);
        this.text1 = txt1;
        this.text2 = txt2;
        this.text3 = txt3;
    }

    public StudentMenuBottomDialog(Context context, String txt1, String txt2, OnClickBottomItemListener listener) {
        super(context, listener);
        this.text1 = txt1;
        this.text2 = txt2;
    }

    /**
     * With only txt2 given, text1 is null, so onCreate hides the edit row.
     */
    public StudentMenuBottomDialog(Context context, String txt2, OnClickBottomItemListener listener) {
        super(context, listener);
        this.text2 = txt2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_menu);

        mBtnEdit = (TextView) findViewById(R.id.menu_edit);
        mBtnDelete = (TextView) findViewById(R.id.menu_delete);
        mPlanagain = (TextView) findViewById(R.id.menu_planagain);
        mPlanagainBySection = (TextView) findViewById(R.id.menu_planagain_by_section);

        // A null text1 hides the edit row entirely.
        if (text1 != null) {
            mBtnEdit.setText(text1);
        } else {
            mBtnEdit.setVisibility(View.GONE);
        }
        // A null text2 keeps the delete row with the layout's own text.
        if (text2 != null) {
            mBtnDelete.setText(text2);
        }
        // The plan-again row is made visible only for a non-null, non-empty text3. Otherwise the
        // layout's visibility stays.
        if (text3 != null && !text3.equals("")) {
            mPlanagain.setVisibility(View.VISIBLE);
            mPlanagain.setText(text3);
        }
        // Same rule as the plan-again row. For example, the four-text constructor with txt4 "By
        // section" shows this row with that text, while "" leaves the row as the layout set it.
        if (text4 != null && !text4.equals("")) {
            mPlanagainBySection.setVisibility(View.VISIBLE);
            mPlanagainBySection.setText(text4);
        }


        // Listeners go on all four rows, including hidden ones. A GONE row cannot be tapped, so
        // its code is not reported.
        mBtnEdit.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mPlanagain.setOnClickListener(this);
        mPlanagainBySection.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids map to codes 1 to 4. Any other id sends nothing.
        switch (v.getId()) {
            case R.id.menu_edit:
                mListener.onClickItem(1);
                break;
            case R.id.menu_delete:
                mListener.onClickItem(2);
                break;
            case R.id.menu_planagain:
                mListener.onClickItem(3);
                break;
            case R.id.menu_planagain_by_section:
                mListener.onClickItem(4);
                break;
        }
    }
}
