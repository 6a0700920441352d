/*
 * Draws a radar screen: a map under image layers, a rotating scan layer, two pulsing dots, an
 * expanding circle and up to ten avatar views that appear at random spots and later fade out.
 * startAnim builds a chain in which each start or repeat of the scan rotation runs the small-dot
 * pulse, whose end runs the big-dot pulse, whose end runs the circle expansion. The first
 * setAvatarUrls call posts two self-rescheduling runnables: one shows a new avatar while fewer
 * than ten are visible, the other fades the oldest once more than six are shown. The ten avatar
 * views are reused as a ring, with firstIndex marking the oldest shown and lastIndex the next slot
 * to fill. setupMapView forwards onCreate to the map, and destroyMapView forwards onDestroy.
 */
package cn.melbelia.handshake.n_widget.rayder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dto.NPushUserDto;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaseRadarLayout extends FrameLayout {

    private ImageView mapLayerIv;
    private ImageView scanLayerIv;
    private ImageView circleLayerIv;
    private ImageView bigPointIv;
    private ImageView smallPointIv;
    private MapView mapView;

    /**
     * Own copy of the caller's users, read cyclically through curUrlIndex.
     */
    List<NPushUserDto> mAvatarUrls;
    /**
     * Set once the two timers are posted, so later setAvatarUrls calls only swap data and do not
     * post more timers.
     */
    private boolean start;
    /**
     * Exactly ten reusable views; the literal 10 in the index wraps and the visibleCount checks
     * must match this size.
     */
    List<BaseAvatarLayout> mAvatarList;
    /**
     * Index of the user whose avatar is shown next; advanced by startAvatarAnim after the runnable
     * has read it.
     */
    private int curUrlIndex;
    /**
     * Ring slot of the next avatar view to show.
     */
    private int lastIndex;
    /**
     * Ring slot of the oldest avatar currently shown, the next one to fade out.
     */
    private int firstIndex;
    /**
     * Number of avatar views currently attached, kept between 0 and 10 by the guards in the start
     * and stop methods.
     */
    private int visibleCount;
    /**
     * True while a fade-out is running, so the fade timer does not pick the same firstIndex view
     * twice, since firstIndex advances only when a fade ends.
     */
    private boolean fadingOut;
    /**
     * Grid bounds for random avatar margins, in 10 px steps, computed once from the scan layer
     * size on the first avatar shown.
     */
    private Point locationPoint;
    /**
     * Null until startAnim runs; the attach and detach callbacks check for that.
     */
    private ValueAnimator scanAnim;

    public BaseRadarLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseRadarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRadarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
        createAvatarLayout();
    }

    private void createAvatarLayout() {
        mAvatarList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            BaseAvatarLayout avatar = new BaseAvatarLayout(getContext());
            mAvatarList.add(avatar);
        }
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.n_base_radar_layout, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mapLayerIv = (ImageView) findViewById(R.id.mapLayerIv);
        mapView = (MapView) findViewById(R.id.mapView);
        // The map gets the very LayoutParams object of the map layer image, so both take the same
        // size and margins.
        mapView.setLayoutParams(mapLayerIv.getLayoutParams());
        scanLayerIv = (ImageView) findViewById(R.id.scanLayerIv);
        circleLayerIv = (ImageView) findViewById(R.id.circleLayerIv);
        bigPointIv = (ImageView) findViewById(R.id.bigPointIv);
        smallPointIv = (ImageView) findViewById(R.id.smallPointIv);
    }


    public void setupMapView(@Nullable Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);// 须执行
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);// 地图缩放比例尺
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);// 地图缩放按钮
        mapView.getMap().getUiSettings().setAllGesturesEnabled(false);// 禁用地图上所有手势
    }
    public void setupMapView(@Nullable Bundle savedInstanceState, LatLng latLng) {
        mapView.onCreate(savedInstanceState);// 须执行
        mapView.getMap().getUiSettings().setScaleControlsEnabled(false);// 地图缩放比例尺
        mapView.getMap().getUiSettings().setZoomControlsEnabled(false);// 地图缩放按钮
        mapView.getMap().getUiSettings().setAllGesturesEnabled(false);// 禁用地图上所有手势

        // 设置缩放比例和中心点坐标位置
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14f, 30, 0));
        // moveCamera jumps to the position at once, with no animated move.
        mapView.getMap().moveCamera(mCameraUpdate);
    }

    public void destroyMapView() {
        mapView.onDestroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the scan after the view is attached again; a cancelled animator reports not
        // started, so this branch runs and its start callback kicks off the dot chain again.
        if (scanAnim != null && !scanAnim.isStarted()) {
            scanAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless scan rotation while the view is off screen.
        if (scanAnim != null) {
            scanAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setAvatarUrls(List<NPushUserDto> avatarUrls) {
        if (mAvatarUrls == null) {
            mAvatarUrls = new ArrayList<>();
        }

        // The list is cleared and refilled in place; addAll needs a non-null list and would throw
        // on null.
        mAvatarUrls.clear();
        mAvatarUrls.addAll(avatarUrls);

        if (!start) {
            start = true;
            post(new Runnable() {
                @Override
                public void run() {
                    // Loads the user at curUrlIndex into the view at lastIndex before
                    // startAvatarAnim advances both indices; the empty check keeps the modulo in
                    // startAvatarAnim from dividing by zero.
                    if (visibleCount < 10 && !mAvatarUrls.isEmpty()) {
                        startAvatarAnim(
                                mAvatarList.get(lastIndex)
                                        .updateAvatar(mAvatarUrls.get(curUrlIndex)
                                                .getAvator())
                        );
                    }
                    // The delay is nextInt(40) times 100, so 0 to 3900 ms in 100 ms steps; for
                    // example a draw of 17 waits 1700 ms. The runnable reschedules itself with no
                    // stop condition.
                    postDelayed(this, new Random().nextInt(40) * 100);
                }
            });

            post(new Runnable() {
                @Override
                public void run() {
                    // Fading starts only above six visible, so at least six avatars stay on screen
                    // once that many have appeared.
                    if (visibleCount > 6 && !fadingOut) {
                        stopAvatarAnim(mAvatarList.get(firstIndex));
                    }
                    postDelayed(this,  new Random().nextInt(40) * 100);
                }
            });
        } else {
            // Later calls restart the cycle so the next avatar shown comes from the head of the
            // new list.
            curUrlIndex = 0;
        }
    }

    private void stopAvatarAnim(final View view) {
        if (visibleCount == 0) {
            return;
        }

        fadingOut = true;
        // Alpha falls linearly from 1 to 0 over 400 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setDuration(400);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
        // The listener is attached after start(); the animation runs on later frames, so its end
        // callback still fires after the 400 ms.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                visibleCount--;
                fadingOut = false;
                // Wraps within the ten-view ring, for example 9 becomes 0.
                firstIndex = (firstIndex + 1) % 10;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void startAvatarAnim(final View view) {
        // Ten visible means every pooled view is already on screen.
        if (visibleCount > 9) {
            return;
        }

        // The view passed in came from the old lastIndex slot; advancing it here points the next
        // call at the following slot.
        lastIndex = (lastIndex + 1) % 10;
        visibleCount++;

        // Steps through users cyclically, for example with three users 0, 1, 2, 0.
        curUrlIndex = (curUrlIndex + 1) % mAvatarUrls.size();

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (locationPoint == null) {
            // Measured from the scan layer, so it needs that layer laid out first. For a 600 px
            // wide layer x is 60 - 26 = 34, so the left margin below ranges over 100 to 430 px in
            // steps of 10. nextInt needs a positive bound, so both sides must exceed 260 px.
            locationPoint = new Point((scanLayerIv.getWidth() / 10) - 26, (scanLayerIv.getHeight() / 10) - 26);
        }
        params.setMargins(new Random().nextInt(locationPoint.x) * 10 + 100, new Random().nextInt(locationPoint.y) * 10 + 100, 0, 0);
        view.setLayoutParams(params);
        view.setAlpha(1f);

        // A faded view was removed from this layout, so only a never-shown or still-attached view
        // skips this; addView throws for a view that already has a parent.
        if (view.getParent() == null) {
            addView(view);
        }

        // Drops the avatar 20 px downward over 200 ms; translation restarts from 0 each time the
        // view is shown.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 20);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void startAnim() {
        // Scale goes from 0.2 to 2 over 2 s while alpha is 2.2 minus the scale, so alpha reaches
        // 0.2 at full size; at scale 1.2 alpha is 1.0.
        final ValueAnimator circleAnim = ValueAnimator.ofFloat(0.2f, 2f);
        circleAnim.setDuration(2000);
        circleAnim.setInterpolator(new LinearInterpolator());
        circleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                circleLayerIv.setScaleX(value);
                circleLayerIv.setScaleY(value);
                circleLayerIv.setAlpha(2.2f - value);
            }
        });

        circleAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The circle is visible only while expanding and hidden again at the end.
                circleLayerIv.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                circleLayerIv.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The big dot swells to 1.2 and back over 800 ms.
        final ValueAnimator bigAnim = ValueAnimator.ofFloat(1, 1.2f, 1f);
        bigAnim.setDuration(800);
        bigAnim.setInterpolator(new LinearInterpolator());
        bigAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                bigPointIv.setScaleX(value);
                bigPointIv.setScaleY(value);
            }
        });
        bigAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The circle expands only after the big-dot pulse ends.
                circleAnim.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The small dot shrinks to 0.7 and back over 800 ms.
        final ValueAnimator smallAnim = ValueAnimator.ofFloat(1, 0.7f, 1);
        smallAnim.setDuration(800);
        smallAnim.setInterpolator(new LinearInterpolator());
        smallAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                smallPointIv.setScaleX(value);
                smallPointIv.setScaleY(value);
            }
        });
        smallAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The big-dot pulse follows the small one.
                bigAnim.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        // One full turn every 5 s, repeated forever.
        scanAnim = ValueAnimator.ofFloat(0, 360);
        scanAnim.setDuration(5000);
        scanAnim.setRepeatCount(ValueAnimator.INFINITE);
        scanAnim.setInterpolator(new LinearInterpolator());
        scanAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scanLayerIv.setRotation((Float) animation.getAnimatedValue());
            }
        });

        scanAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The chain takes 800 + 800 + 2000 = 3600 ms, shorter than one 5000 ms turn, so
                // each chain finishes before the next repeat starts the small pulse again.
                smallAnim.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                smallAnim.start();
            }
        });
        // Starting the scan fires onAnimationStart, which sets off the first dot pulse.
        scanAnim.start();

    }
}
