/*
 * Binds a category menu entry from the ClassItem inside a BaseItem. It loads the icon either from
 * a local resource or from a URL, and colours the label by check state. A click passes the bound
 * BaseItem back to the adapter's onItemClick.
 */
package cn.melbelia.handshake.n_adapter.home_left_slide;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;

import com.squareup.picasso.Picasso;

public class MenuLeftSlideItemHolder extends BaseItemHolder {

    /**
     * Replaced on each bind so that the listener, created once in the constructor, reports the
     * item currently shown.
     */
    private BaseItem curItem;
    private View menuLayout;
    private TextView menuTv;
    private ImageView menuIv;

    public MenuLeftSlideItemHolder(View itemView, final LeftSlideRecyclerViewAdapter myAdapter) {
        super(itemView);

        menuTv = (TextView) itemView.findViewById(R.id.n_item_menu_tv);
        menuIv = (ImageView) itemView.findViewById(R.id.n_item_menu_iv);
        menuLayout = itemView.findViewById(R.id.n_item_menu_layout);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdapter.onItemClick(curItem);
            }
        });

    }

    @Override
    public void onBindView(BaseItem baseItem) {
        this.curItem = baseItem;
        // getDate() must hold a ClassItem, or the cast throws ClassCastException.
        ClassItem classItem = (ClassItem) baseItem.getDate();
        // The "quanbu" entry uses a bundled icon resource and every other entry uses a remote URL.
        // getPyName() must not be null.
        if (classItem.getPyName().equals("quanbu")){
            Picasso.with(itemView.getContext()).load(classItem.getIconResId()).into(menuIv);
        } else {
            Picasso.with(itemView.getContext()).load(classItem.getIconUrl()).into(menuIv);
        }

        menuTv.setText("" + classItem.getLevelTwoName());
        // A checked entry is shown in orange and any other in dark grey.
        if (classItem.isCheck()) {
            menuTv.setTextColor(Color.parseColor("#FFA703"));
        } else {
            menuTv.setTextColor(Color.parseColor("#333333"));
        }


    }
}
