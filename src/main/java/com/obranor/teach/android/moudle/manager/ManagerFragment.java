/*
 * Builds the home management menu as a three-column grid. Once the fragment is attached,
 * initEventAndData reads the stored user and role. It then fills the grid with either a two-entry
 * teacher menu or a five-entry menu for other roles. Icons and labels are parallel arrays handed
 * to ManagerGridAdapter, whose click handler maps each position to a screen, so their order must
 * match that handler.
 */
package com.obranor.teach.android.moudle.manager;

import android.content.Context;
import android.widget.GridView;

import butterknife.Bind;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.moudle.index.ui.IndexActivity;
import com.obranor.teach.android.moudle.manager.adapter.ManagerGridAdapter;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

/**
 * define: 首页的管理fragment
 */

public class ManagerFragment extends BaseFragment{
    @Bind(R.id.frag_home_gridview)
    GridView mGridView;
    private ManagerGridAdapter mAdapter;
    private int[] menuIconArray;
    private String[] menuTextArray;
    private IndexActivity indexActivity;
    private boolean isTeacher;
    private String userName;
    private int teacherId;
    private int userId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an IndexActivity; any other context makes this cast throw a
        // ClassCastException.
        indexActivity = (IndexActivity) context;

    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_manager;
    }

    @Override
    protected void initEventAndData() {

        LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        // Without stored user info, userId stays 0 and userName stays null, and that null is what
        // the adapter receives.
        if (userBean != null) {
            userId = userBean.getAccount().getId();
            userName = userBean.getAccount().getUserProfile().getName();
        }
        isTeacher = JudgeRole.isTeacher();
        //根据是不是教师来判断显示哪个菜单
        if (isTeacher == false) {
            initSchoolMasterGridView();
        } else {
            initTeacherGridView();
        }
    }

    @Override
    protected void lazyLoadData() {

    }

    private void initTeacherGridView() {
        menuIconArray = new int[]{R.mipmap.icon_student_manager, R.mipmap.icon_class_manager};
        menuTextArray = new String[]{getString(R.string.home_teacher_my_student), getString(R.string.home_teacher_my_class)};
        // The teacher menu is shown only when a teacher id is stored; otherwise the grid gets no
        // adapter and stays empty. A stored value that is not an integer makes parseInt throw.
        if (SharedPreferenceUtil.getTeacherId() != null && !"".equals(SharedPreferenceUtil.getTeacherId())) {
            teacherId = Integer.parseInt(SharedPreferenceUtil.getTeacherId());
            mAdapter = new ManagerGridAdapter(mActivity, menuIconArray, menuTextArray, isTeacher, userName, teacherId);
            mGridView.setAdapter(mAdapter);
            mGridView.setNumColumns(3);
        }

    }

    private void initSchoolMasterGridView() {
        menuIconArray = new int[]{
                R.mipmap.icon_class_manager, R.mipmap.icon_teacher_manager,
                R.mipmap.icon_classroom_manager, R.mipmap.icon_student_manager, R.mipmap.icon_lessons_manager
        };
        menuTextArray = new String[]{
                getString(R.string.home_class_manager),
                getString(R.string.home_teacher_manager),
                getString(R.string.home_classroom_manager),
                getString(R.string.home_student_manager),
                getString(R.string.home_course_manager)
        };

        // -1 fills the teacherId slot; in the adapter, only the teacher branch of the click
        // handler reads it.
        mAdapter = new ManagerGridAdapter(mActivity, menuIconArray, menuTextArray, isTeacher, userName,-1);
        mGridView.setAdapter(mAdapter);
        mGridView.setNumColumns(3);
    }

}
