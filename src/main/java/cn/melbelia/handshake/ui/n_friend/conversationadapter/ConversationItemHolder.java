package cn.melbelia.handshake.ui.n_friend.conversationadapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NEMConversation;
import cn.melbelia.handshake.n_dto.NGroupDetailDto;
import cn.melbelia.handshake.n_userprovider.NUserProfileProvider;
import cn.melbelia.handshake.ui.n_friend.NChatActivity;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;

/**
 * 会话行：对方（或群）的头像和名称、最后一条消息、时间、未读数，点击进入聊天
 */
public class ConversationItemHolder extends BaseItemHolder {

    /**
     * 群信息缓存，key为群的环信id
     */
    private static LruCache<String, NGroupDetailDto> mGroupCache = new LruCache<>(100);

    private RoundedImageView mAvatar;
    private TextView mNickName;
    private TextView mTime;
    private TextView mMessage;
    private TextView redPoint;
    private EMConversation mConversation;
    private NUserProfileProvider mProfileProvider = new NUserProfileProvider();

    public ConversationItemHolder(final View itemView) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_conversation_avatar_iv);
        mNickName = (TextView) itemView.findViewById(R.id.n_item_conversation_nickname_tv);
        mTime = (TextView) itemView.findViewById(R.id.n_item_conversation_time_tv);
        mMessage = (TextView) itemView.findViewById(R.id.n_item_conversation_message_tv);
        redPoint = (TextView) itemView.findViewById(R.id.menu_red_point);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", mConversation.isGroup() ? NChatActivity.TYPE_GROUP : NChatActivity.TYPE_SINGLE);
                bundle.putString("hxid", mConversation.conversationId());
                ((BaseActivity) itemView.getContext()).startActivity(bundle, NChatActivity.class);
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        mConversation = ((NEMConversation) baseItem.getDate()).getConversation();

        if (mConversation.isGroup()) {
            showGroup(mConversation.conversationId());
        } else {
            mProfileProvider.setUserInfo(itemView.getContext(), mConversation.conversationId(), mNickName, mAvatar);
        }

        EMMessage lastMessage = mConversation.getLastMessage();
        if (lastMessage != null) {
            if (lastMessage.getBody() instanceof EMTextMessageBody) {
                mMessage.setText(((EMTextMessageBody) lastMessage.getBody()).getMessage());
            } else {
                mMessage.setText("");
            }
            mTime.setText(getTime(lastMessage.getMsgTime()));
        }

        int unRead = mConversation.getUnreadMsgCount();
        if (unRead > 0) {
            redPoint.setVisibility(View.VISIBLE);
            redPoint.setText(unRead > 99 ? "99+" : unRead + "");
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }

    private void showGroup(final String hxGroupId) {
        NGroupDetailDto group = mGroupCache.get(hxGroupId);
        if (group != null) {
            setGroupView(group);
            return;
        }
        mNickName.setText("群聊");
        Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(120, 120).into(mAvatar);
        Http.http.createApi(NFriendApi.class)
                .getGroupDetail((String) Hawk.get("hawk_session_id"), 1, hxGroupId)
                .enqueue(new CallBack<NGroupDetailDto>() {
                    @Override
                    public void success(NGroupDetailDto response) {
                        mGroupCache.put(hxGroupId, response);
                        // 行已被复用到别的会话时不再填
                        if (mConversation != null && hxGroupId.equals(mConversation.conversationId())) {
                            setGroupView(response);
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
    }

    private void setGroupView(NGroupDetailDto group) {
        mNickName.setText(group.getName() + "");
        if (TextUtils.isEmpty(group.getLogo())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(120, 120).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(group.getLogo()).centerCrop().resize(120, 120).into(mAvatar);
        }
    }

    /**
     * 当天显示"HH:mm"，昨天显示"昨天"，其余显示"yyyy-MM-dd"
     */
    private String getTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy;MM;dd;HH;mm;ss");
        String[] curTimeStr = format.format(System.currentTimeMillis()).split(";");
        String[] msgTimeStr = format.format(time).split(";");
        if (curTimeStr[0].equals(msgTimeStr[0]) && curTimeStr[1].equals(msgTimeStr[1]) && curTimeStr[2].equals(msgTimeStr[2])) {
            return msgTimeStr[3] + ":" + msgTimeStr[4];
        } else if (curTimeStr[0].equals(msgTimeStr[0]) && curTimeStr[1].equals(msgTimeStr[1]) &&
                Integer.parseInt(curTimeStr[2]) - Integer.parseInt(msgTimeStr[2]) == 1) {
            return "昨天";
        } else {
            return msgTimeStr[0] + "-" + msgTimeStr[1] + "-" + msgTimeStr[2];
        }
    }
}
