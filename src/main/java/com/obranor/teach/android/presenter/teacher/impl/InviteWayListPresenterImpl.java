/*
 * Requests an invite link for the current school and forwards the returned InviteUrlBean to the
 * view. The school id comes from stored school info rather than from the caller, so that info must
 * already be saved for the request to carry a non-empty id.
 */
package com.obranor.teach.android.presenter.teacher.impl;

import android.content.Context;

import com.obranor.teach.android.bean.InviteUrlBean;
import com.obranor.teach.android.model.teacher.IInviteWayListModel;
import com.obranor.teach.android.presenter.teacher.IInviteWayListPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.view.teacher.IInviteWayListView;

import java.util.TreeMap;

public class InviteWayListPresenterImpl implements IInviteWayListPresenter {

    private IInviteWayListView iInviteWayListView;
    private IInviteWayListModel iInviteWayListModel;

    public InviteWayListPresenterImpl(IInviteWayListView iInviteWayListView) {
        this.iInviteWayListView = iInviteWayListView;
        this.iInviteWayListModel = new IInviteWayListModel.Model();
    }

    @Override
    public void getInviteUrl(Context context, Object object, String cache, String type) {
        // Takes the first comma-separated field of the stored info as the school id, or an empty
        // string when none is stored; type is sent unchanged as urlType.
        String school_info = SharedPreferenceUtil.getSchoolInfo();
        String school_id = "";
        if (!StringUtil.isEmpty(school_info)) {
            school_id = school_info.split(",")[0];
        }
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("schoolId", school_id);
        treeMap.put("urlType", type);
        iInviteWayListModel.onGetInviteUrl("https://api.teachapp.example/api/invite/url", object, cache, treeMap, new IInviteWayListModel.IInviteUrlCallBack() {
            @Override
            public void onInviteUrlResult(InviteUrlBean resultBean) {
                iInviteWayListView.onInviteUrlResult(resultBean);
            }
        });
    }

}
