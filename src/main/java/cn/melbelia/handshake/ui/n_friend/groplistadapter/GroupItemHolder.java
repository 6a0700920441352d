/*
 * Shows one group in a selectable group list and, on tap, replaces the current screen with a group
 * chat for that group. onBindView caches the group's chat id from the NGroupListDto in the bound
 * item. The click listener set up in the constructor reads that cached value, so a tap before any
 * bind does nothing.
 */
package cn.melbelia.handshake.ui.n_friend.groplistadapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NGroupListDto;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class GroupItemHolder extends BaseItemHolder {

    private RoundedImageView mAvatar;
    private TextView mNickname;
    private TextView mJoinNum;
    /**
     * Set on every bind; when it is empty or null the click does not open a chat.
     */
    private String hxid;

    public GroupItemHolder(final View itemView, GroupListRecyclerViewAdapter contractListRecyclerViewAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_contacts_avatar_iv);
        mNickname = (TextView) itemView.findViewById(R.id.n_item_contacts_nickname_tv);
        mJoinNum = (TextView) itemView.findViewById(R.id.n_item_contacts_phone_tv);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle pairs type 2 with the group's id. The current activity is finished
                // before the chat is started, so it is no longer on the back stack behind the
                // chat.
                if (!TextUtils.isEmpty(hxid)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("hxid", hxid);
                    ((BaseActivity) itemView.getContext()).finish();
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NChatActivity.class);
                }
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        NGroupListDto user = (NGroupListDto) baseItem.getDate();
        hxid = user.getHxGroupId();
        mNickname.setText("" + user.getName());
        // The member count is written, but the view is hidden right after, so it never appears.
        mJoinNum.setText("人数: " + user.getJoinNum() + " 人");
        mJoinNum.setVisibility(View.GONE);
        // Groups without a logo fall back to the default avatar; both paths center-crop and resize
        // to 100x100.
        if (TextUtils.isEmpty(user.getLogo())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(user.getLogo()).centerCrop().resize(100, 100).into(mAvatar);
        }

    }
}
