/*
 * Shows the app's about screen: a title, the app name with its version, an optional channel label
 * and rows that open the store page, the feedback screen or an update check. onCreate fills in the
 * parts that stay fixed, and onResume refreshes the channel label each time the screen comes back.
 * A single click handler tells the bound views apart by id. A hidden counter on the logo reveals
 * the push account after enough taps.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.obranor.teach.android.moudle.service.view.ICheckUpdateView;
import com.obranor.teach.android.utils.ChannelUtil;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.ToastUtil;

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
     * Taps counted so far toward the hidden push-account toast. It is a plain field, so it starts
     * again at zero whenever the activity is recreated.
     */
    private int mLogoClickCount = 0;

    /**
     * Starts the screen from any context. No extras are passed, so the screen needs nothing from
     * its caller.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.about_text));
        // For example, an app named "App" at version "1.2" gives the text "App 1.2".
        mAppVersionTv.setText(getString(R.string.app_name) + " " + SystemUtil.getAppVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        String channel = ChannelUtil.getChannel(this);

        // The label is hidden with GONE rather than INVISIBLE, so no empty gap is left in the
        // layout when no channel is reported.
        if (!StringUtil.isEmpty(channel)) {
            mChannelTextView.setVisibility(View.VISIBLE);
            mChannelTextView.setText(channel);
        } else {
            mChannelTextView.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.master_btn_back, R.id.go_add_score_view, R.id.check_update_view,
            R.id.feedback_view, R.id.app_logo, R.id.app_use_agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.app_logo:
                // Every tenth tap on the logo shows the bound push account
                mLogoClickCount++;
                // Taps one to nine do nothing; the tenth shows the toast and sets the count back
                // to 0, so the twentieth tap shows it again.
                if (mLogoClickCount == 10) {
                    showBindPushAccount();
                    mLogoClickCount = 0;
                }
                break;
            case R.id.go_add_score_view:
                // A market: URI built from this app's own package name points any installed store
                // app at this app's page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app is installed, so there is no page to open.
                }
                break;
            case R.id.feedback_view:
                FeedBackActivity.actionStart(this);
                break;
            case R.id.check_update_view:
                // The manual flag is set before the check starts, so the check runs already marked
                // as manual.
                setManualCheckUpdate(true);
                // iCheckUpdatePresenter is not declared here and comes from BaseActivity. This
                // activity is passed both as the context and as the ICheckUpdateView that receives
                // the result.
                iCheckUpdatePresenter.checkUpdate(this, this, "", SystemUtil.getAppVersionCode(this));
                break;
            default:
                break;
        }
    }

    /**
     * Shows whatever ObranorUtil.getPushAccount returns for this context as a short toast.
     */
    private void showBindPushAccount() {
        ToastUtil.shortShow(ObranorUtil.getPushAccount(this));
    }
}
