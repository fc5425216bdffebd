/*
 * Declares four BaseView hooks for a class detail screen, covering two lookups and two deletions.
 */
package com.obranor.teach.android.view.classes;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;

/**
 * 班级管理，查看班级详情按钮的回调
 */

public interface IClassDetailView extends BaseView{
    void onFindResult(MessageToClassDetailBean messageToClassDetailBean);
    void onDeleteResult(ResultBean resultBean);
    /**
     * Kept apart from onDeleteResult because both carry a ResultBean, so only the method called
     * tells a lesson deletion from a class deletion.
     */
    void onDeleteLessonResult(ResultBean resultBean);
    void onFindLessonResult(LessonDetailBean lessonDetailBean);
}
