/*
 * Shows a paged, searchable student list from one of four sources: a lesson, a class, the current
 * teacher or a school, chosen from intent extras in onCreate. requestNet picks the presenter call
 * by checking isLesson, isClassStu and isTeacher in that order, and sends pageNum, pageSize and
 * searchKeyWord. Results come back through the IStudentManagerView callbacks into
 * dealStudentListData, which replaces or appends rows depending on isRefresh. Pull-to-refresh, the
 * keyword container, clearing the search text and the reload events each reset pageNum to 0 and
 * set isRefresh before requesting again, while scrolling to the last row asks for the next page.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.obranor.teach.android.moudle.student.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ClassBaseBean;
import com.obranor.teach.android.bean.StudentBean;
import com.obranor.teach.android.dialog.StudentDetailDialog;
import com.obranor.teach.android.dialog.StudentManagerBottomDialog;
import com.obranor.teach.android.event.ClassEvent;
import com.obranor.teach.android.event.DeleteStuEvent;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.MulStudentJoinClassEvent;
import com.obranor.teach.android.event.ShowStudentDetailEvent;
import com.obranor.teach.android.event.UpdateStu;
import com.obranor.teach.android.event.UpdateStuListEvent;
import com.obranor.teach.android.moudle.student.adapter.StudentAdapter;
import com.obranor.teach.android.moudle.student.presenter.impl.StudentManagerPresenterImpl;
import com.obranor.teach.android.moudle.student.view.IStudentManagerView;
import com.obranor.teach.android.utils.AdapterEmptyViewUtil;
import com.obranor.teach.android.utils.HandlerUtil;
import com.obranor.teach.android.utils.SharedPreferenceUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.android.widget.customswipe.CustomSwipeRefreshLayout;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the presenter's view and the search field's TextWatcher, so search input and list
 * results change the same instance state.
 */
public class StudentManagerActivity extends BaseActivity implements IStudentManagerView ,TextWatcher {

