/*
 * Holds six price and voucher pairs as twelve separate String fields numbered 1 to 6, each with
 * its own getter and setter and no conversion. The pairs are fields rather than an array or list,
 * so code that walks them must name each one. A seventh pair would need two new fields and four
 * new accessors.
 */
package cn.melbelia.handshake.dto;

public class PriceListDto {

    /**
     * Each priceN goes with vouchersN of the same number. Both are text, so a missing value is
     * null and any number must be parsed by the caller.
     */
    private String price1;
    private String vouchers1;
    private String price2;
    private String vouchers2;
    private String price3;
    private String vouchers3;
    private String price4;
    private String vouchers4;
    private String price5;
    private String vouchers5;
    private String price6;
    private String vouchers6;

    /**
     * The accessors store and return the fields as given, with no trimming, defaults or range
     * checks.
     */
    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getVouchers1() {
        return vouchers1;
    }

    public void setVouchers1(String vouchers1) {
        this.vouchers1 = vouchers1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getVouchers2() {
        return vouchers2;
    }

    public void setVouchers2(String vouchers2) {
        this.vouchers2 = vouchers2;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getVouchers3() {
        return vouchers3;
    }

    public void setVouchers3(String vouchers3) {
        this.vouchers3 = vouchers3;
    }

    public String getPrice4() {
        return price4;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    public String getVouchers4() {
        return vouchers4;
    }

    public void setVouchers4(String vouchers4) {
        this.vouchers4 = vouchers4;
    }

    public String getPrice5() {
        return price5;
    }

    public void setPrice5(String price5) {
        this.price5 = price5;
    }

    public String getVouchers5() {
        return vouchers5;
    }

    public void setVouchers5(String vouchers5) {
        this.vouchers5 = vouchers5;
    }

    public String getPrice6() {
        return price6;
    }

    public void setPrice6(String price6) {
        this.price6 = price6;
    }

    public String getVouchers6() {
        return vouchers6;
    }

    public void setVouchers6(String vouchers6) {
        this.vouchers6 = vouchers6;
    }
}
