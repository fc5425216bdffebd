/*
 * Shows the settings screen: the current school name read from stored preferences, rows that open
 * account info, password editing, about and school selection, and a logout button. onViewClicked
 * dispatches on view id. Logout goes through a confirmation dialog to the logout presenter, which
 * answers through onLogoutResult. On a successful logout that method unbinds the push account,
 * clears stored data, calls closeAllActivity and opens the login screen.
 */
package com.obranor.teach.android.moudle.account.ui;

import android.content.Context;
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
import com.obranor.teach.android.app.App;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.moudle.account.presenter.ILogoutPresenter;
import com.obranor.teach.android.moudle.account.presenter.impl.LogoutPresenterImpl;
import com.obranor.teach.android.moudle.account.view.ILogoutView;
import com.obranor.teach.android.moudle.school.ui.SelectSchoolActivity;
import com.obranor.teach.android.utils.ObranorUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;

import java.io.Serializable;

public class SettingsActivity extends BaseActivity implements ILogoutView {

    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.current_school)
    TextView mCurrentSchool;

    private ILogoutPresenter iLogoutPresenter;

    /**
     * A convenience launcher that adds no extras, so callers need nothing but a Context.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.settings_type_text));
        iLogoutPresenter = new LogoutPresenterImpl(this);

        // The stored school value is expected as two comma-separated parts, and only the second
        // part is shown. For example, "12,North High" displays "North High", while a value with
        // one or three parts, an empty string or null leaves the text as the layout set it.
        String school = SharedPreferenceUtil.getSchoolInfo();
        if(school != null && !"".equals(school)){
            String[] schoolStr = school.split(",");
            if(schoolStr.length == 2){
                mCurrentSchool.setText(schoolStr[1]);
            }
        }
    }

    @OnClick({R.id.master_btn_back, R.id.edit_userinfo_view, R.id.edit_password_view, R.id.about_view,
            R.id.logout_btn,R.id.edit_current_school_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.edit_userinfo_view:
                AccountInfoActivity.actionStart(this);
                break;
            case R.id.edit_password_view:
                startActivity(new Intent(this, EditPasswordActivity.class));
                break;
            case R.id.about_view:
                AboutUsActivity.actionStart(this);
                break;
            case R.id.logout_btn:
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this,SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.logout_text));
                sweetAlertDialog.setContentText(getString(R.string.confirm_logout));
                sweetAlertDialog.setConfirmText(getString(R.string.confirm));
                sweetAlertDialog.setCancelText(getString(R.string.cancel));
                sweetAlertDialog.show();
                // The listener is attached after show(). Confirming dismisses the dialog, shows
                // loading and calls logout with an empty string as the last argument.
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        showLoading();
                        iLogoutPresenter.logout(SettingsActivity.this,SettingsActivity.this,"");
                    }
                });
                break;
            case R.id.edit_current_school_view:
                Intent intent = new Intent(this,SelectSchoolActivity.class);
                // isSettings is set to true for the school picker. The school list comes from the
                // stored teacher role list, and if no list is stored the click does nothing.
                intent.putExtra("isSettings",true);
                TeacherRoleListBean bean = (TeacherRoleListBean) SharedPreferenceUtil.getTeacherRoleList();
                if(bean != null){
                    intent.putExtra("schoolList", (Serializable) bean.getData());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onLogoutResult(ResultBean resultBean) {
        // A null result only dismisses the loading view.
        if (resultBean != null) {
            // The push unbind is fired without waiting for it: both callbacks are empty, so the
            // rest of the sign-out goes ahead whether or not the unbind succeeds.
            if (resultBean.getResultCode() == Constants.REQUEST_DATA_SUCCESS_RESULT_CODE) {
                //取消推送绑定账号
                PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });
                // Clearing comes before LoginActivity is started, so that screen is created after
                // stored preferences are gone. The screens below close, as on an expired session:
                // a logged-out home screen left below would still answer the app's events.
                ObranorUtil.clearSP();
                App.getInstance().closeAllActivity();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            } else {
                // TipsUtil turns any other code into a message, and the user stays on this screen.
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
            }
        }
        // Reached on every path, including after finish() on success, so the loading view opened
        // on confirm is dismissed each time.
        dismissLoading();
    }
}
