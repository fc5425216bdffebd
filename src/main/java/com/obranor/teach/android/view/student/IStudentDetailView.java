package com.obranor.teach.android.view.student;

import com.obranor.teach.android.base.BaseView;
import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ParentListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentDetailBean;

/**
 * 学生信息展示 回调接口包括 学生资料  班级列表  关联的家长列表
 */

public interface IStudentDetailView extends BaseView{
    //返回学生详情
    void  onGetStudentDetailResult(StudentDetailBean studentDetailBean);
    //返回删除结果
    void  onDeteleResult(ResultBean resultBean);
    //返回班级列表
    void onGetClassList(ClassBean classBean);
    //家长列表
    void  onParentListResult(ParentListBean parentListBean);
    //回调
    void onGetLessonCount(ClassFormCountBean classFormCountBean);
}
