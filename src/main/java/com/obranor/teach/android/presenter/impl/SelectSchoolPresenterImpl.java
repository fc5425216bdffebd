/*
 * Fetches the account's role list. getRoleList sends only the base parameters from
 * OkgoUtils.initMap to the role list endpoint, through the model created in the constructor, and
 * forwards the returned RoleResultBean to the view's onRoleListResult.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.ISelectSchoolModel;
import com.obranor.teach.android.model.bean.RoleResultBean;
import com.obranor.teach.android.presenter.ISelectSchoolPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.ISelectSchoolView;

import java.util.TreeMap;

public class SelectSchoolPresenterImpl implements ISelectSchoolPresenter{
    private ISelectSchoolView iSelectSchoolView;
    private ISelectSchoolModel iSelectSchoolModel;

    public SelectSchoolPresenterImpl(ISelectSchoolView iSelectSchoolView) {
        this.iSelectSchoolView = iSelectSchoolView;
        iSelectSchoolModel = new ISelectSchoolModel.Model();
    }

    @Override
    public void getRoleList(Context context, Object tag,String  cacheKey) {
        // No keys are added beyond what initMap puts in, so the request carries only those base
        // parameters.
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);
        iSelectSchoolModel.getRoleList("https://api.teachapp.example/api/account/role/list", tag, cacheKey, treeMap, new ISelectSchoolModel.ISelectSchoolCallBack() {
            @Override
            public void onRoleList(RoleResultBean roleResultBean) {
                iSelectSchoolView.onRoleListResult(roleResultBean);
            }
        });
    }
}
