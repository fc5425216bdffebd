/*
 * Saves a parent of a student by copying the fields of parentBean and the student's id into
 * request parameters and sending them through IAddParentModel. The reply is forwarded unchanged to
 * IAddParentView. Add and update share one endpoint; the only difference in the request is whether
 * a parent id is included.
 */
package com.obranor.teach.android.presenter.classes.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.model.student.IAddParentModel;
import com.obranor.teach.android.presenter.classes.IAddParentPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.student.IAddParentView;

import java.util.TreeMap;

public class AddParentPresenterImpl implements IAddParentPresenter {
    private IAddParentView iAddParentView;
    private IAddParentModel iAddParentModel;

    public AddParentPresenterImpl(IAddParentView parentView) {
        this.iAddParentView = parentView;
        iAddParentModel = new IAddParentModel.Model();
    }

    @Override
    public void onUpdateParent(Context context, Object tag, String cacheKey, StudentBean.DataBeanX.DataBean userBean, boolean isAdd, int index, ParentBean parentBean) {
        TreeMap paramMap = OkgoUtils.initMap(context);
        // The parent id is sent only when editing, so its absence tells the save endpoint to
        // create a new parent. When isAdd is true, parentBean.getId() is never read.
        if (!isAdd) {
            paramMap.put("parentId", parentBean.getId() + "");
        }
        // Numeric ids become strings by concatenation with "", because every value in the
        // parameter map is sent as text.
        paramMap.put("studentId", userBean.getId() + "");
        paramMap.put("name", parentBean.getName());
        paramMap.put("type", parentBean.getType());
        paramMap.put("zone", parentBean.getZone());
        paramMap.put("phone", parentBean.getPhone());

        // The same save URL serves both add and update, so whether parentId is present is what
        // separates the two cases.
        iAddParentModel.onUpdateParent("https://api.teachapp.example/api/parent/save", tag, cacheKey, paramMap, new IAddParentModel.IAddParentCallBack() {
            @Override
            public void onUpdateResult(ResultBean resultBean) {
                iAddParentView.onUpdateResult(resultBean);
            }
        });
    }
}
