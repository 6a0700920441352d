/*
 * Pairs an int orderId with a url string, each behind a getter and setter.
 */
package cn.melbelia.handshake.n_dto;

public class NSkillApplyDto {

    /**
     * Reads 0 until set.
     */
    private int orderId;
    private String url;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
