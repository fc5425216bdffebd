/*
 * Connects the main view to its model for two actions. performOnClick fetches data and appends a
 * marker to it before showing it; startDownloadFile downloads a file and reports progress along
 * the way. The download also passes an IFileCallback for the finished file, and both progress and
 * completion reach the view through setFileProgress.
 */
package com.obranor.teach.android.presenter.impl;

import com.obranor.teach.android.model.IMainModel;
import com.obranor.teach.android.model.bean.MainBean;
import com.obranor.teach.android.presenter.IMainPresenter;
import com.obranor.teach.android.view.IMainView;

import java.io.File;

/**
 * 备注　: 主部件的Presenter实现类
 */


public class MainPresenterImpl implements IMainPresenter {
    private IMainView mIMainView;
    private IMainModel mIMainModel;

    public MainPresenterImpl(IMainView IMainView) {
        this.mIMainView = IMainView;
        this.mIMainModel = new IMainModel.Model();
    }

    @Override
    public void performOnClick(Object tag) {
        mIMainModel.getData("", tag, "", new IMainModel.IMainCallBack() {
            @Override
            public void onDataResult(MainBean mainBean) {
                // The text presenter is appended to whatever the model returned, so data abc is
                // shown as abcpresenter. A null mainBean throws here.
                mainBean.setData(mainBean.getData() + "presenter");
                mIMainView.setData(mainBean);
            }

            @Override
            public void onFileDataProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }
        });
    }


    @Override
    public void startDownloadFile(Object tag) {
        mIMainModel.getFileProgress("http://player.ku6cdn.com/default/common/player/201703161530/player.swf", tag, new IMainModel.IMainCallBack() {
            @Override
            public void onDataResult(MainBean mainBean) {

            }

            @Override
            public void onFileDataProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // Progress updates pass a null file, while completion below passes the file with
                // every counter at zero. The view can therefore tell the two apart by the file
                // argument.
                mIMainView.setFileProgress(currentSize, totalSize, progress, networkSpeed, null);
            }
        }, new IMainModel.IFileCallback() {
            @Override
            public void onFileData(File file) {
                mIMainView.setFileProgress(0, 0, 0f, 0, file);
            }
        });

    }
}
