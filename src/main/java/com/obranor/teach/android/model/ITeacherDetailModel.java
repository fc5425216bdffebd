/*
 * Fetches and changes one teacher's record over the network, and reads the current school id from
 * stored preferences. Each request method in Model passes its url, tag, cache key and map
 * unchanged to OkgoUtils.downloadJson. It parses the returned JSON text with the shared Gson
 * instance into a bean and hands that bean to the matching method of the single
 * ITeacherDetailCallBack the caller supplied. onSchoolId makes no request: it reads a
 * comma-separated string from SharedPreferenceUtil and reports its first field. Model holds no
 * fields, so nothing in it ties one call to another.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassFormCountBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.model.bean.TeacherDetailBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

import java.util.Map;

public interface ITeacherDetailModel {
    /**
     * One listener receives every result, and each request reports only through its own method;
     * schoolIdResult is reached only from onSchoolId.
     */
    interface ITeacherDetailCallBack{
        void onTeacherDetailResult(TeacherDetailBean resultBean);
        void onUpdateJointimeResult(ResultBean resultBean);
        void onUpdateTypeResult(ResultBean resultBean);
        void onDeleteTeacherResult(ResultBean resultBean);
        void onGetLessonCount(ClassFormCountBean countBean);
        void onSendInviteAgain(ResultBean resultBean);
        void schoolIdResult(String schoolId);

    }
    /**
     * The six request methods share one parameter list; url, tag, cacheKey and map are not read
     * here, only passed to OkgoUtils.downloadJson as given.
     */
    void onGetTeacherDetail(String url, Object tag, String cacheKey, Map<String, String> map, ITeacherDetailCallBack callBack);
    void onUpdateJoinTime(String url, Object tag, String cacheKey, Map<String, String> map, ITeacherDetailCallBack callBack);
    void onUpdateType(String url, Object tag, String cacheKey, Map<String, String> map, ITeacherDetailCallBack callBack);
    void onDeleteTeacher(String url, Object tag, String cacheKey, Map<String, String> map, ITeacherDetailCallBack callBack);
    void onGetLessonCount(String url, Object tag, String cacheKey, Map<String, String> map, ITeacherDetailCallBack callBack);
    void onSendInviteAgain(String url, Object tag, String cacheKey, Map<String, String> map, ITeacherDetailCallBack callBack);

    void onSchoolId(ITeacherDetailCallBack callBack);

    class Model implements ITeacherDetailModel{
        @Override
        public void onGetTeacherDetail(String url, Object tag, String cacheKey, Map<String, String> map, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    // A null or empty body ends here with no callback, so the caller gets no
                    // signal for that request. A non-empty body that Gson cannot parse into the
                    // bean throws out of onJsonResult, since nothing here catches it.
                    if(jsonString!=null&&!"".equals(jsonString)){
                        TeacherDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, TeacherDetailBean.class);
                        callBack.onTeacherDetailResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onUpdateJoinTime(String url, Object tag, String cacheKey, Map<String, String> map, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    // Same empty-body rule as the detail request; update, type, delete and invite
                    // replies all parse into the general ResultBean.
                    if(jsonString!=null&&!"".equals(jsonString)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, ResultBean.class);
                        callBack.onUpdateJointimeResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onUpdateType(String url, Object tag, String cacheKey, Map<String, String> map, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    if(jsonString!=null&&!"".equals(jsonString)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, ResultBean.class);
                        callBack.onUpdateTypeResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onDeleteTeacher(String url, Object tag, String cacheKey, Map<String, String> map, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    // The delete reply is reported as a ResultBean like the other change requests,
                    // so the caller tells them apart only by which listener method fires.
                    if(jsonString!=null&&!"".equals(jsonString)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, ResultBean.class);
                        callBack.onDeleteTeacherResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetLessonCount(String url, Object tag, String cacheKey, Map<String, String> map, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    if(jsonString!=null&&!"".equals(jsonString)){
                        // Lesson counts use their own ClassFormCountBean, and the listener method
                        // shares its name, onGetLessonCount, with the request method that triggers
                        // it.
                        ClassFormCountBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, ClassFormCountBean.class);
                        callBack.onGetLessonCount(resultBean);
                    }
                }
            });
        }
        @Override
        public void onSendInviteAgain(String url, Object tag, String cacheKey, Map<String, String> map, final ITeacherDetailCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String jsonString) {
                    if(jsonString!=null&&!"".equals(jsonString)){
                        ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(jsonString, ResultBean.class);
                        callBack.onSendInviteAgain(resultBean);
                    }
                }
            });
        }

        @Override
        public void onSchoolId(ITeacherDetailCallBack callBack) {
            // A null or empty stored string produces no schoolIdResult call at all.
            String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
            if (schoolInfo!=null&&!"".equals(schoolInfo)){
                // Example: "12,North" splits to ["12","North"] and reports "12". A string of only
                // commas, such as ",,", splits to an empty array because String.split drops
                // trailing empty strings, which is the case the length check guards.
                String[] split = schoolInfo.split(",");
                if(split.length!=0){
                    // A leading comma, as in ",12", reports the empty string as the id.
                    callBack.schoolIdResult(split[0]);
                }

            }
        }
    }
}
