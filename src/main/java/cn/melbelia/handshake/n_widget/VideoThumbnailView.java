/*
 * Shows a video thumbnail with an optional delete button and reports taps to an
 * OnViewClickListener: thumbnail taps pass the stored video URL, while delete taps carry no data.
 * setThumbnailAndVideoUrl stores both strings and loads the image with Picasso, choosing a
 * built-in placeholder, a network load or an uncached local file load. The static getFirstFrame
 * works apart from any instance: it pulls a frame from a video path or URL and leaves the clip
 * length in the shared static duration field.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melbelia.handshake.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Hashtable;

public class VideoThumbnailView extends FrameLayout implements View.OnClickListener {

    private ImageView mThumbnailIv;
    private ImageView mDeleteIv;
    private OnViewClickListener onViewClickListener;

    private String mThumbnailUrl;
    private String mVideoUrl;
    /**
     * Shared by all instances and written only by getFirstFrame. It holds the raw duration
     * metadata string in milliseconds, or keeps the previous value when a call fails before
     * extraction.
     */
    public static String duration;

    public VideoThumbnailView(@NonNull Context context) {
        this(context, null);
    }

    public VideoThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view makes the inflated children its descendants, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.n_video_thumbnail_view, this, true);

        mThumbnailIv = (ImageView) findViewById(R.id.video_thumbnail_iv);
        mDeleteIv = (ImageView) findViewById(R.id.video_delete_iv);

        mThumbnailIv.setOnClickListener(this);
        mDeleteIv.setOnClickListener(this);
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }


    public void setThumbnailAndVideoUrl(@Nullable String thumbnailUrl, @Nullable String videoUrl) {
        this.mThumbnailUrl = thumbnailUrl;
        this.mVideoUrl = videoUrl;
        loadThumbnail();
    }

    public void setDeleteBtnVisibility(int visibility) {
        mDeleteIv.setVisibility(visibility);
    }

    /**
     * 加载缩略图
     */
    private void loadThumbnail() {
        // Posting defers the load until after layout, so getWidth and getHeight can report the
        // laid-out size instead of 0.
        mThumbnailIv.post(new Runnable() {
            @Override
            public void run() {

                if (TextUtils.isEmpty(mThumbnailUrl)) {
                    Picasso.with(getContext())
                            .load(R.drawable.shiping_default)
                            .centerCrop()
                            .resize(mThumbnailIv.getWidth(), mThumbnailIv.getHeight())
                            .into(mThumbnailIv);
                } else {
                    int w = mThumbnailIv.getWidth();
                    int h = mThumbnailIv.getHeight();
                    // The fallback applies only when both sides are non-positive; a view with
                    // width 300 and height 0 keeps those values.
                    if (w <= 0 && h <=0) {
                        w = 720;
                        h = 480;
                    }

                    // Any string containing http is treated as a URL, so https links take this
                    // branch too; everything else is read as a file path.
                    if (mThumbnailUrl.contains("http")) {//网络视频
                        Picasso.with(getContext())
                                .load(mThumbnailUrl)
                                .centerCrop()
                                .resize(w, h)
                                .into(mThumbnailIv);
                    } else {//本地视频
                        Picasso.with(getContext())
                                .load(new File(mThumbnailUrl))
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .centerCrop()
                                .resize(w, h)
                                .into(mThumbnailIv);
                    }
                }
            }
        });
    }

    /**
     * 获取视频文件第一帧，并记录视频时长
     *
     * @param path 视频文件的路径
     * @return 第一帧图片，失败时为 null
     */
    public static Bitmap getFirstFrame(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // These schemes use the header-map overload with an empty map, and anything else is
            // treated as a local path. A null path throws NullPointerException here, which the
            // RuntimeException handler catches, so the method returns null.
            if (path.startsWith("http://") || path.startsWith("https://")
                    || path.startsWith("widevine://")) {
                mmr.setDataSource(path, new Hashtable<String, String>());

            } else {
                mmr.setDataSource(path);
            }
            // Time 0 with OPTION_CLOSEST_SYNC picks the sync frame nearest the start of the clip.
            bitmap = mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Release runs on both success and failure so the retriever's resources are freed;
                // errors from release are only logged.
                mmr.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }

        return bitmap == null ? null : bitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_thumbnail_iv:
                // Taps with no listener registered are ignored; mVideoUrl may still be null if no
                // URL was set.
                if (onViewClickListener != null) {
                    onViewClickListener.onPlayClick(mVideoUrl);
                }
                break;
            case R.id.video_delete_iv:
                if (onViewClickListener != null) {
                    onViewClickListener.onDeleteClick();
                }
                break;
        }
    }

    public interface OnViewClickListener {
        void onPlayClick(String path);

        void onDeleteClick();
    }
}
