/*
 * Carries a message text with a long creation time and an int unread count, all set and read
 * through plain accessors.
 */
package cn.melbelia.handshake.n_dto;

public class NFirstSystemMsg {

    private String message;
    private long createTime;
    /**
     * Defaults to 0 when never set.
     */
    private int unReadNum;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
