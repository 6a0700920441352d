// Stand-in for com.youth.banner.listener.OnBannerListener (banner library), written from this app's
// callers: told which page of a Banner was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
