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

/**
 * Opened from a "teacher/reject" message: tells the teacher that the school turned down the
 * request to join. It takes no extras; the message itself names the school.
 */
public class RejectTeacherActivity extends BaseActivity {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_teacher);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText("加入申请");
    }

    @OnClick({R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
