/*
 * Shows the about screen: onCreate lays out the page and fills the title and a name-plus-version
 * line, and onResume shows the install channel or hides its label when the channel is empty. Every
 * click arrives through onViewClicked, which goes back, opens the store listing, opens feedback,
 * asks the inherited update presenter for a manual check, or counts logo taps. Every tenth logo
 * tap shows a toast with an account tag built from the stored user profile id.
 */
package com.obranor.teach.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.utils.AppUtil;
import com.obranor.teach.android.utils.ChannelUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ICheckUpdateView;

/**
 * About us.
 */
public class AboutUsActivity extends BaseActivity implements ICheckUpdateView  {

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.app_version_tv)
    TextView mAppVersionTv;
    @Bind(R.id.app_copyright_tv)
    TextView mAppCopyrightTv;
    @Bind(R.id.channel_txt)
    TextView mChannelTextView;
    /**
     * Counts logo taps since the last reveal; it belongs to this activity instance, so recreating
     * the screen restarts the count.
     */
    private int mLogoClickCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.about_text));
        // The bound fields are used straight after setContentView, so they must already be filled
        // by then or these calls fail.
        mAppVersionTv.setText(getString(R.string.app_name) + " " + SystemUtil.getAppVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so the label is refreshed whenever the screen
        // comes back to the front.
        String channel = ChannelUtil.getChannel(this);
        if (!StringUtil.isEmpty(channel)) {
            mChannelTextView.setVisibility(View.VISIBLE);
            mChannelTextView.setText(channel);
        } else {
            mChannelTextView.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.master_btn_back, R.id.feedback_view, R.id.go_add_score_view, R.id.check_update_view, R.id.app_logo, R.id.app_use_agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_logo:
                mLogoClickCount++;
                // Testing for exactly 10 and then resetting to 0 makes the reveal repeat on taps
                // 10, 20, 30 and so on.
                if (mLogoClickCount == 10) {
                    showBindPushAccount();
                    mLogoClickCount = 0;
                }
                break;
            case R.id.go_add_score_view:
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK lets the store app open in its own task rather than on this activity's
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.feedback_view:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.check_update_view:
                // The manual flag is set before the request is sent; the empty string and this
                // build's version code go to the presenter as they stand.
                setManualCheckUpdate(true);
                iCheckUpdatePresenter.checkUpdate(this, this, "", SystemUtil.getAppVersionCode(this));
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    private void showBindPushAccount() {
        // Example: profile id 42 gives "_42", which becomes "1_42" on a debuggable build or "2_42"
        // otherwise, and is then logged and toasted.
        String account = "_" + ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getAccount().getUserProfile().getId();
        if (account != null && !"".equals(account)) {
            if (AppUtil.isApkDebugable(this)) {
                account = "1" + account;
            } else {
                account = "2" + account;
            }
            Log.d("TbsReaderView", "bindAccount account " + account);
            ToastUtil.shortShow(account);
        }
    }

}
