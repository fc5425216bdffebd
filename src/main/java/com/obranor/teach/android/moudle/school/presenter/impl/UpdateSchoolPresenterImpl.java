/*
 * Builds the parameters for two school-update requests and passes each model response on to the
 * view. Both methods start from the map returned by OkgoUtils.initMap, add their own fields, and
 * hand the map and an endpoint URL to the model. Each supplies an anonymous callback that forwards
 * the parsed bean to the view. The info update adds only non-empty fields through initParam. The
 * logo update adds its two fields unconditionally and carries the caller's Uri into its callback,
 * so the view gets that Uri back with the result.
 */
package com.obranor.teach.android.moudle.school.presenter.impl;

import android.content.Context;
import android.net.Uri;

import com.obranor.teach.android.bean.UpdateSchoolInfoBean;
import com.obranor.teach.android.bean.UpdateSchoolLogoBean;
import com.obranor.teach.android.moudle.school.model.IUpdateSchoolModel;
import com.obranor.teach.android.moudle.school.presenter.IUpdateSchoolPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.moudle.school.view.IUpdateSchoolView;

import java.util.TreeMap;

public class UpdateSchoolPresenterImpl implements IUpdateSchoolPresenter {
    private IUpdateSchoolView iUpdateSchoolView;
    private IUpdateSchoolModel iUpdateSchoolModel;

    public UpdateSchoolPresenterImpl(IUpdateSchoolView iUpdateSchoolView) {
        this.iUpdateSchoolView = iUpdateSchoolView;
        // The model is created here rather than passed in, so each presenter owns its own model
        // instance.
        iUpdateSchoolModel = new IUpdateSchoolModel.Model();
    }

    @Override
    public void updateSchoolInfo(Context context, Object tag, String cache, String schoolId, String name, String province, String city, String region, String addressDetail, String type, String servicePhone) {
        // Any argument that StringUtil.isEmpty treats as empty is left out of the map, so the
        // request carries only the fields the caller filled in. For example, with only schoolId
        // and name set, just those two keys join the base map.
        TreeMap treeMap = OkgoUtils.initMap(context);
        initParam("schoolId",schoolId,treeMap);
        initParam("name",name,treeMap);
        initParam("province",province,treeMap);
        initParam("city",city,treeMap);
        initParam("region",region,treeMap);
        initParam("addressDetail",addressDetail,treeMap);
        initParam("type",type,treeMap);
        initParam("servicePhone",servicePhone,treeMap);

        iUpdateSchoolModel.updateInfo("https://api.teach.example/api/school/update", tag, cache, treeMap, new IUpdateSchoolModel.IUpdateSchoolInfoCallBack() {
            @Override
            public void onUpdateInfo(UpdateSchoolInfoBean resultBean) {
                iUpdateSchoolView.updateInfoResult(resultBean);
            }
        });
    }
    /**
     * Adds the key only when StringUtil.isEmpty reports the value as non-empty; otherwise the map
     * is left unchanged.
     */
    public void initParam(String key,String value,TreeMap treeMap){
        if (!StringUtil.isEmpty(value)){
            treeMap.put(key,value);
        }
    }

    /**
     * uploadUri is final so the anonymous callback can read it, which lets the view act on that
     * same Uri once the result arrives.
     */
    @Override
    public void updateSchoolLogo(Context context, Object tag, String cache, String schoolId, String objectKey,final Uri uploadUri) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // Unlike updateSchoolInfo, these two values go in without an emptiness check.
        treeMap.put("schoolId",schoolId);
        treeMap.put("objectKey",objectKey);
        iUpdateSchoolModel.updateLogo("https://api.teach.example/api/school/logo/update", tag, cache, treeMap, new IUpdateSchoolModel.IUpdateSchoolLogoCallBack() {
            @Override
            public void onUpdateLogo(UpdateSchoolLogoBean resultBean) {
                iUpdateSchoolView.updateLogoResult(resultBean,uploadUri);
            }
        });
    }
}
