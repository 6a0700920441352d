/*
 * Shows one avatar picture in a rounded image view inflated from a layout, loading it with Picasso
 * resized to 100x100 and center-cropped. A null or blank URL falls back to a bundled default
 * drawable, and both update methods return this instance so a caller can load an image and pass
 * the view on in one expression.
 */
package cn.melbelia.handshake.n_widget.rayder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class BaseAvatarLayout extends FrameLayout {
    /**
     * Looked up once in the constructor; every image load targets this view.
     */
    private RoundedImageView mAvatar;

    public BaseAvatarLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseAvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAvatarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context)
                .inflate(R.layout.n_base_radar_avatar, this, true);

        // Found through this view because the inflate call above attached the layout as a child.
        mAvatar = (RoundedImageView) findViewById(R.id.avatar_riv);
    }

    public BaseAvatarLayout updateAvatar(String url) {
        // Trimming first means a whitespace-only URL such as "  " also shows the default drawable
        // instead of going to Picasso.
        if (url == null || TextUtils.isEmpty(url.trim())) {
            Picasso.with(getContext())
                    .load(R.drawable.ease_default_avatar)
                    .resize(100, 100)
                    .centerCrop()
                    .into(mAvatar);

        } else {
            Picasso.with(getContext())
                    .load(url)
                    .resize(100, 100)
                    .centerCrop()
                    .into(mAvatar);
        }
        return this;
    }

    /**
     * The resource id goes straight to Picasso with no fallback check.
     */
    public BaseAvatarLayout updateAvatar(int resId) {
        Picasso.with(getContext())
                .load(resId)
                .resize(100, 100)
                .centerCrop()
                .into(mAvatar);
        return this;
    }
}
