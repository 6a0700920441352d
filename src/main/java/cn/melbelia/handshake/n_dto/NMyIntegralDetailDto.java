/*
 * Holds one entry with a long createTime, a text string, an int integralType and an int
 * integralValue, read and written through plain accessors.
 */
package cn.melbelia.handshake.n_dto;

public class NMyIntegralDetailDto {

    private long createTime;
    private String text;
    /**
     * Type and value are separate ints that both read 0 until set, so a new entry has type 0 and
     * value 0.
     */
    private int integralType;
    private int integralValue;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIntegralType() {
        return integralType;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    public int getIntegralValue() {
        return integralValue;
    }

    public void setIntegralValue(int integralValue) {
        this.integralValue = integralValue;
    }
}
