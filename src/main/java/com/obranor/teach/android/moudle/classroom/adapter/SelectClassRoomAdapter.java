/*
 * Lists classrooms for picking one, marks the row whose name matches the name passed in, and
 * returns the tapped room to the calling screen.
 */
package com.obranor.teach.android.moudle.classroom.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.moudle.classroom.ui.SelectClassRoomActivity;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

public class SelectClassRoomAdapter extends BaseQuickAdapter<ClassRoomListBean.DataBean, BaseViewHolder> {
    /**
     * Name of the currently chosen room; null or empty means no row gets the check mark.
     */
    private String className ;
    public SelectClassRoomAdapter(int layoutResId, List<ClassRoomListBean.DataBean> data,String classroomName) {
        super(layoutResId, data);
        className = classroomName;
    }
    @Override
    protected void convert(BaseViewHolder helper,final ClassRoomListBean.DataBean item) {
        helper.setText(R.id.item_select_classroom_name,item.getName());
        if (className != null && !"".equals(className)) {
            // Matching is by exact name, so two rooms sharing a name would both show the mark.
            if (item.getName().equals(className)) {
                helper.setVisible(R.id.item_select_classroom_select, true);
            } else helper.setVisible(R.id.item_select_classroom_select, false);
        }else helper.setVisible(R.id.item_select_classroom_select,false);

        RelativeLayout layoutContainer = (RelativeLayout) helper.getView(R.id.item_select_classroom_contaienr);
        layoutContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tapped item goes back under "classRoomBean" with RESULT_OK and the picker
                // closes; mContext must be a SelectClassRoomActivity for these casts.
                Intent intent = new Intent();
                intent.putExtra("classRoomBean",item);
                ((SelectClassRoomActivity)mContext).setResult(Activity.RESULT_OK, intent);
                ((SelectClassRoomActivity)mContext).finish();
            }
        });
    }
}
