/*
 * Saves a student's parent by copying parent and student fields into a parameter map and posting
 * it to one save request for both add and edit. The AddParentSuccessBean reply is then passed to
 * the view unchanged.
 */
package com.obranor.teach.android.moudle.classes.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.AddParentSuccessBean;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.moudle.classes.presenter.IAddParentPresenter;
import com.obranor.teach.android.moudle.student.model.IAddParentModel;
import com.obranor.teach.android.moudle.student.view.IAddParentView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.TreeMap;

public class AddParentPresenterImpl implements IAddParentPresenter {
    private IAddParentView iAddParentView;
    private IAddParentModel iAddParentModel;

    public AddParentPresenterImpl(IAddParentView iAddParentView) {
        this.iAddParentView = iAddParentView;
        this.iAddParentModel = new IAddParentModel.Model();
    }

    @Override
    public void onUpdateParent(Context context, Object tag, String cacheKey, StudentBean.DataBeanX.DataBean userBean, boolean isAdd, int position, ParentBean parentBean) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        // Adding and editing share the request, so the presence of parentId is what marks an edit;
        // ids are sent in string form.
        if (!isAdd) {
            paramMap.put("parentId", parentBean.getId() + "");
        }
        paramMap.put("studentId", userBean.getId() + "");
        paramMap.put("name", parentBean.getName());
        // type is optional and left out when empty, while name, zone and phone are always put as
        // they are.
        if (!StringUtil.isEmpty(parentBean.getType())) {
            paramMap.put("type", parentBean.getType());
        }
        paramMap.put("zone", parentBean.getZone());
        paramMap.put("phone", parentBean.getPhone());
        iAddParentModel.onUpdateParent("http://api.school.example/api/parent/save", tag, cacheKey, paramMap, new IAddParentModel.IAddParentCallBack() {
            @Override
            public void onUpdateResult(AddParentSuccessBean resultBean) {
                iAddParentView.onUpdateResult(resultBean);
            }
        });
    }
}
