// Stand-in for com.zhihu.matisse.engine.impl.PicassoEngine (media picker library), written from this
// app's callers: the picker loads its thumbnails with Picasso through it.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoEngine {

    public void loadThumbnail(Context context, int resize, ImageView imageView, File file) {
        Picasso.with(context).load(file).resize(resize, resize).centerCrop().into(imageView);
    }
}
