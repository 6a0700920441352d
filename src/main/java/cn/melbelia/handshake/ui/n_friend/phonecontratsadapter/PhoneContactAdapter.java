/*
 * Shows phone contacts as a recycler list, one FriendResultDto per row in the n_item_friend_result
 * layout. Each bind loads the avatar, sets the name, and from the item's status shows either a
 * tappable action label or a plain status label. The signed-in user, read from Hawk once in the
 * constructor, decides whether an item with an unlisted status is the user themself. Taps on the
 * action label are passed to NPhoneContactActivity as an invite or add-friend request for the
 * row's position.
 */
package cn.melbelia.handshake.ui.n_friend.phonecontratsadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.FriendResultDto;
import cn.melbelia.handshake.n_dto.UserDto;
import cn.melbelia.handshake.ui.n_friend.NPhoneContactActivity;

import com.library.adapter.recyclerview.BaseViewHolder;
import com.library.adapter.recyclerview.RecyclerAdapter;
import com.library.utils.CheckUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhoneContactAdapter extends RecyclerAdapter<FriendResultDto> {
    /**
     * May be null when Hawk has nothing under the key, and rows with an unlisted status then show
     * the action label; since it is read only once, a new adapter is needed to see a different
     * user.
     */
    private UserDto mUserDto;

    public PhoneContactAdapter(List<FriendResultDto> data) {
        super(data, R.layout.n_item_friend_result);
        mUserDto = (UserDto) Hawk.get("hawk_user");

    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<FriendResultDto> {

        @Bind(R.id.iv_avatar)
        RoundedImageView mIvAvatar;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_reason)
        TextView mTvReason;
        @Bind(R.id.tv_add)
        TextView mTvAdd;
        @Bind(R.id.tv_status)
        TextView mTvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(FriendResultDto itemObject, final int position) {

            // An empty or null avatar URL falls back to the bundled default image; both paths
            // scale to 100 by 100.
            if (TextUtils.isEmpty(itemObject.getAvatar())) {
                Picasso.with(itemView.getContext())
                        .load(R.drawable.ease_default_avatar)
                        .resize(100, 100)
                        .into(mIvAvatar);
            } else {
                Picasso.with(itemView.getContext())
                        .load(itemObject.getAvatar())
                        .resize(100, 100)
                        .into(mIvAvatar);
            }
            // Rows are recycled, so each bind first resets the labels: action hidden with the
            // invite text, status shown. The branches below change only what differs from this
            // default.
            mTvName.setText(itemObject.getName());
            mTvAdd.setText(R.string.invite);
            mTvAdd.setVisibility(View.GONE);
            mTvStatus.setVisibility(View.VISIBLE);

            if (itemObject.getStatus() == 1) {//邀请
                mTvAdd.setVisibility(View.VISIBLE);
                mTvAdd.setText(R.string.invite);
                mTvStatus.setVisibility(View.GONE);
            } else if (itemObject.getStatus() == 2) {//已邀请
                mTvStatus.setText(R.string.invited);

            } else if (itemObject.getStatus() == 3) {//添加
                mTvAdd.setVisibility(View.VISIBLE);
                mTvAdd.setText(R.string.add);
                mTvStatus.setVisibility(View.GONE);
            } else if (itemObject.getStatus() == 4) {// 已添加
                mTvStatus.setText(R.string.added);
            } else if (itemObject.getStatus() == 5) {// 已发送验证
                mTvStatus.setText(R.string.sent_reply);
            } else {//自己
                // Reached for any status other than 1 to 5. The uid is compared as a string with
                // the user's numeric id, e.g. uid "42" and id 42 give "42" on both sides and show
                // the myself label; otherwise the action label shows with the invite text left
                // from the reset.
                if (mUserDto != null) {
                    if (CheckUtil.checkEqual(itemObject.getUid(), mUserDto.getId() + "")) {
                        mTvStatus.setText(R.string.myself);
                    } else {
                        mTvStatus.setVisibility(View.GONE);
                        mTvAdd.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvStatus.setVisibility(View.GONE);
                    mTvAdd.setVisibility(View.VISIBLE);
                }
            }

            // A new listener replaces the old one on every bind and keeps this bind's position.
            // The action is chosen by the label's current text, so a status 1 row requests an
            // invite and a status 3 row an add; nothing happens unless the context is
            // NPhoneContactActivity.
            mTvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mContext instanceof NPhoneContactActivity) {
                        if (CheckUtil.checkEqual(mContext.getString(R.string.invite), mTvAdd.getText().toString())) {
                            ((NPhoneContactActivity) mContext).inviteRequest(position);
                        } else if (CheckUtil.checkEqual(mContext.getString(R.string.add), mTvAdd.getText().toString())) {
                            ((NPhoneContactActivity) mContext).addFriendRequest(position);
                        }

                    }
                }
            });
        }
    }
}
