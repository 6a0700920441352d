/*
 * Inflates a layout whose first child must be a RadarView, then spins that child endlessly with an
 * ObjectAnimator on the "rotation" property, one full turn every 5 seconds. The animator is
 * cancelled when the view is detached from its window and started again, from 0°, when the view is
 * reattached.
 */
package cn.melbelia.handshake.n_widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.melbelia.handshake.R;

/**
 * Description :RadarSearchView
 */

public class RadarSearchView extends FrameLayout {
    private RadarView radarView;
    private ObjectAnimator anim;
    /**
     * Only the two-argument constructor inflates the layout and starts the animation; the other
     * two leave anim null.
     */
    public RadarSearchView(@NonNull Context context) {
        super(context, null);
    }

    public RadarSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public RadarSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initLayout(Context context){
        LayoutInflater.from(context).inflate(R.layout.n_radar,this,true);
        // getChildAt(0) is cast directly, so the layout's first child must be a RadarView.
        radarView = (RadarView) getChildAt(0);
        startAnim();
    }

    private void startAnim(){
        // "rotation" drives View.setRotation, so the whole RadarView turns about its pivot, which
        // is its center by default.
        anim = ObjectAnimator.ofFloat(radarView,"rotation",0,360);
        anim.setDuration(5000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        // The jump from 360° back to 0° looks identical on screen, so each restart is seamless.
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (float) animation.getAnimatedValue();
            }
        });
        anim.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isStarted() is false after the cancel on detach, so reattaching starts a fresh turn.
        if (anim != null && !anim.isStarted()) {
            anim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (anim != null) {
            anim.cancel();
        }
        super.onDetachedFromWindow();
    }
}
