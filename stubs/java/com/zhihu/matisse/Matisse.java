// Stand-in for com.zhihu.matisse.Matisse (media picker library), written from this app's callers:
// Matisse.from(activity).choose(types)...forResult(code) opens ui.PickerActivity, which lists the
// matching files of the device's DCIM, Pictures (and Movies) folders and returns the chosen ones;
// obtainResult / obtainPathResult read their Uris / file paths back from the result Intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.PickerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public PickRequest choose(Set<MimeType> mimeTypes) {
        ArrayList<String> extensions = new ArrayList<>();
        boolean video = false;
        for (MimeType type : mimeTypes) {
            for (String extension : type.getExtensions()) {
                extensions.add(extension);
            }
            video |= type.isVideo();
        }
        return new PickRequest(mActivity, extensions, video);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(PickerActivity.EXTRA_RESULT_SELECTION);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(PickerActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    /**
     * The picker's settings, filled in by the chained calls and sent to PickerActivity by
     * forResult.
     */
    public static final class PickRequest {
        private final Activity mActivity;
        private final Intent mIntent;

        private PickRequest(Activity activity, ArrayList<String> extensions, boolean video) {
            mActivity = activity;
            mIntent = new Intent(activity, PickerActivity.class);
            mIntent.putStringArrayListExtra(PickerActivity.EXTRA_EXTENSIONS, extensions);
            mIntent.putExtra(PickerActivity.EXTRA_VIDEO, video);
        }

        /** true numbers the chosen items in the order they were chosen; false only ticks them. */
        public PickRequest countable(boolean countable) {
            mIntent.putExtra(PickerActivity.EXTRA_COUNTABLE, countable);
            return this;
        }

        public PickRequest maxSelectable(int maxSelectable) {
            mIntent.putExtra(PickerActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
            return this;
        }

        /** true offers a 拍照 cell that takes a new photo with the camera app. */
        public PickRequest capture(boolean capture) {
            mIntent.putExtra(PickerActivity.EXTRA_CAPTURE, capture);
            return this;
        }

        public PickRequest captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy strategy) {
            mIntent.putExtra(PickerActivity.EXTRA_CAPTURE_PUBLIC, strategy.isPublic);
            mIntent.putExtra(PickerActivity.EXTRA_CAPTURE_AUTHORITY, strategy.authority);
            return this;
        }

        /** Only the types given to choose are listed anyway. */
        public PickRequest showSingleMediaType(boolean showSingleMediaType) {
            return this;
        }

        /** An ActivityInfo.SCREEN_ORIENTATION_* value for the picker screen. */
        public PickRequest restrictOrientation(int orientation) {
            mIntent.putExtra(PickerActivity.EXTRA_ORIENTATION, orientation);
            return this;
        }

        /** Thumbnail size as a share of the grid cell's width. */
        public PickRequest thumbnailScale(float scale) {
            mIntent.putExtra(PickerActivity.EXTRA_THUMBNAIL_SCALE, scale);
            return this;
        }

        public PickRequest imageEngine(com.zhihu.matisse.engine.impl.PicassoEngine engine) {
            PickerActivity.sImageEngine = engine;
            return this;
        }

        public void forResult(int requestCode) {
            mActivity.startActivityForResult(mIntent, requestCode);
        }
    }
}
