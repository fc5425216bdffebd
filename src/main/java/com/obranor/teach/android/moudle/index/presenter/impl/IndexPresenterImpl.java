/*
 * Runs the home screen requests for an IIndexView. Each public method fills a parameter map from
 * OkgoUtils.initMap, calls the matching IIndexModel method, and forwards only the one callback
 * that request can trigger. Both summary requests, by role id and by teacher id, end in the same
 * view method, onTodaySummaryResult, so the view cannot tell which one answered. The lesson list
 * goes to onNextLessonListResult.
 */
package com.obranor.teach.android.moudle.index.presenter.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.TeacherIdBean;
import com.obranor.teach.android.moudle.index.model.IIndexModel;
import com.obranor.teach.android.moudle.index.presenter.IIndexPresenter;
import com.obranor.teach.android.moudle.index.view.IIndexView;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.TreeMap;

public class IndexPresenterImpl implements IIndexPresenter {

  private IIndexView iIndexView;
  private IIndexModel iIndexModel;

  public IndexPresenterImpl(IIndexView iIndexView) {
    this.iIndexView = iIndexView;
    this.iIndexModel = new IIndexModel.Model();
  }

  @Override public void getTodaySummaryBySchoolId(Context context, Object tag, String cacheKey, String roleId) {
    TreeMap<String, String> map = OkgoUtils.initMap(context);
    map.put("roleId", roleId);
    iIndexModel.getTodaySummaryBySchoolId("https://api.teaching-app.example/api/v2/school/summary/today", tag, cacheKey, map,
        new IIndexModel.IIndexCallBack() {

          // Only this slot is filled because the model's getTodaySummaryBySchoolId calls nothing
          // else. The three empty methods exist just to satisfy the shared interface.
          @Override public void todaySummaryBySchoolResult(CourseLessonBean todaySummaryBean) {
            iIndexView.onTodaySummaryResult(todaySummaryBean);
          }

          @Override public void nextLessonListResult(NextLessonListBean todaySummaryBean) {

          }

          @Override public void todaySummaryByTeacherResult(CourseLessonBean todaySummaryBean) {

          }

          @Override public void teacherIdResult(TeacherIdBean resultBean) {

          }
        });
  }

  @Override
  public void getNextLessonListBySchoolId(Context context, Object tag, String cacheKey,
                                          String roleId, int page, int size) {
    TreeMap<String, String> map = OkgoUtils.initMap(context);
    map.put("roleId", roleId);
    // Paging values travel as strings, so page 2 and size 10 become "2" and "10". No range check
    // is made here, so zero or negative values are sent as they are.
    map.put("page", "" + page);
    map.put("size", "" + size);
    iIndexModel.getNextLessonListBySchoolId("https://api.teaching-app.example/api/lesson/next/list", tag, cacheKey, map,
        new IIndexModel.IIndexCallBack() {

          @Override public void todaySummaryBySchoolResult(CourseLessonBean todaySummaryBean) {

          }

          // The list is passed unchanged to the view. The other three slots are never called for
          // this request.
          @Override public void nextLessonListResult(NextLessonListBean nextLessonListBean) {
            iIndexView.onNextLessonListResult(nextLessonListBean);
          }

          @Override public void todaySummaryByTeacherResult(CourseLessonBean todaySummaryBean) {

          }

          @Override public void teacherIdResult(TeacherIdBean resultBean) {

          }
        });
  }

  @Override public void getTodaySummaryByTeacherId(Context context, Object tag, String cacheKey, String teacherId) {
    TreeMap<String, String> map = OkgoUtils.initMap(context);
    map.put("teacherId", teacherId);
    iIndexModel.getTodaySummaryByTeacherId(
        "https://api.teaching-app.example/api/school/summary/today/teacher", tag, cacheKey, map, new IIndexModel.IIndexCallBack() {

          @Override public void todaySummaryBySchoolResult(CourseLessonBean todaySummaryBean) {

          }

          @Override public void nextLessonListResult(NextLessonListBean todaySummaryBean) {

          }

          @Override public void todaySummaryByTeacherResult(CourseLessonBean todaySummaryBean) {
            // The result is delivered to the same view method as the school summary, so a screen
            // that issues both requests must expect two calls to onTodaySummaryResult.
            iIndexView.onTodaySummaryResult(todaySummaryBean);
          }

          @Override public void teacherIdResult(TeacherIdBean resultBean) {

          }
        });
  }

  /**
   * Returns the map from OkgoUtils.initMap with schoolId added.
   */
  @NonNull private TreeMap getTreeMap(Context context, String schoolId) {
    TreeMap<String, String> map = OkgoUtils.initMap(context);
    map.put("schoolId", schoolId);
    return map;
  }

}
