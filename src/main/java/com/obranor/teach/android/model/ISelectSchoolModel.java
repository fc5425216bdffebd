/*
 * Requests a role list through OkgoUtils.downloadJson and delivers the reply, parsed as a
 * RoleResultBean, to ISelectSchoolCallBack.onRoleList.
 */
package com.obranor.teach.android.model;

import com.obranor.teach.android.model.bean.RoleResultBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;

import java.util.Map;

public interface ISelectSchoolModel {
    void getRoleList(String key, Object tag, String url, Map<String, String> params, ISelectSchoolCallBack callBack);

    class Model implements ISelectSchoolModel {

        @Override
        public void getRoleList(String key, Object tag, String url, Map<String, String> params, final ISelectSchoolCallBack callBack) {
            OkgoUtils.downloadJson(key, tag, url, params, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // Only a non-null, non-empty reply is parsed. Otherwise onRoleList is skipped
                    // and the caller hears nothing back.
                    if (json != null && !"".equals(json)) {
                        RoleResultBean roleResultBean = GsonUtil.getGsonInstance().fromJson(json, RoleResultBean.class);
                        callBack.onRoleList(roleResultBean);
                    }
                }
            });
        }
    }

    /**
     * The single method means one listener handles every role-list reply.
     */
    public interface ISelectSchoolCallBack {
        void onRoleList(RoleResultBean resultBean);
    }
}
