/*
 * Holds withdrawal settings, namely a minimum amount and a fee percent, plus a list of accounts.
 * Each account has a numeric type, account text and a checked flag.
 */
package cn.melbelia.handshake.dto;

import java.util.List;

public class WithdrawAccountListDto {

    /**
     * Both are doubles and read 0.0 when never set.
     */
    private double minWithdraw;
    private double withdrawFeePercent;
    private List<AccountsBean> accounts;

    public double getMinWithdraw() {
        return minWithdraw;
    }

    public void setMinWithdraw(double minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public double getWithdrawFeePercent() {
        return withdrawFeePercent;
    }

    public void setWithdrawFeePercent(double withdrawFeePercent) {
        this.withdrawFeePercent = withdrawFeePercent;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; it is null
     * until set.
     */
    public List<AccountsBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountsBean> accounts) {
        this.accounts = accounts;
    }

    public static class AccountsBean {

        private int type;
        private String account;
        /**
         * Reads false until setChecked is called.
         */
        private boolean checked;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
