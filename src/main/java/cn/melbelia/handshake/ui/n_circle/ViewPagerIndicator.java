/*
 * Builds one "·" TextView per page inside the given LinearLayout and recolors these dots as a
 * ViewPager changes page. The constructor gives dot 0 the selected color. After that,
 * onPageSelected gives the selected color only to the dot at position modulo size, so it should be
 * set as the pager's page-change listener.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.utils.Dp2PxUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
    /**
     * Holds the dots in page order, and size is their count; onPageSelected indexes this list by
     * page.
     */
    private List<TextView> dotViewLists = new ArrayList<TextView>();
    private int size;

    public ViewPagerIndicator(Context context, LinearLayout dotLayout, int size, int textSize) {
        this.size = size;
        for (int i = 0; i < size; i++) {
            TextView textView = new TextView(context);
            textView.setText("·");
            textView.getPaint().setFakeBoldText(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Negative side margins of 5dp pull neighboring dots closer together.
            params.leftMargin = Dp2PxUtil.dip2px(context, -5);
            params.rightMargin = Dp2PxUtil.dip2px(context, -5);
            // textSize is used as both the width and the height of each dot's box.
            params.height = textSize;
            params.width = textSize;
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#FFFFA703"));
            } else {
                textView.setTextColor(Color.parseColor("#FFC9C9C9"));
            }
            dotLayout.addView(textView, params);
            dotViewLists.add(textView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < size; i++) {
            // The modulo maps pager positions beyond the dot count back onto the dots. For
            // example, with size 3, position 7 lights dot 1. With size 0 the loop body never runs.
            if (position % size == i) {
                dotViewLists.get(i).setTextColor(Color.parseColor("#FFFFA703"));
            } else {
                dotViewLists.get(i).setTextColor(Color.parseColor("#FFC9C9C9"));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
