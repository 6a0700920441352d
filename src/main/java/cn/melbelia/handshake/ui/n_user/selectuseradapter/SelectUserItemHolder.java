/*
 * Binds one row of a user-picking list, showing a friend's name, phone and avatar, and hands taps
 * on the row back to the owning adapter. The click listener is wired once in the constructor.
 * onBindView stores the bound item in curItem, so a tap on a recycled row reports whatever item
 * the row currently shows.
 */
package cn.melbelia.handshake.ui.n_user.selectuseradapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NFriendDto;

import com.library.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class SelectUserItemHolder extends BaseItemHolder {
    private RoundedImageView mAvatar;
    private TextView mNickname;
    private TextView mPhone;
    /**
     * Item last passed to onBindView. The click listener reads it at tap time, so it matches the
     * row's current data rather than the item bound when the holder was created.
     */
    private BaseItem curItem;

    public SelectUserItemHolder(View itemView, final SelectUserRecyclerViewAdapter contractListRecyclerViewAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_contacts_avatar_iv);
        mNickname = (TextView) itemView.findViewById(R.id.n_item_contacts_nickname_tv);
        mPhone = (TextView) itemView.findViewById(R.id.n_item_contacts_phone_tv);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contractListRecyclerViewAdapter.checkItem(curItem);
            }
        });
    }


    @Override
    public void onBindView(BaseItem baseItem) {
        curItem = baseItem;
        // The item's getDate payload must be a FridendsBean; any other payload type throws
        // ClassCastException here.
        cn.melbelia.handshake.n_dto.NFriendDto.FridendsBean fridend = (NFriendDto.FridendsBean) baseItem.getDate();
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        mNickname.setText("" + fridend.getName());
        mPhone.setText("" + StringUtil.phone2Unknown(fridend.getPhone()));
        // A null or empty avatar URL falls back to the bundled default drawable. Both branches
        // center-crop to a 100x100 image.
        if (TextUtils.isEmpty(fridend.getAvatar())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(fridend.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
        }


    }
}
