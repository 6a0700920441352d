/*
 * Holds one selectable charge option: a price and vouchers as text, plus a checked flag toggled
 * through setChecked.
 */
package cn.melbelia.handshake.dto;

public class ChargeItemDto {
    private String price;
    private String vouchers;
    private boolean isChecked;

    public ChargeItemDto() {
    }

    /**
     * Explicitly unchecked, the same as the field default.
     */
    public ChargeItemDto(String price, String vouchers) {
        this.price = price;
        this.isChecked = false;
        this.vouchers = vouchers;
    }

    /**
     * Leaves vouchers null, so callers using this form must handle a null getVouchers.
     */
    public ChargeItemDto(String price, boolean checked) {
        this.price = price;
        isChecked = checked;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVouchers() {
        return vouchers;
    }

    public void setVouchers(String vouchers) {
        this.vouchers = vouchers;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
