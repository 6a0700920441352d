/*
 * Draws one cell of a group's member grid, which holds either a member or an action cell marked by
 * a payload whose string is add or del. onBindView records the bound item and, for members, their
 * chat id. The click listener built in the constructor uses that state to open the member's
 * profile, or it forwards the action through the adapter to its listener. A bind must come before
 * a tap, since the listener reads the stored item.
 */
package cn.melbelia.handshake.ui.n_friend.groupuseradapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NGroupDetailDto;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class GroupUserItemHolder extends BaseItemHolder {

    private RoundedImageView mAvatar;
    private ImageView mDel;
    private TextView mNickname;
    private String hxid;
    /**
     * Kept so the click listener can tell add from del cells after binding.
     */
    private BaseItem curItem;
    public GroupUserItemHolder(final View itemView, final GroupUserRecyclerViewAdapter contractListRecyclerViewAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_contacts_avatar_iv);
        mNickname = (TextView) itemView.findViewById(R.id.n_item_contacts_nickname_tv);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty hxid means a member cell. Action cells clear hxid in onBindView, so
                // they fall through to the payload checks.
                if (!TextUtils.isEmpty(hxid)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("hxid", hxid);
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
                } else if(curItem.getDate().toString().equals("add")){
                    contractListRecyclerViewAdapter.notifyInviteClick();
                } else if(curItem.getDate().toString().equals("del")){
                    contractListRecyclerViewAdapter.notifyDeleteClick();
                }

            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        curItem=baseItem;
        // Edit-flagged items are action cells: an add payload shows the invite label and icon, and
        // any other payload is drawn as the remove cell.
        if (baseItem.isEdit()) {
            // Cleared so that a recycled holder that last showed a member does not open that
            // member's profile.
            hxid = null;
            mNickname.setVisibility(View.VISIBLE);
            if (baseItem.getDate().toString().equals("add")) {
                mNickname.setText("邀请");
                Picasso.with(itemView.getContext()).load(R.drawable.tianjiachengyuan).centerCrop().resize(100, 100).into(mAvatar);
            } else {
                mNickname.setText("移除");
                Picasso.with(itemView.getContext()).load(R.drawable.tichu).centerCrop().resize(100, 100).into(mAvatar);
            }
        } else {
            // Non-edit items must carry a GroupUserResultBean; any other payload fails the cast.
            NGroupDetailDto.GroupUserResultBean user = (NGroupDetailDto.GroupUserResultBean) baseItem.getDate();
            mNickname.setVisibility(View.VISIBLE);
            hxid = user.getHxId();
            mNickname.setText("" + user.getNickname());
            if (TextUtils.isEmpty(user.getAvatar())) {
                Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
            } else {
                Picasso.with(itemView.getContext()).load(user.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
            }
        }

    }
}
