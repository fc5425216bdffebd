package com.obranor.teach.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obranor.teach.android.R;
import com.obranor.teach.android.base.BasePictureBottomDialog;

/**
 * Bottom menu for getting a picture: choose one from the gallery or take a photo. A tap is
 * reported to the listener as 1 (gallery) or 2 (camera) with the tapped text; the listener
 * dismisses the dialog and starts the picker or the camera, whose result goes through
 * UploadPictureUtil. Cancel only closes the dialog.
 */
public class PictureDialog extends BasePictureBottomDialog implements View.OnClickListener {

    /**
     * 从相册选择
     */
    public static final int ITEM_GALLERY = 1;
    /**
     * 拍照
     */
    public static final int ITEM_CAMERA = 2;

    private String title;

    private TextView mTitle;
    private TextView mBtnGallery;
    private TextView mBtnCamera;
    private TextView mBtnCancel;

    /**
     * @param title 弹窗顶部的标题，例如"上传头像"
     */
    public PictureDialog(Context context, String title, OnClickBottomItemListener listener) {
        super(context, listener);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_picture);
        mTitle = (TextView) findViewById(R.id.picture_dialog_title);
        mBtnGallery = (TextView) findViewById(R.id.picture_dialog_gallery);
        mBtnCamera = (TextView) findViewById(R.id.picture_dialog_camera);
        mBtnCancel = (TextView) findViewById(R.id.picture_dialog_cancel);

        mTitle.setText(title);
        mBtnGallery.setOnClickListener(this);
        mBtnCamera.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_dialog_gallery:
                mListener.onClickItem(ITEM_GALLERY, mBtnGallery.getText().toString(), this);
                break;
            case R.id.picture_dialog_camera:
                mListener.onClickItem(ITEM_CAMERA, mBtnCamera.getText().toString(), this);
                break;
            case R.id.picture_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
