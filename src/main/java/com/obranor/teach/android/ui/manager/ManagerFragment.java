/*
 * Fills the manager screen's grid with a menu chosen by the user's role. initEventAndData reads
 * the stored login to get the user's id and name, then asks JudgeRole whether the user is a
 * teacher. It builds either a four-entry teacher menu or an eight-entry menu for everyone else.
 * Each builder fills parallel icon and label arrays, hands them with the role and name to
 * HomeGridAdapter, and lays the grid out in three columns. mGridView must already be bound when
 * initEventAndData runs, because both builders write to it.
 */
package com.obranor.teach.android.ui.manager;

import android.content.Context;
import android.widget.GridView;

import butterknife.Bind;

import com.obranor.teach.android.R;
import com.obranor.teach.android.adapter.HomeGridAdapter;
import com.obranor.teach.android.base.BaseFragment;
import com.obranor.teach.android.bean.LoginSucessBean;
import com.obranor.teach.android.ui.index.IndexActivity;
import com.obranor.teach.android.utils.JudgeRole;
import com.obranor.teach.android.utils.SharedPreferenceUtil;

public class ManagerFragment extends BaseFragment {

    @Bind(R.id.frag_home_gridview)
    GridView mGridView;
    private int[] menuIconArray;
    private String[] menuTextArray;
    private HomeGridAdapter mAdapter;


    private String userName;
    private int userId = 0;
    private boolean isTeacher;
    private int teacherId = 0;


    private IndexActivity indexActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an IndexActivity; any other host throws
        // ClassCastException here.
        indexActivity = (IndexActivity) context;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.frag_manager;
    }

    @Override
    protected void initEventAndData() {
        LoginSucessBean.DataBean userBean = (LoginSucessBean.DataBean) SharedPreferenceUtil.getUserInfo();
        // With no stored user, userId stays 0 and userName stays null, and that null name is still
        // passed to the adapter.
        if(userBean != null) {
            userId = userBean.getAccount().getId();
            userName = userBean.getAccount().getUserProfile().getName();
        }
        isTeacher = JudgeRole.isTeacher();
        if(!isTeacher){
                initSchoolMasterGridView();//初始化校长gridview
        }else {
                initTeacherGridView();//初始化老师gridview
        }
    }

    @Override
    protected void lazyLoadData() {

    }

    private void initTeacherGridView() {
        // Icons and labels are matched by index, so an entry added to one array needs an entry at
        // the same position in the other. Four entries in three columns give rows of three and
        // one.
        menuIconArray = new int[]{
                R.mipmap.icon_class_form,
                R.mipmap.icon_enroll,
                R.mipmap.icon_student_manager,
                R.mipmap.icon_class_manager,
        };
        menuTextArray = new String[]{
                getString(R.string.home_teacher_my_course_form),
                getString(R.string.home_enroll_new_student),
                getString(R.string.home_teacher_my_student),
                getString(R.string.home_teacher_my_class),
        };
        // The grid gets an adapter only when a teacher id is stored. A stored value that is not a
        // decimal integer makes parseInt throw NumberFormatException.
        if(SharedPreferenceUtil.getTeacherId() != null && !"".equals(SharedPreferenceUtil.getTeacherId())){
            teacherId = Integer.parseInt(SharedPreferenceUtil.getTeacherId());
            mAdapter = new HomeGridAdapter(mActivity, menuIconArray, menuTextArray, isTeacher, userName, teacherId);
            mGridView.setAdapter(mAdapter);
            mGridView.setNumColumns(3);
        }
    }

    private void initSchoolMasterGridView() {
        menuIconArray = new int[]{
                R.mipmap.icon_open_class,
                R.mipmap.icon_plan_class,
                R.mipmap.icon_enroll,
                R.mipmap.icon_class_manager,
                R.mipmap.icon_teacher_manager,
                R.mipmap.icon_classroom_manager,
                R.mipmap.icon_student_manager,
                R.mipmap.icon_lessons_manager,
        };
        menuTextArray = new String[]{
                getString(R.string.home_open_class),
                getString(R.string.home_plan_class),
                getString(R.string.home_enroll_new_student),
                getString(R.string.home_class_manager),
                getString(R.string.home_teacher_manager),
                getString(R.string.home_classroom_manager),
                getString(R.string.home_student_manager),
                getString(R.string.home_class_form2)
        };
        // Eight entries in three columns give rows of three, three and two. This menu passes -1 as
        // the teacher id.
        mAdapter = new HomeGridAdapter(mActivity, menuIconArray, menuTextArray, isTeacher, userName ,-1);
        mGridView.setAdapter(mAdapter);
        mGridView.setNumColumns(3);
    }
}
