/*
 * Fetches four JSON resources and parses each into its bean: two lesson summaries as
 * CourseLessonBean, a next-lesson list and a teacher id. Every Model method passes its arguments
 * unchanged to OkgoUtils.downloadJson. For a non-null, non-empty reply it calls the one
 * IIndexCallBack method that matches the request. Because the callback interface has four methods,
 * a caller implements all of them, even though a single request triggers only one.
 */
package com.obranor.teach.android.moudle.index.model;

import com.obranor.teach.android.bean.CourseLessonBean;
import com.obranor.teach.android.bean.NextLessonListBean;
import com.obranor.teach.android.bean.TeacherIdBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IIndexModel {

  void getNextLessonListBySchoolId(String url, Object tag, String cacheKey, Map<String, String> map,
      IIndexCallBack iIndexCallBack);

  void getTodaySummaryBySchoolId(String url, Object tag, String cacheKey, Map<String, String> map,
      IIndexCallBack iIndexCallBack);

  void getTodaySummaryByTeacherId(String url, Object tag, String cacheKey, Map<String, String> map,
      IIndexCallBack iIndexCallBack);

  void getTeacherId(String url, Object tag, String cacheKey, Map<String, String> map,
      IIndexCallBack iIndexCallBack);

  /**
   * One callback type serves all four requests. Each request calls only its own method, so a
   * caller can leave the other three empty.
   */
  interface IIndexCallBack {
    void todaySummaryBySchoolResult(CourseLessonBean todaySummaryBean);

    void nextLessonListResult(NextLessonListBean nextLessonListBean);

    void todaySummaryByTeacherResult(CourseLessonBean todaySummaryBean);

    void teacherIdResult(TeacherIdBean resultBean);
  }

  class Model implements IIndexModel {

    @Override
    public void getTodaySummaryBySchoolId(String url, Object tag, String cacheKey,
        Map<String, String> map, IIndexCallBack iIndexCallBack) {
      OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
        @Override public void onJsonResult(String result) {
          // A null or empty reply is dropped without any callback. A body that is present but
          // malformed makes fromJson throw inside this handler.
          if (result != null && !"".equals(result)) {
            CourseLessonBean todaySummaryBean =
                GsonUtil.getGsonInstance().fromJson(result, CourseLessonBean.class);
            iIndexCallBack.todaySummaryBySchoolResult(todaySummaryBean);
          }
        }
      });
    }

    @Override
    public void getNextLessonListBySchoolId(String url, Object tag, String cacheKey,
        Map<String, String> map, IIndexCallBack iIndexCallBack) {
      OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
        @Override public void onJsonResult(String result) {
          if (result != null && !"".equals(result)) {
            NextLessonListBean nextLessonListBean =
                GsonUtil.getGsonInstance().fromJson(result, NextLessonListBean.class);
            // The list is delivered through nextLessonListResult rather than the summary methods,
            // so callers must take it from that slot.
            iIndexCallBack.nextLessonListResult(nextLessonListBean);
          }
        }
      });
    }

    @Override
    public void getTodaySummaryByTeacherId(String url, Object tag, String cacheKey,
        Map<String, String> map, IIndexCallBack iIndexCallBack) {
      OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
        @Override public void onJsonResult(String result) {
          if (result != null && !"".equals(result)) {
            // Parses the same CourseLessonBean type as the school summary but reports through
            // todaySummaryByTeacherResult, which keeps the two summaries apart for the caller.
            CourseLessonBean todaySummaryBean =
                GsonUtil.getGsonInstance().fromJson(result, CourseLessonBean.class);
            iIndexCallBack.todaySummaryByTeacherResult(todaySummaryBean);
          }
        }
      });
    }

    @Override public void getTeacherId(String url, Object tag, String cacheKey, Map<String, String> map,
        IIndexCallBack iIndexCallBack) {
      OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
        @Override public void onJsonResult(String result) {
          if (result != null && !"".equals(result)) {
            TeacherIdBean teacherIdBean =
                GsonUtil.getGsonInstance().fromJson(result, TeacherIdBean.class);
            // The result goes to teacherIdResult, the fourth slot of the shared callback.
            iIndexCallBack.teacherIdResult(teacherIdBean);
          }
        }
      });
    }
  }
}
