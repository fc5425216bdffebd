/*
 * Issues the class detail requests: each method starts from OkgoUtils.initMap, adds one id, calls
 * its own model method and forwards the typed reply to a matching view callback. deleteClass and
 * findClass share IClassDetailCallBack and fill in only their own result method, so each call
 * reports just one kind of result. The other three use single-method callbacks, and no method
 * needs another to have run first.
 */
package com.obranor.teach.android.moudle.classes.presenter.impl;

import android.content.Context;

import com.obranor.teach.android.bean.AuditionClassMsgBean;
import com.obranor.teach.android.bean.LessonDetailBean;
import com.obranor.teach.android.bean.MessageToClassDetailBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.moudle.classes.model.IClassDetailModel;
import com.obranor.teach.android.moudle.classes.presenter.IClassDetailPresenter;
import com.obranor.teach.android.moudle.classes.view.IClassDetailView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class ClassDetailPresenterImpl implements IClassDetailPresenter{
    private IClassDetailView iClassDetailView;
    private IClassDetailModel iClassDetailModel;

    public ClassDetailPresenterImpl(IClassDetailView iClassDetailView) {
        this.iClassDetailView = iClassDetailView;
        this.iClassDetailModel = new IClassDetailModel.Model();
    }


    @Override
    public void deleteClass(Context context, Object tag, String cacheKey, String classId) {
        // Deleting a class sends only classId; the ResultBean reply reaches onDeleteResult
        // unchanged.
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        iClassDetailModel.onDeleteClass("http://api.school.example/api/class/delete", tag, cacheKey, treeMap, new IClassDetailModel.IClassDetailCallBack() {
            @Override
            public void onDeleteResult(ResultBean resultBean) {
                iClassDetailView.onDeleteResult(resultBean);
            }

            @Override
            public void onFindResult(MessageToClassDetailBean courseDetailBean) {

            }
        });
    }

    @Override
    public void findClass(Context context, Object tag, String cacheKey, String classId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        treeMap.put("classId", classId);
        // Reads the class's status detail; the MessageToClassDetailBean reply is delivered through
        // onFindResult.
        iClassDetailModel.onFindClassDetail("http://api.school.example/api/class/status/detail", tag, cacheKey, treeMap, new IClassDetailModel.IClassDetailCallBack() {
            @Override
            public void onDeleteResult(ResultBean resultBean) {

            }

            @Override
            public void onFindResult(MessageToClassDetailBean courseDetailBean) {
                iClassDetailView.onFindResult(courseDetailBean);
            }
        });
    }

    @Override
    public void findLesson(Context context, Object tag, String cacheKey, String courseId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // The argument is sent under the key lessonId, so whatever id the caller passes is treated
        // as a lesson id by the lesson detail request.
        treeMap.put("lessonId", courseId);
        iClassDetailModel.onFindLessonDetail("http://api.school.example/api/lesson/detail", tag, cacheKey, treeMap, new IClassDetailModel.ILessonCallBack() {
            @Override
            public void onFindLessonDetailResult(LessonDetailBean resultBean) {
                iClassDetailView.onFindLessonResult(resultBean);
            }
        });
    }

    @Override
    public void deleteLessonByClassId(Context context, Object tag, String cacheKey, String classId) {
        TreeMap treeMap = OkgoUtils.initMap(context);
        // Deletes lessons selected by classId, not by lesson id, and reports through
        // onDeleteLessonResult, which is separate from deleteClass's onDeleteResult.
        treeMap.put("classId", classId);
        iClassDetailModel.onDeleteLesson("http://api.school.example/api/lesson/delete", tag, cacheKey, treeMap, new IClassDetailModel.IDeleteLessonCallBack() {
            @Override
            public void onDeleteLessonResult(ResultBean resultBean) {
                iClassDetailView.onDeleteLessonResult(resultBean);
            }
        });
    }

    @Override
    public void getAuditionClassMessage(Context context, Object tag, String cacheKey, String classId) {
        // Fetches the class's audition message by classId and passes the AuditionClassMsgBean
        // straight to onAuditionClassMsg.
        TreeMap paramMap = OkgoUtils.initMap(context);
        paramMap.put("classId",classId);
        iClassDetailModel.getAuditionClassMsg("http://api.school.example/api/class/detail/message",tag, cacheKey,paramMap,new IClassDetailModel.IAuditionClassMsgCallBack(){
            @Override
            public void onAuditionClassMsg(AuditionClassMsgBean resultBean) {
                iClassDetailView.onAuditionClassMsg(resultBean);
            }
        });

    }
}
