/*
 * Screen for editing one text value: the caller passes a title and the current value as intent
 * extras, the field is prefilled and the keyboard shown, and a save button appears only once the
 * text differs from the original. Save returns the text under RETURN_KEY with RESULT_OK and
 * closes; back closes without setting a result.
 */
package com.obranor.teach.android.moudle.school.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.utils.EditTextUtil;
import com.obranor.teach.android.utils.StringUtil;
import com.obranor.teach.android.utils.SystemUtil;

/**
 * 编辑机构信息
 */
public class EditSchoolInfoActivity extends BaseActivity {
    public static final String TITLE_KEY = "title";
    public static final String EDIT_KEY = "key";
    public static final String EDIT_VALUE_KEY = "value";
    public static final String RETURN_KEY = "data";
    @Bind(R.id.master_btn_back)
    ImageView mMasterBtnBack;
    @Bind(R.id.master_title)
    TextView mMasterTitle;
    @Bind(R.id.master_btn_update)
    TextView mMasterBtnUpdate;
    @Bind(R.id.edit_text)
    AppCompatEditText mEditText;

    /**
     * data holds the latest changed text; oldData keeps the starting value that edits are compared
     * against.
     */
    private String data;
    private String key;
    private String oldData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_base_userinfo);
        String title = getIntent().getStringExtra(TITLE_KEY);
        key = getIntent().getStringExtra(EDIT_KEY);
        data = getIntent().getStringExtra(EDIT_VALUE_KEY);
        mMasterTitle.setText(title);
        // A missing or empty value becomes "" so the equals check in the watcher never sees null;
        // with no starting value the save button starts hidden.
        if (StringUtil.isEmpty(data)) {
            data = "";
            mMasterBtnUpdate.setVisibility(View.GONE);
        } else
            mMasterBtnUpdate.setVisibility(View.VISIBLE);
        oldData = data;
        // The text is set before the watcher is added, so prefilling does not run the visibility
        // check.
        mEditText.setText(data);
        mMasterBtnBack.setVisibility(View.VISIBLE);
        mMasterBtnUpdate.setText(getString(R.string.save));
        mEditText.addTextChangedListener(textWatcher);
        SystemUtil.showKeyBoard(this, mEditText);
    }

    @OnClick({R.id.master_btn_back, R.id.master_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.master_btn_back:
                finish();
                break;
            case R.id.master_btn_update:
                Intent intent = new Intent();
                // A field EditTextUtil judges empty returns ""; otherwise the untrimmed text is
                // returned.
                if (EditTextUtil.judgeIsEmpty(mEditText)) {
                    intent.putExtra(RETURN_KEY, "");
                } else {
                    intent.putExtra(RETURN_KEY, mEditText.getText().toString());
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null || "".equals(s))
                return;
            String newValue = s.toString();
            // Trimmed text is compared with the original: from "abc", typing "abc " trims back to
            // "abc" and hides save, and all-space input trims to "" and hides it too; any other
            // text is stored untrimmed and shows save.
            if (newValue == null || oldData.equals(newValue.trim()) || "".equals(newValue.trim())) {
                mMasterBtnUpdate.setVisibility(View.GONE);
            } else {
                data = newValue;
                mMasterBtnUpdate.setVisibility(View.VISIBLE);
            }
        }
    };
}
