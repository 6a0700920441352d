// Stand-in for com.cjt2325.cameralibrary.lisenter.JCameraLisenter (camera view library), written
// from this app's callers: told of a taken photo, a finished recording, or the user leaving.
package com.cjt2325.cameralibrary.lisenter;

import android.graphics.Bitmap;

public interface JCameraLisenter {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);

    void quit();
}
