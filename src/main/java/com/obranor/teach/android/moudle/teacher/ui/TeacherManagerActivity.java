/*
 * Shows a paged, searchable list of teachers, either for managing them or, when opened with
 * isSchedule, for choosing one. onCreate reads the intent extras and the school id, builds the
 * adapter and its listeners, then calls requestNet. requestNet asks the presenter for the adjust
 * list when a classroomId was passed, and for the plain teacher list otherwise. Both presenter
 * callbacks go through dealTeacherListResult, which advances pageNum and either replaces or
 * extends dataList depending on isRefresh. Pull-to-refresh, search, text edits and the list-update
 * event reset pageNum to 0 and set isRefresh before requesting again.
 */
package com.obranor.teach.android.moudle.teacher.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.bean.TeacherBean;
import com.obranor.teach.android.bean.TeacherListBean;
import com.obranor.teach.android.event.DisconnectEvent;
import com.obranor.teach.android.event.UpdateDeleteTeacherEvent;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.moudle.teacher.adapter.TeacherAdapter;
import com.obranor.teach.android.moudle.teacher.presenter.impl.TeacherManagerPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.ITeacherManagerView;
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

public class TeacherManagerActivity extends BaseActivity implements ITeacherManagerView , TextWatcher {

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
    private TeacherManagerPresenterImpl mPresenter;
    private List<TeacherBean> dataList;
    private TeacherAdapter mAdapter;
    /**
     * Starts at 0, goes up by one after every successful list response and is reset to 0 by every
     * refresh or search.
     */
    private int pageNum = 0;
    /**
     * Sent as the page size and also used as the end-of-data threshold. A list holding fewer than
     * 40 items is treated as a single partial page, so load more stops.
     */
    private int pageSize = 40;
    /**
     * The total count from the last successful response. Paging stops once the adapter holds this
     * many items.
     */
    private int total;
    private int pageCount;//总页数
    private Handler handler;
    private String schoolId; //学校id
    /**
     * While true, the next successful response replaces the list instead of appending to it. It is
     * cleared after that replace, so later pages are appended.
     */
    private boolean isRefresh = true;
    private boolean isSchedule = false;//判断是否是来自调课的页面
    /**
     * Set when the box is cleared by code, so the empty-text callback that follows does not
     * trigger a reload.
     */
    private boolean isReset = false; // 表示删除事件


    /**
     * 调课使用的字段
     */
    private String classroomId;
    private int lessonId;
    private long startTimeMill;
    private long endTimeMill;
    private int teacherId; //教职工的id


