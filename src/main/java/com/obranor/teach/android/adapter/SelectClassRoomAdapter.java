/*
 * Lists classrooms for picking one: the row whose name equals the name passed in gets the
 * selection mark, and a tap returns that row's id and name to the caller and closes the picker.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.obranor.teach.android.R;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.ui.classroom.SelectClassRoomActivity;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.util.List;

/**
 * 课程管理-->选择教室的界面的recyclerview
 */

public class SelectClassRoomAdapter extends BaseQuickAdapter<ClassRoomListBean.DataBean, BaseViewHolder> {
    private String className;

    public SelectClassRoomAdapter(int layoutResId, List<ClassRoomListBean.DataBean> data, String classroomName) {
        super(layoutResId, data);
        this.className = classroomName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassRoomListBean.DataBean item) {
        helper.setText(R.id.item_select_classroom_name, item.getName());
        // Matching is by name, so every row with that name is marked; a null or empty name hides
        // all marks.
        if (className == null || "".equals(className)) { //前一个界面传过来的教室名字
            helper.setVisible(R.id.item_select_classroom_select, false);
        } else {
            if (item.getName().equals(className)) {
                helper.setVisible(R.id.item_select_classroom_select, true);
            } else {
                helper.setVisible(R.id.item_select_classroom_select, false);
            }
        }


        RelativeLayout layoutContainer = helper.getView(R.id.item_select_classroom_contaienr);
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传值给前一个界面
                Intent intent = new Intent();
                // Returns the id and name with result code -1 (Activity.RESULT_OK), then finishes;
                // the context cast needs the adapter to live in SelectClassRoomActivity.
                intent.putExtra("classroomId", item.getId());
                intent.putExtra("classroomName", item.getName());
                ((SelectClassRoomActivity) mContext).setResult(-1, intent);
                ((SelectClassRoomActivity) mContext).finish();
            }
        });

    }

}
