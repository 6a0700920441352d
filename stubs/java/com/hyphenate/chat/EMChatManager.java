/*
 * Stand-in for the Hyphenate chat SDK's EMChatManager: the in-memory chat service. It keeps the
 * conversations of every user that has sent or received a message in this process. A sent message
 * goes into its sender's conversation and a copy into each recipient's (the addressed user; for a
 * group, everyone holding that group's conversation and the logged-in user). When the logged-in
 * user is a recipient, the message listeners hear of it on the main looper; so a message that
 * another user sends to the logged-in user (EMMessage.createTxtSendMessage(text, me) with
 * setFrom(other), then sendMessage) arrives like one from the chat server.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static class Account {
        final Map<String, EMConversation> conversations =
                Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
        // conversations taken off the list whose messages were kept
        final Map<String, EMConversation> removed = new HashMap<>();
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    synchronized void reset() {
        accounts.clear();
        messageListeners.clear();
    }

    public Map<String, EMConversation> getAllConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            return Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
        }
        return account(me).conversations;
    }

    public EMConversation getConversation(String username) {
        String me = EMClient.getInstance().getCurrentUser();
        return me == null ? null : account(me).conversations.get(username);
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type,
                                          boolean createIfNotExists) {
        String me = EMClient.getInstance().getCurrentUser();
        return me == null ? null : conversation(me, username, type, createIfNotExists);
    }

    /**
     * Everything is kept in memory, so all conversations are always loaded.
     */
    public void loadAllConversations() {
    }

    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            return false;
        }
        Account account = account(me);
        EMConversation conversation = account.conversations.remove(username);
        if (conversation == null) {
            return false;
        }
        if (!deleteMessages) {
            account.removed.put(username, conversation);
        }
        return true;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                conversation.markAllMessagesAsRead();
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * The message shows in its sender's conversation at once (in progress); the delivery, the
     * message's status callback and the listeners follow on the main looper.
     */
    public void sendMessage(final EMMessage message) {
        final EMClient client = EMClient.getInstance();
        if (message.getFrom() == null) {
            message.setFrom(client.getCurrentUser());
        }
        final String sender = message.getFrom();
        final String to = message.getTo();
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (sender != null && to != null) {
            conversation(sender, to, typeOf(message), true).appendMessage(message);
        }
        client.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.getMessageStatusCallback();
                if (sender == null || to == null) {
                    message.setStatus(EMMessage.Status.FAIL);
                    if (callback != null) {
                        if (sender == null) {
                            callback.onError(EMClient.ERROR_USER_NOT_LOGIN, "未登录");
                        } else {
                            callback.onError(EMClient.ERROR_INVALID_USER_NAME, "接收方为空");
                        }
                    }
                    return;
                }
                message.setStatus(EMMessage.Status.SUCCESS);
                List<EMMessage> received = deliver(message, client.getCurrentUser());
                client.log("sent " + message);
                if (callback != null) {
                    callback.onSuccess();
                }
                if (!received.isEmpty()) {
                    for (EMMessageListener listener : messageListeners) {
                        listener.onMessageReceived(received);
                    }
                }
            }
        });
    }

    /**
     * Puts a received copy into each recipient's conversation; returns the copies for the
     * logged-in user.
     */
    private synchronized List<EMMessage> deliver(EMMessage message, String me) {
        Set<String> recipients = new LinkedHashSet<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            recipients.add(message.getTo());
        } else {
            for (Map.Entry<String, Account> entry : accounts.entrySet()) {
                Account account = entry.getValue();
                if (account.conversations.containsKey(message.getTo())
                        || account.removed.containsKey(message.getTo())) {
                    recipients.add(entry.getKey());
                }
            }
            if (me != null) {
                recipients.add(me);
            }
        }
        recipients.remove(message.getFrom());

        List<EMMessage> forMe = new ArrayList<>();
        for (String user : recipients) {
            EMMessage copy = message.receivedCopy();
            conversation(user, copy.conversationId(), typeOf(copy), true).appendMessage(copy);
            if (user.equals(me)) {
                forMe.add(copy);
            }
        }
        return forMe;
    }

    private synchronized Account account(String user) {
        Account account = accounts.get(user);
        if (account == null) {
            account = new Account();
            accounts.put(user, account);
        }
        return account;
    }

    private synchronized EMConversation conversation(String user, String id,
                                                     EMConversation.EMConversationType type,
                                                     boolean createIfNotExists) {
        Account account = account(user);
        EMConversation conversation = account.conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = account.removed.remove(id);
            if (conversation == null) {
                conversation = new EMConversation(id,
                        type == null ? EMConversation.EMConversationType.Chat : type);
            }
            account.conversations.put(id, conversation);
        }
        return conversation;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        return EMConversation.EMConversationType.valueOf(message.getChatType().name());
    }
}
