/*
 * Holds five integer order counts, one for each status named in the field comments, plus a push
 * flag. The constructor fills all six, and each one has a getter and a setter.
 */
package cn.melbelia.handshake.n_event;

public class NOrderUnReadEvent {

    /**
     * Arguments run server, sigUp, cancel, evaluate, conform, isPush, which is not the field order
     * below, so callers must pass them in this order.
     */
    public NOrderUnReadEvent(int server, int sigUp, int cancel, int evaluate, int conform,boolean isPush) {
        this.sigUp = sigUp;
        this.cancel = cancel;
        this.evaluate = evaluate;
        this.conform = conform;
        this.server = server;
        this.isPush=isPush;
    }

    private int sigUp;  //交付中
    private int cancel; //已取消
    private int evaluate; //待评价
    private int conform; //待确认
    private int server; //服务中

    public int getSigUp() {
        return sigUp;
    }

    public void setSigUp(int sigUp) {
        this.sigUp = sigUp;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getConform() {
        return conform;
    }

    public void setConform(int conform) {
        this.conform = conform;
    }

    public int getServer() {
        return server;
    }

    public void setServer(int server) {
        this.server = server;
    }

    /**
     * Set only by the constructor or setPush, and independent of the five counts.
     */
    private  boolean isPush;

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }
}
