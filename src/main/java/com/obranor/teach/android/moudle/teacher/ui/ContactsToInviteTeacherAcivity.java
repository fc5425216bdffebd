package com.obranor.teach.android.moudle.teacher.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.app.Constants;
import com.obranor.teach.android.bean.ContactsBean;
import com.obranor.teach.android.bean.ContactsListBean;
import com.obranor.teach.android.bean.ResultBean;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.event.UpdateTeacherListEvent;
import com.obranor.teach.android.logic.contacts.ContactsLogic;
import com.obranor.teach.android.moudle.teacher.adapter.ContactsToInviteAdapter;
import com.obranor.teach.android.moudle.teacher.presenter.impl.ContactsToInviteTeacherPresenterImpl;
import com.obranor.teach.android.moudle.teacher.view.IContactsToInviteTeacherView;
import com.obranor.teach.android.utils.GsonUtil;
import com.obranor.teach.android.utils.TipsUtil;
import com.obranor.teach.android.utils.ToastUtil;
import com.obranor.teach.library.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Invites teachers from the phone's contacts. The contacts are read and uploaded first; the
 * server then lists them page by page with each one's state in this school, and the search box
 * filters that list on the server by name or number. A row's invite button opens
 * ConfirmInviteActivity.
 */
public class ContactsToInviteTeacherAcivity extends BaseActivity implements IContactsToInviteTeacherView {

    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    @Bind(R.id.master_title)
    TextView mTitle;
    @Bind(R.id.search_txt)
    EditText mSearchTxt;
    @Bind(R.id.contacts_to_invite_recy)
    RecyclerView mRecy;

    /**
     * Message sent by ContactsLogic.readContactsPhone once every contact has been read.
     */
    private static final int MSG_CONTACTS_READ = 1;

    private ContactsToInviteTeacherPresenterImpl mPresenter;
    private ContactsToInviteAdapter mAdapter;
    private ArrayList<ContactsBean> mLocalContactList;
    private String searchKeyWord = "";
    /**
     * Zero-based index of the next page to ask for; a new search or a reload starts again at 0.
     */
    private int pageNum = 0;
    private int pageSize = 20;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_CONTACTS_READ) {
                // The contacts go up as one JSON array of {zone, phone, name}.
                String contacts = GsonUtil.getGsonInstance().toJson(mLocalContactList);
                mPresenter.uploadContacts(ContactsToInviteTeacherAcivity.this, ContactsToInviteTeacherAcivity.this, "", contacts);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_to_invite);
        EventBus.getDefault().register(this);
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.title_contacts));
        mSearchTxt.setHint(getString(R.string.invite_search_contacts));

        mPresenter = new ContactsToInviteTeacherPresenterImpl(this);
        mAdapter = new ContactsToInviteAdapter(R.layout.item_contacts_to_invite_recy, new ArrayList<ContactsListBean.DataBeanX.DataBean>());
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getContactsList();
            }
        }, mRecy);

        showLoading();
        mLocalContactList = new ArrayList<>();
        // The address book can be large, so it is read off the main thread; mHandler gets the
        // finished list back on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ContactsLogic.readContactsPhone(ContactsToInviteTeacherAcivity.this, mLocalContactList, mHandler);
            }
        }).start();
    }

    private void initSearch() {
        mSearchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyWord = s.toString().trim();
                pageNum = 0;
                getContactsList();
            }
        });
    }

    private void getContactsList() {
        mPresenter.getContactsList(this, this, "", searchKeyWord, pageNum + "", pageSize + "");
    }

    @OnClick({R.id.master_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Once the contacts are on the server the first page is asked for, and only then can the
     * user search.
     */
    @Override
    public void onUploadResult(ResultBean resultBean) {
        switch (resultBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                pageNum = 0;
                getContactsList();
                initSearch();
                break;
            default:
                dismissLoading();
                ToastUtil.shortShow(TipsUtil.getTipsString(resultBean.getResultCode()));
                break;
        }
    }

    /**
     * A result for page 0 replaces the list, a later page is appended. A page shorter than
     * pageSize is the last one.
     */
    @Override
    public void onGetContactsResult(ContactsListBean contactsListBean) {
        dismissLoading();
        switch (contactsListBean.getResultCode()) {
            case Constants.REQUEST_DATA_SUCCESS_RESULT_CODE:
                List<ContactsListBean.DataBeanX.DataBean> data = new ArrayList<>();
                if (contactsListBean.getData() != null && contactsListBean.getData().getData() != null) {
                    data = contactsListBean.getData().getData();
                }
                if (pageNum == 0) {
                    mAdapter.setNewData(data, searchKeyWord);
                } else {
                    mAdapter.addData(data);
                }
                pageNum++;
                if (data.size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                break;
            default:
                mAdapter.loadMoreComplete();
                ToastUtil.shortShow(TipsUtil.getTipsString(contactsListBean.getResultCode()));
                break;
        }
    }

    /**
     * Posted after an invite succeeds; the list is reloaded so the invited contact shows its new
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(UpdateTeacherListEvent event) {
        pageNum = 0;
        getContactsList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
