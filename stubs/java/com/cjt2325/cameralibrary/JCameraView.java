// Stand-in for com.cjt2325.cameralibrary.JCameraView (camera view library), written from this app's
// callers (NTakePicVideoActivity): a full-screen camera preview with a shutter and a close button.
// It takes photos only (no video recording) through android.hardware.Camera; when the device has no
// camera, or it cannot be opened, onResume reports ErrorLisenter.onError.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.lisenter.ErrorLisenter;
import com.cjt2325.cameralibrary.lisenter.JCameraLisenter;

import java.io.IOException;

/**
 * Opens camera 0 in onResume and starts the preview once both the camera and the surface holder
 * exist, whichever comes second; onPause releases the camera, and mTaking lets only one photo be
 * in progress at a time.
 */
public class JCameraView extends FrameLayout implements SurfaceHolder.Callback {

    private final SurfaceView mSurfaceView;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private boolean mTaking;
    private ErrorLisenter mErrorLisenter;
    private JCameraLisenter mJCameraLisenter;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        float density = context.getResources().getDisplayMetrics().density;
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View shutter = new View(context);
        GradientDrawable shutterBg = new GradientDrawable();
        shutterBg.setShape(GradientDrawable.OVAL);
        shutterBg.setColor(Color.WHITE);
        shutter.setBackground(shutterBg);
        LayoutParams shutterLp = new LayoutParams((int) (72 * density), (int) (72 * density),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterLp.bottomMargin = (int) (48 * density);
        addView(shutter, shutterLp);
        shutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(32);
        int padding = (int) (16 * density);
        close.setPadding(padding, padding, padding, padding);
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJCameraLisenter != null) {
                    mJCameraLisenter.quit();
                }
            }
        });
    }

    /** Recordings are not made by this stand-in, so there is nothing to save there. */
    public void setSaveVideoPath(String path) {
    }

    /** Only taking photos is offered, whatever the features asked for. */
    public void setFeatures(int state) {
    }

    /** The bit rate of recordings, which this stand-in does not make. */
    public void setMediaQuality(int quality) {
    }

    public void setErrorLisenter(ErrorLisenter errorLisenter) {
        mErrorLisenter = errorLisenter;
    }

    public void setJCameraLisenter(JCameraLisenter jCameraLisenter) {
        mJCameraLisenter = jCameraLisenter;
    }

    public void onResume() {
        if (mCamera != null) {
            return;
        }
        try {
            if (Camera.getNumberOfCameras() > 0) {
                mCamera = Camera.open(0);
            }
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mErrorLisenter != null) {
                mErrorLisenter.onError();
            }
            return;
        }
        startPreview();
    }

    public void onPause() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mTaking = false;
    }

    private void startPreview() {
        if (mCamera == null || mHolder == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            if (mErrorLisenter != null) {
                mErrorLisenter.onError();
            }
        }
    }

    private void takePicture() {
        if (mCamera == null || mTaking) {
            return;
        }
        mTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                mTaking = false;
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap == null) {
                    camera.startPreview();
                    return;
                }
                if (mJCameraLisenter != null) {
                    // Unlike the library, which first shows the photo with confirm and cancel
                    // buttons and reports captureSuccess only on confirm, this stub reports it at
                    // once and leaves the preview stopped afterwards.
                    mJCameraLisenter.captureSuccess(bitmap);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
