/*
 * Update prompt built on AlertDialog. setUpdateData stores a version bean, writes its name and
 * change log into the views, and shows or hides the ignore button according to the force flag. The
 * update button passes this dialog and the stored data to the owning BaseActivity's update method.
 * The ignore button only dismisses. The views are bound in onCreate, so the setters must run after
 * the dialog has been created, or the view fields are still null.
 */
package com.obranor.teach.android.dialog;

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
import com.obranor.teach.android.bean.NewVersionBean;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.EasyPermissions;

/**
 * 检查更新Dialog
 */
public class CheckUpdateDialog extends AlertDialog {

    /**
     * Only the public constructor sets this activity; the protected constructors leave it unset.
     */
    private BaseActivity activity;
    private TextView mTitle;
    private TextView mIgnoreBtn;
    private TextView mUpdateBtn;
    private TextView mUpdateContentView;
    private NewVersionBean.DataBean updateData;

    public  CheckUpdateDialog(@NonNull Context context) {
        super(context);
        // The context is cast to BaseActivity, so this constructor requires a BaseActivity.
        activity=(BaseActivity)context;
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

        mTitle=(TextView)findViewById(R.id.version_title);
        mIgnoreBtn=(TextView)findViewById(R.id.ignore_btn);
        mUpdateBtn=(TextView)findViewById(R.id.update_btn);
        mUpdateContentView=(TextView)findViewById(R.id.update_content_tv);

        mIgnoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setUpdateData has been called, the update button does nothing.
                if(updateData!=null){
                    activity.update(CheckUpdateDialog.this,updateData);
                }

            }
        });

    }

    @AfterPermissionGranted(127)
    public void sdTask() {
        if (EasyPermissions.hasPermissions(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
        }
    }

    /**
     * A forced update hides the ignore button, so the user can only choose to update.
     */
    public void isForceUpdate(boolean isForceUpdate){
        if(isForceUpdate){
            mIgnoreBtn.setVisibility(View.GONE);
        }else{
            mIgnoreBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setUpdateLog(String titleText,String updateStr){
        // The title is the new_version_head string followed by the version name; a null name
        // leaves the layout's text in place.
        if(titleText!=null){
            mTitle.setText(getContext().getString(R.string.new_version_head)+titleText);
        }

        if(updateStr!=null){
            mUpdateContentView.setText(updateStr);
        }
    }

    /**
     * The data must be non-null, because its getters are called at once.
     */
    public void setUpdateData(NewVersionBean.DataBean data){
        this.updateData=data;
        setUpdateLog(data.getVersionName(),data.getChangeLog());
        isForceUpdate(data.isForceUpdate());
    }

}
