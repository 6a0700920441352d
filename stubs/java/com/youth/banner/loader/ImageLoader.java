// Stand-in for com.youth.banner.loader.ImageLoader (banner library), written from this app's callers
// (n_userprovider/NBannerImageLoader): makes the image view of each banner page and loads a path
// into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
