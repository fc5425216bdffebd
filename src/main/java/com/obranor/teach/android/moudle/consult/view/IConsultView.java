/*
 * Callbacks that deliver consultation results to a view: the combined list of personal and public
 * items, and a read result.
 */
package com.obranor.teach.android.moudle.consult.view;

import com.obranor.teach.android.bean.ConsultAllListBean;
import com.obranor.teach.android.bean.ResultBean;

public interface IConsultView {
    /**
     * 获取全部的咨询列表,包括个人的和公开的
     */
    void onAllConsultList(ConsultAllListBean data);

    /**
     * 阅读我的咨询
     */
    void onReadConsult(ResultBean data);
}
