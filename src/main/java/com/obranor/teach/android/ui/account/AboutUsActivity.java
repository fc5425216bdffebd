/*
 * Presents the About screen and routes every tap on it through one handler that switches on the
 * view id. onCreate fills the title and the version text once. onResume reads the channel again
 * each time the screen comes back and hides the label when there is no channel. A logo tap counter
 * lives as long as this activity instance, and every tenth tap shows the push account.
 */
package com.obranor.teach.android.ui.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.utils.ChannelUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.update.ICheckUpdateView;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements ICheckUpdateView {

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
     * Counts logo taps toward showing the push account. It returns to 0 after each tenth tap, so
     * taps 10, 20 and 30 each show it, while tap 15 does not.
     */
    private int mLogoClickCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);

        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.about_text));
        mAppVersionTv.setText(getString(R.string.app_name) + " " + SystemUtil.getAppVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The channel is read on each resume instead of once, so the label's visibility is worked
        // out again every time. A channel that StringUtil.isEmpty reports as empty sets the label
        // to GONE, which also frees its space in the layout.
        String channel = ChannelUtil.getChannel(this);
        if (!StringUtil.isEmpty(channel)) {
            mChannelTextView.setVisibility(View.VISIBLE);
            mChannelTextView.setText(channel);
        } else {
            mChannelTextView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.master_btn_back, R.id.go_add_score_view, R.id.feedback_view, R.id.app_logo, R.id.check_update_view, R.id.app_use_agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_logo:
                // Ten taps on the logo show the bound push account
                mLogoClickCount++;
                if (mLogoClickCount == 10) {
                    showBindPushAccount();
                    mLogoClickCount = 0;
                }
                break;
            case R.id.go_add_score_view:
                // The market scheme asks whichever store app handles it to open this package's
                // listing. FLAG_ACTIVITY_NEW_TASK starts that app in its own task.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on the device can open the store listing.
                }
                break;
            case R.id.feedback_view:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.check_update_view:
                // The flag is set before the request goes out, so it is already in place when the
                // result comes back.
                setManualCheckUpdate(true);
                // The activity serves as both context and request tag, the cache key is empty, and
                // the installed version code is sent as the old version.
                iCheckUpdatePresenter.checkUpdate(this, this, "", SystemUtil.getAppVersionCode(this));
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    private void showBindPushAccount() {
        ToastUtil.shortShow(ObranorUtil.getPushAccount(this));
    }
}
