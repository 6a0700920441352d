/*
 * Image view that hands zoom, pan, tap and long-press handling to a PhotoViewAttacher made in its
 * constructor; each image setter calls update so the fit and zoom are recomputed for the new
 * image.
 */
package com.library.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 可缩放的图片控件，手势由PhotoViewAttacher处理
 */
public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher mAttacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mAttacher.setOnPhotoTapListener(listener);
    }

    /**
     * 缩放到scale倍，1为原始大小
     */
    public void setScale(float scale) {
        mAttacher.setScale(scale);
    }

    /**
     * 长按由PhotoViewAttacher的手势识别回调
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Long clicks are kept by the attacher, whose gesture detector fires them, not registered
        // on the view itself.
        mAttacher.setOnLongClickListener(l);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set an image from XML before mAttacher is assigned, hence
        // the null check.
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }
}
