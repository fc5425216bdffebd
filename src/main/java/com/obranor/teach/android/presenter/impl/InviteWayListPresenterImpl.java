/*
 * Requests an invite URL of a given type for the current school. The school id is read from the
 * stored school info and added, together with the URL type, to the base parameters; the model's
 * InviteUrlBean is then passed to the view.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IInviteWayListModel;
import com.obranor.teach.android.model.bean.InviteUrlBean;
import com.obranor.teach.android.presenter.IInviteWayListPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.view.IInviteWayListView;

import java.util.TreeMap;

/**
 * 备注　: 邀请方式声明的p实现
 */


public class InviteWayListPresenterImpl implements IInviteWayListPresenter {
    private IInviteWayListModel iInviteWayListModel;
    private IInviteWayListView iInviteWayListView;

    public InviteWayListPresenterImpl(IInviteWayListView iInviteWayListView) {
        this.iInviteWayListView = iInviteWayListView;
        this.iInviteWayListModel = new IInviteWayListModel.Model();
    }

    @Override
    public void getInviteUrl(Context context, Object tag, String cacheKey, String inviteTypeStr) {
        // The stored school info is a comma-separated string, and its first field is used as the
        // school id. For example, a stored value of 12,First School gives schoolId 12, and a value
        // with no comma is used whole.
        String schoolIdStr = SharedPreferenceUtil.getSchoolInfo();
        String schoolId = "";
        if (!StringUtil.isEmpty(schoolIdStr)) {
            schoolId = schoolIdStr.split(",")[0];
        }
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", schoolId);
        treeMap.put("urlType", inviteTypeStr);
        iInviteWayListModel.onGetInviteUrl("http://api.school-app.example/api/invite/url", tag, cacheKey, treeMap, new IInviteWayListModel.IInviteUrlCallBack() {
            @Override
            public void onInviteUrlResult(InviteUrlBean resultBean) {
                iInviteWayListView.onInviteUrlResult(resultBean);
            }
        });
    }
}
