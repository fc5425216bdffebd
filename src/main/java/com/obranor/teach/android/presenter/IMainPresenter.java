/*
 * Declares two calls that take only an untyped obj and no Context.
 */
package com.obranor.teach.android.presenter;

public interface IMainPresenter {
    /**
     * 处理点击事件
     */
    void performOnClick(Object obj);

    void startDownloadFile(Object obj);
}
