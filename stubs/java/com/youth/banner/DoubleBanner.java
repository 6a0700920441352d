// Stand-in for com.youth.banner.DoubleBanner (banner library), written from this app's callers
// (com.youth.banner.view.CircleOverlayView, which follows its page scrolling): a Banner whose page
// movement an overlay view listens to.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;

public class DoubleBanner extends Banner {

    public DoubleBanner(Context context) {
        super(context);
    }

    public DoubleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
