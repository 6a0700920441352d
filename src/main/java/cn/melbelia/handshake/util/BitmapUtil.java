/*
 * Writes a bitmap as a quality-100 JPEG into the shared photo directory, creating the directory if
 * it is absent, and returns the new file, or null if the directory or the write fails.
 */
package cn.melbelia.handshake.util;

import android.graphics.Bitmap;

import com.library.utils.SdCardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 把图片以jpg保存到SdCardUtil.DEFAULT_PHOTO_PATH目录，文件名取当前时间
     *
     * @return 保存的文件，失败时为null
     */
    public static File saveImage(Bitmap bitmap) {
        File dir = new File(SdCardUtil.DEFAULT_PHOTO_PATH);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The name is the current millisecond, so two saves in the same millisecond target the
        // same file and the second overwrites the first.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing happens in finally on both paths; a close failure is only logged and does
            // not change the value already being returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
