/*
 * Binds the parent rows of a student: name, phone, and a relationship label taken from a numeric
 * type code. When controlAble is set, a tap opens a bottom menu to call, edit or delete. Call
 * posts a CallPhoneEvent; edit starts AddParentActivity with the parent, its row index and the
 * whole list; delete asks for confirmation, then either calls the server delete API and removes
 * the row on success (isStu), or removes it locally at once. The context is cast to
 * ParentManagerActivity for starting screens, for loading indicators and as the request owner.
 */
package com.obranor.teach.android.adapter;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.dialog.ParentMangerBottomDialog;
import com.obranor.teach.android.event.CallPhoneEvent;
import com.obranor.teach.android.event.UpdateStudentDetailEvent;
import com.obranor.teach.android.ui.parent.AddParentActivity;
import com.obranor.teach.android.ui.parent.ParentManagerActivity;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.library.BaseQuickAdapter;
import com.obranor.teach.library.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 学生管理的家长列表界面的recyclerview
 */

public class ParentManagerAdapter extends BaseQuickAdapter<ParentBean, BaseViewHolder> {
    /**
     * Decides whether delete goes through the server; it is also passed to the menu dialog and the
     * edit screen.
     */
    private boolean isStu; // true:学生
    /**
     * Shared between the confirm click and the async delete result: it is written when the request
     * starts and read when the removal runs.
     */
    private int layoutPosition;
    private boolean controlAble; //是否可以点击操作
    private StudentBean.DataBeanX.DataBean userDataBean;
    /**
     * The list given to the constructor; deletes remove from it and then call
     * notifyDataSetChanged.
     */
    private List<ParentBean> parentBeanList;


