/*
 * Hosts two four-column grids, each with its own GridRecyclerAdapter, built from a layout inflated
 * when the view is constructed. Callers pass a list through setClassDates and then call init,
 * which loads the first entry's sub-items into the upper grid and the second entry's into the
 * lower. setOnItemClickListener sends clicks from both grids to one listener.
 */
package cn.melbelia.handshake.n_widget.classselector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.classselector.adapter.GridRecyclerAdapter;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;
import cn.melbelia.handshake.n_widget.classselector.bean.MainItem;

import java.util.List;

public class SimpleClassSelectorLayout extends FrameLayout {
    /**
     * Set by setClassDates and read only by init; null before then.
     */
    private List<MainItem> mDates;
    private RecyclerView mFunnyRv;
    private GridRecyclerAdapter mFunnyAdapter;
    private GridRecyclerAdapter mTaskAdapter;
    private RecyclerView mTaskRv;

    public SimpleClassSelectorLayout(@NonNull Context context) {
        this(context, null);
    }

    public SimpleClassSelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleClassSelectorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // attachToRoot is true, so the inflated children join this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.simple_selector_layout, SimpleClassSelectorLayout.this, true);

        mFunnyRv = (RecyclerView) findViewById(R.id.n_class_selector_funny_rv);
        mFunnyRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mFunnyAdapter = new GridRecyclerAdapter(getContext());
        mFunnyRv.setAdapter(mFunnyAdapter);

        mTaskRv = (RecyclerView) findViewById(R.id.n_class_selector_task_rv);
        mTaskRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mTaskAdapter = new GridRecyclerAdapter(getContext());
        mTaskRv.setAdapter(mTaskAdapter);
    }

    /**
     * Only stores the reference and returns this so init can be chained; the grids change only
     * when init runs.
     */
    public SimpleClassSelectorLayout setClassDates(List<MainItem> list) {
        this.mDates = list;
        return SimpleClassSelectorLayout.this;
    }

    /**
     * Needs at least two entries: index 0 feeds the upper grid and index 1 the lower. A shorter
     * list throws IndexOutOfBoundsException, an unset one NullPointerException, and entries past
     * index 1 are ignored.
     */
    public void init(){
        mFunnyAdapter.setAllData(mDates.get(0).getSubItems());
        mTaskAdapter.setAllData(mDates.get(1).getSubItems());
    }

    /**
     * Holders hook up clicks only if their adapter already has a listener when the holder is
     * created, so call this before the grids lay out items.
     */
    public void setOnItemClickListener(final GridRecyclerAdapter.OnItemClickListener listener){
        mFunnyAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(ClassItem item) {
                listener.onClick(item);
            }
        });

        mTaskAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(ClassItem item) {
                listener.onClick(item);
            }
        });
    }



}
