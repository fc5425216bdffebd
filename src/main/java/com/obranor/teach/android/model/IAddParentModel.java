/*
 * Updates a parent record through OkgoUtils.downloadJson and reports the reply, parsed by the
 * shared Gson instance into a generic ResultBean, through IAddParentCallBack.onUpdateResult.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.ResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface IAddParentModel {

    void onUpdateParent(String url, Object tag, String cacheKey, Map<String, String> paramMap, IAddParentCallBack callBack);

    interface IAddParentCallBack {
        void onUpdateResult(ResultBean resultBean);
    }

    class Model implements IAddParentModel {

        @Override
        public void onUpdateParent(String url, Object tag, String cacheKey, Map<String, String> paramMap, final IAddParentCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Empty or null replies skip both parsing and onUpdateResult; despite the
                    // variable name addStudentSuccessBean, the parsed type is a plain ResultBean.
                    if (json != null && !"".equals(json)) {
                        ResultBean addStudentSuccessBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                        callBack.onUpdateResult(addStudentSuccessBean);
                    }
                }
            });
        }
    }
}
