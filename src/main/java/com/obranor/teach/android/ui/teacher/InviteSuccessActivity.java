/*
 * Confirms that an invitation was sent, showing the invitee's email, or the phone number when the
 * "email" extra is missing or empty. Both the back button and the confirm button close the screen.
 */
package com.obranor.teach.android.ui.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;

public class InviteSuccessActivity extends BaseActivity{

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;

    @Bind(R.id.invite_success_name)
    TextView mSuccessName;

    private String email;//被邀请人的邮箱，为空时取手机号

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_success);

        email = getIntent().getStringExtra("email");
        // A null or empty email falls back to the "phone" extra, so a caller inviting by phone can
        // omit "email".
        if(email == null || "".equals(email)){
            email = getIntent().getStringExtra("phone");
        }

        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.invite_teacher));

        mSuccessName.setText(email);
    }

    @OnClick({R.id.master_btn_back, R.id.invite_btn_success})
    public void onViewClicked(View view) {
        // Both buttons only finish; nothing is returned to the caller.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.invite_btn_success:
                finish();
                break;
            default:
                break;
        }
    }
}
