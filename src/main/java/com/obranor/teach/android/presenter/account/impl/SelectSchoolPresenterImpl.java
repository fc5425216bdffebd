/*
 * Fetches the role list for the school-selection screen and hands the parsed RoleResultBean
 * straight to the view.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.RoleResultBean;
import com.obranor.teach.android.model.account.ISelectSchoolModel;
import com.obranor.teach.android.presenter.account.ISelectSchoolPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.ISelectSchoolView;

public class SelectSchoolPresenterImpl implements ISelectSchoolPresenter {

    private ISelectSchoolView iSelectSchoolView;
    private ISelectSchoolModel iSelectSchoolModel;

    public SelectSchoolPresenterImpl(ISelectSchoolView iSelectSchoolView) {
        this.iSelectSchoolView = iSelectSchoolView;
        this.iSelectSchoolModel = new ISelectSchoolModel.Model();
    }

    @Override
    public void getRoleList(Context context, Object tag, String cacheKey) {

        // No extra parameters are added: the request carries only what OkgoUtils.initMap builds
        // from the context, and the single callback method forwards the result unchanged to the
        // view given to the constructor.
        iSelectSchoolModel.getRoleList("http://api.service.example/api/account/role/list", tag, cacheKey, OkgoUtils.initMap(context), new ISelectSchoolModel.ISelectSchoolCallBack() {
            @Override
            public void onRoleList(RoleResultBean roleResultBean) {
                iSelectSchoolView.onRoleListResult(roleResultBean);
            }
        });

    }
}
