/*
 * Lays out a grid of image thumbnails for local file paths or http URLs inside a FlexboxLayout,
 * followed by an "add" tile while there is room below a count limit. Each tile is a
 * SelectorItemView that reports open and delete clicks back here with the image view's tag, which
 * holds the path. The path is the key for looking up its position in mResourceList. Tile size
 * comes from the measured width divided by the column count. Both sizing and rebuilding run in
 * delayed posts, so setLayoutMarginAndCount must run before any tiles appear. Changes and clicks
 * are forwarded to the two optional listeners.
 */
package cn.melbelia.handshake.n_widget.mediaselector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.melbelia.handshake.R;

import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaSelectorLayout extends FrameLayout implements SelectorItemView.OnItemViewClickListener {
    private View mAddView;
    /**
     * Maximum number of resources kept and shown; defaults to 6 until setSelectCountLimit changes
     * it.
     */
    private int mLimit = 6;
    private FlexboxLayout mFlexboxLayout;
    /**
     * Paths in display order; index i here is the index of the i-th child of mFlexboxLayout,
     * because the add tile is always appended last.
     */
    private List<String> mResourceList;
    /**
     * Both stay 0 until the sizing runnable runs, and onItemLayout and showAddBtn build nothing
     * while they are 0.
     */
    private int mTargetWidth;
    private int mTargetHeight;

    public void setOnMediaItemChangeListener(OnMediaItemChangeListener onMediaItemChangeListener) {
        this.onMediaItemChangeListener = onMediaItemChangeListener;
    }

    public void setOnMediaItemClickListener(OnMediaItemClickListener onMediaItemClickListener) {
        this.onMediaItemClickListener = onMediaItemClickListener;
    }

    private OnMediaItemChangeListener onMediaItemChangeListener;
    private OnMediaItemClickListener onMediaItemClickListener;

    public MediaSelectorLayout(@NonNull Context context) {
        this(context, null);
    }

    public MediaSelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaSelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.wiget_media_seletor_layout, this, true);
        mFlexboxLayout = (FlexboxLayout) findViewById(R.id.flexboxLayout);
        mResourceList = new ArrayList<>();
    }


    /**
     * Width from the last measure pass, read later by the delayed sizing runnable.
     */
    private int srcWidth;
    private int count;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        srcWidth = View.MeasureSpec.getSize(widthMeasureSpec);

    }

    /**
     * lineColumnCount must be non-zero or the division throws ArithmeticException; left is not
     * read. Example: a measured width of 1080 with 3 columns gives square 360x360 tiles.
     */
    public void setLayoutMarginAndCount(int left, int lineColumnCount) {
        this.count = lineColumnCount;
        // The 50 ms delay gives a measure pass the chance to set srcWidth first; if it has not
        // run, the width is 0 and nothing is drawn.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTargetWidth = (srcWidth) / count;
                mTargetHeight = (int) (1.0f * mTargetWidth);
                onItemLayout();
            }
        }, 50);
    }

    public void setSelectCountLimit(int limit) {
        this.mLimit = limit;
    }

    /**
     * Builds the add tile once and caches it in mAddView, then attaches it; with zero tile sizes
     * it stays null and nothing is added.
     */
    private void showAddBtn() {
        if (mAddView == null) {
            if (mTargetWidth == 0 && mTargetHeight == 0) {
            } else {
                ImageView imageView1 = new ImageView(getContext());
                // The "add" tag is how onOpenClick and onDelClick tell this tile from resource
                // tiles.
                imageView1.setTag("add");
                imageView1.setScaleType(ImageView.ScaleType.FIT_START);
                Picasso.with(getContext()).load(R.drawable.gerenziliaotjtp)
                        .centerCrop()
                        .resize(mTargetWidth, mTargetHeight)
                        .into(imageView1);
                SelectorItemView selectorItemView1 = new SelectorItemView(getContext());
                FlexboxLayout.LayoutParams layoutParams1 = new FlexboxLayout.LayoutParams(mTargetWidth, mTargetHeight);
                selectorItemView1.setLayoutParams(layoutParams1);

                selectorItemView1.setOnItemViewClickListener(MediaSelectorLayout.this);
                // The add tile has no delete icon, so only an open click can come from it.
                selectorItemView1.setDeleteBtnVisibility(View.GONE);
                selectorItemView1.setItemContentView(imageView1);
                mAddView = selectorItemView1;
            }
        }
        if (mAddView != null) {
            mFlexboxLayout.addView(mAddView);
        }
    }

    /**
     * 设置显示的数据列表
     *
     * @param resourceList 图片或者视频的绝对路径由的集合
     * @param isClear      是否是清理掉之前的数据
     */
    public void setResourceList(List<String> resourceList, boolean isClear) {
        if (isClear) {
            mResourceList.clear();
        }
        mResourceList.addAll(resourceList);
        // A 51 ms delay puts this rebuild after a sizing runnable posted at the same time with 50
        // ms, so the new list is laid out at the computed size.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                onItemLayout();
            }
        }, 50 + 1);
    }

    /**
     * Discards every child and recreates one tile per path, so each call redraws the whole grid.
     */
    private void onItemLayout() {
        if (mTargetWidth == 0 && mTargetHeight == 0) {
            return;
        }
        mFlexboxLayout.removeAllViews();

        // Extra entries are dropped from the list itself, not just hidden; with limit 6 and 8
        // paths, index 6 is removed twice, leaving 6.
        if (mResourceList.size() > mLimit) {
            int i = mLimit;
            while (i < mResourceList.size()) {
                mResourceList.remove(mLimit);
            }
        }

        StringBuilder tag = new StringBuilder();
        // One LayoutParams instance is shared by every resource tile since all tiles have the same
        // size.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(mTargetWidth, mTargetHeight);
        for (int i = 0; i < mResourceList.size(); i++) {
            tag.append(mResourceList.get(i));
            ImageView imageView = new ImageView(getContext());
            imageView.setTag(tag.toString());
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            // Any path containing "http" is loaded as a URL string; everything else is treated as
            // a local file path.
            if (tag.indexOf("http") >= 0) {
                Picasso.with(getContext()).load(tag.toString()).centerCrop()
                        .resize(mTargetWidth, mTargetHeight)
                        .into(imageView);
            } else {
                Picasso.with(getContext()).load(new File(tag.toString()))
                        .centerCrop()
                        .resize(mTargetWidth, mTargetHeight)
                        .into(imageView);
            }

            SelectorItemView selectorItemView = new SelectorItemView(getContext());
            selectorItemView.setLayoutParams(layoutParams);
            selectorItemView.setOnItemViewClickListener(MediaSelectorLayout.this);
            selectorItemView.setItemContentView(imageView);


            mFlexboxLayout.addView(selectorItemView);
            // The builder is emptied so the next path does not append to this one.
            tag.delete(0, tag.length());
        }
        // At exactly the limit no add tile is shown.
        if (mResourceList.size() < mLimit) {
            showAddBtn();
        }
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter what the next rebuild
     * shows.
     */
    public List<String> getCurrentResourceList() {
        return mResourceList;
    }

    @Override
    public void onDelClick(String tag) {
        if (!tag.equals("add")) {
            // Lookup is by path string, so with duplicate paths the first matching tile and entry
            // are removed.
            int position = mResourceList.indexOf(tag);
            if (position >= 0) {
                mFlexboxLayout.removeViewAt(position);
                mResourceList.remove(position);
            }

            // Going from a full grid to one short of the limit is the only case where the add tile
            // is absent, so it is re-attached here.
            if (mResourceList.size() == mLimit - 1) {
                showAddBtn();
            }
            if (onMediaItemChangeListener != null) {
                onMediaItemChangeListener.delChange(mResourceList.size());
            }
        }
    }

    @Override
    public void onOpenClick(String tag) {
        if (onMediaItemClickListener != null) {
            if (tag.equals("add")) {
                onMediaItemClickListener.onAddClicked();
            } else {
                // Passes -1 when the tag is not in the list.
                onMediaItemClickListener.onItemClicked(mResourceList.indexOf(tag));
            }
        }
    }

    public interface OnMediaItemChangeListener {
        void delChange(int currentSize);
    }

    public interface OnMediaItemClickListener {

        void onAddClicked();

        void onItemClicked(int position);
    }

}
