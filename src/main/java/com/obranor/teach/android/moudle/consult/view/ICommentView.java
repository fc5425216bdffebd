/*
 * Callbacks that deliver consultation comment results to a view: a loaded comment list, and an
 * added reply with its list position.
 */
package com.obranor.teach.android.moudle.consult.view;

import com.obranor.teach.android.bean.ConsultationListBean;
import com.obranor.teach.android.bean.ConsultationResultBean;

public interface ICommentView {
    /**
     * 咨询评论回复列表
     */
    void onCommentListResult(ConsultationListBean data);

    /**
     * 评论回复
     */
    void onCommentAddResult(ConsultationResultBean data, int position);
}
