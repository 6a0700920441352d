/*
 * Wraps a single avator string behind a getter and setter.
 */
package cn.melbelia.handshake.n_dto;

public class NPushUserDto {

    private String avator;

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }
}
