/*
 * Collects free-text feedback and submits it. A watcher on the text field shows the submit view
 * only while the trimmed text is non-empty; clicking it passes the trimmed text to the presenter,
 * and onFeedback closes the screen on result code 1 or shows a message for any other code.
 */
package com.obranor.teach.android.ui.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.presenter.account.IFeedBackPresenter;
import com.obranor.teach.android.presenter.account.impl.FeedBackPresenterImpl;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.IFeedBackView;

public class FeedBackActivity extends BaseActivity implements IFeedBackView {

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;

    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.feedback_content_et)
    EditText mFeedbackContentEt;
    @Bind(R.id.master_btn_update)
    TextView mMasterSubtitle;
    private IFeedBackPresenter iFeedBackPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.feedback_text));
        mMasterSubtitle.setText(getString(R.string.commit_text));
        iFeedBackPresenter = new FeedBackPresenterImpl(this);
        mFeedbackContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only afterTextChanged acts. Whitespace-only input trims to empty and hides submit,
            // so "  " gives GONE while " hi " gives VISIBLE.
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null)
                    return;
                String content = s.toString().trim();
                if (StringUtil.isEmpty(content)) {
                    mMasterSubtitle.setVisibility(View.GONE);
                } else {
                    mMasterSubtitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.master_btn_back, R.id.master_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_update:
                // Trimmed again here, so " hi " is sent as "hi".
                String content = mFeedbackContentEt.getText().toString().trim();
                iFeedBackPresenter.commonFeedback(this, this, "", content);
                break;
        }
    }

    @Override
    public void onFeedback(ResultBean resultBean) {
        // A null result is ignored and the screen stays open.
        if (resultBean == null)
            return;
        if (resultBean.getResultCode() == 1) {
            ToastUtil.shortShow(getString(R.string.feedback_success));
            finish();
        } else {
            ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
        }
    }
}
