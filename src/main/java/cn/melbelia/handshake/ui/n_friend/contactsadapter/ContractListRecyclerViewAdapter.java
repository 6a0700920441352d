/*
 * Backs the contacts list with a flat list of BaseItem entries; each entry's getType() picks its
 * row. TYPE_HEADER inflates the fixed header with links to phone contacts and joined groups, and
 * any other type inflates a friend row. Data arrives through addDataSet, which either replaces or
 * appends and sends the matching change notification. Binding is handed to each holder's
 * onBindView. Each row click starts another activity through the BaseActivity that hosts the list.
 */
package cn.melbelia.handshake.ui.n_friend.contactsadapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NFriendDto;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;
import cn.melbelia.handshake.ui.n_friend.NMyJoinGroupActivity;
import cn.melbelia.handshake.ui.n_friend.NPhoneContactActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录列表：第一行为头部（手机联系人、我的群聊），其后为按索引排好的好友
 */
public class ContractListRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    /**
     * Values returned by BaseItem.getType(); only TYPE_HEADER is checked, so every other value
     * gets the friend layout.
     */
    public static final int TYPE_HEADER = 0;  //头部
    public static final int TYPE_FRIEND = 1;  //好友

    /**
     * Created empty in the constructor and only cleared or appended to, so it is never null.
     */
    private List<BaseItem> mItemList;

    private Context mContext;

    public ContractListRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
    }

    /**
     * isClear为true时替换全部数据，否则追加
     */
    public void addDataSet(List<BaseItem> list, boolean isClear) {
        // With 10 items and a 3-item list: isClear true leaves 3 items and redraws everything,
        // while false appends them at positions 10 to 12 and announces only that range.
        if (isClear) {
            mItemList.clear();
        }
        // The size is read after the optional clear, so it marks where appended items start.
        int pos = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            // A full redraw is needed after a clear, because the removals are not announced on
            // their own.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(pos, list.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_contacts_header, parent, false));
        }
        return new FriendItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_contacts_friend, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        // Each holder uses or ignores the item itself; a friend row expects getDate() to hold an
        // NFriendDto.FridendsBean.
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * 头部：手机联系人、我的群聊
     */
    static class HeaderItemHolder extends BaseItemHolder {

        /**
         * Listeners are set once at creation; the casts require the row to sit inside a
         * BaseActivity, and both links start their activity with no bundle.
         */
        HeaderItemHolder(final View itemView) {
            super(itemView);
            itemView.findViewById(R.id.n_item_contacts_phone_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) itemView.getContext()).startActivity(null, NPhoneContactActivity.class);
                }
            });
            itemView.findViewById(R.id.n_item_contacts_group_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) itemView.getContext()).startActivity(null, NMyJoinGroupActivity.class);
                }
            });
        }

        /**
         * Nothing to bind, because the header carries no per-item data.
         */
        @Override
        public void onBindView(BaseItem baseItem) {

        }
    }

    /**
     * 好友：头像、昵称，点击进入聊天
     */
    static class FriendItemHolder extends BaseItemHolder {
        private RoundedImageView mAvatar;
        private TextView mNickname;
        /**
         * The friend last bound to this holder; the click listener reads it at click time, so a
         * recycled holder opens the chat for whichever friend it currently shows.
         */
        private NFriendDto.FridendsBean mFriend;

        FriendItemHolder(final View itemView) {
            super(itemView);
            mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_contacts_avatar_iv);
            mNickname = (TextView) itemView.findViewById(R.id.n_item_contacts_nickname_tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No chat opens before the first bind, or when the friend has no hxid.
                    if (mFriend != null && !TextUtils.isEmpty(mFriend.getHxId())) {
                        Bundle bundle = new Bundle();
                        // Opens a single chat keyed by the friend's hxid, using the same "type"
                        // and "hxid" keys NChatActivity reads.
                        bundle.putInt("type", NChatActivity.TYPE_SINGLE);
                        bundle.putString("hxid", mFriend.getHxId());
                        ((BaseActivity) itemView.getContext()).startActivity(bundle, NChatActivity.class);
                    }
                }
            });
        }

        @Override
        public void onBindView(BaseItem baseItem) {
            // getDate() must return a FridendsBean; any other type fails this cast at bind time.
            mFriend = (NFriendDto.FridendsBean) baseItem.getDate();
            // Concatenating "" shows a null name as the text "null" instead of throwing.
            mNickname.setText(mFriend.getName() + "");
            // An empty or null avatar URL falls back to the default avatar drawable; both paths
            // crop to 100 by 100 pixels.
            if (TextUtils.isEmpty(mFriend.getAvatar())) {
                Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
            } else {
                Picasso.with(itemView.getContext()).load(mFriend.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
            }
        }
    }
}
