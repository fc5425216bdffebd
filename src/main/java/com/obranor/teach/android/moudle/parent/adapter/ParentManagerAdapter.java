/*
 * Lists parents with name, phone and a relationship label, and, when controlAble is set, opens a
 * bottom menu per row to call, edit or delete that parent. Calling goes out as a CallPhoneEvent on
 * EventBus; editing starts AddParentActivity with the parent, its row index and the whole list.
 * Deletion first asks for confirmation; with isStu it sends the parent and student ids to the
 * server and removes the row only after a success code, otherwise it removes the row locally at
 * once. The context must be a ParentManagerActivity, since it is cast to one to start activities
 * and show loading.
 */
package com.obranor.teach.android.moudle.parent.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.dialog.ParentMangerBottomDialog;
import com.obranor.teach.android.event.CallPhoneEvent;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.moudle.parent.ui.AddParentActivity;
import com.obranor.teach.android.moudle.parent.ui.ParentManagerActivity;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ParentManagerAdapter extends BaseQuickAdapter<ParentBean, BaseViewHolder> {

    /**
     * Selects between the server delete path and the local-only removal, and is also passed to the
     * edit screen and the bottom dialog.
     */
    private boolean isStu;
    /**
     * Student whose id goes into the delete request and who is handed to the edit screen; it must
     * be non-null when isStu is true and a delete is confirmed.
     */
    private StudentBean.DataBeanX.DataBean userDataBean;
    /**
     * List the rows were built from; deletions remove from this reference before
     * notifyDataSetChanged, and its size decides whether deleting is allowed and is passed to the
     * menu dialog.
     */
    private List<ParentBean> parentBeanList;
    /**
     * When false, rows get no click listener at all, so the menu can never be opened.
     */
    private boolean controlAble;

    public ParentManagerAdapter(int layoutResId, List<ParentBean> data, boolean isStu, StudentBean.DataBeanX.DataBean userDataBean, boolean controlAble) {
        super(layoutResId, data);
        this.parentBeanList = data;
        this.userDataBean = userDataBean;
        this.isStu = isStu;
        this.controlAble = controlAble;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ParentBean parentBean) {
        baseViewHolder.setText(R.id.item_parent_manager_or_class_name, parentBean.getName());
        baseViewHolder.setText(R.id.item_parent_manager_phone_or_class_price, parentBean.getPhone());
        final TextView type = baseViewHolder.getView(R.id.item_parent_manager_type);
        // Set visible on every bind, so a reused row view cannot keep an earlier hidden state.
        type.setVisibility(View.VISIBLE);
        final RelativeLayout container = baseViewHolder.getView(R.id.item_parent_or_class_container);
        String the_type = null;
        if(!StringUtil.isEmpty(parentBean.getType())) {
            String type_int = parentBean.getType();
            // Two-step mapping: the code becomes an index, then the index a label; -1 remains for
            // any unlisted code and matches no label case, leaving the_type null.
            int type_index = -1;
            switch (type_int) {
                case "1":
                    type_index = 0;
                    break;
                case "2":
                    type_index = 1;
                    break;
                case "3":
                    type_index = 2;
                    break;
                case "4":
                    type_index = 3;
                    break;
                case "5":
                    type_index = 4;
                    break;
                case "6":
                    type_index = 5;
                    break;
                // Codes 7 and 8 swap places: "7" gives index 7 (other) and "8" gives index 6
                // (myself).
                case "7":
                    type_index = 7;
                    break;
                case "8":
                    type_index = 6;
                    break;
            }
            switch (type_index) {
                case 0:
                    the_type = mContext.getResources().getString(R.string.father);
                    break;
                case 1:
                    the_type = mContext.getResources().getString(R.string.mother);
                    break;
                case 2:
                    the_type = mContext.getResources().getString(R.string.grandmother);
                    break;
                case 3:
                    the_type = mContext.getResources().getString(R.string.grandfather);
                    break;
                case 4:
                    the_type = mContext.getResources().getString(R.string.grandma);
                    break;
                case 5:
                    the_type = mContext.getResources().getString(R.string.grandpa);
                    break;
                case 6:
                    the_type = mContext.getResources().getString(R.string.myself);
                    break;
                case 7:
                    the_type = mContext.getResources().getString(R.string.other);
                    break;
            }
        }
        // Null covers an empty type and any code outside "1" to "8"; for example "9" goes through
        // index -1 to the unknown-degree text.
        if (the_type == null){
            baseViewHolder.setText(R.id.item_parent_manager_type, mContext.getString(R.string.degree_unknown));
        } else {
            baseViewHolder.setText(R.id.item_parent_manager_type,the_type);
        }
        if (controlAble) {
            container.setOnClickListener(new View.OnClickListener() {
                // Kept in a field so the item callback, which is created before the dialog is
                // assigned, can dismiss the dialog once it fires.
                private ParentMangerBottomDialog dialog;
                @Override
                public void onClick(View v) {
                    // The dialog also gets the parent name, isStu and the current list size; item
                    // 1 calls, 2 edits, 3 deletes and 4 only closes the menu.
                    dialog = new ParentMangerBottomDialog(mContext, new BaseBottomDialog.OnClickBottomItemListener() {
                        @Override
                        public void onClickItem(int item) {
                            switch (item) {
                                case 1:
                                    dialog.dismiss();
                                    // Placing the call is left to whatever subscribes to
                                    // CallPhoneEvent; this adapter only supplies the phone number.
                                    EventBus.getDefault().post(new CallPhoneEvent(parentBean.getPhone()));
                                    break;
                                case 2:
                                    dialog.dismiss();
                                    Intent intent = new Intent(mContext, AddParentActivity.class);
                                    intent.putExtra("parentBean", parentBean);
                                    // Passes the row's current layout position as "index"
                                    // alongside the full list, so the receiver can locate this
                                    // parent in stu_pList.
                                    intent.putExtra("index", baseViewHolder.getLayoutPosition());
                                    intent.putExtra("isStu", isStu);
                                    intent.putExtra("stuDetail", userDataBean);
                                    // The cast requires the list to be Serializable, as ArrayList
                                    // is; any other List type fails here with ClassCastException.
                                    intent.putExtra("stu_pList", (Serializable) parentBeanList);
                                    ((ParentManagerActivity) mContext).startActivity(intent);
                                    break;
                                case 3:
                                    // the last remaining parent cannot be deleted
                                    if (parentBeanList != null && parentBeanList.size() == 1) {
                                    } else {
                                        // With exactly one parent the branch above does nothing
                                        // and the menu stays open; with more, the menu closes and
                                        // a confirmation dialog appears instead.
                                        dialog.dismiss();
                                        final SweetAlertDialog warnDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                                        warnDialog.setTitleText(mContext.getString(R.string.delete_tips))
                                                .setConfirmText(mContext.getString(R.string.confirm))
                                                .setCancelText(mContext.getString(R.string.cancel))
                                                .setContentText(mContext.getString(R.string.confirm) + mContext.getString(R.string.delete) + parentBean.getName() + "吗?");
                                        warnDialog.show();
                                        warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                warnDialog.dismiss();
                                                if (isStu) {
                                                    // The position goes into the layoutPosition field
                                                    // rather than a local because the success Runnable
                                                    // reads it later when it removes the row.
                                                    layoutPosition = baseViewHolder.getLayoutPosition();
                                                    // The parent id is read from a copy of the list at
                                                    // the confirmed position, so parentBeanList itself
                                                    // stays unchanged until the server reports success.
                                                    List<ParentBean> beanList = new ArrayList<>();
                                                    for (int i = 0; i < parentBeanList.size(); i++) {
                                                        beanList.add(parentBeanList.get(i));
                                                    }
                                                    int id = beanList.get(layoutPosition).getId();
                                                    beanList.remove(layoutPosition);
                                                    ((ParentManagerActivity) mContext).showLoading();
                                                    // initMap supplies the base parameters for this
                                                    // context; parentId and studentId are added as
                                                    // strings, e.g. ids 12 and 5 become "12" and "5".
                                                    TreeMap<String, String> paramMap = OkgoUtils.initMap(mContext);
                                                    paramMap.put("parentId", id + "");
                                                    paramMap.put("studentId", userDataBean.getId() + "");
                                                    OkgoUtils.downloadJson("http://api.school.example" + "/api/parent/delete", (ParentManagerActivity) mContext, "", paramMap, new OkgoUtils.NetCallBack() {
                                                        @Override
                                                        public void onJsonResult(String result) {
                                                            // The response string is parsed into a ResultBean
                                                            // whose result code picks the outcome; the loading
                                                            // indicator is dismissed after either branch.
                                                            ResultBean resultBean = GsonUtil.getGsonInstance().fromJson(result, ResultBean.class);
                                                            switch (resultBean.getResultCode()) {
                                                                case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                                                                    ToastUtil.shortShow(mContext.getString(R.string.delete_success));
                                                                    // Removal and refresh are posted to a Handler on the
                                                                    // current thread's looper, and
                                                                    // UpdateStudentDetailEvent is posted on EventBus
                                                                    // only after the list has been refreshed.
                                                                    new Handler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            parentBeanList.remove(layoutPosition);
                                                                            notifyDataSetChanged();
                                                                            EventBus.getDefault().post(new UpdateStudentDetailEvent());
                                                                        }
                                                                    });
                                                                    break;
                                                                default:
                                                                    // Any other result code leaves the list untouched
                                                                    // and shows the server's result text.
                                                                    ToastUtil.shortShow(resultBean.getResultText());
                                                                    break;
                                                            }
                                                            ((ParentManagerActivity) mContext).dismissLoading();
                                                        }
                                                    });
                                                } else {
                                                    // Without isStu no request is made: the row is
                                                    // removed from the list and the view refreshed at
                                                    // once.
                                                    int layoutPosition = baseViewHolder.getLayoutPosition();
                                                    parentBeanList.remove(layoutPosition);
                                                    notifyDataSetChanged();
                                                }
                                            }
                                        });
                                    }
                                    break;
                                case 4:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }, parentBean.getName(), isStu, parentBeanList.size());
                    dialog.show();
                }
            });
        }
    }

    /**
     * Position of the row whose server delete is pending, written when the delete is confirmed and
     * read by the success Runnable.
     */
    private int layoutPosition;
}
