/*
 * Settings screen whose rows open the account info, password and about screens, and whose logout
 * button runs a confirm-then-logout flow. onCreate binds the views and creates the logout
 * presenter, which onViewClicked later calls. The presenter reports back through onLogoutResult;
 * on result code 1 that method unbinds the push account, wipes the stored session preferences and
 * returns to login. A loading indicator is shown before the request and dismissed when the result
 * arrives.
 */
package com.obranor.teach.android.ui;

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
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.ILogoutPresenter;
import com.obranor.teach.android.presenter.impl.LogoutPresenterImpl;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.view.ILogoutView;

public class SettingsActivity extends BaseActivity implements ILogoutView{
    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    private ILogoutPresenter iLogoutPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come before the two lines below, which dereference the bound fields.
        ButterKnife.bind(this);

        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterTitle.setText(getString(R.string.settings_type_text));

        // The activity passes itself as the view, so the presenter's reply lands in
        // onLogoutResult.
        iLogoutPresenter = new LogoutPresenterImpl(this);
    }

    @OnClick({R.id.edit_userinfo_view, R.id.edit_password_view, R.id.about_view,R.id.logout_btn, R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改个人资料
            case R.id.edit_userinfo_view:
                Intent intent = new Intent(this,AccountInfoActivity.class);
                startActivity(intent);
                break;
            //修改密码
            case R.id.edit_password_view:
                startActivity(new Intent(this, EditPasswordActivity.class));
                break;
            //进入关于我们页面
            case R.id.about_view:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.logout_btn:
                // Nothing is sent to the presenter until the confirm button of this dialog is
                // pressed.
                final SweetAlertDialog quitDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                quitDialog.setTitleText("退出登录");
                quitDialog.setContentText("确定要退出当前账号?");
                quitDialog.setConfirmText("确定");
                quitDialog.setCancelText("取消");
                quitDialog.show();
                quitDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        showLoading();
                        // The activity is passed both as context and as the view that receives
                        // onLogoutResult; the empty string is forwarded as is.
                        iLogoutPresenter.logout(SettingsActivity.this, SettingsActivity.this, "");
                    }
                });
                break;
            case R.id.master_btn_back:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 退出结果回调
     * @param resultBean
     */
    @Override
    public void onLogoutResult(ResultBean resultBean) {
        if (resultBean != null) {
            // Only code 1 logs out locally; any other code is turned into a message by TipsUtil,
            // and the user stays on this screen.
            switch (resultBean.getResultCode()) {
                case 1:
                    //解绑推送账号服务
                    PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {

                        }

                        @Override
                        public void onFailed(String s, String s1) {

                        }
                    });
                    // Four preference files are cleared with commit, which writes synchronously,
                    // so they are already empty when the login screen starts.
                    SharedPreferenceUtil.initSharePreference("obranor_teach_schoolinfo").edit().clear().commit();
                    SharedPreferenceUtil.initSharePreference("obranor_teach_userinfo").edit().clear().commit();
                    SharedPreferenceUtil.initSharePreference("okgo_cookie").edit().clear().commit();
                    SharedPreferenceUtil.initSharePreference("obranor_teach_teacher_id").edit().clear().commit();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                    break;
                default:
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                    break;
            }
        }

        // Runs for every outcome, including a null result, so the loading indicator started on
        // confirm is closed.
        dismissLoading();
    }

}
