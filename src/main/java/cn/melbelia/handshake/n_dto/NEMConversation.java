/*
 * Pairs a Long time value with a Hyphenate EMConversation; both are set through the constructor
 * and can be replaced by the setters.
 */
package cn.melbelia.handshake.n_dto;

import com.hyphenate.chat.EMConversation;

public class NEMConversation {

    /**
     * time is a boxed Long, so it may be null, and unboxing a null into a long throws
     * NullPointerException.
     */
    private Long time;
    private EMConversation conversation;

    public NEMConversation(Long time, EMConversation conversation) {
        this.time = time;
        this.conversation = conversation;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public EMConversation getConversation() {
        return conversation;
    }

    public void setConversation(EMConversation conversation) {
        this.conversation = conversation;
    }
}
