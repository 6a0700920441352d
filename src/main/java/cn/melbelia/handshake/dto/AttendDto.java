/*
 * Holds one date as an unparsed string, with a getter and setter.
 */
package cn.melbelia.handshake.dto;

public class AttendDto {

    private String dateString;

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }
}
