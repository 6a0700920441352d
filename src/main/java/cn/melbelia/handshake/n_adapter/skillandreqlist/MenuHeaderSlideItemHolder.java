/*
 * Renders one tab of a horizontal category menu showing a ClassItem's level-two name, with an
 * underline sized to the text. A row click reports the bound item to
 * LeftSlideRecyclerViewAdapter.onItemClick. The checked flag on ClassItem picks between a visible
 * underline with bold larger text and a hidden underline with normal text.
 */
package cn.melbelia.handshake.n_adapter.skillandreqlist;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_adapter.home_left_slide.LeftSlideRecyclerViewAdapter;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_widget.classselector.bean.ClassItem;

import com.library.utils.Dp2PxUtil;

public class MenuHeaderSlideItemHolder extends BaseItemHolder {

    private TextView menuTv;
    private ImageView menuIv;
    private BaseItem curItem;

    public MenuHeaderSlideItemHolder(View itemView, final LeftSlideRecyclerViewAdapter myAdapter) {
        super(itemView);

        menuTv=(TextView)itemView.findViewById(R.id.n_item_menu_tv);
        menuIv=(ImageView)itemView.findViewById(R.id.n_item_menu_line_iv);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored item, not a position, so the adapter gets the ClassItem bound
                // most recently.
                myAdapter.onItemClick(curItem);
            }
        });
    }

    @Override
    public void onBindView( BaseItem baseItem) {
        curItem=baseItem;
        ClassItem classItem=(ClassItem) baseItem.getDate();
        menuTv.setText(""+classItem.getLevelTwoName());

       //----------------根据文字长度，动态更改下划线Iv长度----------------------------------------------------------------------------
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        menuTv.measure(w, h);
        int measuredWidthTicketNum = menuTv.getMeasuredWidth(); //获取文字总长
        ViewGroup.LayoutParams layoutParams= menuIv.getLayoutParams();
        // The underline takes the measured text width, so a longer name gets a longer line.
        layoutParams.width=measuredWidthTicketNum;              //赋予下划线文字相同宽度
        menuIv.setLayoutParams(layoutParams);
        //----------------------------------------------------------------------------------------------------------------------------

        if(classItem.isCheck()){
            menuIv.setVisibility(View.VISIBLE);
            menuTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            menuTv.setTextSize(Dp2PxUtil.px2sp(32.0F,2.0F));

        }else{
            menuIv.setVisibility(View.INVISIBLE);
            menuTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            menuTv.setTextSize(Dp2PxUtil.px2sp(28.0F,2.0F));
        }





    }

}
