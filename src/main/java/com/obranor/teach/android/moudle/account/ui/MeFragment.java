/*
 * Shows the signed-in user's profile on the "我的" tab and routes taps to the profile, institution,
 * wallet and settings screens. Each onResume re-reads the user, the "id,name" school string and
 * the teacher role list from SharedPreferenceUtil and fills the bound views from them. The role
 * whose school id matches the stored school decides the role badge and currentIsMaster, and
 * onViewClicked later reads avatarUrl, currentIsMaster and currentRoleBean from that pass. The
 * fragment expects its host Context to be an IndexActivity, which it calls to show a larger
 * portrait.
 */
package com.obranor.teach.android.moudle.account.ui;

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
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.school.ui.UpdateSchoolActivity;
import com.obranor.teach.android.moudle.wallet.ui.MyWalletActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.util.List;

/**
 * 我的-Fragment
 */
public class MeFragment extends BaseFragment {
    /**
     * These views are assigned by MeFragment$$ViewBinder and must be bound before onResume calls
     * fillUserInfo.
     */
    @Bind(R.id.user_portrait_iv)
    SimpleDraweeView mUserPortraitIv;
    @Bind(R.id.user_name_tv)
    TextView mUserNameTv;
    @Bind(R.id.user_institution_tv)
    TextView mUserInstitutionTv;
    @Bind(R.id.user_portrait_binded_icon)
    SimpleDraweeView mBindedIcon;
    @Bind(R.id.user_flag)
    TextView mUserFlag;
    @Bind(R.id.account_number_tv)
    TextView mAccountNumberTv;
    @Bind(R.id.icon_institution_next)
    ImageView mSchoolNextIcon;
    private LoginSucessBean.DataBean user;
    /**
     * Stays null until a profile with an avatar URL is read, and it is not cleared when a later
     * pass finds no avatar; a null value blocks the large-portrait tap.
     */
    private String avatarUrl;
    private TeacherRoleBean currentRoleBean;
    /**
     * The id half of the stored "id,name" school string, compared as text with each role's school
     * id.
     */
    private String currentSchoolId;
    /**
     * True only after a pass that matched a role of type 4; it gates opening UpdateSchoolActivity.
     */
    private boolean currentIsMaster = false;

