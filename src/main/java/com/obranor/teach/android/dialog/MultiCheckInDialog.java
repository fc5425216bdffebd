/*
 * Lets the user pick which students to check in at once, then posts their ids as one
 * comma-separated string. The constructor preselects every student by mapping each list position
 * to its student id in a sorted map. The list adapter reports each toggle as a MulSelectionEvent,
 * which this dialog receives on the main thread while it is registered on the default EventBus,
 * from onCreate until dismiss. Each toggle updates the map, the confirm button's enabled state and
 * its count label. Confirming dismisses the dialog and posts a CheckInOrLeaveEvent carrying the
 * joined ids; the close icon only dismisses.
 */
package com.obranor.teach.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.event.CheckInOrLeaveEvent;
import com.obranor.teach.android.event.MulSelectionEvent;
import com.obranor.teach.android.moudle.checkin.adapter.MultiCheckInAdapter;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MultiCheckInDialog extends Dialog implements View.OnClickListener {

    private ImageView mBtnClose;
    private TextView mBtnAction;

    private RecyclerView mRecy;

    private Context context;
    public OnClickItemListener mListener;

    /**
     * Keys are adapter positions and values are student ids; a TreeMap iterates in position order,
     * so the posted ids follow list order.
     */
    private TreeMap<Integer, Integer> selectClassLists;

    private List<StudentBean.DataBeanX.DataBean> dataList;
    private SimpleDraweeView mStuIcon;
    private MultiCheckInAdapter mAdapter;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.multi_check_in_btn_action) {
            // dismiss only unregisters and closes the window; the map is untouched, so the ids
            // read next reflect the final selection.
            dismiss();
            String ids = getCheckInIds();
            // 发送选中学生的id列表
            EventBus.getDefault().post(new CheckInOrLeaveEvent(true, "", ids));
        }
        if (v.getId() == R.id.multi_check_in_btn_close) {
            dismiss();
        }
    }




    public MultiCheckInDialog(@NonNull Context context, @StyleRes int themeResId, List<StudentBean.DataBeanX.DataBean> dataList) {
        super(context, themeResId);
        this.context = context;
        this.dataList = dataList;


        // Every position starts selected, so a list of 5 students opens with a confirm label
        // ending in (5) and all five ids selected.
        this.selectClassLists = new TreeMap<>();
        for (int i = 0; i < dataList.size(); i++) {
            selectClassLists.put(i, dataList.get(i).getId());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multi_check_in);
        // Registration must come before the adapter posts any selection events; the unregister in
        // dismiss is its pair.
        EventBus.getDefault().register(this);

        initWidget();

        mAdapter = new MultiCheckInAdapter(R.layout.item_multi_check_in_stu_recy, dataList);

        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(context));

        // The label shows the initial count, which matches the all-selected map built in the
        // constructor.
        mBtnAction.setText(context.getString(R.string.confirm) + "(" + selectClassLists.size() + ")");

        mBtnAction.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }


    private void initWidget() {
        mBtnClose = (ImageView) findViewById(R.id.multi_check_in_btn_close);
        mBtnAction = (TextView) findViewById(R.id.multi_check_in_btn_action);
        mRecy = (RecyclerView) findViewById(R.id.multi_check_in_upload_recy);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The context is cast to BaseActivity, so the dialog must be created with one. The
            // multiply happens before the integer division, so a 1080×1920 display gives a
            // 925×1440 pixel window.
            params.width = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth() * 6 / 7;
            params.height = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getHeight() * 3 / 4;
            window.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // Unregisters before the base dismiss, pairing with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectClassList(MulSelectionEvent event) {
        boolean isAdd = event.isAdd();

        // Adding a position that is already present replaces its id, and removing an absent
        // position changes nothing, so repeated events keep the count correct.
        if (isAdd) {
            selectClassLists.put(event.getPosition(), event.getId());
        } else {
            selectClassLists.remove(event.getPosition());
        }
        int size = selectClassLists.size();
        // Whenever a toggle empties the selection, the confirm button is greyed and disabled, so
        // it cannot be pressed until a student is selected again.
        if (size > 0) {

            mBtnAction.setTextColor(context.getResources().getColor(R.color.white));
            mBtnAction.setBackgroundResource(R.drawable.main_btn_background);
            mBtnAction.setEnabled(true);

        } else {

            mBtnAction.setTextColor(context.getResources().getColor(R.color.font_black_gray));
            mBtnAction.setBackgroundResource(R.drawable.btn_clickable_false);
            mBtnAction.setEnabled(false);
        }
        mBtnAction.setText(context.getString(R.string.confirm) + "(" + size + ")");

    }

    /**
     * Appends each id followed by a comma in position order, then cuts at the last comma; ids 12,
     * 7 and 30 build "12,7,30," and return "12,7,30".
     */
    private String getCheckInIds() {
        String selects = "";
        Set<Map.Entry<Integer, Integer>> entries = selectClassLists.entrySet();
        for (Map.Entry<Integer, Integer> entry : entries) {
            selects += (String.valueOf(entry.getValue())) + ",";
        }
        return selects.substring(0, selects.lastIndexOf(","));
    }


    public interface OnClickItemListener {
        /**
         * 点击某一项后的回调
         *
         * @param position 当前选中的position
         */
        void onClickItem(int position);
    }


}
