/*
 * Binds classroom entries to rows showing the name, an idle or in-class icon, the capacity and a
 * remark. A tap opens a ClassRoomManagerBottomDialog titled with the classroom name. Its item 1
 * opens CourseFormActivity for this classroom, item 2 confirms and then sends a delete request,
 * and item 3 opens AddClassRoomActivity with the bean. The delete flow casts the context to
 * ClassRoomManagerActivity for its loading indicator and request, so the adapter must be created
 * with that activity. After a successful delete it posts UpdateClassRoomListEvent rather than
 * changing the list itself.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.ClassRoomManagerBottomDialog;
import com.obranor.teach.android.event.UpdateClassRoomListEvent;
import com.obranor.teach.android.ui.classroom.AddClassRoomActivity;
import com.obranor.teach.android.ui.classroom.ClassRoomManagerActivity;
import com.obranor.teach.android.ui.course.CourseFormActivity;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.RippleRelativeLayout;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ClassRoomManagerAdapter extends BaseQuickAdapter<ClassRoomListBean.DataBean, BaseViewHolder> {

    /**
     * Replaced on every row tap. It is read inside its own item listener to dismiss it, so it
     * always refers to the most recently opened dialog.
     */
    private ClassRoomManagerBottomDialog classRoomManagerBottomDialog;
    /**
     * The same list passed to the superclass. It is used at click time to look up the name of the
     * row by its current adapter position.
     */
    private List<ClassRoomListBean.DataBean> dataBeen;
    private ClassRoomListBean.DataBean classRoomBean;

    public ClassRoomManagerAdapter(int layoutResId, List<ClassRoomListBean.DataBean> data) {
        super(layoutResId, data);
        dataBeen = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClassRoomListBean.DataBean item) {
        TextView mNum = (TextView) helper.getView(R.id.item_classroom_manager_num);
        mNum.setText(item.getName());

        TextView stu_count = (TextView) helper.getView(R.id.item_classroom_manager_stu_count);

        // The idle flag alone chooses between the free and the in-class icon.
        if (item.getIdle()) {
            helper.setImageResource(R.id.item_classroom_manager_icon, R.mipmap.icon_free);
        } else {
            helper.setImageResource(R.id.item_classroom_manager_icon, R.mipmap.icon_inclass);
        }

        // A capacity of 0 hides the whole capacity container. Otherwise it shows the count with
        // the 人 suffix, for example "30人".
        if (item.getMaxStudentCount() != 0) {
            helper.getView(R.id.item_classroom_manager_stu_count_container).setVisibility(View.VISIBLE);
            stu_count.setText(item.getMaxStudentCount() + "人");
        }else {
            helper.getView(R.id.item_classroom_manager_stu_count_container).setVisibility(View.GONE);
        }

        helper.setText(R.id.item_classroom_manager_remark, item.getRemark());

        RippleRelativeLayout itemContainer = (RippleRelativeLayout) helper.getView(R.id.item_classroom_manager_container);
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap. Its last argument is the name at
                // helper.getAdapterPosition(), read when the tap happens rather than when the row
                // was bound.
                classRoomManagerBottomDialog = new ClassRoomManagerBottomDialog(mContext, new BaseBottomDialog.OnClickBottomItemListener() {
                    private SweetAlertDialog deleteDialog;

                    @Override
                    public void onClickItem(int position) {
                        // The bottom dialog is dismissed before any choice is handled, including
                        // positions that match no case.
                        classRoomManagerBottomDialog.dismiss();
                        switch (position) {
                            case 1:
                                // CourseFormActivity reads these extras under the keys
                                // "scheduleType", "classroomId" and "name", so the keys must stay
                                // in step with that activity.
                                Intent courseIntent = new Intent(mContext, CourseFormActivity.class);
                                courseIntent.putExtra("scheduleType", 2);
                                courseIntent.putExtra("classroomId", item.getId());
                                courseIntent.putExtra("name", item.getName());
                                mContext.startActivity(courseIntent);
                                break;
                            case 2:
                                // Kept in a field of the listener so the confirm callback can
                                // dismiss this same dialog.
                                deleteDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                                deleteDialog.setTitleText(mContext.getString(R.string.delete_tips))
                                        .setContentText(mContext.getString(R.string.confirm_delete2) + item.getName() + mContext.getString(R.string.ask_tail_text))
                                        .setConfirmText(mContext.getString(R.string.confirm))
                                        .setCancelText(mContext.getString(R.string.cancel));
                                deleteDialog.show();
                                // The confirm listener is attached after show(). Only the confirm
                                // button starts the delete request.
                                deleteDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // The confirm dialog closes and the loading indicator
                                        // appears before the request. onJsonResult dismisses the
                                        // indicator on every path, including an empty response.
                                        deleteDialog.dismiss();
                                        ((ClassRoomManagerActivity) mContext).showLoading();
                                        // The request parameters start from the map built by
                                        // OkgoUtils.initMap and add the classroom id as a string,
                                        // for example 42 becomes "42".
                                        TreeMap treeMap = OkgoUtils.initMap(mContext);
                                        treeMap.put("classroomId", "" + item.getId());

                                        OkgoUtils.downloadJson("http://api.school.example/api/classroom/delete", ((ClassRoomManagerActivity) mContext), "", treeMap, new OkgoUtils.NetCallBack() {
                                            @Override
                                            public void onJsonResult(String json) {

                                                // For a null or empty response only the loading indicator is dismissed.
                                                if (json != null && !"".equals(json)) {
                                                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                                                    // Code 1 means success, 57 shows the
                                                    // classroom_is_full message, and any other code
                                                    // shows the server's own result text.
                                                    switch (resultBean.getResultCode()) {
                                                        case 1:

                                                            ToastUtil.shortShow(mContext.getString(R.string.delete_success));
                                                            // Subscribers to this event are expected to reload
                                                            // the list. The deleted row stays in this adapter's
                                                            // data until they do.
                                                            EventBus.getDefault().post(new UpdateClassRoomListEvent());
                                                            break;
                                                        case 57:
                                                            ToastUtil.shortShow(mContext.getString(R.string.classroom_is_full));
                                                            break;
                                                        default:
                                                            ToastUtil.shortShow(resultBean.getResultText());
                                                            break;
                                                    }

                                                }
                                                ((ClassRoomManagerActivity) mContext).dismissLoading();
                                            }
                                        });
                                    }
                                });

                                break;
                            case 3:

                                Intent intent = new Intent(mContext, AddClassRoomActivity.class);
                                // The cast selects the Serializable overload of putExtra.
                                // AddClassRoomActivity receives the bean under "classRoomBean".
                                intent.putExtra("classRoomBean", (Serializable) item);
                                mContext.startActivity(intent);
                                break;
                        }
                    }
                }, dataBeen.get(helper.getAdapterPosition()).getName());

                classRoomManagerBottomDialog.show();

            }
        });
    }
}
