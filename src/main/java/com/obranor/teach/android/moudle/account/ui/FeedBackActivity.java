/*
 * Collects free-text feedback and submits it. A text watcher shows the submit button only while
 * the input holds non-blank text. A click sends the trimmed text through the presenter, and
 * onFeedback then either closes the screen on success or shows a tip for the error code.
 * actionStart opens the screen from a given context.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.content.Context;
import android.content.Intent;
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
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.presenter.IFeedBackPresenter;
import com.obranor.teach.android.moudle.account.presenter.impl.FeedBackPresenterImpl;
import com.obranor.teach.android.moudle.account.view.IFeedBackView;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

/**
 * 文件描述：意见反馈页面
 */
public class FeedBackActivity extends BaseActivity implements IFeedBackView {

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;//返回键
    @Bind(R.id.master_title)
    TextView mMasterTitle;//标题
    @Bind(R.id.feedback_content_et)
    EditText mFeedbackContentEt;//反馈内容输入框
    @Bind(R.id.master_btn_update)
    TextView mMasterSubtitle;//提交反馈按钮
    private IFeedBackPresenter iFeedBackPresenter;


    /**
     * No extras are put on the intent, so the screen always opens with an empty input.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.feedback_text));
        mMasterSubtitle.setText(getString(R.string.commit_text));
        iFeedBackPresenter = new FeedBackPresenterImpl(this);

        /*监听输入内容，无内容时隐藏提交按钮*/
        mFeedbackContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String content = s.toString().trim();
                    if (StringUtil.isEmpty(content))
                        mMasterSubtitle.setVisibility(View.GONE);
                    else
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
            case R.id.master_btn_update://提交意见反馈
                // Trimmed the same way as in the watcher, so the submitted text matches what made
                // the button visible.
                String content = mFeedbackContentEt.getText().toString().trim();
                iFeedBackPresenter.commonFeedback(this, this, "", content);
                break;
        }
    }

    @Override
    public void onFeedback(ResultBean resultBean) {
        // A null result is ignored, and the screen stays open with its text intact.
        if (resultBean != null) {
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                ToastUtil.shortShow(getString(R.string.feedback_success));
                finish();
            } else {
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }

        }
    }
}
