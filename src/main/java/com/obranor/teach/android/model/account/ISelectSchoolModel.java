/*
 * Fetches a role list through OkgoUtils.downloadJson and hands the reply, parsed into a
 * RoleResultBean with GsonUtil's Gson instance, to ISelectSchoolCallBack. The url, tag, cacheKey
 * and params are forwarded unchanged, and Model keeps no state.
 */
package com.obranor.teach.android.model.account;

import com.obranor.teach.android.bean.RoleResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ISelectSchoolModel {
    void getRoleList(String url, Object tag, String cacheKey, Map<String,String> paramsMap,ISelectSchoolCallBack callBack);

    interface ISelectSchoolCallBack{
        void onRoleList(RoleResultBean roleResultBean);
    }

    class Model implements ISelectSchoolModel{

        @Override
        public void getRoleList(String url, Object tag, String cacheKey, Map<String, String> paramsMap,final ISelectSchoolCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cacheKey, paramsMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // A null or empty reply returns early, so onRoleList is never called and the
                    // caller sees no result.
                    if (json==null||"".equals(json)){
                        return;
                    }
                    RoleResultBean roleResultBean = GsonUtil.getGsonInstance().fromJson(json, RoleResultBean.class);

                    callBack.onRoleList(roleResultBean);
                }
            });
        }
    }

}
