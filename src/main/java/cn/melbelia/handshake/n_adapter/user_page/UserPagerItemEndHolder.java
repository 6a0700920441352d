/*
 * Footer row that the adapter appends after each page of comments; it shows a fixed layout and
 * binds no data.
 */
package cn.melbelia.handshake.n_adapter.user_page;

import android.view.View;

import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

/**
 * user_page_index最底部标识
 */
public class UserPagerItemEndHolder extends BaseItemHolder {
    public UserPagerItemEndHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(BaseItem baseItem) {

    }
}
