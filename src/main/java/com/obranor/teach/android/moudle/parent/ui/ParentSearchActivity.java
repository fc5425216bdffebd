/*
 * Shows a searchable list of phone contacts. onCreate sets the layout, fills the title and hint,
 * loads the contacts with ContactsLogic.getNumber, and hands that list to a ParentSearchAdapter
 * shown in the RecyclerView. The activity listens to its own input box, and each edit passes the
 * whole current text to the adapter's filter, which decides which rows remain visible. The back
 * button closes the screen.
 */
package com.obranor.teach.android.moudle.parent.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.bean.ContactsPhoneBean;
import com.obranor.teach.android.logic.contacts.ContactsLogic;
import com.obranor.teach.android.moudle.parent.adapter.ParentSearchAdapter;

import java.util.List;

public class ParentSearchActivity extends BaseActivity implements TextWatcher {
    /**
     * 返回键
     */
    @Bind(R.id.master_btn_back)
    ImageView mBtnBack;
    /**
     * 标题栏
     */

    @Bind(R.id.master_title)
    TextView mTitle;
    /**
     * 输入框
     */
    @Bind(R.id.search_txt)
    EditText mSearchTxt;
    /**
     * 用于展示数据表单
     */
    @Bind(R.id.contacts_to_invite_recy)
    RecyclerView mRecy;
    /**
     * 展示搜索的关键词
     */

    @Bind(R.id.search_keyword_container)
    RelativeLayout mSearchKeyWord_container;
    @Bind(R.id.search_keyword_txt)
    TextView mSearchKeyWordTxt;
    private String searchKeyWord = "";
    private ParentSearchAdapter mAdapter;
    private List<ContactsPhoneBean> mLocalContactList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_to_invite);
        // The bound views are dereferenced right after the layout is set, so they must already be
        // populated by the view binder at this point, or these calls fail with a null pointer.
        mBtnBack.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.title_contacts));
        mSearchTxt.setHint(getString(R.string.invite_search_contacts));

        mLocalContactList = ContactsLogic.getNumber(this);
        mAdapter = new ParentSearchAdapter(R.layout.item_contacts_to_invite_recy, mLocalContactList);
        mRecy.setAdapter(mAdapter);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // The listener is registered only after the adapter exists; registered earlier, an edit
        // would call getFilter on a null mAdapter.
        mSearchTxt.addTextChangedListener(this);
    }

    /**
     * Intentionally empty, as is onTextChanged: only the final text after each edit is needed.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Android's Filter runs the filtering off the main thread and publishes results back on
        // it, so the list updates slightly after typing. An emptied box passes an empty text, and
        // what is then shown depends on the adapter.
        mAdapter.getFilter().filter(editable);
    }

    @OnClick({R.id.master_btn_back})
    public void onViewClicked(View view) {
        // Only the back button is wired to this method, so every other id falls through with no
        // effect.
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
