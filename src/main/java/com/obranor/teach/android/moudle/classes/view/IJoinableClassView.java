/*
 * Callbacks for joining and leaving classes: onHaveClassList and onScheduleClassList deliver class
 * lists, and three methods report single-student join, multi-student join and leave results as
 * ResultBean.
 */
package com.obranor.teach.android.moudle.classes.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassListBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IJoinableClassView extends BaseView {
    public void onHaveClassList(ClassListBean classBeanList);
    public void onSingleStuJoinClassResult(ResultBean resultBean);
    public void onMulStuJoinClassResult(ResultBean resultBean);
    public void onLeaveClassResult(ResultBean resultBean);
    public void onScheduleClassList(ClassListBean classBeanList);
}
