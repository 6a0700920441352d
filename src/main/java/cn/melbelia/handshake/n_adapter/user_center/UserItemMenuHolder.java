/*
 * Holder for the user menu row; onBindView is empty, so the row keeps its inflated layout whatever
 * item is bound.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;

import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

public class UserItemMenuHolder extends BaseItemHolder {

    public UserItemMenuHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(BaseItem baseItem) {
    }
}
