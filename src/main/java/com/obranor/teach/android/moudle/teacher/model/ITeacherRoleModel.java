/*
 * Loads the list of teacher roles through OkgoUtils.downloadJson. The JSON reply is parsed into a
 * TeacherRoleListBean with the shared Gson instance and passed to ITeacherRoleCallBack.
 */
package com.obranor.teach.android.moudle.teacher.model;

import com.obranor.teach.android.bean.TeacherRoleListBean;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;

import java.util.Map;

public interface ITeacherRoleModel {
    void getTeacherRoleList(String url,Object tag,String cache, Map<String, String> paramMap,ITeacherRoleCallBack callBack);

    class Model implements ITeacherRoleModel{

        @Override
        public void getTeacherRoleList(String url, Object tag, String cache, Map<String, String> paramMap, final ITeacherRoleCallBack callBack) {
            OkgoUtils.downloadJson(url, tag, cache, paramMap, new OkgoUtils.NetCallBack() {
                @Override
                public void onJsonResult(String json) {
                    // An empty reply, per StringUtil.isEmpty, ends the request with no callback,
                    // and malformed JSON makes Gson throw before the callback.
                    if (!StringUtil.isEmpty(json)) {
                        TeacherRoleListBean teacherRoleListBean = GsonUtil.getGsonInstance().fromJson(json,TeacherRoleListBean.class);
                        callBack.onTeacherRoleResult(teacherRoleListBean);
                    }
                }
            });
        }
    }

    /**
     * Receives the parsed role list and is not called for an empty reply.
     */
    interface ITeacherRoleCallBack{
        void onTeacherRoleResult(TeacherRoleListBean teacherRoleListBean);
    }
}
