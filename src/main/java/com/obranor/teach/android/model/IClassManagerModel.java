/*
 * Fetches a class list by school or by teacher through OkgoUtils.downloadJson; both replies share
 * the ClassListBean shape and are parsed with the shared Gson instance. One ClassManagerCallBack
 * receives both, and the request that was made decides which method fires.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IClassManagerModel {

    /**
     * The cache argument is handed to OkgoUtils.downloadJson in the cache-key position.
     */
    void onGetClassListBySchool(String url, Object tag, String cache, Map<String, String> paramMap, ClassManagerCallBack callBack);

    void onGetClassListByTeacher(String url, Object tag, String cache, Map<String, String> paramMap, ClassManagerCallBack callBack);

    /**
     * Both methods take a ClassListBean; the school request reaches only onClassListBySchoolResult
     * and the teacher request only onClassListByTeahcerResult.
     */
    interface ClassManagerCallBack{
        void onClassListBySchoolResult(ClassListBean classListBean);
        void onClassListByTeahcerResult(ClassListBean classListBean);
    }

    class Model implements IClassManagerModel{

        @Override
        public void onGetClassListBySchool(String url, Object tag, String cache, Map<String, String> paramMap, final ClassManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or zero-length replies skip parsing, so the callback never runs for
                    // them.
                    if(json != null && !"".equals(json)){
                        ClassListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassListBean.class);
                        callBack.onClassListBySchoolResult(resultBean);
                    }
                }
            });
        }

        @Override
        public void onGetClassListByTeacher(String url, Object tag, String cache, Map<String, String> paramMap, final ClassManagerCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Same guard; parse errors from Gson leave onClassListByTeahcerResult
                    // uncalled.
                    if(json != null && !"".equals(json)){
                        ClassListBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ClassListBean.class);
                        callBack.onClassListByTeahcerResult(resultBean);
                    }
                }
            });
        }
    }
}
