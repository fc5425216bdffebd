/*
 * Lists the ways to invite a teacher: WeChat, QQ, phone contacts, and phone or email. onCreate
 * hides the WeChat and QQ entries when UMShareAPI reports the app is not installed. Choosing
 * WeChat or QQ records the choice in type, disables the other entries, shows loading and asks the
 * presenter for an invite URL. onInviteUrlResult then re-enables those entries and shares the URL
 * through ShareUtil to the app that type names. Contacts first goes through a READ_CONTACTS
 * permission check, and phone or email opens PhoneEmailInviteTeacherActivity.
 */
package com.obranor.teach.android.ui.teacher;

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
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.InviteUrlBean;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.presenter.teacher.impl.InviteWayListPresenterImpl;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.ShareUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;
import com.obranor.teach.android.view.teacher.IInviteWayListView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Activity: 邀请老师的各种方式
 *
 */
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
     * URL type codes sent to the presenter; "1" goes with type 1 (WeChat) and "2" with type 2
     * (QQ).
     */
    private static final String URL_TYPE_WX = "1";
    private static final String URL_TYPE_QQ = "2";

    private InviteWayListPresenterImpl mPresenter;

    /**
     * 0 before any share choice, 1 after a WeChat click and 2 after a QQ click; onInviteUrlResult
     * reads it to decide which entries to re-enable and where to share.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_way);

        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.invite_teacher));

        mPresenter = new InviteWayListPresenterImpl(this);

        //是否安装微信
        if(!UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.WEIXIN)){
            // Hiding an entry also hides its click target, so a share can't start toward an app
            // that is not installed.
            mWechatContainer.setVisibility(View.GONE);
        }

        //是否安装QQ
        if(!UMShareAPI.get(this).isInstall(this,SHARE_MEDIA.QQ)){
            mWayQqContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.master_btn_back, R.id.invite_way_wechat_container, R.id.invite_way_contacts_container,
            R.id.invite_way_qq_container, R.id.invite_way_phone_or_email_container})
    public void onViewClicked(View view) {
        // Created for every click but used only by the phone-or-email branch.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.invite_way_wechat_container:
                showLoading();
                // The other three option entries are disabled while the URL request runs, so no
                // second invite action starts before the result arrives.
                mContactsContainer.setEnabled(false);
                mWayQqContainer.setEnabled(false);
                mPhoneOrEmailContainer.setEnabled(false);
                type = 1;
                mPresenter.getInviteUrl(this, this, "", URL_TYPE_WX);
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
                mPresenter.getInviteUrl(this, this, "", URL_TYPE_QQ);
                break;
            case R.id.invite_way_phone_or_email_container:
                intent.setClass(this, PhoneEmailInviteTeacherActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 121 is the same request code passed to requestPermissions below, and the two must stay equal
     * for this method to be run again after a grant.
     */
    @AfterPermissionGranted(121)
    public void askContactsPermisson(){
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_CONTACTS)) {
            Intent intent = new Intent();
            intent.setClass(this,ContactsToInviteTeacherAcivity.class);
            startActivity(intent);
        }else {
            // Below API 16 nothing is requested, so without the permission a tap on contacts does
            // nothing.
            if(Build.VERSION.SDK_INT >= 16) {
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_contacts),
                        121, Manifest.permission.READ_CONTACTS);
            }
        }
    }

    @Override
    public void onInviteUrlResult(InviteUrlBean resultBean) {
        // Re-enables exactly the entries its click disabled: after WeChat that is contacts, QQ and
        // phone or email; otherwise contacts, WeChat and phone or email.
        dismissLoading();
        if(type == 1){
            mContactsContainer.setEnabled(true);
            mWayQqContainer.setEnabled(true);
            mPhoneOrEmailContainer.setEnabled(true);
        }else {
            mContactsContainer.setEnabled(true);
            mWechatContainer.setEnabled(true);
            mPhoneOrEmailContainer.setEnabled(true);
        }
        // Code 1 shares the URL, code 2 is ignored without a message, and any other code shows
        // TipsUtil's tip text.
        switch (resultBean.getResultCode()){
            case 1:
                if(type == 1){
                    // The stored user info is cast to LoginSucessBean.DataBean to read the
                    // nickname; the WeChat share uses the school name as title and the nickname
                    // followed by "邀请你加入" and the school name as its text.
                    String nickName = ((LoginSucessBean.DataBean)SharedPreferenceUtil.getUserInfo()).getAccount().getUserProfile().getName();
                    String schoolName = ObranorUtil.getSchoolName();
                    ShareUtil.shareUrlToWX(this,resultBean.getData(), schoolName, nickName+"邀请你加入"+schoolName);
                }else if(type == 2){
                    // The QQ share uses the invite_teacher string as its title and an empty
                    // description.
                    ShareUtil.shareUrlToQQ(this,resultBean.getData(),getString(R.string.invite_teacher),"");
                }
                break;
            case 2:
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }
}
