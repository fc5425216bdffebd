/*
 * Supplies main data and downloads a file with progress. getData builds a MainBean locally with no
 * network call. getFileProgress downloads through OkgoUtils.downloadFile into
 * SystemUtil.savePath() and splits reporting between two listeners: progress goes to
 * IMainCallBack, and the finished file, or null on error, goes to IFileCallback.
 */
package com.obranor.teach.android.model;

import com.lzy.okgo.callback.FileCallback;
import com.obranor.teach.android.model.bean.MainBean;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.SystemUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public interface IMainModel {
    void getData(String url, Object tag, String cacheKey, IMainCallBack callBack);

    void getFileProgress(String url, Object tag, IMainCallBack callback, IFileCallback fileCallback);

    interface IMainCallBack {
        void onDataResult(MainBean mainBean);

        void onFileDataProgress(long currentSize, long totalSize, float progress, long networkSpeed);
    }

    interface IFileCallback {
        void onFileData(File file);
    }


    class Model implements IMainModel {

        @Override
        public void getData(String url, Object tag, String cacheKey, IMainCallBack callBack) {
            MainBean mainBean = new MainBean();
            mainBean.setData("hello world!");
            callBack.onDataResult(mainBean);
        }

        @Override
        public void getFileProgress(String url, Object tag, final IMainCallBack callback, final IFileCallback fileCallback) {
            // The file is saved under the fixed name player.swf in SystemUtil.savePath(), so every
            // download through this method targets the same name in that directory.
            OkgoUtils.downloadFile(url, tag, new FileCallback(SystemUtil.savePath(),"player.swf") {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    //return file
                    fileCallback.onFileData(file);
                }

                @Override
                public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    callback.onFileDataProgress(currentSize,totalSize,progress,networkSpeed);
                }

                // Receivers of onFileData must check for null, because an error is reported
                // through the same method as success.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    //no file on failure
                    fileCallback.onFileData(null);
                }
            });
        }

    }

}
