/*
 * Fetches a class list and sends a leave-class request, each through OkgoUtils.downloadJson with
 * the reply parsed by the shared Gson instance. Each operation has its own single-method callback:
 * IStudentCallBack receives the ClassBean list and ILeaveClassCallBack the ResultBean outcome. A
 * null or empty reply produces no callback for either.
 */
package com.obranor.teach.android.moudle.student.model;

import com.obranor.teach.android.bean.ClassBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IStudentClassModel {
    interface IStudentCallBack{
        void onClassResult(ClassBean classBean);
    }
    interface ILeaveClassCallBack{
        void onLeaveClass(ResultBean resultBean);
    }
    void requestClassList(String url, Object tag, String cacheKey, Map<String, String> map, IStudentCallBack callBack);
    void leaveClass(String url, Object tag, String cacheKey, Map<String, String> map, ILeaveClassCallBack callBack);
    class Model implements IStudentClassModel{

        @Override
        public void requestClassList(String url, Object tag, String cacheKey, Map<String, String> map, final IStudentCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey,map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply produces no onClassResult call, so the listener is
                    // left without a result.
                    if (json != null && ! "".equals(json)) {
                        ClassBean classBean = GsonUtil.getGsonInstance().fromJson(json,ClassBean.class);
                        callBack.onClassResult(classBean);
                    }
                }
            });
        }

        @Override
        public void leaveClass(String url, Object tag, String cacheKey, Map<String, String> map, final ILeaveClassCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey,map, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && ! "".equals(json)) {
                        // The leave reply is parsed as the generic ResultBean; null or empty text
                        // skips onLeaveClass, and a parse failure is not caught.
                        ResultBean classBean = GsonUtil.getGsonInstance().fromJson(json,ResultBean.class);
                        callBack.onLeaveClass(classBean);
                    }
                }
            });
        }
    }
}
