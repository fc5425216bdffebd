/*
 * Fetches an invite URL of the requested type for the current school. The school id comes from
 * stored school info, and the model's InviteUrlBean result goes straight to the view given at
 * construction.
 */
package com.obranor.teach.android.moudle.teacher.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.InviteUrlBean;
import com.obranor.teach.android.moudle.teacher.model.IInviteWayListModel;
import com.obranor.teach.android.moudle.teacher.presenter.IInviteWayListPresenter;
import com.obranor.teach.android.moudle.teacher.view.IInviteWayListView;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;

import java.util.TreeMap;

public class InviteWayListPresenterImpl implements IInviteWayListPresenter {


    private IInviteWayListModel iInviteWayListModel;
    private IInviteWayListView iInviteWayListView;


    public InviteWayListPresenterImpl(IInviteWayListView view){
        this.iInviteWayListView = view;
        // The model is created here, so each presenter has its own.
        this.iInviteWayListModel = new IInviteWayListModel.Model();

    }
    @Override
    public void getInviteUrl(Context mContext, Object tag, String cacheTime, String inviteType) {
        // Starts with no id, so without stored school info the request still sends a schoolId key,
        // just with no id in it.
        String schoolId = "";
        String SchoolInof = SharedPreferenceUtil.getSchoolInfo();
        // school info is stored comma-separated; the first field is the school id
        if (!StringUtil.isEmpty(SchoolInof)) {
            schoolId = SchoolInof.split(",")[0];
        }


        // The map from initMap is sorted by key, and schoolId and urlType are added on top of it.
        TreeMap<String,String> map = OkgoUtils.initMap(mContext);
        map.put("schoolId",schoolId);
        // inviteType goes under the urlType key as given; this method does not check it.
        map.put("urlType",inviteType);
        iInviteWayListModel.onGetInviteUrl("https://api.teachapp.example/api/invite/url", tag, cacheTime, map, new IInviteWayListModel.IInviteUrlCallBack() {
            @Override
            public void onInviteUrlResult(InviteUrlBean resultBean) {

                // The bean is passed through unchanged; the view handles any failure it carries.
                iInviteWayListView.onInviteUrlResult(resultBean);
            }
        });

    }
}
