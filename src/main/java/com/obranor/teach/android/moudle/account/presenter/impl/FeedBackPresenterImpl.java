/*
 * Submits feedback text from the view to the common feedback endpoint and passes the model's
 * ResultBean straight back to the IFeedBackView. The model is created in the constructor and is
 * kept for the whole life of the presenter.
 */
package com.obranor.teach.android.moudle.account.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.account.model.IFeedbackModel;
import com.obranor.teach.android.moudle.account.presenter.IFeedBackPresenter;
import com.obranor.teach.android.moudle.account.view.IFeedBackView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class FeedBackPresenterImpl implements IFeedBackPresenter {


    private IFeedbackModel iFeedbackModel;
    private IFeedBackView iFeedBackView;

    public FeedBackPresenterImpl(IFeedBackView iFeedBackView) {

        this.iFeedBackView = iFeedBackView;
        iFeedbackModel = new IFeedbackModel.Model();
    }

    @Override
    public void commonFeedback(Context context, Object action_tag, String cacheKey, String content) {

        TreeMap<String, String> pMap = OkgoUtils.initMap(context);

        // The content is sent as given, without any length or empty check at this point.
        pMap.put("content", content);

        iFeedbackModel.onRequestFeedBack("https://api.teachapp.example/api/common/feedback", action_tag, cacheKey, pMap, new IFeedbackModel.IFeedbackCallback() {
            @Override
            public void onRequestFeedBackResult(ResultBean resultBean) {

                // The result is forwarded without filtering, so onFeedback has to accept a null
                // bean if the model delivers one.
                iFeedBackView.onFeedback(resultBean);

            }
        });
    }
}
