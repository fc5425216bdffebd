/*
 * Submits feedback text. The content is added to the base parameter map and posted to the common
 * feedback endpoint through the model. The resulting ResultBean is then passed to the view.
 */
package com.obranor.teach.android.presenter.account.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.model.account.IFeedbackModel;
import com.obranor.teach.android.presenter.account.IFeedBackPresenter;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.view.account.IFeedBackView;

import java.util.TreeMap;

/**
 * @des 意见反馈
 * <p>
 **/
public class FeedBackPresenterImpl implements IFeedBackPresenter {

    private IFeedbackModel iFeedbackModel;
    private IFeedBackView iFeedBackView;

    public FeedBackPresenterImpl(IFeedBackView view) {
        iFeedBackView = view;
        iFeedbackModel = new IFeedbackModel.Model();
    }

    @Override
    public void commonFeedback(Context context, Object tag, String cacheKey, String mainContent) {
        TreeMap<String, String> paramsMap = OkgoUtils.initMap(context);
        // The content is sent as given, with no length or empty check here.
        paramsMap.put("content", mainContent);
        iFeedbackModel.onRequestFeedBack("http://api.school-service.example/api/common/feedback", tag, cacheKey, paramsMap, new IFeedbackModel.IFeedbackCallback() {
            @Override
            public void onRequestFeedBackResult(ResultBean resultBean) {
                // Forwarded with no null check, unlike the account presenter's update results.
                iFeedBackView.onFeedback(resultBean);
            }
        });
    }
}
