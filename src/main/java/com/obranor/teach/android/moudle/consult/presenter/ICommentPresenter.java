/*
 * Declares the comment actions a view can start: sending one comment and fetching a page of the
 * comment list.
 */
package com.obranor.teach.android.moudle.consult.presenter;

import android.content.Context;

/**
 * 与评论有关的一些需求
 */
public interface ICommentPresenter {
    void addComment(Context context, Object tag, String cacheKey, int sendMessagePosition, String content, String userId, String tragerId, String tragerType);

    void getCommentList(Context context, Object tag, String cacheKey, String userId, String startTime, String courseId, String targetType, boolean isFirstLoad);
}
