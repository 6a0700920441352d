/*
 * Shows a list of image URLs as rounded thumbnails inside an inflated FlexboxLayout, sizing the
 * tiles by how many there are: one wide 16:9 image, two or four square tiles two per row, and any
 * other count three per row. doLayout rebuilds every tile, and it runs when the view's width
 * changes or from a delayed task posted by setImageUrlList or setMarginPadding. That task re-posts
 * itself every 50 ms while isOnLayout is set. Picasso loads each URL center-cropped to its tile
 * size. Each tile's tag holds its list index, and onTouch uses it to report the index and URL to
 * the listener.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.melbelia.handshake.R;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**多张图片显示
 */

public class MultipleImageShowView extends FrameLayout implements View.OnTouchListener{

    /**
     * Tile tags are indexes into this list, so it must not shrink between a layout and a touch.
     * getAllImageUrlList hands out this same instance.
     */
    private List<String> mUrls;
    private FlexboxLayout mFlexboxLayout;
    /**
     * Holds the view's own width as given to onSizeChanged. It stays 0 until the first size pass,
     * and while it is 0 doLayout clears the tiles and builds none.
     */
    private int mScreenWidth;
    /**
     * Stays 0 until setMarginPadding is called.
     */
    private int mMargin;// 单边边距
    private int mPadding;
    private int layoutMargin;
    /**
     * Set to true for the length of doLayout. The delayed relayout tasks check it and retry 50 ms
     * later rather than run during a layout.
     */
    private boolean isOnLayout;
    private OnMultipleImageItemClickListener onMultipleImageItemClickListener;

    /**
     * With no listener set, onTouch returns false for every event.
     */
    public void setOnMultipleImageItemClickListener(OnMultipleImageItemClickListener onMultipleImageItemClickListener) {
        this.onMultipleImageItemClickListener = onMultipleImageItemClickListener;
    }

    public MultipleImageShowView(@NonNull Context context) {
        this(context,null);
    }

