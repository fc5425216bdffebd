/*
 * Adds or updates a student via OkgoUtils.downloadJson; the add reply is parsed into an
 * AddStudentSuccessBean and the update reply into a StudentDetailBean, both with the shared Gson
 * instance. Both requests report to the same IAddStudentCallBack, and the request that was made
 * decides which method fires.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.AddStudentSuccessBean;
import com.obranor.teach.android.model.bean.StudentDetailBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddStudentModel {

    void onRequestAddStudent(String url, Object tag, String cacheKey, Map<String, String> paramMap, IAddStudentCallBack callBack);

    void onRequestUpdate(String url, Object tag, String cacheKey, Map<String, String> paramMap, IAddStudentCallBack callBack);

    /**
     * One listener serves both requests: addResult follows onRequestAddStudent and updateResult
     * follows onRequestUpdate, and an implementer must supply both even if it issues only one
     * kind.
     */
    interface IAddStudentCallBack{
        void addResult(AddStudentSuccessBean resultBean);
        void updateResult(StudentDetailBean resultBean);
    }

    class Model implements IAddStudentModel{

        @Override
        public void onRequestAddStudent(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAddStudentCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or zero-length reply ends here with no callback at all.
                    if(json != null && !"".equals(json)){
                        AddStudentSuccessBean resultBean = GsonUtil.getGsonInstance().fromJson(json, AddStudentSuccessBean.class);
                        callBack.addResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onRequestUpdate(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAddStudentCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Gson failures on a malformed reply propagate out of onJsonResult, and
                    // updateResult is never reached.
                    if(json != null && !"".equals(json)){
                        StudentDetailBean resultBean = GsonUtil.getGsonInstance().fromJson(json, StudentDetailBean.class);
                        callBack.updateResult(resultBean);
                    }
                }
            });
        }
    }
}
