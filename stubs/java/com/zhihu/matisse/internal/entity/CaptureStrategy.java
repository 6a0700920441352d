// Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy (media picker library), written from
// this app's callers: where a photo taken from the picker goes. isPublic true puts it in the shared
// Pictures folder, false in the app's own; authority is the app's FileProvider authority that
// hands the camera the file's content Uri.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
