/*
 * Shows a bottom list of a student's parents and dials the one the user taps. The adapter calls
 * clickItem with a position; clickItem records that parent's phone number and runs phoneTask.
 * phoneTask opens the dialer if the CALL_PHONE permission is held, and otherwise requests it
 * through EasyPermissions with request code 122. Permission results go back through
 * onRequestPermissionsResult to EasyPermissions, which reports to this dialog's callbacks, and a
 * permanent denial leads to the app settings dialog. The context is cast to BaseActivity
 * throughout, so it must be one.
 */
package com.obranor.teach.android.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BaseActivity;
import com.obranor.teach.android.base.BaseBottomDialog;
import com.obranor.teach.android.bean.ParentBean;
import com.obranor.teach.android.moudle.parent.adapter.ParentContactAdapter;
import com.obranor.teach.android.utils.permission.AfterPermissionGranted;
import com.obranor.teach.android.utils.permission.AppSettingsDialog;
import com.obranor.teach.android.utils.permission.EasyPermissions;

import java.util.List;

public class ParentListDialog extends BaseBottomDialog implements ParentContactAdapter.AdapterItemClickListener, EasyPermissions.PermissionCallbacks {

    private RecyclerView mRecy;
    private ParentContactAdapter mAdapter;
    private List<ParentBean> parentList;
    private Context context;
    /**
     * Holds the tapped parent's number so that phoneTask, which takes no arguments, can read it.
     */
    private String clickPhone;

    public ParentListDialog(Context context, List<ParentBean> parentList) {
        super(context);
        this.context = context;
        this.parentList = parentList;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_parent_list);
        mRecy = (RecyclerView) findViewById(R.id.dialog_parent_recy);

        mAdapter = new ParentContactAdapter(R.layout.item_parent_contact, parentList, this);

        mRecy.setLayoutManager(new LinearLayoutManager(context));
        mRecy.setAdapter(mAdapter);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width and a third of its height; a 1080×1920 display gives a 1080×640
            // pixel window.
            params.width = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
            params.height = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getHeight() / 3;
            window.setAttributes(params);
        }
    }

    @Override
    public void clickItem(int position) {
        ParentBean parentBean = parentList.get(position);
        clickPhone = parentBean.getPhone();

        phoneTask();
    }


    /**
     * The annotation's code matches the 122 passed to requestPermissions below, which ties this
     * method to that request.
     */
    @AfterPermissionGranted(122)
    public void phoneTask() {
        String[] params = {Manifest.permission.CALL_PHONE};
        //对手机拨打电话进行权限申请
        if (EasyPermissions.hasPermissions(context, params[0])) {
            //已经打开权限
            dismiss();
            // ACTION_DIAL opens the dialer with the number filled in, and the tel: prefix turns
            // the stored string into a phone URI, so 5551234 becomes tel:5551234.
            Intent mIntent = new Intent(Intent.ACTION_DIAL);
            mIntent.setData(Uri.parse("tel:" + clickPhone));
            context.startActivity(mIntent);

        } else {
            //没有打开相关权限、申请权限
            EasyPermissions.requestPermissions((BaseActivity) context, context.getString(R.string.rationale_phone), 122, params);
        }
    }

    /**
     * Nothing runs here on a grant; the next tap re-enters phoneTask, which then finds the
     * permission held.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when some permission is reported as permanently denied does the user get sent to
        // app settings; in any other denial nothing happens and no number is dialled.
        if (EasyPermissions.somePermissionPermanentlyDenied((BaseActivity) context, perms)) {
            new AppSettingsDialog.Builder((BaseActivity) context)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results with this dialog as the receiver, so they come back to
        // onPermissionsGranted or onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
