/*
 * Sends a logout request and passes the model's ResultBean to the ILogoutView unchanged. The
 * presenter creates its ILogoutModel.Model once in the constructor.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.model.ILogoutModel;
import com.obranor.teach.android.moudle.account.presenter.ILogoutPresenter;
import com.obranor.teach.android.moudle.account.view.ILogoutView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class LogoutPresenterImpl implements ILogoutPresenter {


    private ILogoutModel iLogoutModel;
    private ILogoutView iLogoutView;


    public LogoutPresenterImpl(ILogoutView iLogoutView) {

        this.iLogoutView = iLogoutView;
        iLogoutModel = new ILogoutModel.Model();
    }

    @Override
    public void logout(Context context, Object action_tag, String cache_key) {

        // No extra fields are added, so the request carries only what initMap puts in the map for
        // this context.
        TreeMap<String, String> pMap = OkgoUtils.initMap(context);

        iLogoutModel.logout("https://api.teachapp.example/api/account/logout", action_tag, cache_key, pMap, new ILogoutModel.ILogoutCallBack() {
            @Override
            public void onLogoutResult(ResultBean resultBean) {

                // The result is forwarded without a null check.
                iLogoutView.onLogoutResult(resultBean);

            }
        });

    }
}
