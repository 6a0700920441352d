/*
 * Thin wrappers around Picasso that load a drawable resource or a URL into an ImageView, and
 * cancel a view's pending load while blanking it so the view can be reused.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class PicassoHelper {

    public static void loadThumb(ImageView imageView, int thumb) {
        Picasso.with(imageView.getContext()).load(thumb).into(imageView);
    }

    public static void loadFull(ImageView imageView, String imageId, String  thumb) {
        Picasso.with(imageView.getContext()).load(imageId).into(imageView);
    }

    public static void clear(ImageView imageView) {
        Picasso.with(imageView.getContext()).cancelRequest(imageView);
        imageView.setImageDrawable(null);
    }

}
