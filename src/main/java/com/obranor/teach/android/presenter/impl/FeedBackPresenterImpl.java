/*
 * Submits feedback text from the user. commonFeedback adds the content to the base parameter map
 * and passes it to the model with the feedback endpoint; the model's ResultBean then reaches the
 * view through onFeedback.
 */
package com.obranor.teach.android.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.model.IFeedbackModel;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.presenter.IFeedBackPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.IFeedBackView;

import java.util.TreeMap;

/**
 * 备注　: 反馈presenter实现类
 */


public class FeedBackPresenterImpl implements IFeedBackPresenter{

    private IFeedBackView iFeedBackView;
    private IFeedbackModel iFeedbackModel;

    public FeedBackPresenterImpl(IFeedBackView feedBackView){
        this.iFeedBackView = feedBackView;
        iFeedbackModel = new IFeedbackModel.Model();
    }

    @Override
    public void commonFeedback(Context context, Object tag, String cacheKey, String content) {
        // The map starts as whatever OkgoUtils.initMap builds from the context. Putting content
        // afterwards replaces any content entry that map already held, because a TreeMap keeps one
        // value per key.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("content", content);
        iFeedbackModel.onRequestFeedBack("http://api.school-app.example/api/common/feedback", tag, cacheKey, treeMap, new IFeedbackModel.IFeedbackCallback() {
            @Override
            public void onRequestFeedBackResult(ResultBean resultBean) {
                iFeedBackView.onFeedback(resultBean);
            }
        });

    }
}
