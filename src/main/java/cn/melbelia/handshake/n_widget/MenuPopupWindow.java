/*
 * Full-screen popup menu whose children animate in one after another, then animate out in reverse
 * before the window dismisses itself. The constructor only keeps the activity, so init must run
 * before showMoreWindow, because init inflates the layout that the show and close code use. Every
 * child routes its clicks to onClick, which opens a chooser screen, checks the stored real-name
 * status for the second entry, or closes the menu. All delays are posted through one Handler.
 */
package cn.melbelia.handshake.n_widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_order.NClassSelectorActivity;
import cn.melbelia.handshake.ui.n_user.NRealNameAuthActivity;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

public class MenuPopupWindow extends PopupWindow implements View.OnClickListener {
    private String TAG = MenuPopupWindow.class.getSimpleName();
    private RelativeLayout layout;
    /**
     * Used for inflation, resources, window capture and starting screens; onClick casts it to
     * BaseActivity, so any other Activity fails there.
     */
    Activity mContext;

    private int mWidth;
    private int mHeight;
    private int statusBarHeight;

    public MenuPopupWindow(Activity context) {

        this.mContext = context;
    }
    /**
     * Sets full-screen size and disables clipping, which lets the window extend beyond the screen
     * bounds, before installing the inflated layout as the content view.
     */
    public void init() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.n_main_popup_menu, null);
        setClippingEnabled(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setWindowLayoutType(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

            setWindowLayoutType(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        setContentView(layout);

    }

    /**
     * Created at field initialisation, so it posts to the Looper of the thread that constructs the
     * popup.
     */
    private Handler mHandler = new Handler();

    /**
     * Captures the activity's decor view, draws it into a bitmap one eighth the size in each
     * dimension with filtering, and passes that bitmap to FastBlur with radius 45; a 1080x1920
     * capture becomes 135x240.
     */
    private Bitmap blur() {
        long current = System.currentTimeMillis();
        View view = mContext.getWindow().getDecorView();
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        view.refreshDrawableState();
        Bitmap mBitmap = view.getDrawingCache();
        float scaleFactor = 8;
        float radius = 45f;
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();

        Bitmap overlay = Bitmap.createBitmap((int) (width / scaleFactor), (int) (height / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 makes the full-size capture, drawn at 0,0, exactly fill the
        // smaller overlay.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);


        Paint paint = new Paint();

        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        Log.i(TAG, "blur time is:" + (System.currentTimeMillis() - current));
        return overlay;
    }

    /**
     * Requires init to have run first. v only supplies the window token, and position 0,0 with
     * NO_GRAVITY places the full-screen popup at the top left. A dismissal from an outside touch
     * or the back key skips closeAnimation.
     */
    public void showMoreWindow(View v) {
        ImageView close_tv = (ImageView) layout.findViewById(R.id.close_tv);
        close_tv.setOnClickListener(this);
        showAnimation(layout);
        this.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.menuwindow_bg));
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
    }

    private void showAnimation(final ViewGroup layout) {
        // Each child is hidden, wired to onClick, then faded in 50 ms after the previous one; with
        // four children the animations start at 0, 50, 100 and 150 ms.
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            child.setOnClickListener(this);
            child.setVisibility(View.INVISIBLE);
            final int j = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeInAnim(child);
                }
            }, 50 * j);
        }
    }

    private void fadeInAnim(View child) {
        AnimatorSet animSet = new AnimatorSet();
        final View mchild = child;
        // This animator has no target, so the update listener drives alpha and both scales
        // together, from 0.5 to 1 over 200 ms.
        ValueAnimator animator = ObjectAnimator.ofFloat(0.5f, 1.0f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                mchild.setAlpha(currentValue);
                mchild.setScaleX(currentValue);
                mchild.setScaleY(currentValue);
            }
        });
        child.setVisibility(View.VISIBLE);
        // Slides the child up from 600 px below its place over 300 ms; the kick-back evaluator
        // carries it slightly past 0 before it settles.
        ValueAnimator animator2 = ObjectAnimator.ofFloat(child, "translationY", 600f, 0f);
        animator2.setDuration(300);
        KickBackAnimator kickAnimator = new KickBackAnimator();
        kickAnimator.setDuration(150f);
        animator2.setEvaluator(kickAnimator);
        animSet.playTogether(animator, animator2);
        animSet.start();
    }


    /**
     * Plays the exit in reverse child order, 30 ms apart, so with four children the last child
     * starts at 0 ms and the first at 90 ms. Dismissal is scheduled relative to the child with id
     * menu1_tv, so without such a child this never dismisses.
     */
    private void closeAnimation(final ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            child.setOnClickListener(this);
            final int j = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeOutAnim(child);
                }
            }, (layout.getChildCount() - j - 1) * 30);
            // For menu1_tv at index 1 of four children, its fade-out starts at 60 ms and dismiss
            // runs at 3 * 30 + 80 = 170 ms.
            if (child.getId() == R.id.menu1_tv) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, (layout.getChildCount() - j) * 30 + 80);
            }
        }
    }

    private void fadeOutAnim(final View child) {
        // Forced visible so a child whose entrance has not yet run still animates out.
        child.setVisibility(View.VISIBLE);

        AnimatorSet animSet = new AnimatorSet();
        // Mirror of the entrance: alpha and scale drop from 1 to 0.5 while the child slides 600 px
        // down over 200 ms.
        ValueAnimator animator = ObjectAnimator.ofFloat(1.0f, 0.5f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                child.setAlpha(currentValue);
                child.setScaleX(currentValue);
                child.setScaleY(currentValue);
            }
        });
        ValueAnimator animator2 = ObjectAnimator.ofFloat(child, "translationY", 0f, 600f);
        animator2.setDuration(200);
        KickBackAnimator kickAnimator = new KickBackAnimator();
        kickAnimator.setDuration(100f);
        animator2.setEvaluator(kickAnimator);
        animSet.playTogether(animator, animator2);
        animSet.start();
        // Added after start, but the end event comes on a later frame, so it still fires; hiding
        // the child keeps it out of view until the next entrance.
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                child.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu1_tv: {
                Bundle req = new Bundle();
                // classType and type are both 1 here and both 2 for menu2_tv.
                req.putInt("classType", 1);
                req.putInt("type",1);
                ((BaseActivity) mContext).startActivity(req, NClassSelectorActivity.class);
                if (isShowing()) {
                    closeAnimation(layout);
                }
                break;
            }
            case R.id.menu2_tv: {
                Bundle req = new Bundle();
                req.putInt("classType", 2);
                req.putInt("type",2);
                // Only a stored value of exactly 1 allows publishing; a missing key defaults to 0
                // and shows the prompt dialog instead.
                int auth_status = Hawk.get("hawk_realname_auth", 0);
                if (auth_status==1) {
                    ((BaseActivity) mContext).startActivity(req, NClassSelectorActivity.class);
                    if (isShowing()) {
                        closeAnimation(layout);
                    }
                } else {
                    // The left button only closes the menu; the right button closes it and opens
                    // real-name authentication with type 1.
                    new TipDialog(mContext, "暂未进行实名认证，无法发布技能", "下次", "立即认证").
                            setCallBack(new TipDialog.CallBack() {
                                @Override
                                public void onClickLeftBtn() {
                                    if (isShowing()) {
                                        closeAnimation(layout);
                                    }
                                }

                                @Override
                                public void onClickRightBtn() {
                                    if (isShowing()) {
                                        closeAnimation(layout);
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 1);
                                    ((BaseActivity) mContext).startActivity(bundle, NRealNameAuthActivity.class);
                                }
                            }).show();
                }
                break;
            }
            case R.id.close_tv:
                if (isShowing()) {
                    closeAnimation(layout);
                }
                break;

        }
    }

    class KickBackAnimator implements TypeEvaluator<Float> {
        private final float s = 1.70158f;

        public void setDuration(float duration) {
            mDuration = duration;
        }

        float mDuration = 0f;

        KickBackAnimator() {
            mDuration = 0f;
        }

        /**
         * With t rescaled to fraction - 1, fraction 0 gives b and fraction 1 gives b + c. Fraction
         * 0.8 gives b + 1.0465c; for an animation from 600 to 0 that is about -27.9, an overshoot
         * of 27.9 px.
         */
        public Float calculate(float t, float b, float c, float d) {
            t = t / d - 1;
            return c * (t * t * ((s + 1) * t + s) + 1) + b;
        }

        @Override
        public Float evaluate(float fraction, Float startValue, Float endValue) {
            // fraction * mDuration / mDuration cancels out, so any non-zero duration yields the
            // same curve; a zero duration, the constructor default, gives 0/0 and therefore NaN.
            return calculate(fraction * mDuration, startValue, endValue - startValue, mDuration);
        }
    }
}
