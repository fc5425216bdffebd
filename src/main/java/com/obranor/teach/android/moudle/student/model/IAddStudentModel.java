/*
 * Creates a student or updates one by sending map through OkgoUtils.downloadJson and parsing the
 * JSON reply with the shared Gson instance. Both requests report to the same IAddStudentCallBack.
 * Creation answers through addResult with AddStudentSuccessBean, and update through updateResult
 * with StudentDetailBean. A null or empty reply triggers neither method.
 */
package com.obranor.teach.android.moudle.student.model;

import com.obranor.teach.android.bean.AddStudentSuccessBean;
import com.obranor.teach.android.bean.StudentDetailBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddStudentModel {
    /**
     * The two methods let one listener tell creation replies from update replies without
     * inspecting the bean.
     */
    interface IAddStudentCallBack{
        void addResult(AddStudentSuccessBean addStudentSuccessBean);
        void updateResult(StudentDetailBean resultBean);
    }
    void onRequestAddStudent(String url, Object tag, String cacheKey, Map<String, String> map,  IAddStudentCallBack callBack);
    void onRequestUpdate(String url, Object tag, String cacheKey, Map<String, String> map,  IAddStudentCallBack callBack);
    class Model implements IAddStudentModel{

        @Override
        public void onRequestAddStudent(String url, Object tag, String cacheKey, Map<String, String> map, final IAddStudentCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey,map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty string reply is dropped. A malformed one is not caught, so
                    // the parse failure propagates out of onJsonResult.
                    if (json != null && ! "".equals(json)) {
                        AddStudentSuccessBean addStudentSuccessBean = GsonUtil.getGsonInstance().fromJson(json, AddStudentSuccessBean.class);
                        callBack.addResult(addStudentSuccessBean);
                    }
                }
            });
        }

        @Override
        public void onRequestUpdate(String url, Object tag, String cacheKey, Map<String, String> map, final IAddStudentCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey,map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && ! "".equals(json)) {
                        // An update reply is read as the full StudentDetailBean, not as a success
                        // bean like the add path uses.
                        StudentDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json,StudentDetailBean.class);
                        callBack.updateResult(resultBean);
                    }
                }
            });
        }
    }
}
