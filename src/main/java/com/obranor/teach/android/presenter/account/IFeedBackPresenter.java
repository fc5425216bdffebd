package com.obranor.teach.android.presenter.account;

import android.content.Context;

public interface IFeedBackPresenter {

    /**
     * 意见反馈
     * @param context 上下文
     * @param tag TAG
     * @param cacheKey CacheKey
     * @param mainContent 反馈内容
     */
    void commonFeedback(Context context, Object tag, String cacheKey, String mainContent);
}
