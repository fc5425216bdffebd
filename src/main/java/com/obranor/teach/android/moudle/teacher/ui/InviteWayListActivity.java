/*
 * Offers four ways to invite a teacher: WeChat, QQ, device contacts and a phone-or-email form.
 * Tapping WeChat or QQ shows a loading state, locks the other containers, records the channel in
 * type and asks the presenter for an invite link. The presenter answers through onInviteUrlResult,
 * which unlocks the containers and, on success, shares the link with the teacher and school names.
 * Contacts first goes through a READ_CONTACTS permission check. The form row and the back button
 * just open or close a screen.
 */
package com.obranor.teach.android.moudle.teacher.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.InviteUrlBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.moudle.teacher.presenter.impl.InviteWayListPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.IInviteWayListView;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.ShareUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteWayListActivity extends BaseActivity implements IInviteWayListView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.invite_way_wechat_container)
    RelativeLayout mWechatContainer;
    @Bind(R.id.invite_way_contacts_container)
    RelativeLayout mContactsContainer;
    @Bind(R.id.invite_way_qq_container)
    RelativeLayout mWayQqContainer;
    @Bind(R.id.invite_way_phone_or_email_container)
    RelativeLayout mPhoneOrEmailContainer;

    /**
     * These are the link-type codes sent to the presenter. "1" requests a WeChat link and "2" a QQ
     * link, the same numbers type is set to.
     */
    private static final String URL_TYPE_WX = "1";
    private static final String URL_TYPE_QQ = "2";
    private InviteWayListPresenterImpl mPresenter;

    // 1 - wechat ; 2 - QQ
    private int type = 0 ;

    /**
     * The bound views are used right after setContentView, so they must already be bound at that
     * point.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_way);

        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.invite_teacher));
        mPresenter = new InviteWayListPresenterImpl(this);

        // A channel's row is hidden when UMShareAPI reports that its app is not installed, so the
        // user cannot start a share that has no target app.
        if(!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            mWechatContainer.setVisibility(View.GONE);
        }

        if(!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            mWayQqContainer.setVisibility(View.GONE);
        }

    }

    /**
     * All five bound views call this single handler, which chooses its action by view id.
     */
    @OnClick({R.id.invite_way_wechat_container, R.id.invite_way_contacts_container, R.id.invite_way_qq_container, R.id.invite_way_phone_or_email_container, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_way_wechat_container:
                showLoading();
                // The tapped container stays enabled and the other three are disabled until
                // onInviteUrlResult runs, so a second channel cannot overwrite type while the
                // first request is pending.
                mContactsContainer.setEnabled(false);
                mWayQqContainer.setEnabled(false);
                mPhoneOrEmailContainer.setEnabled(false);

                // type must be set before the request, because the result callback uses it to pick
                // the share target and the containers to re-enable.
                type = 1;
                mPresenter.getInviteUrl(this,this,"",URL_TYPE_WX);
                break;
            case R.id.invite_way_contacts_container:
                askContactsPermisson();
                break;
            case R.id.invite_way_qq_container:
                showLoading();
                mContactsContainer.setEnabled(false);
                mWechatContainer.setEnabled(false);
                mPhoneOrEmailContainer.setEnabled(false);

                type = 2;
                mPresenter.getInviteUrl(this,this,"",URL_TYPE_QQ);
                break;
            case R.id.invite_way_phone_or_email_container:
                Intent intent = new Intent();
                intent.setClass(this, PhoneEmailInviteTeacherActivity.class);
                startActivity(intent);
                break;
            case R.id.master_btn_back:
                finish();
                break;
        }
    }

    /**
     * The annotation and the permission request below both use code 121.
     */
    @AfterPermissionGranted(121)
    public void askContactsPermisson(){
        // If the permission is already held, the contacts screen opens at once.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            Intent intent = new Intent();
            intent.setClass(this, ContactsToInviteTeacherAcivity.class);
            startActivity(intent);
        } else {
            // Below Jelly Bean, a missing permission leads to no request and no screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_contacts),
                        121, Manifest.permission.READ_CONTACTS);
            }
        }
    }

    /**
     * Receives the outcome of the invite-link request started by a WeChat or QQ tap.
     */
    @Override
    public void onInviteUrlResult(InviteUrlBean resultBean) {
        dismissLoading();

        // When type is 1, the containers locked by the WeChat tap are re-enabled. Any other value,
        // including the starting 0, re-enables the set locked by the QQ tap.
        if(type == 1) {
            mContactsContainer.setEnabled(true);
            mWayQqContainer.setEnabled(true);
            mPhoneOrEmailContainer.setEnabled(true);
        } else {
            mContactsContainer.setEnabled(true);
            mWechatContainer.setEnabled(true);
            mPhoneOrEmailContainer.setEnabled(true);
        }

        switch (resultBean.getResultCode()){
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                // The share text is built from the stored profile name and the school name. For
                // teacher name "A" and school "S" it is "A", then the invite_you_join string, then
                // "S". The school name is also passed as the share title.
                LoginSucessBean.DataBean userInfo = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
                String teacherName = userInfo.getAccount().getUserProfile().getName();
                String schoolName = ObranorUtil.getSchoolName();
                if(type == 1) {
                    ShareUtil.shareUrlToWX(this,resultBean.getData(),schoolName,
                            teacherName + getString(R.string.invite_you_join) + schoolName);
                } else if(type == 2){
                    ShareUtil.shareUrlToQQ(this,resultBean.getData(),schoolName,
                            teacherName + getString(R.string.invite_you_join) + schoolName);
                }
                break;
            // Result code 2 ends with neither a toast nor a share. Any code other than success and
            // 2 shows the tip text mapped from that code.
            case 2:
                break ;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break ;
        }
    }
}
