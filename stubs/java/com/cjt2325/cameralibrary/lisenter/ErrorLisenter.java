// Stand-in for com.cjt2325.cameralibrary.lisenter.ErrorLisenter (camera view library), written from
// this app's callers: told when the camera cannot be opened or recording lacks permission.
package com.cjt2325.cameralibrary.lisenter;

public interface ErrorLisenter {
    void onError();

    void AudioPermissionError();
}
