package com.obranor.teach.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.model.bean.LoginSucessBean;
import com.obranor.teach.android.ui.AccountInfoActivity;
import com.obranor.teach.android.ui.IndexActivity;
import com.obranor.teach.android.ui.SelectSchoolActivity;
import com.obranor.teach.android.ui.SettingsActivity;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.io.Serializable;

/**
 * 我的界面
 */
public class MeFragment extends BaseFragment {


    @Bind(R.id.user_portrait_iv)
    SimpleDraweeView mUserPortraitIv;
    @Bind(R.id.user_name_tv)
    TextView mUserNameTv;
    @Bind(R.id.user_institution_tv)
    TextView mUserInstitutionTv;
    private Context context;
    private String avatarUrl;



    @Override
    protected int getlayoutId() {
        return R.layout.frag_setting;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept because fillUserInfo and the portrait click cast it to
        // IndexActivity, so this fragment must be attached to that activity.
        this.context = context ;
    }

    @Override
    public void onResume() {
        super.onResume();
        fillUserInfo() ;
    }

    /**
     * Runs on every resume so the header shows the latest stored user and school. Both account
     * blocks are skipped when the stored user has no account.
     */
    private void fillUserInfo() {
        Fresco.initialize(getContext());
        LoginSucessBean.DataBean user = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        if (user.getAccount() != null){
            avatarUrl= user.getAccount().getUserProfile().getAvatar().getUrl();
            mUserPortraitIv.setImageURI(Uri.parse(avatarUrl));
            ((IndexActivity)context).setLagerPoratait(avatarUrl);
        }
        if (user.getAccount() != null) {
            String username = user.getAccount().getUserProfile().getName();
            if (!StringUtil.isEmpty(username)) mUserNameTv.setText(username);
        }
        // School info is stored as "id,name". Only an entry that splits into exactly two parts is
        // shown, so "12,North Campus" displays "North Campus". An empty entry, or a name
        // containing a comma, leaves the previous text.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo!=null && !"".equals(schoolInfo)) {
            String[] schools = schoolInfo.split(",");
            if (schools != null && schools.length==2) {
                mUserInstitutionTv.setText(schools[1]);
            }
        }
    }

    @Override
    protected void lazyLoadData() {

    }

    @OnClick({R.id.user_portrait_iv, R.id.userinfo_view, R.id.institution_view, R.id.settings_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_portrait_iv:
                // The enlarged portrait opens only after fillUserInfo has found an account and
                // recorded its avatar URL.
                if (avatarUrl!=null) {
                    ((IndexActivity) context).showLagerPortrait();
                }
                break;
            case R.id.userinfo_view:
                startActivity(new Intent(getContext(), AccountInfoActivity.class));
                break;
            case R.id.institution_view:
                Intent intent = new Intent(getContext(), SelectSchoolActivity.class);
                intent.putExtra("isSettings",true);
                // The stored user's role list is sent as the school list and is cast to
                // Serializable so it fits in the extra.
                intent.putExtra("schoolList",(Serializable) ((LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo()).getRoleList());
                startActivity(intent);
                break;
            case R.id.settings_view:
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;
        }
    }

}