    public ParentManagerAdapter(int layoutResId, List<ParentBean> data, boolean isStu, StudentBean.DataBeanX.DataBean userDataBean, boolean controlAble) {
        super(layoutResId, data);
        this.parentBeanList = data;
        this.userDataBean = userDataBean;
        this.isStu = isStu;
        this.controlAble = controlAble;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ParentBean parentBean) {
        baseViewHolder.setText(R.id.item_parent_manager_or_class_name, parentBean.getName());// 家长名字
        baseViewHolder.setText(R.id.item_parent_manager_phone_or_class_price, parentBean.getPhone());// 家长号码
        TextView relationShipView = baseViewHolder.getView(R.id.item_parent_manager_type);
        relationShipView.setVisibility(View.VISIBLE);
        final RelativeLayout container = baseViewHolder.getView(R.id.item_parent_or_class_container);
        String rs = "";
        // Integer.parseInt throws NumberFormatException on a non-numeric type, and a code outside
        // 1 to 7 leaves the label empty.
        switch (Integer.parseInt(parentBean.getType())) {
            case 1:
                rs = mContext.getResources().getString(R.string.father);
                break;
            case 2:
                rs = mContext.getResources().getString(R.string.mother);
                break;
            case 3:
                rs = mContext.getResources().getString(R.string.grandpa);
                break;
            case 4:
                rs = mContext.getResources().getString(R.string.grandma);
                break;
            case 5:
                rs = mContext.getResources().getString(R.string.grandfather);
                break;
            case 6:
                rs = mContext.getResources().getString(R.string.grandmother);
                break;
            case 7:
                rs = mContext.getResources().getString(R.string.other);
                break;
        }
        baseViewHolder.setText(R.id.item_parent_manager_type, rs);

        // When controlAble is false, no listener is set in this bind.
        if (controlAble) {
            container.setOnClickListener(new View.OnClickListener() {
                // Held in a field of the listener so the item callback, built inside the
                // constructor call, can dismiss the dialog once it is assigned.
                private ParentMangerBottomDialog dialog;

                @Override
                public void onClick(View v) {
                    dialog = new ParentMangerBottomDialog(mContext, new BaseBottomDialog.OnClickBottomItemListener() {
                        @Override
                        public void onClickItem(int item) {
                            switch (item) {
                                case 1: //呼叫
                                    dialog.dismiss();
                                    EventBus.getDefault().post(new CallPhoneEvent(parentBean.getPhone()));
                                    break;

                                case 2: //编辑
                                    dialog.dismiss();
                                    Intent intent = new Intent(mContext, AddParentActivity.class);
                                    intent.putExtra("parentBean", parentBean);
                                    // Passes the current layout position as the index. The list
                                    // cast to Serializable needs the actual list object to
                                    // implement Serializable at runtime.
                                    intent.putExtra("index",baseViewHolder.getLayoutPosition());
                                    intent.putExtra("isStu", isStu);
                                    intent.putExtra("stuDetail", userDataBean);
                                    intent.putExtra("stu_pList", (Serializable) parentBeanList);
                                    ((ParentManagerActivity) mContext).startActivity(intent);
                                    break;

                                case 3: //删除
                                    // A lone parent cannot be deleted: the tap returns without
                                    // dismissing the menu.
                                    if(parentBeanList != null && parentBeanList.size() == 1 ){
                                        return;
                                    }

                                    dialog.dismiss();
                                    final SweetAlertDialog warnDialog = new SweetAlertDialog(mContext, SweetAlertDialog.NORMAL_TYPE);
                                    // The message text joins confirm, delete, the parent's name
                                    // and "吗?".
                                    warnDialog.setTitleText(mContext.getString(R.string.delete_tips))
                                            .setConfirmText(mContext.getString(R.string.confirm))
                                            .setCancelText(mContext.getString(R.string.cancel))
                                            .setContentText(mContext.getString(R.string.confirm)+mContext.getString(R.string.delete)+parentBean.getName()+"吗?");
                                    warnDialog.show();
                                    warnDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            warnDialog.dismiss();
                                            if (isStu) { //如果是学员，则需要调用接口
                                                // The position is saved in the field now, so the
                                                // async callback removes the same index even if the
                                                // row is rebound.
                                                layoutPosition = baseViewHolder.getLayoutPosition();

                                                // A copy is used to read the id, so parentBeanList
                                                // stays whole until the server confirms. For
                                                // example, with three parents and row 1 tapped, the
                                                // id comes from index 1 and the list drops to two
                                                // rows only after success.
                                                List<ParentBean> beanList = new ArrayList<ParentBean>();
                                                for(int i=0;i<parentBeanList.size();i++){
                                                    beanList.add(parentBeanList.get(i));
                                                }
                                                int id = beanList.get(layoutPosition).getId();
                                                beanList.remove(layoutPosition);
                                                ((ParentManagerActivity)mContext).showLoading();
                                                // Request parameters are the common map from
                                                // OkgoUtils.initMap plus parentId and studentId.
                                                TreeMap<String, String> paramMap = OkgoUtils.initMap(mContext);
                                                paramMap.put("parentId",id+"");
                                                paramMap.put("studentId",userDataBean.getId()+"");
                                                OkgoUtils.downloadJson("http://api.teach.example/api/parent/delete", (ParentManagerActivity) mContext, "",paramMap, new OkgoUtils.NetCallBack(){

                                                    @Override
                                                    public void onJsonResult(String json) {
                                                        ResultBean result = GsonUtil.getGsonInstance().fromJson(json, ResultBean.class);
                                                        // Only result code 1 removes the row; any other code
                                                        // shows the server's text and leaves the list
                                                        // unchanged. The loading indicator is dismissed in
                                                        // both cases.
                                                        switch (result.getResultCode()){
                                                            case 1:
                                                                ToastUtil.shortShow(mContext.getString(R.string.delete_success));
                                                                // new Handler() binds to the looper of the thread
                                                                // running this callback, so the removal runs on a
                                                                // later pass of that looper rather than inline.
                                                                Handler handler = new Handler();
                                                                handler.post(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        parentBeanList.remove(layoutPosition);
                                                                        notifyDataSetChanged();
                                                                        // Lets other screens showing this student refresh
                                                                        // after a delete.
                                                                        EventBus.getDefault().post(new UpdateStudentDetailEvent());
                                                                    }
                                                                });
                                                                break;
                                                            default:
                                                                ToastUtil.shortShow(result.getResultText());
                                                                break;
                                                        }
                                                        ((ParentManagerActivity)mContext).dismissLoading();
                                                    }
                                                });

                                            } else { //如果不是学员，则不需要调用接口，立即删除，不需要Handler延迟
                                                // This local variable shadows the field; the row is
                                                // removed immediately because no request is made.
                                                int layoutPosition = baseViewHolder.getLayoutPosition();
                                                parentBeanList.remove(layoutPosition);
                                                notifyDataSetChanged();
                                            }

                                        }
                                    });
                                    break;

                                case 4: //取消
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }, parentBean.getName(), isStu,
                            parentBeanList.size());

                    dialog.show();
                }
            });
        }
    }
}
