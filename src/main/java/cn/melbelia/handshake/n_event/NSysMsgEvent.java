package cn.melbelia.handshake.n_event;

public class NSysMsgEvent {

    private String message;

    public NSysMsgEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
