/*
 * Pages a list of image URLs through a ViewPager, with each page a zoomable GestureImageView whose
 * image Picasso loads on bind and clears on recycle. Gesture settings are applied once, when a
 * holder is created, and the controller is tied to the pager so that image gestures and page
 * scrolling share touches. Touches on an image are forwarded to an OnViewPagerImageTouch listener,
 * which must be set before the user touches a page.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.GestureControllerForPager;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends RecyclePagerAdapter<ViewPagerAdapter.ViewHolder> {

    private final List<String> urls;
    private final ViewPager viewPager;
    private OnViewPagerImageTouch onViewPagerImageTouch;

    public interface OnViewPagerImageTouch {
        void onDown();
        void onImageClick();
        void onImageLongClick(int pos);
    }

    public ViewPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
        urls = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so calling it twice shows both lists back to back.
     */
    public void setImageUrl(List<String> list) {
        this.urls.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
        ViewHolder holder = new ViewHolder(container);
        GestureControllerForPager controller = holder.image.getController();

        Settings settings = controller.getSettings();
        // Zoom reaches 6x, a double tap zooms to 3x, and the overzoom factor is 2. Rotation is
        // enabled with restriction on. The image fits inside the view, centred, with 300 ms
        // animations.
        settings.setMaxZoom(6f)
                .setDoubleTapZoom(3f)
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(true)
                .setRestrictRotation(true)
                .setOverscrollDistance(container.getContext(),32,32)
                .setOverzoomFactor(2f)
                .setExitEnabled(true)
                .setFillViewport(true)
                .setFitMethod(Settings.Fit.INSIDE)
                .setGravity(Gravity.CENTER)
                .setAnimationsDuration(300);

        controller.enableScrollInViewPager(viewPager);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        PicassoHelper.loadFull(holder.image, urls.get(position), "");

        // A new listener is set on every bind and replaces the one from the holder's previous
        // page, so the captured position is the page now shown.
        holder.image.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public void onDown(@NonNull MotionEvent event) {
                onViewPagerImageTouch.onDown();
                Log.e("TAG_Adapter", "onDown");
            }

            @Override
            public void onUpOrCancel(@NonNull MotionEvent event) {
                Log.e("TAG_Adapter", "onUpOrCancel");
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent event) {
                Log.e("TAG_Adapter", "onSingleTapUp");
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
                Log.e("TAG_Adapter", "onSingleTapConfirmed");
                // Only a confirmed single tap, not one that starts a double tap, is reported as a
                // click.
                onViewPagerImageTouch.onImageClick();
                return false;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent event) {
                Log.e("TAG_Adapter", "onLongPress");
                onViewPagerImageTouch.onImageLongClick(position);
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent event) {
                Log.e("TAG_Adapter", "onDoubleTap");
                return false;
            }
        });
    }

    @Override
    public void onRecycleViewHolder(@NonNull ViewHolder holder) {
        // Cancels any pending load and drops the drawable so a reused page does not show the
        // previous image.
        PicassoHelper.clear(holder.image);
    }

    static class ViewHolder extends RecyclePagerAdapter.ViewHolder {

        final GestureImageView image;

        ViewHolder(ViewGroup container) {
            // The page view is built in code, so no layout is inflated; the field keeps it typed
            // as a GestureImageView.
            super(new GestureImageView(container.getContext()));
            image = (GestureImageView) itemView;
        }

    }

    public void setOnViewPagerImageTouch(OnViewPagerImageTouch onViewPagerImageTouch) {
        this.onViewPagerImageTouch = onViewPagerImageTouch;
    }

}
