package cn.melbelia.handshake.n_widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * 以屏幕上的一点为圆心展开或收起一个视图：不可见时展开显示，可见时收起隐藏
 */
public class CircleAnimateUtils {

    private static final long DURATION = 400;

    /**
     * @param centerX 圆心在屏幕上的x坐标
     * @param centerY 圆心在屏幕上的y坐标
     */
    public static void handleAnimate(final View view, int centerX, int centerY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int cx = centerX - location[0];
        int cy = centerY - location[1];
        // 半径取圆心到视图最远一角的距离，保证完全覆盖
        int w = view.getWidth();
        int h = view.getHeight();
        float radius = (float) Math.max(Math.max(Math.hypot(cx, cy), Math.hypot(w - cx, cy)),
                Math.max(Math.hypot(cx, h - cy), Math.hypot(w - cx, h - cy)));
        if (view.getVisibility() == View.VISIBLE) {
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, radius, 0);
            animator.setDuration(DURATION);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
        } else {
            view.setVisibility(View.VISIBLE);
            Animator animator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius);
            animator.setDuration(DURATION);
            animator.start();
        }
    }
}
