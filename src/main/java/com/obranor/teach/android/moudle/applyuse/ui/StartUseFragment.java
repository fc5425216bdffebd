package com.obranor.teach.android.moudle.applyuse.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.event.CloseNoSchoolEvent;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.utils.ObranorUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Last page of applying to use the app, shown once the trial school has been created and stored
 * as the current school. "Start using" opens the home screen and closes the apply flow together
 * with the no-school screen beneath it.
 */
public class StartUseFragment extends BaseFragment {

    @Bind(R.id.start_use_school_name)
    TextView mSchoolName;

    @Override
    protected int getlayoutId() {
        return R.layout.frag_start_use;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Runs when the page is first shown, which is after WriteInfoFragment has stored the new
     * school.
     */
    @Override
    protected void lazyLoadData() {
        mSchoolName.setText(ObranorUtil.getSchoolName());
    }

    @OnClick({R.id.start_use_btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_use_btn_start:
                startActivity(new Intent(mActivity, IndexActivity.class));
                EventBus.getDefault().post(new CloseNoSchoolEvent(1));
                ((ApplyUseActivity) mActivity).finish();
                break;
            default:
                break;
        }
    }
}
