/*
 * Keeps one list whose first entry is a shared system row object and whose later entries wrap chat
 * conversations. Bulk loads and single-message updates change that list and then go through
 * countUnReadNum, which rebinds every row and passes the system unread count to the hosting
 * activity. Both row types inflate one layout but get different holders.
 */
package cn.melbelia.handshake.ui.n_friend.conversationadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NEMConversation;
import cn.melbelia.handshake.n_dto.NFirstSystemMsg;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：第一行固定为系统消息，其后为按最后一条消息时间排好的会话
 */
public class ConversationListRecyclerViewAdapter extends RecyclerView.Adapter<BaseItemHolder> {

    public static final int TYPE_CONVERSATION = 0; //会话
    public static final int TYPE_SYSTEM = 1;       //系统消息

    /**
     * Index 0 always holds mSysItem; the constructor and each clear put it back first.
     */
    private List<BaseItem> mItemList;

    private Context mContext;

    /**
     * 系统消息行，始终在第一位
     */
    private BaseItem<NFirstSystemMsg> mSysItem;

    public ConversationListRecyclerViewAdapter(Context context) {
        mContext = context;
        mItemList = new ArrayList<>();
        mSysItem = new BaseItem<>(TYPE_SYSTEM, false, false, null);
        mItemList.add(mSysItem);
    }

    /**
     * 设置会话列表，isClear为true时替换原有会话，否则追加；系统消息行保持在第一位
     */
    public void addDataSet(List<BaseItem> list, boolean isClear) {
        if (isClear) {
            mItemList.clear();
            mItemList.add(mSysItem);
        }
        // Appended rows start at the old size: 3 rows plus 4 new ones gives inserts at positions 3
        // to 6.
        int pos = mItemList.size();
        mItemList.addAll(list);
        if (isClear) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(pos, list.size());
        }
        countUnReadNum();
    }

    /**
     * 更新系统消息行
     */
    public void addSysMessage(NFirstSystemMsg sysMsg) {
        mSysItem.setDate(sysMsg);
        notifyItemChanged(0);
    }

    /**
     * 刷新各会话的未读数，并把系统消息未读数交给MainActivity更新底部消息角标
     */
    public void countUnReadNum() {
        // Rebinding every row is what refreshes each conversation's unread count, and it also
        // shows moves made by notifyConversationChanged.
        notifyDataSetChanged();
        // Zero until a system message has been set.
        int sysUnRead = mSysItem.getDate() == null ? 0 : mSysItem.getDate().getUnReadNum();
        ((MainActivity) mContext).showSystemUnReadNum(sysUnRead);
    }

    /**
     * 收到或发出消息后，把对应会话移到最前（系统消息之后），没有时新加一行
     */
    public void notifyConversationChanged(EMMessage message) {
        String conversationId = message.conversationId();
        // Starts at 1 to skip the system row and removes only the first matching conversation.
        for (int i = 1; i < mItemList.size(); i++) {
            NEMConversation item = (NEMConversation) mItemList.get(i).getDate();
            if (item.getConversation().conversationId().equals(conversationId)) {
                mItemList.remove(i);
                break;
            }
        }
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId,
                message.getChatType() == EMMessage.ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
        // Inserted at 1 so the latest conversation sits just under the system row, stamped with
        // this message's time.
        mItemList.add(1, new BaseItem(TYPE_CONVERSATION, false, false,
                new NEMConversation(message.getMsgTime(), conversation)));
        countUnReadNum();
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getType();
    }

    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SYSTEM) {
            // Both types share one layout; only the system holder also receives this adapter.
            return new ConversationSystemItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_conversation, parent, false), this);
        }
        return new ConversationItemHolder(LayoutInflater.from(mContext).inflate(R.layout.n_item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        holder.onBindView(mItemList.get(position));
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }
}
