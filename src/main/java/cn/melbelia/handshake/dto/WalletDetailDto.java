/*
 * Plain holder for one wallet history entry: four strings and two int codes, each with a getter
 * and a setter and no further logic. The implicit constructor leaves the strings null and the ints
 * at 0.
 */
package cn.melbelia.handshake.dto;

public class WalletDetailDto {

    private String balance;
    private String content;
    private String createTimeString;
    private String payTypeString;
    /**
     * This class assigns no meaning to the iconTpye and amountType codes and does not check their
     * range.
     */
    private int iconTpye;
    private int amountType;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    public String getPayTypeString() {
        return payTypeString;
    }

    public void setPayTypeString(String payTypeString) {
        this.payTypeString = payTypeString;
    }

    public int getIconTpye() {
        return iconTpye;
    }

    public void setIconTpye(int iconTpye) {
        this.iconTpye = iconTpye;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }
}
