/*
 * Shows the signed-in user's profile tab. Each onResume re-reads the saved user, school and role
 * list from SharedPreferenceUtil and refreshes the avatar, real-name badge, account, name and
 * school. The role found for the current school decides whether the institution row responds,
 * which onViewClicked checks through currentIsMaster and currentRoleBean. The host must be an
 * IndexActivity, because the avatar URL and the portrait click are passed on to it.
 */
package com.obranor.teach.android.ui.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.bean.TeacherRoleBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.ui.index.IndexActivity;
import com.obranor.teach.android.ui.school.UpdateSchoolActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.util.List;

public class MeFragment extends BaseFragment {
    @Bind(R.id.user_portrait_iv)
    SimpleDraweeView mUserPortraitIv;
    @Bind(R.id.user_name_tv)
    TextView mUserNameTv;
    @Bind(R.id.user_institution_tv)
    TextView mUserInstitutionTv;
    @Bind(R.id.user_portrait_binded_icon)
    SimpleDraweeView mBindedIcon;
    @Bind(R.id.account_number_tv)
    TextView mAccountNumberTv;
    @Bind(R.id.icon_institution_next)
    ImageView mSchoolNextIcon;
    /**
     * Kept from onAttach; used for the IndexActivity casts and to start UpdateSchoolActivity.
     */
    private Context context;
    /**
     * Non-null only once a saved avatar URL has been found; the portrait click depends on it.
     */
    private String avatarUrl;
    private LoginSucessBean.DataBean user;
    private String currentSchoolId;
    private TeacherRoleBean currentRoleBean;
    private boolean currentIsMaster = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_setting;
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, not once, so saved data that changed while the fragment was
        // hidden is shown on return.
        fillUserInfo();
    }

    private void fillUserInfo() {
        // Fresco is initialized before any SimpleDraweeView in this method loads an image.
        Fresco.initialize(getContext());
        user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (user != null) {
            //显示头像
            if (user.getAccount() != null && user.getAccount().getUserProfile() != null && user.getAccount().getUserProfile().getAvatar() != null) {
                // Each link of the account, profile and avatar chain is checked before the URL is
                // read, and the real-name badge is updated only inside this branch.
                avatarUrl = user.getAccount().getUserProfile().getAvatar().getUrl();
                if (avatarUrl != null) {
                    mUserPortraitIv.setImageURI(Uri.parse(avatarUrl));
                    ((IndexActivity) context).setLagerPoratait(avatarUrl);
                } else {
                    // With no URL, the default icon is loaded through a res URI built from its
                    // drawable id, and IndexActivity is given no portrait.
                    mUserPortraitIv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_user_default)).build());
                }
                //实名认证图标
                if (user.getAccount().getUserProfile().isRealName()) {
                    mBindedIcon.setVisibility(View.VISIBLE);
                } else {
                    mBindedIcon.setVisibility(View.GONE);
                }

            }
            //账号
            if (user.getAccount() != null && user.getAccount().getUserProfile() != null) {
                String phoneNumber = user.getAccount().getUserProfile().getPhone();
                // The phone number takes priority over the email; if both are empty, the account
                // text keeps whatever it showed before.
                if (!StringUtil.isEmpty(phoneNumber)) {
                    mAccountNumberTv.setText(phoneNumber);
                } else {
                    if (!StringUtil.isEmpty(user.getAccount().getUserProfile().getEmail())) {
                        mAccountNumberTv.setText(user.getAccount().getUserProfile().getEmail());
                    }
                }
                String username = user.getAccount().getUserProfile().getName();
                if (!StringUtil.isEmpty(username)) {
                    mUserNameTv.setText(username);
                }
            }
            //学校
            String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
            // The saved school must be exactly "id,name". For example, "12,North" gives
            // currentSchoolId "12" and shows "North", but a name containing a comma splits into
            // three parts and nothing is set.
            if (schoolInfo != null && !"".equals(schoolInfo)) {
                String[] schools = schoolInfo.split(",");
                if (schools.length == 2) {
                    currentSchoolId = schools[0];
                    mUserInstitutionTv.setText(schools[1]);
                }
            }
            //当前学校下的角色，校长可进入机构信息
            currentRoleBean = null;
            currentIsMaster = false;
            mSchoolNextIcon.setVisibility(View.GONE);
            TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
            if (null == teacherRoleListBean) {
                return;
            }
            List<TeacherRoleBean> roleList = teacherRoleListBean.getData();
            if (null != roleList && roleList.size() != 0) {
                for (TeacherRoleBean roleListBean : roleList) {
                    // School ids are compared as strings because currentSchoolId comes from the
                    // split text, and the first matching role wins.
                    if ((roleListBean.getSchool().getId() + "").equals(currentSchoolId)) {
                        currentRoleBean = roleListBean;
                        break;
                    }
                }
                if (null != currentRoleBean) {
                    // Role type 4 is the only value that shows the arrow and lets the institution
                    // row open UpdateSchoolActivity.
                    if (currentRoleBean.getRoleType() == 4) {
                        mSchoolNextIcon.setVisibility(View.VISIBLE);
                        currentIsMaster = true;
                    } else {
                        mSchoolNextIcon.setVisibility(View.GONE);
                        currentIsMaster = false;
                    }
                }
            }
        }
    }

    @OnClick({R.id.user_portrait_iv, R.id.userinfo_view, R.id.institution_view, R.id.settings_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_portrait_iv:
                // Opens the enlarged portrait only after fillUserInfo has found an avatar URL.
                if (avatarUrl != null) {
                    ((IndexActivity) context).showLagerPortrait();
                }
                break;
            case R.id.userinfo_view://账号信息
                startActivity(new Intent(getContext(), AccountInfoActivity.class));
                break;
            case R.id.institution_view://机构信息
                // For any other role the click does nothing; the matched role bean is passed under
                // "schoolBean".
                if (currentIsMaster) {
                    Intent intent = new Intent(context, UpdateSchoolActivity.class);
                    intent.putExtra("schoolBean", currentRoleBean);
                    context.startActivity(intent);
                }
                break;
            case R.id.settings_view:
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;
        }
    }

    @Override
    protected void lazyLoadData() {

    }
}
