/*
 * Saves one parent record for a student, either a new one or an existing one, and passes the
 * result to the parent view. onUpdateParent copies the parent fields from the ParentBean into the
 * common parameter map and links the record to the student by id. It sends the map through
 * IAddParentModel.Model, and the same save endpoint serves both cases.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IAddParentModel;
import com.obranor.teach.android.model.bean.ParentBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.StudentBean;
import com.obranor.teach.android.presenter.IAddParentPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IAddParentView;

import java.util.TreeMap;

public class AddParentPresenterImpl implements IAddParentPresenter {
    private IAddParentModel iAddParentModel;
    private IAddParentView iAddParentView;

    public AddParentPresenterImpl(IAddParentView parentView) {
        this.iAddParentView = parentView;
        iAddParentModel = new IAddParentModel.Model();
    }

    @Override
    public void onUpdateParent(Context context,
                               Object tag,
                               String cacheKey,
                               StudentBean.DataBeanX.DataBean userBean,
                               boolean isNew,
                               int rlIndex,
                               ParentBean parentBean) {
        TreeMap<String, String> treeMap = OkgoUtils.initMap(context);

        // Only an existing parent sends parentId, while a new one is sent without it to the same
        // endpoint.
        if (!isNew) {
            // Both ids are turned into strings by concatenation with an empty string.
            treeMap.put("parentId", parentBean.getId() + "");
        }

        String url = "http://api.schoolapp.example/api/parent/save";
        treeMap.put("studentId", userBean.getId() + "");

        treeMap.put("name", parentBean.getName());
        treeMap.put("type", parentBean.getType());
        treeMap.put("zone", parentBean.getZone());
        treeMap.put("phone", parentBean.getPhone());

        iAddParentModel.onUpdateParent(url, tag, cacheKey, treeMap, new IAddParentModel.IAddParentCallBack() {
            @Override
            public void onUpdateResult(ResultBean resultBean) {
                iAddParentView.onUpdateResult(resultBean);
            }
        });
    }
}
