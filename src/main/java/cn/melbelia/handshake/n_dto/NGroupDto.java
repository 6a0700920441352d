/*
 * Wraps a single hxGroupId string behind a getter and setter.
 */
package cn.melbelia.handshake.n_dto;

public class NGroupDto {

    private String hxGroupId;

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }
}
