package com.obranor.teach.android.moudle.scanner.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obranor.teach.android.utils.qrcode.activity.CodeUtils;

/**
 * Stand-in for the camera scanner fragment of android-zxingLibrary. The camera is a device that
 * this host lacks, so the fragment shows a plain dark frame with the scan hint, and the camera's
 * frames are pictures handed to decodeFrame, decoded with zxing through CodeUtils. Scanning runs
 * while the fragment is resumed; onPause, which the scan screen also calls itself to hold
 * scanning while it handles a result, makes it ignore frames until onResume.
 */
public class CaptureFragment extends Fragment {

    /**
     * Told when the camera has started: null, or the exception that stopped it.
     */
    public interface CameraInitCallBack {
        void callBack(Exception e);
    }

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private CameraInitCallBack cameraInitCallBack;
    private boolean isScanning;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public void setCameraInitCallBack(CameraInitCallBack cameraInitCallBack) {
        this.cameraInitCallBack = cameraInitCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView preview = new TextView(getContext());
        preview.setBackgroundColor(Color.BLACK);
        preview.setTextColor(Color.WHITE);
        preview.setGravity(Gravity.CENTER);
        preview.setText("将二维码放入框内，即可自动扫描");
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        isScanning = true;
        if (cameraInitCallBack != null) {
            cameraInitCallBack.callBack(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isScanning = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isScanning = false;
    }

    /**
     * A frame seen by the camera: decoded, with the result going to the analyze callback, unless
     * scanning is held.
     */
    public void decodeFrame(Bitmap frame) {
        if (isScanning && analyzeCallback != null) {
            CodeUtils.analyzeBitmap(frame, analyzeCallback);
        }
    }
}
