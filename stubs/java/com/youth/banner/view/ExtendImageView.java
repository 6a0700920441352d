// Stand-in for com.youth.banner.view.ExtendImageView (banner library), written from this app's
// callers: the image view a banner page shows, filling the page and cropping what is beyond it.
package com.youth.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ExtendImageView extends ImageView {

    public ExtendImageView(Context context) {
        this(context, null);
    }

    public ExtendImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
