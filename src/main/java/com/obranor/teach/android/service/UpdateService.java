package com.obranor.teach.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.lzy.okgo.callback.FileCallback;
import com.obranor.teach.android.utils.OkgoUtils;
import com.obranor.teach.android.utils.ToastUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Downloads the package of a new app version in the background and then opens the system
 * installer for it, which asks the user to install. Started through
 * UpdateService.Builder.create(url).build(context).
 */
public class UpdateService extends Service {

    private static final String EXTRA_DOWNLOAD_URL = "downloadUrl";
    private static final String APK_FILE_NAME = "obranor_teach_update.apk";
    /**
     * Must match the provider's authority in the manifest.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        download(intent.getStringExtra(EXTRA_DOWNLOAD_URL));
        return START_NOT_STICKY;
    }

    private void download(String downloadUrl) {
        ToastUtil.shortShow("正在下载新版本");
        // The package goes to the app's own download folder on external storage, replacing any
        // earlier download.
        String destDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        OkgoUtils.downloadFile(downloadUrl, this, new FileCallback(destDir, APK_FILE_NAME) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                installApk(file);
                stopSelf();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.shortShow("下载失败");
                stopSelf();
            }
        });
    }

    /**
     * From Android 7 a file:// uri can't be handed to another app, so the file is shared through
     * the app's FileProvider there.
     */
    private void installApk(File file) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + FILE_PROVIDER_SUFFIX, file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(install);
    }

    public static class Builder {

        private String downloadUrl;

        private Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            return new Builder(downloadUrl);
        }

        /**
         * Starts the download service for this url.
         */
        public void build(Context context) {
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl);
            context.startService(intent);
        }
    }
}
