/*
 * Banner image loader that hands each path to Picasso, loading it either as a URL or as a local
 * file, and supplies ExtendImageView instances as banner items.
 */
package cn.melbelia.handshake.n_userprovider;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.ExtendImageView;

import java.io.File;

public class NBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Picasso 加载图片简单用法
        String url = (String) path;
        // Any string containing "http" anywhere is loaded as a URL, and everything else is treated
        // as a file path; a path that is not a String fails the cast above.
        if (url.contains("http")) {
            Picasso.with(context).load(String.valueOf(url)).into(imageView);
        } else {
            File imgFile = new  File(url);
            Picasso.with(context).load(imgFile).into(imageView);
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ExtendImageView(context);
    }
}
