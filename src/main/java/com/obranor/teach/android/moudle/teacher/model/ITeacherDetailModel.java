/*
 * Wraps the requests for one teacher's details: loading them, counting lessons, deleting, changing
 * type and join time, and resending the invite. Each request goes through OkgoUtils.downloadJson,
 * and its reply is parsed by the shared Gson instance. All seven methods report to one
 * ITeacherDetailCallBack, and the method invoked on it tells which request finished. The school id
 * is the exception: it is read from SharedPreferenceUtil and delivered directly within onSchoolId
 * rather than from a download callback.
 */
package com.obranor.teach.android.moudle.teacher.model;

import com.obranor.teach.android.bean.ClassFormCountBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherDetailBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.Map;

public interface ITeacherDetailModel {
    void onGetTeacherDetail(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherDetailCallBack callBack);

    void onGetLessonCount(String url, Object tag, String cache,Map<String, String> paramMap,ITeacherDetailCallBack callBack);

    void onDeleteTeacher(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherDetailCallBack callBack);

    void onSchoolId(ITeacherDetailCallBack callBack);

    void onUpdateType(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherDetailCallBack callBack);

    void onUpdateJoinTime(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherDetailCallBack callBack);

    void onSendInviteAgain(String url, Object tag, String cache, Map<String, String> paramMap,ITeacherDetailCallBack callBack);

    class Model implements ITeacherDetailModel {

        @Override
        public void onGetTeacherDetail(String url, Object tag, String cache, Map<String, String> paramMap, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty JSON is dropped, so onTeacherDetailResult fires only for a
                    // non-empty reply, and malformed text makes Gson throw before it.
                    if ((json != null) && (!"".equals(json))) {
                        TeacherDetailBean resultBean=GsonUtil.getGsonInstance().fromJson(json,TeacherDetailBean.class);
                        callBack.onTeacherDetailResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetLessonCount(String url, Object tag, String cache, Map<String, String> paramMap, final  ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ((json != null) && (!"".equals(json))) {
                        // The lesson count reply is parsed as ClassFormCountBean and passed on
                        // without any of its contents being inspected.
                        ClassFormCountBean resultBean= GsonUtil.getGsonInstance().fromJson(json,ClassFormCountBean.class);
                        callBack.onGetLessonCount(resultBean);
                    }
                }
            });
        }

        @Override
        public void onDeleteTeacher(String url, Object tag, String cache, Map<String, String> paramMap,final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ((json != null) && (!"".equals(json))) {
                       // Deletion only yields a ResultBean, and whatever status it holds is left
                       // for onDeleteTeacherResult to read.
                       ResultBean resultBean=GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        callBack.onDeleteTeacherResult(resultBean);
                    }
                }
            });
        }

        /**
         * Takes the first field of the stored comma-separated school info as the id. For
         * "12,North" the split gives ["12", "North"], so schoolIdResult receives "12". Nothing is
         * delivered when the stored value is null or empty.
         */
        @Override
        public void onSchoolId(ITeacherDetailCallBack callBack) {
            String schoolInfo= SharedPreferenceUtil.getSchoolInfo();
            if ((schoolInfo != null) && !"".equals(schoolInfo)) {
                String[] info = schoolInfo.split(",");
                // String.split drops trailing empty fields, so "," splits to an empty array and
                // this check stops the callback. By contrast, ",North" passes and delivers an
                // empty id.
                if (info.length != 0) {
                    String schoolId=info[0];
                    callBack.schoolIdResult(schoolId);
                }
            }
        }

        /**
         * Type change and join-time update share one shape: a ResultBean routed to the callback
         * method reserved for that request.
         */
        @Override
        public void onUpdateType(String url, Object tag, String cache, Map<String, String> paramMap, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ((json != null) && (!"".equals(json))) {
                        ResultBean resultBean=GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        callBack.onUpdateTypeResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onUpdateJoinTime(String url, Object tag, String cache, Map<String, String> paramMap, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ((json != null) && (!"".equals(json))) {
                        ResultBean resultBean=GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        callBack.onUpdateJointimeResult(resultBean);
                    }
                }
            });
        }

        /**
         * Reports through the callback method that shares this method's name, but that method
         * belongs to ITeacherDetailCallBack.
         */
        @Override
        public void onSendInviteAgain(String url, Object tag, String cache, Map<String, String> paramMap, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if ((json != null) && (!"".equals(json))) {
                        ResultBean resultBean=GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        callBack.onSendInviteAgain(resultBean);
                    }
                }
            });
        }
    }


    /**
     * Every result of the model lands on this one listener, so an implementer must provide all
     * seven methods even when a screen uses only some.
     */
    interface ITeacherDetailCallBack {
        void onTeacherDetailResult(TeacherDetailBean resultBean);

        void onGetLessonCount(ClassFormCountBean resultBean);

        void onDeleteTeacherResult(ResultBean resultBean);

        void schoolIdResult(String schoolId);

        void onUpdateTypeResult(ResultBean resultBean);

        void onUpdateJointimeResult(ResultBean resultBean);

        void onSendInviteAgain(ResultBean resultBean);
    }
}
