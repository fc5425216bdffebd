/*
 * Shows a new-version prompt with a title, a change log, an ignore button that dismisses the
 * dialog and an update button that hands this dialog and the stored version data to the hosting
 * activity's update method. Views are found in onCreate, which the dialog framework runs on the
 * first show() or create(). setUpdateData, setUpdateLog and isForceUpdate must therefore be called
 * after that, or their view fields are still null. A forced update hides the ignore button.
 */
package com.obranor.teach.android.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.model.bean.NewVersionBean;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;

/**
 * 版本更新
 */
public class CheckUpdateDialog extends AlertDialog {

    private TextView mIgnoreBtn;
    private TextView mUpdateBtn;
    private TextView mTitle;
    private TextView mUpdateContentView;
    private NewVersionBean.DataBean updateData;
    private BaseActivity activity;

    /**
     * The context is cast to BaseActivity here, so any other context type throws
     * ClassCastException; only this constructor sets activity.
     */
    public CheckUpdateDialog(@NonNull Context context) {
        super(context);
        activity = (BaseActivity) context;
    }


    protected CheckUpdateDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CheckUpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_update);
        mTitle = (TextView) findViewById(R.id.version_title);
        mIgnoreBtn = (TextView) findViewById(R.id.ignore_btn);
        mUpdateBtn = (TextView) findViewById(R.id.update_btn);
        mUpdateContentView = (TextView) findViewById(R.id.update_content_tv);
        mIgnoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckUpdateDialog.this.dismiss();
            }
        });

        mUpdateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without data from setUpdateData the update button does nothing.
                if (updateData != null) {
                    activity.update(CheckUpdateDialog.this,updateData);
                }
            }
        });
    }

    @AfterPermissionGranted(127)
    public void sdTask() {
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
    }

    /**
     * True hides the ignore button entirely (GONE), leaving update as the only button; false shows
     * it.
     */
    public void isForceUpdate(boolean isForceUpdate) {
        mIgnoreBtn.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
    }

    public void setUpdateLog(String versionName, String updateLog) {

        // The title is the new_version_head string with the version name appended; a null argument
        // leaves the current title or log text unchanged.
        if (versionName != null) {
            mTitle.setText(getContext().getString(R.string.new_version_head) + versionName);
        }
        if (updateLog != null) {
            mUpdateContentView.setText(updateLog);
        }
    }

    public void setUpdateData(NewVersionBean.DataBean updateData) {
        this.updateData = updateData;
        setUpdateLog(updateData.getVersionName(), updateData.getChangeLog());
        isForceUpdate(updateData.isForceUpdate());
    }
}
