/*
 * Holds public static final values for other classes to use by name: all are strings except one
 * int, and none carries behaviour.
 */
package cn.melbelia.handshake;

public class Constant {

    public static final String KEFU_PHONE;
    public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
    public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    public static final int GET_INTERAL = 1001;

    /**
     * 获取会话列表消息属性
     */
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

    public static final String TOP_MESSAGE_USER_NAME = "top_message_user_name";

    /**
     * 帐号冲突
     */
    public static final String ACCOUNT_CONFLICT = "conflict";
    /**
     * 帐号被移除
     */
    public static final String ACCOUNT_REMOVED = "account_removed";

    static {
        // KEFU_PHONE is set here rather than at its declaration, so it is not a compile-time
        // constant; other classes read it at run time instead of copying its text in.
        KEFU_PHONE = "400-000-0000";
    }
}