    public MultipleImageShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Both shorter constructors chain here, so every instance has the inflated layout and an empty
     * URL list before any setter runs.
     */
    public MultipleImageShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change triggers a relayout; a change in height alone does not. The first
        // pass from 0 to, say, 1080 builds the first real layout.
        if (mScreenWidth != w) {
            this.mScreenWidth = w;
            doLayout();
        }
    }

    /**
     * 初始化基础属性
     */
    private void init(@NonNull Context context) {
        // Attaching to this FrameLayout is what lets findViewById on the next line find the
        // FlexboxLayout.
        LayoutInflater.from(context).inflate(R.layout.wiget_multipleimage_show_view_layout, this, true);
        mFlexboxLayout = (FlexboxLayout) findViewById(R.id.flexboxLayout);
        mUrls = new ArrayList<>();
    }

    /**
     * 设置图片数据源
     * @param urls
     */
    public void setImageUrlList(List<String> urls, boolean isClear) {
        // With isClear false the URLs are appended. For example, two existing URLs plus three new
        // ones give five, which switches the layout to three per row.
        if (isClear)mUrls.clear();
        mUrls.addAll(urls);
        // The layout is never built synchronously here; it waits at least 50 ms and passes `this`
        // to postDelayed to retry while isOnLayout is true.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOnLayout) {
                    postDelayed(this, 50);
                }else{
                    doLayout();
                }
            }
        }, 50);
    }

    /**
     * 开始布局
     */
    private void doLayout() {
        isOnLayout = true;
        // Nothing is rebuilt without URLs and a width. The previous thumbnails are removed first,
        // so an empty list leaves no stale tiles.
        mFlexboxLayout.removeAllViews();
        if (mUrls.size() == 0 || mScreenWidth <=0 ) {
            isOnLayout = false;
            return;
        }
        // 如果只有一张图片  图片宽高比为 16:9
        if (mUrls.size() == 1) {
            RoundedImageView imageView = new RoundedImageView(getContext());
            imageView.setTag(0);
            imageView.setOnTouchListener(this);
            imageView.setPadding(mPadding,mPadding,mPadding,mPadding);
            // For a width of 1080 this gives 1080 * 9 / 16 = 607 in integer division. The tile
            // spans the full width and gets only top and bottom margins.
            int targetH = mScreenWidth * 9 / 16;
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(mScreenWidth, targetH);
            params.setMargins(0, mMargin, 0, mMargin);
            imageView.setLayoutParams(params);
            Picasso.with(getContext())
                    .load(mUrls.get(0))
                    .centerCrop()
                    .resize(mScreenWidth, targetH)
                    .into(imageView);
            mFlexboxLayout.addView(imageView);
            // 如果只有两张图片  图片宽高1:1显示
        } else if (mUrls.size() == 2) {
            for (int i = 0; i < mUrls.size();i++) {
                RoundedImageView imageView = new RoundedImageView(getContext());
                imageView.setTag(i);
                imageView.setOnTouchListener(this);
                imageView.setPadding(mPadding,mPadding,mPadding,mPadding);
                // With a width of 1080, margin 6 and padding 3 this is 540 - 12 + 4 - 12 = 520.
                // The width and height are equal, so the tile is square.
                int targetH = mScreenWidth / 2 - mMargin * 2 +  mMargin * 2/ 3-mPadding*4;
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(targetH, targetH);
                // The left tile has no left margin and the right tile no right margin, so the gaps
                // fall only between the tiles.
                if (i == 0) {
                    params.setMargins(0, mMargin, mMargin, mMargin);
                } else {
                    params.setMargins(mMargin, mMargin, 0, mMargin);
                }
                imageView.setLayoutParams(params);
                Picasso.with(getContext())
                        .load(mUrls.get(i))
                        .centerCrop()
                        .resize(targetH, targetH)
                        .into(imageView);
                mFlexboxLayout.addView(imageView);
            }
            // 如果有四张图片  图片宽高1:1显示 占用两行
        } else if (mUrls.size() == 4) {
            for (int i = 0; i < mUrls.size();i++) {
                RoundedImageView imageView = new RoundedImageView(getContext());
                imageView.setTag(i);
                imageView.setOnTouchListener(this);
                imageView.setPadding(mPadding,mPadding,mPadding,mPadding);
                int targetH = mScreenWidth / 2 - mMargin * 2 +  mMargin * 2/ 3-mPadding*4;
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(targetH, targetH);
                // Indices 0 and 2 start a row and take the left-edge margins; indices 1 and 3 end
                // a row and take the right-edge margins.
                if (i == 0 || i == 2) {
                    params.setMargins(0, mMargin, mMargin, mMargin);
                } else {
                    params.setMargins(mMargin, mMargin, 0, mMargin);
                }
                imageView.setLayoutParams(params);
                Picasso.with(getContext())
                        .load(mUrls.get(i))
                        .centerCrop()
                        .resize(targetH, targetH)
                        .into(imageView);
                mFlexboxLayout.addView(imageView);
            }
        } else {
            for (int i = 0; i < mUrls.size();i++) {
                RoundedImageView imageView = new RoundedImageView(getContext());
                imageView.setTag(i);
                imageView.setOnTouchListener(this);
                imageView.setPadding(mPadding,mPadding,mPadding,mPadding);
                // This branch covers three images and five or more, three per row. For example,
                // width 1080, margin 6 and padding 3 give 360 - 12 + 4 = 352.
                int targetH = mScreenWidth / 3 - mMargin * 2 +  mMargin * 2/ 3;

                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(targetH, targetH);
                // i % 3 gives the column. Column 0 drops its left margin, column 2 drops its right
                // margin, and column 1 keeps margins on both sides. For example, index 4 lands in
                // column 1.
                if ( i % 3 == 0 ) {
                    params.setMargins(0, mMargin, mMargin, mMargin);
                } else if ( i % 3 == 2 ) {
                    params.setMargins(mMargin, mMargin, 0, mMargin);
                } else {
                    params.setMargins(mMargin, mMargin, mMargin, mMargin);
                }
                imageView.setLayoutParams(params);
                Picasso.with(getContext())
                        .load(mUrls.get(i))
                        .centerCrop()
                        .resize(targetH, targetH)
                        .into(imageView);
                mFlexboxLayout.addView(imageView);
            }
        }
        // Cleared only after every tile has been added. Pending relayout tasks then run on their
        // next 50 ms check.
        isOnLayout = false;
    }

    /**
     * 图片数据源
     * @return
     */
    public List<String> getAllImageUrlList() {
        // Edits made through this list show on screen only after the next setter call or width
        // change rebuilds the tiles.
        return mUrls;
    }


    /**
     * Both values are in pixels. They are used by tiles built later, and the relayout is posted in
     * the same way as setImageUrlList.
     */
    public void setMarginPadding(int marginPx, int paddingPx) {
        this.mPadding = paddingPx;
        this.mMargin = marginPx;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOnLayout) {
                    postDelayed(this, 50);
                }else{
                    doLayout();
                }
            }
        }, 50);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a press (ACTION_DOWN) fires the callback, not a release. Returning true consumes
        // that down event.
        if( onMultipleImageItemClickListener != null && event.getAction() == MotionEvent.ACTION_DOWN ){
            int index = 0;
            String url = "";
            // doLayout tags every tile with its index, so the defaults 0 and "" reach the listener
            // only for a view without a tag.
            if( v.getTag() != null ){
                index = (int)v.getTag();
                url = mUrls.get(index);
            }
            onMultipleImageItemClickListener.onItemClick(index,url);
            return true;
        }
        return false;
    }


    public static interface OnMultipleImageItemClickListener {
        void onItemClick(int index,String url);
    }
}
