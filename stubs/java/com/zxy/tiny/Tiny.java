// Stand-in for com.zxy.tiny.Tiny (image compression library), written from this app's callers:
// Tiny.getInstance().source(paths).batchAsFile().withOptions(options).batchCompress(callback)
// decodes each image with android.graphics.Bitmap, scales it down to at most MAX_SIDE pixels on its
// longer side, writes it as JPEG into a cache folder and calls back on the main thread with the new
// paths; clearCompressDirectory() empties that folder.
package com.zxy.tiny;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Tiny {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 76;
    private static final String DIRECTORY = "tiny";

    private static final Tiny INSTANCE = new Tiny();

    private Context mContext;

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public BatchCompressRequest source(String[] paths) {
        return new BatchCompressRequest(paths);
    }

    public void clearCompressDirectory() {
        File[] files = getCompressDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File getCompressDirectory() {
        return new File(mContext.getCacheDir(), DIRECTORY);
    }

    /**
     * Decodes path at a power-of-two sample size no larger than needed, scales it so that its
     * longer side is at most MAX_SIDE, and writes it as a JPEG file in the compress folder.
     */
    private String compress(String path, int index) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = MAX_SIDE / (float) side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = getCompressDirectory();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                throw new IOException("cannot write " + out);
            }
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    public static class FileCompressOptions {
    }

    public class BatchCompressRequest {
        private final String[] mPaths;

        private BatchCompressRequest(String[] paths) {
            mPaths = paths;
        }

        public BatchFileCompressRequest batchAsFile() {
            return new BatchFileCompressRequest(mPaths);
        }
    }

    public class BatchFileCompressRequest {
        private final String[] mPaths;

        private BatchFileCompressRequest(String[] paths) {
            mPaths = paths;
        }

        public BatchFileCompressRequest withOptions(FileCompressOptions options) {
            return this;
        }

        /**
         * Compresses on a worker thread; the callback runs on the main thread.
         */
        public void batchCompress(final FileBatchCallback callback) {
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String[] outFiles = new String[mPaths.length];
                    Throwable error = null;
                    try {
                        for (int i = 0; i < mPaths.length; i++) {
                            outFiles[i] = compress(mPaths[i], i);
                        }
                    } catch (IOException | RuntimeException e) {
                        error = e;
                    }
                    final boolean success = error == null;
                    final String[] result = success ? outFiles : null;
                    final Throwable t = error;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(success, result, t);
                        }
                    });
                }
            }, "tiny-compress").start();
        }
    }
}
