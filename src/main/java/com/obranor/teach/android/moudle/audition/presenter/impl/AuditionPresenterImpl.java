/*
 * Connects the audition view to the model. It builds the request parameters, asks the model for
 * the list and forwards the parsed bean to the view without checking its result code.
 */
package com.obranor.teach.android.moudle.audition.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.AuditionListBean;
import com.obranor.teach.android.moudle.audition.model.IAuditionModel;
import com.obranor.teach.android.moudle.audition.presenter.IAuditionPresenter;
import com.obranor.teach.android.moudle.audition.view.IAuditionView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class AuditionPresenterImpl implements IAuditionPresenter {

    private IAuditionModel iAuditionModel;
    private IAuditionView iAuditionView;

    public AuditionPresenterImpl(IAuditionView iAuditionView) {
        this.iAuditionView = iAuditionView;
        // The model is created here rather than passed in, so each presenter has its own model
        // instance.
        iAuditionModel = new IAuditionModel.Model();
    }


    @Override
    public void getAuditionCourseList(Context mContext, Object tag, String cacheKey, String pageNum, String pageSize, String schId) {
        // Starts from the common parameters that initMap builds from the context, then adds page,
        // size and schoolId. Because the map is a TreeMap, its keys stay in sorted order.
        TreeMap<String, String> paramMap = OkgoUtils.initMap(mContext);
        paramMap.put("page", pageNum);
        paramMap.put("size", pageSize);
        paramMap.put("schoolId", schId);
        // The view callback runs only when the model delivers a bean, which does not happen for an
        // empty reply.
        iAuditionModel.getAuditionList("http://api.sample-school.example/api/class/list/audition", tag, cacheKey, paramMap, new IAuditionModel.ITryListenListCallBack() {
            @Override
            public void onListResult(AuditionListBean resultBean) {
                iAuditionView.onAuditionListResult(resultBean);
            }
        });
    }
}