    /**
     * Only onGetTeacherList sends this keyword. The adjust-teacher request carries none.
     */
    private String searchKeyWord = "";
    private boolean isSearch = false;
    /**
     * Keeps the scroll listener from sending another page request before dismissLoading runs.
     */
    private boolean isLoadingMore = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initBaseParam runs before initUI because the title, the add button and the adapter read
        // isSchedule and teacherId. requestNet runs last, after mPresenter has been created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_recy_swipe);
        EventBus.getDefault().register(this);
        initBaseParam();
        initUI();
        handler = HandlerUtil.initTimeHandler(this, mSwipe);
        requestNet();
    }

    private void initBaseParam() {
        Intent intent = getIntent();
        isSchedule = intent.getBooleanExtra("isSchedule", false);
        classroomId = intent.getStringExtra("classroomId");
        lessonId = intent.getIntExtra("lessonId", 0);
        startTimeMill = intent.getLongExtra("startTime", 0);
        endTimeMill = intent.getLongExtra("endTime", 0);


        teacherId = intent.getIntExtra("teacherId", 0);
        // The stored school info is comma-separated and its first field is taken as the id, so
        // "12,abc" gives schoolId "12". If the info is null or empty, schoolId stays null and is
        // still passed to the presenter.
        String schoolInfo = SharedPreferenceUtil.getSchoolInfo();
        if (schoolInfo != null && !"".equals(schoolInfo)) {
            String[] schools = schoolInfo.split(",");
            schoolId = schools[0];
        }
    }

    private void initUI() {
        // Shows the spinner for the first request; dismissLoading hides it. In schedule mode the
        // add button is hidden and the title asks the user to choose a teacher.
        mSwipe.setRefreshing(true);
        if (!isSchedule) {
            mTitle.setText(getResources().getString(R.string.teacher_manager));
            mBtnAdd.setImageResource(R.mipmap.icon_add);
            mBtnAdd.setVisibility(View.VISIBLE);
        } else {
            mTitle.setText(getString(R.string.choose_teacher));
            mBtnAdd.setVisibility(View.GONE);
        }
        mBtnBack.setVisibility(View.VISIBLE);
        mPresenter = new TeacherManagerPresenterImpl(this);
        dataList = new ArrayList<>();
        initAdapter();
        // When there is no network at start, the empty view shows the disconnected text with a
        // retry button. onCreate still calls requestNet afterwards.
        if (!SystemUtil.isNetworkConnected()) {
            disconnect();
        }
        mSearchTxt.addTextChangedListener(this);
    }

    private void initAdapter() {
        mAdapter = new TeacherAdapter(R.layout.item_activity_teacher_recy, dataList, isSchedule, teacherId);
        mAdapter.openLoadAnimation();
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // This listener only marks the end of loading and never requests a page itself; the scroll
        // listener below does the fetching. For example, 40 items with a total of 95 keeps load
        // more open, while 35 items closes it at once.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mAdapter.getData().size() < pageSize) {
                    //数据全部加载完毕
                    mAdapter.loadMoreEnd();
                } else {
                    if (mAdapter.getData().size() >= total) {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, mRecy);
        mSwipe.setOnRefreshListener(new CustomSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecy.getLayoutManager();
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last item visible, the next page is requested
                // unless all the data is already in. With a total of 95, a size of 80 requests
                // another page; once the size is 95, equal to total, load more ends. This check
                // compares with total by equality, while the load-more listener uses at least
                // total.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lostPos = layoutManager.findLastVisibleItemPosition();
                    if (lostPos == layoutManager.getItemCount() - 1) {
                        if (mAdapter.getData().size() < pageSize) {
                            //数据全部加载完毕
                            mAdapter.loadMoreEnd();
                            return;
                        } else {
                            if (mAdapter.getData().size() == total) {
                                mAdapter.loadMoreEnd();
                                return;
                            }
                        }
                        // isLoadingMore stays true until dismissLoading, which runs after every
                        // response, so requests started by scrolling do not overlap.
                        if (isLoadingMore) {
                            return;
                        }
                        isLoadingMore = true;
                        mSwipe.setEnabled(false);
                        requestNet();
                        mAdapter.loadMoreComplete();
                        mSwipe.setEnabled(true);
                    }
                }
            }
        });
    }

    private void requestNet() {
        // pageNum is sent as the count of pages already received. A non-empty classroomId selects
        // the adjust request, which carries the lesson id and the start and end times in
        // milliseconds as strings.
        if (!StringUtil.isEmpty(classroomId)) {
            mPresenter.onGetAdjustTeacherList(this,this, "", schoolId, lessonId+"", classroomId, startTimeMill+"", endTimeMill+"", pageNum + "", pageSize + "");

        } else {
            mPresenter.onGetTeacherList(this, this, "", schoolId, pageNum + "", pageSize + "", isSchedule, searchKeyWord);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealDisconnet(DisconnectEvent event) {
        disconnect();
    }

    private void disconnect() {
        // The retry button on this empty view resets pageNum and runs reloadData.
        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.dis_conn_text)));
        AdapterEmptyViewUtil.getmFreshBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum = 0;
                reloadData();
            }
        });
    }

    /**
     * Called by pull-to-refresh, the retry button and the list-update event. It leaves search
     * mode, turns off load more and asks for page 0 to replace the list. searchKeyWord is not
     * cleared here, so onGetTeacherList still sends it.
     */
    private void reloadData() {
        isSearch = false;
        handler.sendEmptyMessage(0);
        mAdapter.setEnableLoadMore(false);
        isRefresh = true;
        pageNum = 0;
        requestNet();
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_img,R.id.search_keyword_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_img:
                Intent intent = new Intent(this, InviteWayListActivity.class);
                startActivity(intent);
                break;
            // isSearch chooses the search-specific empty message, and swipeRefreshData requests
            // page 0 using the current keyword.
            case R.id.search_keyword_container:
                isSearch = true;
                swipeRefreshData();
                break;
        }
    }

    /**
     * Same reset as reloadData, but it also hides the keyword bar once the search has been sent.
     */
    void swipeRefreshData() {
        isRefresh = true;
        pageNum = 0;
        mSwipe.setRefreshing(true);
        mSearchKeyWord_container.setVisibility(View.GONE);
        requestNet();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Releases the scroll-paging guard. mSwipe is null-checked because the binder's unbind
        // sets it to null.
        isLoadingMore = false;
        if (mSwipe != null) mSwipe.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAllowTeacherJoinResult(ResultBean resultBean) {

    }

    @Override
    public void onRejectTeacherJoinResult(ResultBean resultBean) {

    }

    @Override
    public void onTeacherListResult(TeacherListBean teacherListBean) {
        dealTeacherListResult(teacherListBean);
    }

    private void dealTeacherListResult(TeacherListBean resultBean) {
        // Advanced only on a successful response, so a failed page is requested again.
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        // On success with a non-null page, total is updated and dataList is either refilled and
        // passed to setNewData (when isRefresh) or extended through addData. Any other result code
        // shows the tip text for that code and leaves the list and pageNum unchanged.
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                pageNum++;
                if (resultBean.getData() != null) {
                    total = resultBean.getData().getTotal();
                    pageCount = resultBean.getData().getCount();
                    if (resultBean.getData().getData() != null) {
                        List<TeacherBean> data = resultBean.getData().getData();
                        if (isRefresh) {
                            if (dataList.size() != 0) {
                                dataList.clear();
                            }
                            dataList.addAll(data);
                            mAdapter.setNewData(dataList);
                            isRefresh = false;
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                }

                // When the list is still empty after a success, isSearch picks the empty view: the
                // no-match text during a search, the empty-list text otherwise.
                if (mAdapter.getData().size() == 0) {
                    if (isSearch) {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.teacher_search_list_empty)));
                    } else {
                        mAdapter.setEmptyView(AdapterEmptyViewUtil.makeEmptyView(this, getString(R.string.teacher_list_empty)));
                    }

                }
                break;
            default:
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
        // Runs on every outcome, so isLoadingMore is released even after a failed response.
        dismissLoading();
    }

    /**
     * The adjust list response has the same shape and is handled exactly like the plain list.
     */
    @Override
    public void onAdjustTeacherListResult(TeacherListBean teacherListBean) {
        dealTeacherListResult(teacherListBean);
    }

    /**
     * 接受邀请和同意邀请刷新列表事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateMsg(UpdateTeacherListEvent event) {
        reloadData();
    }

    /**
     * 删除教师，更新界面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeleteUpdateMsg(UpdateDeleteTeacherEvent event) {
        // The event position indexes dataList directly, and the list is then handed back to the
        // adapter. Position -1 (detail opened by id) removes nothing.
        if (event.getPosition() >= 0) {
            dataList.remove(event.getPosition());
        }
        mAdapter.setNewData(dataList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit resets to page 0 and marks the next result as a replacement. A request is
        // only sent when the text becomes empty or the keyword bar is tapped.
        isRefresh = true;
        pageNum = 0;

        if (s != null && s.length() > 0) {
            String str = s.toString();
            String result = StringUtil.removeNewLineSymbol(str);
            // Text made only of line breaks strips to empty. The box is then cleared and isReset
            // is set, so the empty-text callback fired by setText("") skips the reload.
            if (result == null || "".equals(result)) {
                isReset = true;
                mSearchTxt.setText("");
            } else {
                // The keyword bar shows the stripped text and waits for a tap before searching.
                mSearchKeyWord_container.setVisibility(View.VISIBLE);
                // The keyword is taken from the line-break-stripped result, not from the raw box
                // text.
                searchKeyWord = result;
                mSearchKeyWordTxt.setText(searchKeyWord);
                isReset = false;
            }
        } else if (!isReset) {
            // The user has emptied the box, so the keyword is dropped, search mode ends and the
            // full list is requested again.
            searchKeyWord = "";
            isSearch = false;
            swipeRefreshData();
            mSearchKeyWordTxt.setText(searchKeyWord);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
