/*
 * Carries a wallet balance as text and a flag for whether a payment password exists, with plain
 * getters and setters and no validation.
 */
package cn.melbelia.handshake.dto;

public class MyWalletDto {

    private String balance;
    private boolean hasPayPassword;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean getHasPayPassword() {
        return hasPayPassword;
    }

    public void setHasPayPassword(boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

}
