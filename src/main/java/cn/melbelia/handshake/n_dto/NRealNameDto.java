/*
 * Wraps a single name string behind a getter and setter.
 */
package cn.melbelia.handshake.n_dto;

public class NRealNameDto {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
