/*
 * Runs a full-screen camera screen that takes a photo or records a video with JCameraView and
 * returns the saved file paths to the caller. getViewId sets the system UI flags, init asks for
 * camera and storage permissions and configures the camera view, and onResume and onPause are
 * passed on to that view. A photo is written as a JPEG under the JCamera folder on external
 * storage and returned in the image extra. A video returns its path in the video extra and a
 * first-frame JPEG in image. Either success sets RESULT_OK and finishes; quit finishes without
 * setting a result.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import cn.melbelia.handshake.R;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;
import com.library.activity.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;

public class NTakePicVideoActivity extends BaseActivity {

    @Bind(R.id.jcameraview)
    JCameraView jCameraView;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        // Applies the window flags from getViewId, so they are set whenever the layout id is
        // requested.
        initWindows();
        return R.layout.n_activity_take_pic_video;
    }

    /**
     * On KITKAT and later, hides the status and navigation bars in sticky immersive mode with a
     * stable full-screen layout; older versions only hide the status bar.
     */
    private void initWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 6.0 检查相机和存储权限是否打开
        checkPermission();
        initVideoView();
    }

    /**
     * Runtime grants apply only from API 23. Camera and storage are requested separately, with
     * codes 1000 and 1001; onRequestPermissionsResult does not check which code answered.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            PackageManager pm = getPackageManager();
            int permissionCamera = pm.checkPermission(Manifest.permission.CAMERA, getPackageName());
            if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            }

            int permissionStorage = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
            if (permissionStorage != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }
        }
    }

    private void initVideoView() {
        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        jCameraView.setFeatures(259);
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorLisenter() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "open camera error");
                showToast("摄像头打开失败！");
            }

            @Override
            public void AudioPermissionError() {
                Log.i("CJT", "AudioPermissionError");
                showToast("没有录取权限！");
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraLisenter() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                Log.i("JCameraView", "bitmap = " + bitmap.getWidth());
                // Uses the same folder as the video save path and creates it on the first photo.
                // The file name is the capture time in milliseconds plus .jpg.
                String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera";
                File file = new File(path, System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // The inner finally closes the stream even if compress fails. Any IOException
                    // is only printed, and the activity then stays open with no result set.
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                    Intent data = new Intent();
                    data.putExtra("image", file.getAbsolutePath());
                    NTakePicVideoActivity.this.setResult(RESULT_OK, data);
                    NTakePicVideoActivity.this.finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Log.i("CJT", "url = " + url);
                //根据视频路径生成首帧缩略图文件
                String fileName = url.substring(0, url.length() - 6);
                File file = new File(fileName + "_thumb.jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        firstFrame.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } finally {
                        out.close();
                    }
                    // Returns both paths, so the caller gets the recording and a preview image
                    // from one result.
                    Intent data = new Intent();
                    data.putExtra("video", url);
                    data.putExtra("image", file.getAbsolutePath());
                    NTakePicVideoActivity.this.setResult(RESULT_OK, data);
                    NTakePicVideoActivity.this.finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void quit() {
                NTakePicVideoActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the camera view in step with the activity's resume and pause.
        jCameraView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles each result in turn. Any denial shows a toast and finishes the activity; a grant
        // calls checkPermission again, which requests any permission that is still missing.
        for (int i = 0; i < grantResults.length; i++) {

            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                showToast("权限受限，无法进行拍照录像！");
                finish();
            } else {
                checkPermission();
            }
        }
    }

}