    /**
     * Request code used when the add button starts NoJoinSingleClassStudentActivity in class or
     * lesson mode.
     */
    public static final int REQUEST_SELECT_JOIN = 0x79;


    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.master_btn_img)
    ImageButton mBtnAdd;
    @Bind(R.id.layout_manager_recy)
    RecyclerView mRecy;
    @Bind(R.id.layout_manager_swipe)
    CustomSwipeRefreshLayout mSwipe;

    @Bind(R.id.search_txt)
    EditText mSearchTxt;
    @Bind(R.id.search_keyword_container)
    RelativeLayout mSearchKeyWord_container;
    @Bind(R.id.search_keyword_txt)
    TextView mSearchKeyWordTxt;
    @Bind(R.id.search_view)
    LinearLayout mSearchView;

    private String schoolId;//学校ID
    /**
     * Zero-based page index sent with each request; after each successful response it points at
     * the following page.
     */
    private int pageNum = 0;//当前的页数
    private int pageSize = 40;//每页40条数据

    /**
     * Row count reported by the server; the scroll and load-more listeners compare it with the
     * adapter size to decide whether more pages exist.
     */
    private int total;//总条数
    private int pageCount;
    /**
     * Read from the intent in class or lesson mode and passed on to the selection screen.
     */
    private int maxStudentCount;

    /**
     * Status filter sent with teacher and school requests; initNormalStu replaces it with the
     * intent's status extra when that extra is not empty.
     */
    private String status = "1";
    /**
     * When true, the next successful result replaces the list instead of appending to it. It
     * starts true so the first page fills the empty list, and it is cleared once a page is
     * applied. The offline retry button acts only while it is false.
     */
    private boolean isRefresh = true;
    /**
     * Becomes true in onCreate when the intent carries a classBaseBean, and then selects class
     * mode in requestNet, showAndHideView and the add button.
     */
    private boolean isClassStu = false;
    private ClassBaseBean classBaseBean;
    private List<StudentBean.DataBeanX.DataBean> dataList;//适配器数据源
    private StudentManagerPresenterImpl mPresenter;
    private StudentAdapter mAdapter;//适配器
    private Handler handler;

    private String lessonId;
    private String classId;
    private boolean isLesson;
    private boolean isTeacher;
    private boolean isManager;

    private StudentManagerBottomDialog dialog;
    /**
     * Set when onTextChanged empties the field itself, so the empty-text callback that setText("")
     * causes does not start a reload.
     */
    private boolean isReset = false;
    private String searchKeyWord = "";
    private boolean isSearch = false;//标记是否是搜索引起的刷新
    /**
     * Blocks a second next-page request while one is pending; dealStudentListData and
     * dealDisconnet clear it.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_recy_swipe);

        // Paired with unregister in onDestroy; the @Subscribe methods receive events only between
        // the two calls.
        EventBus.getDefault().register(this);

        // On a new instance isClassStu is still false here, so the intent's classBaseBean alone
        // decides class mode.
        if (!isClassStu) {
            classBaseBean = (ClassBaseBean) getIntent().getSerializableExtra("classBaseBean");
            if (classBaseBean != null) {
                isClassStu = true;
            }
        }

        // These extras must be read before initUI, because showAndHideView and requestNet depend
        // on them.
        lessonId = getIntent().getStringExtra("lessonId");
        isLesson = getIntent().getBooleanExtra("isLesson", false);
        classId = getIntent().getStringExtra("classId");

        isTeacher=getIntent().getBooleanExtra("isTeacher",false);
        isManager=getIntent().getBooleanExtra("isManager",false);

        initUI();
        // Created after initUI has sent the first request; the refresh and retry listeners send
        // message 0 to it, and they run only on later user action.
        handler = HandlerUtil.initTimeHandler(this, mSwipe);
    }

    private void initUI() {
        // Order matters. showAndHideView sets the mode and, through initNormalStu, sets schoolId
        // and status before requestNet sends them. initRecyAdapter must create mAdapter before
        // disconnect sets its empty view.
        mSwipe.setRefreshing(true);
        mPresenter = new StudentManagerPresenterImpl(this);
        mSearchTxt.setHint(getString(R.string.search_student));
        mSearchTxt.addTextChangedListener(this);
        showAndHideView();
        initRecyAdapter();
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        initSwipeRefreshListener();
        requestNet();
    }

    private void disconnect() {
        // Shows an offline empty view whose retry button restarts from page 0. The retry is
        // ignored while isRefresh is still true, so dealDisconnet clears that flag first.
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isRefresh) {
                            handler.sendEmptyMessage(0);
                            // Load-more is switched off for the refresh; of the methods here, only
                            // reloadData switches it back on.
                            mAdapter.setEnableLoadMore(false);
                            isRefresh = true;
                            mSwipe.setRefreshing(true);
                            pageNum = 0;
                            requestNet();
                        }
                    }
                });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // mSwipe is checked for null because the binder's unbind sets it to null.
        if(mSwipe!=null) {
            mSwipe.setRefreshing(false);
        }
    }

    private void requestNet() {
        // Lesson mode is checked before class mode, and class mode before teacher mode; any other
        // case falls back to the school list. Lesson mode passes page values as ints, the other
        // calls as strings, e.g. page 2 of 40 becomes "2" and "40".
        if (isLesson) {
            mPresenter.getStudentListByLessonId(this, this,"", pageNum, pageSize, lessonId,searchKeyWord);
            return;
        }
        if (isClassStu) {
            mPresenter.getClassStuList(this,this,"", classId, pageNum + "", pageSize + "",searchKeyWord);
            return;
        }
        if(isTeacher){
            mPresenter.getStudentListByTeacherId(this,this, "",pageNum + "", pageSize + "", status,searchKeyWord);
            return;
        }
        mPresenter.getStudentListBySchoolId(this, this,"", schoolId, pageNum + "", pageSize + "", status, searchKeyWord);
    }

    private void initNormalStu() {
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            // schoolId is the first comma-separated field of the saved school info, e.g. "S1,Name"
            // gives "S1"; with no saved info schoolId stays null.
            String[] split = schoolInfo.split(",");
            schoolId = split[0];
        }

        String currentStatus = getIntent().getStringExtra("status");
        if (currentStatus != null && !"".equals(currentStatus)) {
            status = currentStatus;
            // Statuses "0", "3" and "4" each get their own title. Any other non-empty status is
            // still stored but leaves the title unchanged. A missing status keeps the default "1"
            // and uses the online-student title.
            switch (currentStatus) {
                case "0":
                    mTitle.setText(getResources().getString(R.string.stu_manager));
                    break;
                case "3":
                    mTitle.setText(getResources().getString(R.string.stu_manager_today_havelesson_stu));
                    break;
                case "4":
                    mTitle.setText(getResources().getString(R.string.stu_manager_today_add_stu));
                    break;
            }
        } else {
            mTitle.setText(getResources().getString(R.string.stu_manager_online_stu));
        }
        mBtnBack.setVisibility(View.VISIBLE);
        if (!isLesson) {
            mBtnAdd.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img,R.id.search_keyword_container})
    public void onViewClicked(View view) {
        // In class or lesson mode the add button opens NoJoinSingleClassStudentActivity for
        // classId with maxStudentCount and waits for a result; in manager mode it opens
        // AddStudentActivity.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                if(isClassStu) {
                    Intent intent = new Intent(this, NoJoinSingleClassStudentActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("maxStudentCount",maxStudentCount);
                    startActivityForResult(intent, REQUEST_SELECT_JOIN);
                }
                if(isLesson){
                    Intent intent = new Intent(this, NoJoinSingleClassStudentActivity.class);
                    intent.putExtra("classId", classId);
                    intent.putExtra("maxStudentCount",maxStudentCount);
                    startActivityForResult(intent, REQUEST_SELECT_JOIN);
                }

                if(isManager){
                    Intent intent = new Intent(this, AddStudentActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.search_keyword_container:
                //标记本次刷新来源于搜索
                isSearch = true;
                // Requests page 0 with the current searchKeyWord, which onTextChanged keeps in
                // step with the field.
                swipeRefreshData();

                break;
        }
    }

    /**
     * 刷新数据
     * 条件->点击了搜索关键字的容器，或删除了搜索框中的全部文字
     */
    void swipeRefreshData() {
        isRefresh = true;
        pageNum = 0;
        mSwipe.setRefreshing(true);
        // Hides the keyword chip once its search is sent; onTextChanged shows it again on the next
        // non-empty edit.
        mSearchKeyWord_container.setVisibility(View.GONE);
        requestNet();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void reloadData() {
        // Called by the EventBus handlers. It empties the list at once so old rows disappear,
        // switches load-more back on and fetches page 0 without the swipe spinner. searchKeyWord
        // is kept, so the new request still filters by it. isSearch is cleared, so an empty result
        // shows the plain empty text.
        isSearch = false;
        if (dataList != null && dataList.size() != 0) {
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        isRefresh = true;
        pageNum = 0;
        mAdapter.setEnableLoadMore(true);
        requestNet();
        // Scrolls to the top so the reloaded first page is in view.
        mRecy.scrollToPosition(0);
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onGetStudentResult(StudentBean resultBean) {
        // Both list callbacks pass their result to dealStudentListData, so every list source is
        // handled the same way.
        dealStudentListData(resultBean);
    }

    @Override
    public void onGetStudentList(StudentBean studentBean) {
        dealStudentListData(studentBean);
    }

    @Override
    public void onGetStudentListUnlessClass(StudentBean uNLessClassBean) {
        //TODO  这个在当前界面不存在
    }


    @Override
    public void showAndHideView() {
        // Sets the title, add button and search bar for each mode. The checks are independent, so
        // a later block overrides an earlier one when flags overlap. In class mode classBaseBean
        // is read again from the intent. The lesson, manager and plain branches each call
        // initNormalStu, which also sets schoolId and status for requestNet.
        if (isClassStu) {
            mBtnBack.setVisibility(View.VISIBLE);
            classBaseBean = (ClassBaseBean) getIntent().getSerializableExtra("classBaseBean");
            maxStudentCount=getIntent().getIntExtra("maxStudentCount",0);
            if(classBaseBean.getStatus()==2){
               // 结束  STATUS为2的禁止添加学生
                mBtnAdd.setVisibility(View.GONE);
            }else {
                mBtnAdd.setImageResource(R.mipmap.icon_choose);
                mBtnAdd.setVisibility(View.VISIBLE);
            }
            mTitle.setText(getString(R.string.enroll_stu));
            mSearchView.setVisibility(View.GONE);
        }else {
            mSearchView.setVisibility(View.VISIBLE);
        }

        if (isLesson) {
            mBtnAdd.setVisibility(View.VISIBLE);
            initNormalStu();
            maxStudentCount=getIntent().getIntExtra("maxStudentCount",0);

            // initNormalStu has just set a status-based title; lesson mode replaces it and hides
            // the search bar.
            mTitle.setClickable(false);
            mTitle.setText(getString(R.string.home_today_goto_class_stu2));
            mBtnAdd.setImageResource(R.mipmap.icon_choose);
            mSearchView.setVisibility(View.GONE);
        }

        if (isManager){
            mBtnAdd.setVisibility(View.VISIBLE);
            initNormalStu();
            mBtnAdd.setImageResource(R.mipmap.icon_add);
        }


        if (!isLesson && !isClassStu && !isManager) {
            mBtnAdd.setVisibility(View.GONE);
            initNormalStu();
        }
    }

    @Override
    public void initRecyAdapter() {
        dataList = new ArrayList<>();
        // The adapter is built over dataList; classBaseBean is null here unless the intent carried
        // one.
        mAdapter = new StudentAdapter(R.layout.item_activity_student_recy, dataList, isClassStu, false,classBaseBean);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This callback never fetches anything. It only ends load-more when the list is
                // shorter than one page (fewer than 40 rows) or already holds total rows. The
                // scroll listener below fetches the next page.
                if (mAdapter.getData().size() < pageSize) {
                    //第一页如果不够一页就不显示没有更多数据布局
                    mAdapter.loadMoreEnd();
                } else {
                    if (mAdapter.getData().size() >= total) {
                        mAdapter.loadMoreEnd();
                    }
                }

            }
        }, mRecy );
        // Read after setLayoutManager, so the cast finds the LinearLayoutManager set above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops on the last row, a list under one page or one whose size
                // equals total ends load-more; otherwise one next-page request is sent. E.g. with
                // pageSize 40, total 95 and 80 rows shown, pageNum is 2 and page 2 is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        if (mAdapter.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            if (mAdapter.getData().size() == total) {
                                mAdapter.loadMoreEnd();
                            } else if (!isLoadingMore) {
                                isLoadingMore = true;
                                // The swipe layout is disabled only while requestNet is being
                                // called, so a pull cannot start at the same moment.
                                mSwipe.setEnabled(false);
                                requestNet();
                                mAdapter.loadMoreComplete();
                                mSwipe.setEnabled(true);
                            }
                        }

                    }
                }

            }
        });
    }

    @Override
    public void initSwipeRefreshListener() {
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull clears isSearch, so an empty result shows the plain empty text, but the
                // request still sends the current searchKeyWord.
                isSearch = false;
                handler.sendEmptyMessage(0);
                mAdapter.setEnableLoadMore(false);
                isRefresh = true;
                pageNum = 0;
                requestNet();
            }
        });
    }

    private void dealStudentListData(StudentBean resultBean) {

        // Advances only on a successful response, so a failed page is requested again.
        isLoadingMore = false;
        if(mSwipe!=null) {
            mSwipe.setRefreshing(false);
        }

        // On success pageNum grows even when the data is null or empty. On code 10 the tip is
        // shown only outside teacher mode, and the list and empty view are left as they are. Any
        // other code shows its tip, plus an empty view if no rows are listed.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                pageNum++;
                if (resultBean.getData() != null) {
                    total = resultBean.getData().getTotal();
                    pageCount = resultBean.getData().getCount();
                    if (resultBean.getData().getData() != null) {
                        final List<StudentBean.DataBeanX.DataBean> data = resultBean.getData().getData();
                        // The first page after a refresh replaces the rows and clears isRefresh,
                        // and later pages are appended. E.g. a pull with 40 rows shown and a
                        // 12-row reply leaves 12 rows; a 40-row next page on top of 40 rows gives
                        // 80.
                        if (isRefresh) {
                            if (dataList.size() != 0) {
                                dataList.clear();//如果列表大小不为0就要进行清空操作
                            }
                            dataList.addAll(data);
                            mAdapter.setNewData(dataList);
                            isRefresh=false;
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                }

                // getStatusEmptyText picks the search or the plain empty message according to
                // isSearch.
                if (mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getStatusEmptyText()));
                }
                break;
            case 10:
                if(!isTeacher) {
                    ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                if (mAdapter.getData().size() == 0) {
                    mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getStatusEmptyText()));
                }
                break;
        }

    }

    private String getStatusEmptyText() {
        return isSearch ? getString(R.string.student_search_list_empty) : getString(R.string.student_list_empty);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(DeleteStuEvent deleteStuEvent) {
        List<StudentBean.DataBeanX.DataBean> adapterList = mAdapter.getData();
        // The list is searched by bean equality; a bean not listed is ignored.
        int deleteItemIndex = adapterList.indexOf(deleteStuEvent.getStuBean());
        // Removal goes through the adapter, so only that row changes; pageNum and total stay as
        // they were.
        if (deleteItemIndex >= 0) {
            mAdapter.remove(deleteItemIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsg(MulStudentJoinClassEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateClass(ClassEvent classEvent) {
        //如果修改则刷新列表
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateList(UpdateStuListEvent event) {
        // Posted when students change (added, edited, deleted, joined or left a class).
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateList(UpdateStu updateStu) {
        // Only type 1 starts a reload; any other type is ignored here.
        if(updateStu.getType()==1) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        // Resets the paging flags so the offline view's retry button, which needs isRefresh to be
        // false, can start a new request, and a later scroll can request the next page.
        dismissLoading();
        isLoadingMore = false;
        isRefresh = false;
        disconnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showStuDetailDialog(ShowStudentDetailEvent event){
        // Each event opens a new dialog that gets this screen's class mode and classBaseBean.
        StudentBean.DataBeanX.DataBean stuBean = event.getStuBean();
        StudentDetailDialog studentDetailDialog=new StudentDetailDialog(this, R.style.DialogTranslent,true,isClassStu,stuBean,classBaseBean);
        studentDetailDialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit resets paging, so the next request, whether from the keyword chip or from
        // emptying the field, starts at page 0 and replaces the list. Typing only prepares the
        // keyword; the search runs when the chip is tapped. Text that
        // StringUtil.removeNewLineSymbol turns into null or empty is wiped from the field, and
        // isReset keeps that wipe from reloading.
        isRefresh = true;
        pageNum = 0;
        if (s != null && s.length() > 0) {
            String str = s.toString();
            String result = StringUtil.removeNewLineSymbol(str);
            if (result == null || "".equals(result)) {
                isReset = true;
                mSearchTxt.setText("");
            } else {
                mSearchKeyWord_container.setVisibility(View.VISIBLE);
                // The keyword is the newline-stripped result, not the field's raw text.
                searchKeyWord = result;
                mSearchKeyWordTxt.setText(searchKeyWord);
                isReset = false;
            }
        } else {
            if (!isReset) {
                //第一次文本为空，不属于搜索
                //说明是删除到最后一个字符了
                searchKeyWord = "";
                isSearch = false;
                swipeRefreshData();
                mSearchKeyWordTxt.setText(searchKeyWord);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
