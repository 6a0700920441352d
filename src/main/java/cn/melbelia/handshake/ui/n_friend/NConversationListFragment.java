/*
 * Lists the chat conversations that hold messages, newest first, together with the latest system
 * message fetched from the server. init registers with EventBus, sets up the list, fetches the
 * system message and loads conversations from the Hyphenate chat client. onResume fetches the
 * system message again and recounts unread messages. An NRefreshConversationEvent reloads the
 * conversations and an NSysMsgEvent refetches the system message, both on the main thread. The
 * fragment stays registered until onDestroy.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NEMConversation;
import cn.melbelia.handshake.n_dto.NFirstSystemMsg;
import cn.melbelia.handshake.n_event.NRefreshConversationEvent;
import cn.melbelia.handshake.n_event.NSysMsgEvent;
import cn.melbelia.handshake.ui.n_friend.conversationadapter.ConversationListRecyclerViewAdapter;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据conversation的数量显示消息列表
 */
public class NConversationListFragment extends NBaseFragment {
    private static final String TAG = "NConversationListFragment";
    private ConversationListRecyclerViewAdapter mAdapter;
    @Bind(R.id.n_fragment_conversation_rv)
    RecyclerView mConversationListRv;


    @Override
    protected int getViewId() {
        return R.layout.n_fragment_conversation_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        getSystemFirstMsgForNet();

        // Skips the recount while init has not yet created the adapter.
        if (mAdapter != null)
            mAdapter.countUnReadNum(); // 更新未读消息数


    }

    /**
     * Rebuilds the whole list from the chat client's current conversations; called from init and
     * on each NRefreshConversationEvent.
     */
    private void refreshAndLoadConversations() {
        List<BaseItem> tempData = loadConversations();
        mAdapter.addDataSet(tempData, true);

    }

    @Override
    protected void init() {

        // Paired with unregister in onDestroy. EventBus rejects a second registration of the same
        // instance, so init must run once before each destroy.
        EventBus.getDefault().register(this);

        //设置数据
        mConversationListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ConversationListRecyclerViewAdapter(getActivity());

        mConversationListRv.setAdapter(mAdapter);

        getSystemFirstMsgForNet();

        refreshAndLoadConversations();

    }

    /*
        加载有消息的会话，按最后一条消息时间排序
     */
    public static List<BaseItem> loadConversations() {

        // The map is read while holding its own lock. Conversations with no messages are skipped,
        // so getLastMessage is only called when a message exists.
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        List<NEMConversation> sortList = new ArrayList<>();

        //sort
        synchronized (conversationMap) {
            for (EMConversation conversation : conversationMap.values()) {
                if (conversation.getAllMessages().size() != 0)
                    sortList.add(new NEMConversation(conversation.getLastMessage().getMsgTime(), conversation));
            }
        }

        // Any exception from sorting is printed, and the list is used in whatever order it then
        // has.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<BaseItem> tempData = new ArrayList<>();

        for (NEMConversation nemConversation : sortList) {
            // Each row uses view type 0 and wraps an NEMConversation that carries its last message
            // time.
            tempData.add(new BaseItem(0,
                    false, false, nemConversation));
        }

        return tempData;
    }

    /** Sort
     * @param conversationList
     * */
    public static void sortConversationByLastChatTime(List<NEMConversation> conversationList) {
        Collections.sort(conversationList, new Comparator<NEMConversation>() {
            @Override
            public int compare(final NEMConversation con1, final NEMConversation con2) {

                // Times are compared with equals, and the later time returns negative so it sorts
                // first. Example: times 200 and 100 give the order 200, 100.
                if (con1.getTime().equals(con2.getTime())) {
                    return 0;
                } else if (con2.getTime() > con1.getTime()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    private void getSystemFirstMsgForNet() {

        // Uses the session id stored in Hawk; each reply is handed to the adapter and its unread
        // count to the host activity.
        Http.http.createApi(NFriendApi.class)
                .getFirstSystemMsg((String) Hawk.get("hawk_session_id"), 1)
                .enqueue(new CallBack<NFirstSystemMsg>() {
                    @Override
                    public void success(NFirstSystemMsg response) {
                        // Does nothing if the fragment is no longer attached when the reply
                        // arrives.
                        if (getActivity() == null)
                            return;
                        mAdapter.addSysMessage(response);

                        // 设置未读消息消息数
                        ((MainActivity) getActivity()).showSystemUnReadNum(response.getUnReadNum());
                    }

                    // A failed request is ignored, and the previous system message stays as it
                    // was.
                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Passes each received message to EaseUI's notifier and updates its conversation row; the list
     * is not reordered here.
     */
    public void onMessageReceived(List<EMMessage> emMessageList) {
        // notify new message
        for (int i = 0; i < emMessageList.size(); i++) {
            EMMessage message = emMessageList.get(i);
            EaseUI.getInstance().getNotifier().onNewMsg(message);

            mAdapter.notifyConversationChanged(emMessageList.get(i));
        }
    }


    /**
     * Delivered on the main thread; it only refetches the system message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void onShowDataEvent(NSysMsgEvent parseShowDataEvent) {
        getSystemFirstMsgForNet();
    }


    /**
     * 消息发送后刷新对应的会话
     *
     * @param conversation
     */
    public void onMessageSend(EMMessage conversation) {
        // Updates only the row of this message's conversation, without reloading the list.
        mAdapter.notifyConversationChanged(conversation);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationChange(NRefreshConversationEvent event) {
        refreshAndLoadConversations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering only here means events keep arriving while the fragment is paused or
        // stopped.
        EventBus.getDefault().unregister(this);

        Log.e("MSG", "onDestroy: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e("MSG", "onStop: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("MSG", "onPause: ");
    }
}