    /**
     * Kept from onAttach and cast to IndexActivity in fillUserInfo and onViewClicked, so hosting
     * this fragment in any other activity throws ClassCastException.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_me;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling on every resume picks up whatever the preference store holds when the user
        // comes back from another screen.
        fillUserInfo();
    }

    private void fillUserInfo() {
        // Fresco is initialized before setImageURI is called on the drawee views below.
        Fresco.initialize(getContext());
        user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (user == null) {
            // Without a stored user, the school name and role badge are left exactly as the
            // previous pass set them.
            return;
        }
        //头像
        if (user.getAccount() != null && user.getAccount().getUserProfile() != null && user.getAccount().getUserProfile().getAvatar() != null) {
            avatarUrl = user.getAccount().getUserProfile().getAvatar().getUrl();
            if (avatarUrl != null) {
                mUserPortraitIv.setImageURI(Uri.parse(avatarUrl));
                ((IndexActivity) context).setLagerPoratait(avatarUrl);
            } else {
                // With no avatar URL, the default icon is loaded through a res: URI whose path is
                // the resource id.
                mUserPortraitIv.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.mipmap.icon_user_default)).build());
            }
            // The real-name badge is only updated inside the avatar branch, so a profile with no
            // avatar object keeps the badge's earlier visibility.
            if (user.getAccount().getUserProfile().isRealName()) {
                mBindedIcon.setVisibility(View.VISIBLE);
            } else {
                mBindedIcon.setVisibility(View.GONE);
            }
        }
        if (user.getAccount() != null && user.getAccount().getUserProfile() != null) {
            //账号
            String phoneNumber = user.getAccount().getUserProfile().getPhone();
            // The phone number is preferred, then the email; when both are empty the account text
            // is left unchanged.
            if (!StringUtil.isEmpty(phoneNumber)) {
                mAccountNumberTv.setText(ObranorUtil.formatEntryPhoneNumber(phoneNumber));
            } else if (!StringUtil.isEmpty(user.getAccount().getUserProfile().getEmail())) {
                mAccountNumberTv.setText(user.getAccount().getUserProfile().getEmail());
            }
            //用户名称
            String username = user.getAccount().getUserProfile().getName();
            if (!StringUtil.isEmpty(username)) {
                mUserNameTv.setText(username);
            }
        }
        //机构
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] schools = schoolInfo.split(",");
            // Only a two-part value counts: "42,North Campus" sets currentSchoolId to "42" and
            // shows "North Campus", while a name that itself has a comma splits into three parts
            // and is ignored, keeping the old currentSchoolId.
            if (schools.length == 2) {
                currentSchoolId = schools[0];
                mUserInstitutionTv.setText(schools[1]);
            }
        }

        //根据getTeacherRoleList的结果显示角色权限
        currentRoleBean = null;
        // The role state and both role views are reset before the lookup, so a missing or empty
        // role list leaves no badge or arrow from an earlier pass.
        currentIsMaster = false;
        mUserFlag.setVisibility(View.GONE);
        mSchoolNextIcon.setVisibility(View.GONE);
        TeacherRoleListBean teacherRoleListBean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
        if (teacherRoleListBean == null) {
            return;
        }
        List<TeacherRoleBean> roleList = teacherRoleListBean.getData();
        if (roleList == null || roleList.size() == 0) {
            return;
        }

        // The first role whose school matches wins. If none matches, currentRoleBean stays null,
        // because the field is reset above.
        for (TeacherRoleBean roleListBean : roleList) {
            // The school id is concatenated onto "" to make a string, so id 42 becomes "42" and
            // matches currentSchoolId "42"; a role whose getSchool() returns null throws here.
            if (("" + roleListBean.getSchool().getId()).equals(currentSchoolId)) {
                currentRoleBean = roleListBean;
                break;
            }
        }
        if (currentRoleBean != null) {
            if (currentRoleBean.getRoleType() == 4) { //校长
                mUserFlag.setText(getString(R.string.school_master));
                mUserFlag.setBackgroundResource(R.drawable.orange_flag_round_bg);
                mUserFlag.setVisibility(View.VISIBLE);
                // The arrow shows only for the master role, matching the currentIsMaster check
                // that lets the institution row open UpdateSchoolActivity.
                mSchoolNextIcon.setVisibility(View.VISIBLE);
                currentIsMaster = true;
            } else if (currentRoleBean.getRoleType() == 3) { //老师
                mUserFlag.setText(getString(R.string.teacher));
                mUserFlag.setBackgroundResource(R.drawable.blue_flag_round_bg);
                mUserFlag.setVisibility(View.VISIBLE);
                mSchoolNextIcon.setVisibility(View.GONE);
                currentIsMaster = false;
            } else {
                mUserFlag.setVisibility(View.GONE);
                mSchoolNextIcon.setVisibility(View.GONE);
                currentIsMaster = false;
            }
        }
    }

    @OnClick({R.id.user_portrait_iv, R.id.userinfo_view, R.id.institution_view, R.id.settings_view, R.id.wallet_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_portrait_iv:
                // The large portrait opens only if fillUserInfo found an avatar URL at some point.
                if (avatarUrl != null) {
                    ((IndexActivity) context).showLagerPortrait();
                }
                break;
            case R.id.userinfo_view:
                //我的信息
                AccountInfoActivity.actionStart(getContext());
                break;
            case R.id.institution_view:
                //机构信息修改
                if (currentIsMaster) {
                    Intent schoolIntent = new Intent(context, UpdateSchoolActivity.class);
                    // The matched role is passed whole as an extra; it is non-null here because
                    // currentIsMaster is only set after a match.
                    schoolIntent.putExtra("schoolBean", currentRoleBean);
                    context.startActivity(schoolIntent);
                }
                break;
            case R.id.wallet_view:
                //我的钱包
                startActivity(new Intent(getContext(), MyWalletActivity.class));
                break;
            case R.id.settings_view:
                //设置
                SettingsActivity.actionStart(getContext());
                break;
        }
    }
}
