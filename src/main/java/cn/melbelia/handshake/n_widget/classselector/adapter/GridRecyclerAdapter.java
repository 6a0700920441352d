/*
 * Backs a grid of ClassItem cells: setAllData replaces the adapter's own list and refreshes the
 * view. Each holder inflates item_sub_content and shows the item's name plus an icon looked up by
 * its pyName in the ICON registry. A click reports the ClassItem last bound to that holder to the
 * registered listener.
 */
package cn.melbelia.handshake.n_widget.classselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.GridViewHolder> {
    private Context mContext;
    private List<ClassItem> mItems;
    private OnItemClickListener mOnItemClickListener;
    private Map<String, Integer> iconMap;

    public void setIconMap(Map<String, Integer> iconMap) {
        this.iconMap = iconMap;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(ClassItem item);
    }


    public GridRecyclerAdapter(Context context) {
        this.mContext = context;
        // Starts empty, so getItemCount returns 0 until setAllData is called.
        this.mItems = new ArrayList<>();

    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the item's layout params resolve against it.
        return new GridViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sub_content, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        holder.bindView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Clears first so repeated calls replace the items instead of appending; the elements are
     * copied into mItems, so later changes to the caller's list do not reach the grid until the
     * next call.
     */
    public void setAllData(List<ClassItem> subItems) {
      mItems.clear();
        mItems.addAll(subItems);
        notifyDataSetChanged();
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView mClassIcon;
        private TextView mClassName;
        private View mClassView;
        private ClassItem curItem;

        public GridViewHolder(View itemView) {
            super(itemView);
            mClassName = (TextView) itemView.findViewById(R.id.textview);
            mClassIcon = (ImageView) itemView.findViewById(R.id.imageview);
            mClassView = itemView.findViewById(R.id.classview);

            // The listener is checked only once, when the holder is built, so holders created
            // before setOnItemClickListener never respond to clicks. The field is read again at
            // click time, so replacing the listener takes effect for holders that already have a
            // handler.
            if (mOnItemClickListener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onClick(GridViewHolder.this.curItem);
                    }
                });
            }
        }

        public void bindView(ClassItem item) {
            // Kept so the click handler reports the item currently shown, since a holder is reused
            // for different positions.
            this.curItem = item;
            mClassName.setText(item.getLevelTwoName());

            // No entry gives the default drawable. A value whose text contains "http" is loaded
            // from the network by Picasso. Any other value must be an Integer resource id, or the
            // cast throws ClassCastException.
            if (ICON.getInstance().get(item.getPyName())==null) {
                mClassIcon.setImageResource(R.drawable.quanbu);
            } else if (ICON.getInstance().get(item.getPyName()).toString().contains("http")) {
                Picasso.with(itemView.getContext())
                        .load(ICON.getInstance().get(item.getPyName()).toString())
                        .into(mClassIcon);

            }else {
                mClassIcon.setImageResource((Integer) ICON.getInstance().get(item.getPyName()));
            }


        }
    }
}
