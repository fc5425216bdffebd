/*
 * Contract for presenters that bind a BaseView subtype and later release it.
 */
package com.obranor.teach.android.base;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
