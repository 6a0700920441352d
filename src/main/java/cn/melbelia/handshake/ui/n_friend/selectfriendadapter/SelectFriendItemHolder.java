/*
 * Shows one friend row in a multi-select list and turns taps into select or deselect calls on the
 * owning SelectFriendRecyclerViewAdapter. onBindView stores the bound BaseItem in curItem, and
 * both click listeners read that field. So every bind must come before a click. The adapter
 * records the new check state and rebinds its rows, and the CheckBox is set to match.
 */
package cn.melbelia.handshake.ui.n_friend.selectfriendadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NFriendDto;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class SelectFriendItemHolder extends BaseItemHolder {
    private RoundedImageView mAvatar;
    private CheckBox checkBox;
    private TextView mNickname;
    private BaseItem curItem;

    public SelectFriendItemHolder(View itemView, final SelectFriendRecyclerViewAdapter contractListRecyclerViewAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_contacts_avatar_iv);
        mNickname = (TextView) itemView.findViewById(R.id.n_item_contacts_nickname_tv);
        checkBox = (CheckBox) itemView.findViewById(R.id.n_item_contacts_select_cb);
        // A tap anywhere on the row toggles the same way as a tap on the box. The next state comes
        // from curItem.isCheck(), not from the view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (curItem.isCheck()) {
                    checkBox.setChecked(false);
                    contractListRecyclerViewAdapter.unCheckItem(curItem);
                } else {
                    checkBox.setChecked(true);
                    contractListRecyclerViewAdapter.checkItem(curItem);
                }
            }
        });
        // The CheckBox flips itself on click before this listener runs. The explicit setChecked
        // then overwrites that flip with the state derived from curItem, so the box and the item
        // stay in step.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (curItem.isCheck()) {
                    checkBox.setChecked(false);
                    contractListRecyclerViewAdapter.unCheckItem(curItem);
                } else {
                    checkBox.setChecked(true);
                    contractListRecyclerViewAdapter.checkItem(curItem);
                }
            }
        });
    }


    @Override
    public void onBindView(BaseItem baseItem) {
        // Kept so the listeners from the constructor act on whichever item this recycled holder is
        // showing now.
        curItem = baseItem;
        // The item's payload must be an NFriendDto.FridendsBean, or this cast throws
        // ClassCastException.
        NFriendDto.FridendsBean fridend = (NFriendDto.FridendsBean) baseItem.getDate();
        checkBox.setChecked(baseItem.isCheck());
        mNickname.setText(fridend.getName()+"");
        // An empty or null avatar URL falls back to the bundled default drawable. Both branches
        // crop to 100x100.
        if (TextUtils.isEmpty(fridend.getAvatar())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(fridend.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
        }
    }
}
