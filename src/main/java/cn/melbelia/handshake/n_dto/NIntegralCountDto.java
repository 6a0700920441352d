/*
 * Holds a long showDate with int income and expenditure totals, each behind a getter and setter.
 */
package cn.melbelia.handshake.n_dto;

public class NIntegralCountDto {

    private long showDate;
    /**
     * Both totals are ints starting at 0; nothing here computes one from the other.
     */
    private int income;
    private int expenditure;

    public long getShowDate() {
        return showDate;
    }

    public void setShowDate(long showDate) {
        this.showDate = showDate;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getExpenditure() {
        return expenditure;
    }

    public void setExpenditure(int expenditure) {
        this.expenditure = expenditure;
    }
}
