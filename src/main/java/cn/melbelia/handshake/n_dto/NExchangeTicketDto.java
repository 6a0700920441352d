/*
 * Holds six mutable properties for a ticket record, each stored and returned exactly as given by a
 * getter and setter pair, with no checks or conversion.
 */
package cn.melbelia.handshake.n_dto;

public class NExchangeTicketDto {

    private String id;
    private String name;
    /**
     * Primitive int, so it reads 0 until setType runs, and an unset value cannot be told apart
     * from an explicit 0.
     */
    private int type;
    private String value;
    private String endTime;
    /**
     * Kept as a String, like value and endTime, so callers must parse it before any arithmetic or
     * comparison.
     */
    private String exchangeCredit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExchangeCredit() {
        return exchangeCredit;
    }

    public void setExchangeCredit(String exchangeCredit) {
        this.exchangeCredit = exchangeCredit;
    }
}
