/*
 * Picks a photo directory under app-specific storage once and publishes its path, with a trailing
 * separator, in a static field that stays null until initFileDir runs.
 */
package com.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件目录工具类
 */
public class SdCardUtil {

    /**
     * 保存图片的目录，initFileDir后可用
     */
    public static String DEFAULT_PHOTO_PATH;

    /**
     * 创建应用使用的目录，在Application中调用
     */
    public static void initFileDir(Context context) {
        File root = context.getExternalFilesDir(null);
        // Internal storage is used when external storage is absent or not mounted.
        if (root == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getFilesDir();
        }
        File photoDir = new File(root, "photo");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        DEFAULT_PHOTO_PATH = photoDir.getAbsolutePath() + File.separator;
    }
}
