/*
 * Single-grid form: one four-column grid whose adapter is filled from the sub-items of a single
 * MainItem. Callers set the item through setClassDates, call init to load the grid, and may route
 * clicks through setOnItemClickListener.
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

public class SimpleClassSelectorLayout2 extends FrameLayout {
    /**
     * Set by setClassDates and read only by init; null before then.
     */
    private MainItem mDates;
    private RecyclerView mTaskRv;
    private GridRecyclerAdapter mTaskAdapter;

    public SimpleClassSelectorLayout2(@NonNull Context context) {
        this(context, null);
    }

    public SimpleClassSelectorLayout2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleClassSelectorLayout2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.simple_selector_layout2, SimpleClassSelectorLayout2.this, true);

        mTaskRv = (RecyclerView) findViewById(R.id.n_class_selector_task_rv);
        mTaskRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mTaskAdapter = new GridRecyclerAdapter(getContext());
        mTaskRv.setAdapter(mTaskAdapter);
    }

    /**
     * Stores the item and returns this so init can be chained; the grid does not change until init
     * runs.
     */
    public SimpleClassSelectorLayout2 setClassDates(MainItem list) {
        this.mDates = list;
        return SimpleClassSelectorLayout2.this;
    }

    public void init(){
        // Throws NullPointerException if setClassDates was not called first; the adapter copies
        // the sub-items, so later changes to that list show only after init runs again.
        mTaskAdapter.setAllData(mDates.getSubItems());
    }

    public void setOnItemClickListener(final GridRecyclerAdapter.OnItemClickListener listener){
        // The wrapper only forwards the item; a holder gets click handling only if a listener is
        // already set when it is created, so call this before the grid lays out items.
        mTaskAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(ClassItem item) {
                listener.onClick(item);
            }
        });
    }



}
