/*
 * Builds request parameters for sending and listing comments, hands them to its own
 * ICommentModel.Model and forwards each parsed result to the ICommentView given at construction.
 * Each call starts from the TreeMap that OkgoUtils.initMap builds for the context and adds its own
 * keys. It then passes an anonymous callback that relays only the result it asked for.
 */
package com.obranor.teach.android.moudle.consult.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.ConsultationListBean;
import com.obranor.teach.android.bean.ConsultationResultBean;
import com.obranor.teach.android.moudle.consult.model.ICommentModel;
import com.obranor.teach.android.moudle.consult.presenter.ICommentPresenter;
import com.obranor.teach.android.moudle.consult.view.ICommentView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class CommentPresenterImpl implements ICommentPresenter {

    private ICommentView iCommentView;
    private ICommentModel iCommentModel;

    public CommentPresenterImpl(ICommentView iCommentView) {
        this.iCommentView = iCommentView;
        iCommentModel = new ICommentModel.Model();
    }

    @Override
    public void addComment(Context context, Object tag, String cacheKey, final int sendMessagePosition, String content, String userId, String tragerId, String tragerType) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("content", content);
        paramMap.put("toUserProfileId", userId);
        paramMap.put("targetId", tragerId);
        paramMap.put("targetType", tragerType);
        paramMap.put("toAppId", "1001");
        iCommentModel.addCommtent("https://api.school.example/api/message/session/send", tag, cacheKey, paramMap, new ICommentModel.ICommentCallBack() {
            @Override
            public void onCommtentAddResult(ConsultationResultBean resultBean) {
                iCommentView.onCommentAddResult(resultBean, sendMessagePosition);
            }

            // Never reached from addCommtent, which only calls onCommtentAddResult.
            @Override
            public void onCommtentListResult(ConsultationListBean resultBean) {

            }
        });
    }

    @Override
    public void getCommentList(Context context, Object tag, String cacheKey, String userId, String startTime, String courseId, String targetType, boolean isFirstLoad) {
        TreeMap<String, String> paramMap = OkgoUtils.initMap(context);
        paramMap.put("toUserProfileId", userId);
        paramMap.put("targetId", courseId);
        paramMap.put("targetType", targetType);
        paramMap.put("maxCreateTime", startTime);
        // The boolean goes out as its text, so a first load sends sortByAsc "true" and later loads
        // send "false".
        paramMap.put("sortByAsc", "" + isFirstLoad);
        iCommentModel.getCommtentList("https://api.school.example/api/message/list/from", tag, cacheKey, paramMap, new ICommentModel.ICommentCallBack() {
            @Override
            public void onCommtentAddResult(ConsultationResultBean resultBean) {

            }

            @Override
            public void onCommtentListResult(ConsultationListBean resultBean) {
                iCommentView.onCommentListResult(resultBean);
            }
        });
    }
}
