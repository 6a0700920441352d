/*
 * Shows one EMClient chat conversation, single or group, chosen by the bundle's "type" and "hxid",
 * and lets the user send text messages. init() sets up the header, opens or creates the
 * conversation, fills the list and registers a message listener, which onDestroy removes. Both
 * sending and receiving a message for this conversation end in refreshMessages(). That method
 * marks everything read and reloads the full message list from the conversation into the adapter.
 * For single chats the header title comes from a profile cache or a network request; for group
 * chats it comes from a group detail request.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dto.NGroupDetailDto;
import cn.melbelia.handshake.n_dto.NHXUserDto;
import cn.melbelia.handshake.n_event.NRefreshConversationEvent;
import cn.melbelia.handshake.n_userprovider.NUserProfileProvider;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面：type为1时与用户hxid单聊，为2时在群hxid里群聊
 */
public class NChatActivity extends BaseActivity {

    /**
     * Any value other than TYPE_GROUP is treated as a single chat throughout this class.
     */
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_GROUP = 2;

    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.n_activity_chat_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.n_activity_chat_input_et)
    EditText mInputEt;

    /**
     * If the extras are absent, this defaults to a single chat with an empty hxid.
     */
    private int mType;
    private String mHxId;
    /**
     * Created in init(); refreshMessages() and the message listener rely on it being set.
     */
    private EMConversation mConversation;
    private ChatMessageAdapter mAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mType = bundle.getInt("type", TYPE_SINGLE);
        mHxId = bundle.getString("hxid", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();

        // The last argument, true, creates the conversation locally if none exists yet, so a first
        // chat with a contact still gets a conversation object.
        mConversation = EMClient.getInstance().chatManager().getConversation(mHxId,
                mType == TYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat,
                true);

        mAdapter = new ChatMessageAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Items fill from the bottom, so a short history sits at the lower edge of the list.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        refreshMessages();

        // Registered here and removed in onDestroy; without the removal, the chat manager would
        // keep calling into a destroyed activity.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    private void initHeader() {
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A group chat shows the placeholder title "群聊" until the group detail request returns; a
        // single chat sets no title until the nickname is known.
        if (mType == TYPE_GROUP) {
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setText("群信息");
            mHeaderTitle.setText("群聊");
            getGroupName();
        } else {
            mRightBtn.setVisibility(View.GONE);
            getUserName();
        }
    }

    /**
     * 单聊标题为对方昵称
     */
    private void getUserName() {
        // A cached profile sets the title at once and skips the request; on a miss, the profile is
        // fetched by hxid and cached for other screens.
        NHXUserDto user = NUserProfileProvider.mMemoryCache.get(mHxId);
        if (user != null) {
            mHeaderTitle.setText(user.getNickname() + "");
            return;
        }
        Http.http.createApi(NFriendApi.class)
                .getUserInfoBuyHxId((String) Hawk.get("hawk_session_id"), 1, mHxId)
                .enqueue(new CallBack<NHXUserDto>() {
                    @Override
                    public void success(NHXUserDto response) {
                        NUserProfileProvider.mMemoryCache.put(mHxId, response);
                        // unbind() clears this field, so the check skips the update once the views
                        // have been released.
                        if (mHeaderTitle != null) {
                            mHeaderTitle.setText(response.getNickname() + "");
                        }
                    }

                    // On failure the title is left unchanged.
                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
    }

    /**
     * 群聊标题为群名称
     */
    private void getGroupName() {
        // The group name is not cached, so each time a group chat opens, this request is sent.
        Http.http.createApi(NFriendApi.class)
                .getGroupDetail((String) Hawk.get("hawk_session_id"), 1, mHxId)
                .enqueue(new CallBack<NGroupDetailDto>() {
                    @Override
                    public void success(NGroupDetailDto response) {
                        if (mHeaderTitle != null) {
                            mHeaderTitle.setText(response.getName() + "");
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
    }

    /**
     * 重新读取会话中的消息并标记为已读，列表滚到最后一条
     */
    private void refreshMessages() {
        // Runs on every refresh, so messages that arrive while the screen is open are marked read
        // as they are shown.
        mConversation.markAllMessagesAsRead();
        // setMessages replaces the adapter's list and redraws every row.
        mAdapter.setMessages(mConversation.getAllMessages());
        // The guard avoids scrolling to position -1 when the conversation is empty.
        if (mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @OnClick({R.id.fragment_header_right, R.id.n_activity_chat_send_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_header_right: //群详情
                Bundle bundle = new Bundle();
                bundle.putString("hxid", mHxId);
                // Only the group hxid is passed; initHeader keeps this button hidden for single
                // chats.
                startActivity(bundle, NGroupDetailActivity.class);
                break;
            case R.id.n_activity_chat_send_btn: //发送
                String content = mInputEt.getText().toString().trim();
                // The input is trimmed, so whitespace-only text counts as empty and nothing is
                // sent.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入消息内容");
                    return;
                }
                sendTextMessage(content);
                break;
        }
    }

    private void sendTextMessage(String content) {
        // createTxtSendMessage builds a single-chat message, so the chat type is switched for
        // groups before sending.
        EMMessage message = EMMessage.createTxtSendMessage(content, mHxId);
        if (mType == TYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Status callbacks may arrive off the UI thread, so the adapter and toast work below is
        // wrapped in runOnUiThread.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The redraw shows the new status of the message already in the list, and
                        // the event lets other screens know the conversation changed.
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new NRefreshConversationEvent("消息已发送"));
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("发送失败:-" + error);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // The status callback is attached before sending, so no status update is missed.
        EMClient.getInstance().chatManager().sendMessage(message);
        mInputEt.setText("");
        // The list is reloaded at once, so the outgoing message appears before sending finishes.
        refreshMessages();
    }

    private EMMessageListener mMessageListener = new EMMessageListener() {

        // Callbacks come from the chat SDK, so the refresh is posted to the UI thread.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // One refresh reloads the whole conversation, so after posting it for the first
                // matching message, the loop returns.
                if (mHxId.equals(message.conversationId())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMessages();
                        }
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy(), so no message callback runs during
        // teardown.
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        super.onDestroy();
    }

    /**
     * 消息列表，自己发的靠右，收到的靠左
     */
    private class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.MessageHolder> {

        /**
         * View types chosen by message direction; each one maps to its own row layout.
         */
        private static final int TYPE_SEND = 0;
        private static final int TYPE_RECEIVE = 1;

        /**
         * Starts empty, so getItemCount() is 0 before the first setMessages() call.
         */
        private List<EMMessage> mMessages = new ArrayList<>();
        /**
         * Fills avatars, and nicknames for group rows, from the sender id in onBindViewHolder.
         */
        private NUserProfileProvider mProfileProvider = new NUserProfileProvider();

        void setMessages(List<EMMessage> messages) {
            mMessages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Own messages (SEND) use the send layout; every other direction uses the receive
            // layout.
            return mMessages.get(position).direct() == EMMessage.Direct.SEND ? TYPE_SEND : TYPE_RECEIVE;
        }

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_SEND ? R.layout.n_item_chat_message_send : R.layout.n_item_chat_message_receive;
            return new MessageHolder(LayoutInflater.from(NChatActivity.this).inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            EMMessage message = mMessages.get(position);
            // Non-text bodies do not set the content view.
            if (message.getBody() instanceof EMTextMessageBody) {
                holder.mContent.setText(((EMTextMessageBody) message.getBody()).getMessage());
            }
            // 与上一条相隔超过5分钟时显示时间
            if (position == 0 || message.getMsgTime() - mMessages.get(position - 1).getMsgTime() > 5 * 60 * 1000) {
                // Two messages at 10:00 and 10:04 share one time label; 10:00 followed by 10:06
                // shows the time again, because the gap is over 300000 ms. The first row always
                // shows its time.
                holder.mTime.setVisibility(View.VISIBLE);
                // Uses the default locale and time zone, showing month-day and hour:minute without
                // the year.
                holder.mTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(message.getMsgTime()));
            } else {
                holder.mTime.setVisibility(View.GONE);
            }
            // 群聊中显示发送者昵称，单聊不显示
            TextView nickname = null;
            if (message.direct() == EMMessage.Direct.RECEIVE && mType == TYPE_GROUP) {
                holder.mNickname.setVisibility(View.VISIBLE);
                nickname = holder.mNickname;
            } else {
                holder.mNickname.setVisibility(View.GONE);
            }
            // The provider is called for every row to load the avatar; it gets the nickname view
            // only for received group messages, and null otherwise.
            mProfileProvider.setUserInfo(NChatActivity.this, message.getFrom(), nickname, holder.mAvatar);
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }

        class MessageHolder extends RecyclerView.ViewHolder {
            TextView mTime;
            RoundedImageView mAvatar;
            TextView mNickname;
            TextView mContent;

            /**
             * Views are looked up once per holder; both row layouts must contain all four ids,
             * because the time and nickname views are touched on every bind.
             */
            MessageHolder(View itemView) {
                super(itemView);
                mTime = (TextView) itemView.findViewById(R.id.n_item_chat_time_tv);
                mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_chat_avatar_iv);
                mNickname = (TextView) itemView.findViewById(R.id.n_item_chat_nickname_tv);
                mContent = (TextView) itemView.findViewById(R.id.n_item_chat_content_tv);
            }
        }
    }
}
