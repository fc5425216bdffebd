/*
 * Shows the contact the screen was opened for, taken from the "email" extra or, when that is null
 * or empty, from the "phone" extra; both buttons close the screen.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;

public class InviteSuccessActivity extends BaseActivity {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.invite_success_name)
    TextView mSuccessName;

    private String email;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_success);
        email = getIntent().getStringExtra("email");
        // If both extras are missing, email ends up null, and the name view is given null text,
        // which TextView shows as empty.
        if (email == null || "".equals(email)) {
            email = getIntent().getStringExtra("phone");
        }
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.invite_teacher));
        mSuccessName.setText(email);
    }

    /**
     * Both ids lead to finish, so the success button behaves exactly like back.
     */
    @OnClick({R.id.invite_btn_success, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_btn_success:
                finish();
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }
}
