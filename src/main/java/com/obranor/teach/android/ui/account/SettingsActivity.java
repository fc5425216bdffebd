/*
 * Shows the settings screen and routes its rows to other account screens, school selection or
 * logout. onCreate binds the views, shows the back button and title, creates the logout presenter
 * and fills the current-school label from a stored comma-separated string. Logout is first
 * confirmed in a dialog; the presenter is then called and replies through onLogoutResult. On
 * success that callback unbinds the push account, calls ObranorUtil.clearSP and opens the login
 * screen in place of this one.
 */
package com.obranor.teach.android.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.presenter.account.ILogoutPresenter;
import com.obranor.teach.android.presenter.account.impl.LogoutPresenterImpl;
import com.obranor.teach.android.ui.school.SelectSchoolActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.account.ILogoutView;

import java.io.Serializable;

public class SettingsActivity extends BaseActivity implements ILogoutView {
    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;

    @Bind(R.id.master_title)
    TextView mMasterTitle;

    @Bind(R.id.current_school)
    TextView mCurrentSchool;

    private ILogoutPresenter iLogoutPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        ButterKnife.bind(this);

        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.settings_type_text));

        iLogoutPresenter = new LogoutPresenterImpl(this);

        // The stored value is read as id then name, per the comment below, and shown only when
        // splitting on commas gives exactly two parts; "12,North" shows North, while a name
        // containing a comma gives three parts and leaves the label unchanged.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] schools = schoolInfo.split(",");// 学校id，学校名称
            if (schools.length == 2) {
                mCurrentSchool.setText(schools[1]);
            }
        }
    }


    @OnClick({R.id.master_btn_back, R.id.edit_userinfo_view,
            R.id.edit_password_view, R.id.about_view,
            R.id.logout_btn, R.id.edit_current_school_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.edit_current_school_view: // 选择学校
                Intent intent = new Intent(this, SelectSchoolActivity.class);
                intent.putExtra("isSettings", true);
                // Nothing opens when no role list is stored. The cast to Serializable fails at
                // runtime if getData returns a type that does not implement it.
                TeacherRoleListBean teacherRoleList = (TeacherRoleListBean)
                        SharedPreferenceUtil.getTeacherRoleList();
                if (teacherRoleList != null) {
                    intent.putExtra("schoolList", (Serializable) teacherRoleList.getData());
                    startActivity(intent);
                }
                break;
            case R.id.edit_userinfo_view: // 编辑个人资料
                startActivity(new Intent(this, AccountInfoActivity.class));
                break;
            case R.id.edit_password_view: // 修改密码
                startActivity(new Intent(this, EditPasswordActivity.class));
                break;
            case R.id.about_view: // 关于
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.logout_btn: // 退出登录
                SweetAlertDialog quitDialog = new SweetAlertDialog(SettingsActivity.this,
                        SweetAlertDialog.NORMAL_TYPE);
                quitDialog.setTitleText("退出登录");
                quitDialog.setContentText("确定要退出当前账号?");
                quitDialog.setConfirmText(getString(R.string.confirm));
                quitDialog.setCancelText(getString(R.string.cancel));
                quitDialog.show();
                quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The dialog closes before the request and loading is shown;
                        // onLogoutResult hides loading on every path, including a null result.
                        sweetAlertDialog.dismiss();
                        showLoading();
                        iLogoutPresenter.logout(SettingsActivity.this,
                                SettingsActivity.this, "");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoutResult(ResultBean resultBean) {
        // A null result skips both branches but still reaches dismissLoading below.
        if (resultBean != null) {
            if (resultBean.getResultCode() == 1) { // 成功
                // Both callbacks are empty, so the unbind result is ignored; the clearing and
                // navigation below do not depend on it.
                PushServiceFactory.getCloudPushService().unbindAccount(
                        new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFailed(String s, String s1) {

                            }
                        });
                ObranorUtil.clearSP();
                // finish removes settings, so pressing back on the login screen does not return to
                // this now logged-out screen.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                // On failure the user stays on this screen, still logged in, and sees the message
                // for that code.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }

        }
        dismissLoading();
    }
}
