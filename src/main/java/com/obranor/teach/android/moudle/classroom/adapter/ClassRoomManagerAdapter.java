/*
 * Binds classroom rows in a manager list and turns a tap on a row into a bottom sheet of actions.
 * convert fills each row from its DataBean and installs a click listener that builds a fresh
 * ClassRoomManagerBottomDialog. The chosen index opens the course schedule form, asks for
 * confirmation and posts a delete request, or opens the edit screen. A successful delete posts
 * UpdateClassRoomListEvent over EventBus instead of changing the list. mContext is cast to
 * ClassRoomManagerActivity for the loading indicator, so the adapter must be hosted by that
 * activity.
 */
package com.obranor.teach.android.moudle.classroom.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ClassRoomListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.dialog.ClassRoomManagerBottomDialog;
import com.obranor.teach.android.event.UpdateClassRoomListEvent;
import com.obranor.teach.android.moudle.classroom.ui.AddClassRoomActivity;
import com.obranor.teach.android.moudle.classroom.ui.ClassRoomManagerActivity;
import com.obranor.teach.android.moudle.course.ui.CourseFormActivity;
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
     * Same list instance given to the superclass; the click handler reads the row name from it by
     * adapter position.
     */
    private List<ClassRoomListBean.DataBean> dataBeen;
    private ClassRoomListBean.DataBean classRoomBean;
    /**
     * One field shared by every row and replaced on each tap; the item listener dismisses whatever
     * dialog it holds last, which is the one just shown.
     */
    private ClassRoomManagerBottomDialog classRoomManagerBottomDialog;
    public ClassRoomManagerAdapter(int layoutResId, List<ClassRoomListBean.DataBean> data) {

        super(layoutResId, data);
        dataBeen = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper,final ClassRoomListBean.DataBean item) {
        final TextView mNum = helper.getView(R.id.item_classroom_manager_num);
        mNum.setText(item.getName());
        final TextView stu_count = helper.getView(R.id.item_classroom_manager_stu_count);

        // Idle rooms get the free icon, others the in-class icon.
        if(item.getIdle()){
            helper.setImageResource(R.id.item_classroom_manager_icon, R.mipmap.icon_free);
        }else{
            helper.setImageResource(R.id.item_classroom_manager_icon, R.mipmap.icon_inclass);
        }
        // A capacity of 0 hides the capacity block; otherwise the count is shown with the 人
        // suffix, e.g. 30 gives "30人".
        if(item.getMaxStudentCount()!=0) {
            helper.getView(R.id.item_classroom_manager_stu_count_container).setVisibility(View.VISIBLE);
            stu_count.setText(item.getMaxStudentCount() + "人");
        }else{
            helper.getView(R.id.item_classroom_manager_stu_count_container).setVisibility(View.GONE);
        }
        helper.setText(R.id.item_classroom_manager_remark, item.getRemark());


        final RippleRelativeLayout itemContainer = helper.getView(R.id.item_classroom_manager_container);
        // The listener is set again on every bind, so a recycled view acts on the item it
        // currently shows.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initBottomDialog();
            }

            private void initBottomDialog() {
                // A new dialog is built per tap and is given the name of the row at the holder's
                // current adapter position.
                classRoomManagerBottomDialog =  new ClassRoomManagerBottomDialog(mContext, new BaseBottomDialog.OnClickBottomItemListener() {
                    // Kept in a field so the confirm listener created below can dismiss it.
                    private SweetAlertDialog deleteDialog;
                    @Override
                    public void onClickItem(int index) {
                        // The sheet is closed before any action so it does not stay over the next
                        // screen or dialog.
                        classRoomManagerBottomDialog.dismiss();
                        switch (index) {
                            // Index 1 opens the course form for this classroom with scheduleType
                            // 2, passing its id and name.
                            case 1:
                                Intent courseIntent = new Intent(mContext, CourseFormActivity.class);
                                courseIntent.putExtra("scheduleType",2);
                                courseIntent.putExtra("classroomId", item.getId());
                                courseIntent.putExtra("name", item.getName());
                                mContext.startActivity(courseIntent);
                                break;
                            case 2:
                                    // Index 2 asks for confirmation first, with a message built
                                    // from two string resources around the room name.
                                    deleteDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                                    deleteDialog.setTitleText(mContext.getString(R.string.delete_tips))
                                            .setContentText(mContext.getString(R.string.confirm_delete2)+item.getName()+mContext.getString(R.string.ask_tail_text))
                                            .setConfirmText(mContext.getString(R.string.confirm))
                                            .setCancelText(mContext.getString(R.string.cancel));
                                    deleteDialog.show();
                                    deleteDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // The confirmation closes and the host's loading
                                            // indicator appears before the request; both exits of
                                            // the callback below hide it again.
                                            deleteDialog.dismiss();
                                            ((ClassRoomManagerActivity) mContext).showLoading();
                                            // The request map starts from OkgoUtils.initMap and
                                            // gains the room id as a string.
                                            TreeMap treeMap = OkgoUtils.initMap(mContext);
                                            treeMap.put("classroomId", item.getId()+"");
                                            OkgoUtils.downloadJson("https://api.school-service.example/api/classroom/delete",  ((ClassRoomManagerActivity) mContext), "", treeMap, new OkgoUtils.NetCallBack() {
                                                @Override
                                                public void onJsonResult(String json) {
                                                    // A null or empty response ends here after hiding
                                                    // the loader, with no toast.
                                                    if (json == null || "".equals(json)) {
                                                        ((ClassRoomManagerActivity) mContext).dismissLoading();
                                                        return;
                                                    }
                                                    ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                                                    // Success shows a toast and posts the refresh event;
                                                    // code 57 shows its own localized message; any other
                                                    // code shows the server's result text.
                                                    switch (resultBean.getResultCode()) {
                                                        case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                                                          ToastUtil.shortShow(mContext.getString(R.string.delete_success));
                                                            // The adapter removes nothing itself; the refresh is
                                                            // left to subscribers of this event.
                                                            EventBus.getDefault().post(new UpdateClassRoomListEvent());
                                                            break;
                                                        case 57:
                                                            ToastUtil.shortShow(mContext.getString(R.string.classroom_is_full));
                                                            break;
                                                        default:
                                                            ToastUtil.shortShow(resultBean.getResultText());
                                                            break;
                                                    }
                                                    ((ClassRoomManagerActivity) mContext).dismissLoading();
                                                }
                                            });
                                        }
                                    });
                                break;
                            case 3:
                                // Index 3 opens the edit screen with the whole item; the
                                // Serializable cast requires DataBean to implement Serializable,
                                // or it throws ClassCastException.
                                Intent intent = new Intent(mContext, AddClassRoomActivity.class);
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
