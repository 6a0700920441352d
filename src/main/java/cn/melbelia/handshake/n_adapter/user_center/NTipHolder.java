/*
 * Item holder whose onBindView does nothing, so the row keeps its inflated layout for any BaseItem
 * bound to it.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.view.View;

import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;

public class NTipHolder extends BaseItemHolder {

    public NTipHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(BaseItem baseItem) {
    }
}
