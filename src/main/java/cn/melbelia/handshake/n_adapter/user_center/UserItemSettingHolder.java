/*
 * Row holder for the titled user center entries, which draws one of three separator styles and
 * reacts to taps. onBindView stores the entry's title in currentMenu, shows or hides the big,
 * small and bottom lines by entry type, and sets the title text. The click listener set up in the
 * constructor reads currentMenu at tap time, so a reused holder acts on the entry it last bound.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.ui.n_user.SettingActivity;

import com.library.activity.BaseActivity;

/**
 * 设置holder
 */
public class UserItemSettingHolder extends BaseItemHolder {

    private TextView title;//标题内容
    private LinearLayout mLinearLayout;  //整个设置项的点击区域
    private View bigLine;
    private View smallLine;
    private View bottomLine;
    /**
     * Title of the entry bound last; the click listener reads it, and it changes each time the
     * holder is rebound.
     */
    private String currentMenu;
    public UserItemSettingHolder(View itemView, final Context context) {
        super(itemView);
        bigLine = itemView.findViewById(R.id.item_setting_big_line);
        smallLine = itemView.findViewById(R.id.item_setting_small_line);
        bottomLine = itemView.findViewById(R.id.item_setting_bottom_line);
        title = (TextView) itemView.findViewById(R.id.item_setting_title_tv);
        mLinearLayout = (LinearLayout) itemView.findViewById(R.id.item_setting_layout);

        mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClicked(context, currentMenu);
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // The cast means entries bound here must carry their title as a String.
        currentMenu = (String) baseItem.getDate();

        // Each branch sets all three lines, so a reused row is redrawn for its current type. The
        // big type shows only the big line, the small type shows only the small line, and the
        // double type shows the big and bottom lines. The checks compare only against GONE and
        // VISIBLE.
        if (baseItem.getType() == UserCenterRecycleViewAdapter.TYPE_USER_BIG_LINE) {
            if (bigLine.getVisibility() == View.GONE) {
                bigLine.setVisibility(View.VISIBLE);
            }
            if (smallLine.getVisibility() == View.VISIBLE) {
                smallLine.setVisibility(View.GONE);
            }
            if (bottomLine.getVisibility() == View.VISIBLE) {
                bottomLine.setVisibility(View.GONE);
            }

        } else if (baseItem.getType() == UserCenterRecycleViewAdapter.TYPE_USER_SMALL_LINE) {
            if (smallLine.getVisibility() == View.GONE) {
                smallLine.setVisibility(View.VISIBLE);
            }
            if (bigLine.getVisibility() == View.VISIBLE) {
                bigLine.setVisibility(View.GONE);
            }
            if (bottomLine.getVisibility() == View.VISIBLE) {
                bottomLine.setVisibility(View.GONE);
            }

        } else if (baseItem.getType() == UserCenterRecycleViewAdapter.TYPE_USER_DOUBLE_LINE) {
            if (bigLine.getVisibility() == View.GONE) {
                bigLine.setVisibility(View.VISIBLE);
            }
            if (smallLine.getVisibility() == View.VISIBLE) {
                smallLine.setVisibility(View.GONE);
            }
            if (bottomLine.getVisibility() == View.GONE) {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
        // Prefixing an empty string makes a null title display as the text null instead of being
        // passed as null.
        title.setText("" + currentMenu);
    }

    /**
     * 根据不同栏目设置不同点击事件
     */
    private void handleClicked(Context context, String currentMenu) {
        // A String switch compares currentMenu with each case label using equals. Only the 设置
        // entry acts: it starts SettingActivity through BaseActivity.startActivity with a null
        // first argument, so context must be a BaseActivity. The other labels do nothing.
        switch (currentMenu) {
            case "我的收藏":

                break;
            case "钱包":

                break;
            case "抵用券":
                break;
            case "我的信用":
                break;
            case "认证中心":
                break;
            case "设置":
                ((BaseActivity) context).startActivity(null, SettingActivity.class);
                break;
        }
    }
}
