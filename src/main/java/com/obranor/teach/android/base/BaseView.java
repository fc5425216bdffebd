/*
 * Empty marker interface that bounds BasePresenter's type parameter.
 */
package com.obranor.teach.android.base;

public interface BaseView {

}
