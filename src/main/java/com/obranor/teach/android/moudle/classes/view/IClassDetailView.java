/*
 * Callbacks for a class detail screen: one delivers the class detail, one a lesson detail, one
 * audition-class data, and two report the deletion of a lesson or of the class through a generic
 * ResultBean.
 */
package com.obranor.teach.android.moudle.classes.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IClassDetailView extends BaseView {
    public void onFindResult(MessageToClassDetailBean classDetailBean);
    public void onFindLessonResult(LessonDetailBean lessonDetailBean);
    public void onDeleteLessonResult(ResultBean resultBean);
    public void onDeleteResult(ResultBean resultBean);
    public void onAuditionClassMsg(AuditionClassMsgBean auditionClassMsgBean);
}
