/*
 * A row with a single "more" text that opens the skill list screen with fixed arguments. It shows
 * no bound data, so onBindView does nothing.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.os.Bundle;
import android.view.View;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.ui.n_order.NScanSkillActivity;

import com.library.activity.BaseActivity;

/**
 * 首页推荐列表底部的"查看更多"，打开全部技能列表
 */
public class MoreItemHolder extends BaseItemHolder {

    public MoreItemHolder(final View itemView) {
        super(itemView);
        itemView.findViewById(R.id.n_item_more_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three fixed arguments go into the bundle. The context is cast to BaseActivity,
                // so the row must sit inside one or the cast throws.
                Bundle bundle = new Bundle();
                bundle.putInt("cazz", 2);
                bundle.putString("prop", "quanbu");
                bundle.putString("cnname", "全部");
                ((BaseActivity) itemView.getContext()).startActivity(bundle, NScanSkillActivity.class);
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
    }
}
