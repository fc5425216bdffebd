/*
 * Bottom sheet that lets the user pick one relationship and passes that relationship's fixed code
 * to the listener handed to the constructor. onCreate inflates the layout, looks up the seven rows
 * and registers this dialog as their click handler. onClick then maps the tapped row's id to its
 * code. onClick itself does not dismiss the dialog after a pick.
 */
package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;

/**
 * Relationship picker. It reports 1 to 7 in the order father, mother, grandpa, grandma,
 * grandfather, grandmother, other. Callers depend on these numbers.
 */
public class RelationShipMenuBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * One field per row, filled in onCreate. They stay null until the dialog is first created.
     */
    private TextView mBtnFather;
    private TextView mBtnMother;
    private TextView mBtnGrandPa;
    private TextView mBtnGrandMa;
    private TextView mBtnGrandFather;
    private TextView mBtnGrandMother;
    private TextView mBtnOther;

    public RelationShipMenuBottomDialog(Context context, BaseBottomDialog.OnClickBottomItemListener listener) {
        super(context, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below. Otherwise findViewById finds nothing,
        // the casts yield null, and the setOnClickListener calls throw.
        setContentView(R.layout.layout_dialog_relationship);

        mBtnFather = (TextView) findViewById(R.id.relation_father);

        mBtnMother = (TextView) findViewById(R.id.relation_mother);

        mBtnGrandPa = (TextView) findViewById(R.id.relation_grandpa);

        mBtnGrandMa = (TextView) findViewById(R.id.relation_grandma);

        mBtnGrandFather = (TextView) findViewById(R.id.relation_grandfather);

        mBtnGrandMother = (TextView) findViewById(R.id.relation_grandmother);

        mBtnOther = (TextView) findViewById(R.id.relation_other);

        // Every row shares this one handler. A row left out here would never report its code.
        mBtnFather.setOnClickListener(this);
        mBtnMother.setOnClickListener(this);
        mBtnGrandPa.setOnClickListener(this);
        mBtnGrandMa.setOnClickListener(this);
        mBtnGrandFather.setOnClickListener(this);
        mBtnGrandMother.setOnClickListener(this);
        mBtnOther.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ids are matched against R.id constants, so a tap on relation_grandma sends 4. Any other
        // id falls through without a callback.
        switch (v.getId()) {
            case R.id.relation_father:
                mListener.onClickItem(1);
                break;
            case R.id.relation_mother:
                mListener.onClickItem(2);
                break;
            case R.id.relation_grandpa:
                mListener.onClickItem(3);
                break;
            case R.id.relation_grandma:
                mListener.onClickItem(4);
                break;
            case R.id.relation_grandfather:
                mListener.onClickItem(5);
                break;
            case R.id.relation_grandmother:
                mListener.onClickItem(6);
                break;
            case R.id.relation_other:
                mListener.onClickItem(7);
                break;
        }

    }
}
