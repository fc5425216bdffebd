/*
 * Receives results for a detail screen covering both classes and lessons: lookups deliver detail
 * beans, while deleting either a class or a lesson delivers a generic ResultBean.
 */
package com.obranor.teach.android.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.model.bean.LessonDetailBean;
import com.obranor.teach.android.model.bean.MessageToClassDetailBean;
import com.obranor.teach.android.model.bean.ResultBean;

public interface IClassDetailView extends BaseView {
    void onFindResult(MessageToClassDetailBean classDetail);

    void onDeleteResult(ResultBean result);

    void onFindLessonResult(LessonDetailBean classDetail);

    void onDeleteLessonResult(ResultBean result);
}
