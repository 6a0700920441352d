/*
 * A square item frame that holds one content view and a delete icon. Taps on the frame and on the
 * icon both go to the registered listener, carrying the content view's tag as a String. The delete
 * icon's id decides which callback fires.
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

public class SelectorItemView extends FrameLayout implements View.OnClickListener {
    private OnItemViewClickListener onItemViewClickListener;
    private FrameLayout itemContainer;
    private ImageView delIv;

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public SelectorItemView(@NonNull Context context) {
        this(context, null);
    }

    public SelectorItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.wiget_selector_item_view, this, true);
        // The whole item and the delete icon share this listener, and onClick separates them by
        // view id.
        setOnClickListener(this);
        itemContainer = (FrameLayout) findViewById(R.id.itemContainer);
        delIv = (ImageView) findViewById(R.id.del);
        delIv.setOnClickListener(this);
    }


    public void setItemContentView(View itemContentView) {
        // Old content is removed first, so the container always has at most one child and
        // getChildAt(0) is that content.
        itemContainer.removeAllViews();
        itemContainer.addView(itemContentView);
    }

    public void setDeleteBtnVisibility(int visibility) {
        delIv.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (onItemViewClickListener != null) {
            // Without content nothing is reported; the content's tag must be a String or null, or
            // the cast throws.
            if (itemContainer.getChildAt(0) != null) {
                if (v.getId() == R.id.del)
                    onItemViewClickListener.onDelClick((String) itemContainer.getChildAt(0).getTag());
                else
                    onItemViewClickListener.onOpenClick((String) itemContainer.getChildAt(0).getTag());
            }
        }
    }

    public interface OnItemViewClickListener {
        void onDelClick(String tag);

        void onOpenClick(String tag);
    }


}
