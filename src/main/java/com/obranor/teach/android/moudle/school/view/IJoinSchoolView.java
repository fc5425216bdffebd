/*
 * Declares one hook that receives the join-school result bean, on top of whatever BaseView
 * requires.
 */
package com.obranor.teach.android.moudle.school.view;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.JoinSuccessBean;

/**
 * 加入学校接口回调
 */
public interface IJoinSchoolView extends BaseView{
    void onJoinResult(JoinSuccessBean joinSuccessBean);
}
