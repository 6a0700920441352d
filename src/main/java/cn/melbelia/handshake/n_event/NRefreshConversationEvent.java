package cn.melbelia.handshake.n_event;

public class NRefreshConversationEvent {

    private String message;

    public NRefreshConversationEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
