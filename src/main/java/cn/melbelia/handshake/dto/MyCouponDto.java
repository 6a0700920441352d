/*
 * Holds one coupon's name, numeric type, value text and end time through plain accessors.
 */
package cn.melbelia.handshake.dto;

public class MyCouponDto {

    private String couponName;
    /**
     * Type and end time are primitives, so an unset type reads 0 and an unset end time reads 0L.
     */
    private int couponType;
    /**
     * The value is text, so callers must parse it before doing arithmetic.
     */
    private String couponValue;
    private long endTime;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
