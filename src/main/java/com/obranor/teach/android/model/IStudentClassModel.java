/*
 * Offers two class requests, listing classes and leaving a class, each sent through
 * OkgoUtils.downloadJson. Unlike models that share one callback, each request here has its own
 * listener type. Class lists arrive as a ClassBean on IStudentCallBack, and leave results arrive
 * as a ResultBean on ILeaveClassCallBack, so a caller implements only the listener it uses.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ClassBean;
import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IStudentClassModel {
    void requestClassList(String key, Object tag, String url, Map<String, String> params, IStudentCallBack callBack);

    void leaveClass(String key, Object tag, String url, Map<String, String> params, ILeaveClassCallBack callBack);

    public interface ILeaveClassCallBack {
        void onLeaveClass(ResultBean resultBean);
    }

    public interface IStudentCallBack {
        void onClassResult(ClassBean classBean);
    }

    class Model implements IStudentClassModel {
        @Override
        public void requestClassList(String key, Object tag, String url, Map<String, String> params, final IStudentCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Null or empty replies are discarded, and onClassResult is then not called.
                    if (json != null && !"".equals(json)) {
                        ClassBean classBean = GsonUtil.getGsonInstance().fromJson(json, ClassBean.class);
                        callBack.onClassResult(classBean);
                    }
                }
            });
        }

        /**
         * The interface declares this third parameter as url, but here it is named pwd. It is
         * passed straight on as the third argument of downloadJson.
         */
        @Override
        public void leaveClass(String key, Object tag, String pwd, Map<String, String> params, final ILeaveClassCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, pwd, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    if (json != null && !"".equals(json)) {
                        // Despite its name, classBean holds a ResultBean, the type that
                        // ILeaveClassCallBack expects.
                        ResultBean classBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onLeaveClass(classBean);
                    }
                }
            });
        }
    }
}
