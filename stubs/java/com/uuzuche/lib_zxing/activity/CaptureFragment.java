// Stand-in for com.uuzuche.lib_zxing.activity.CaptureFragment (QR code library), written from this
// app's callers (ScanQRCodeActivity, ScanQRCodeFragment). No camera is used: the fragment shows the
// layout given by CodeUtils.setFragmentArgs, and decodes with zxing core each image handed to
// analyze(Bitmap), reporting to the AnalyzeCallback. After a report it waits until its handler's
// restartPreviewAndDecode() before decoding again, as a scanner does.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback mAnalyzeCallback;
    private CaptureHandler mHandler;
    private boolean mDecoding = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args != null ? args.getInt(CodeUtils.LAYOUT_ID, 0) : 0;
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.BLACK);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mHandler = new CaptureHandler();
        mDecoding = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler = null;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    /**
     * The handler of the running scanner, or null while the fragment is not resumed.
     */
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Decodes the image as the scanner's current frame. Returns false when it was not decoded
     * because the scanner is not running or is waiting for restartPreviewAndDecode.
     */
    public boolean analyze(Bitmap bitmap) {
        if (mHandler == null || !mDecoding || mAnalyzeCallback == null) {
            return false;
        }
        mDecoding = false;
        String result = CodeUtils.decode(bitmap);
        if (result != null) {
            mAnalyzeCallback.onAnalyzeSuccess(bitmap, result);
        } else {
            mAnalyzeCallback.onAnalyzeFailed();
        }
        return true;
    }

    public class CaptureHandler extends Handler {

        CaptureHandler() {
            super(Looper.getMainLooper());
        }

        public void restartPreviewAndDecode() {
            mDecoding = true;
        }
    }
}
