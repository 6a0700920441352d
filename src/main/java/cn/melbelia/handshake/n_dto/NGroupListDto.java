/*
 * Holds one group list entry: hxGroupId, name, logo and a joinNum count, each behind a getter and
 * setter.
 */
package cn.melbelia.handshake.n_dto;

public class NGroupListDto {

    private String hxGroupId;
    private String name;
    private String logo;
    /**
     * An int, so it starts at 0 and cannot hold values above 2147483647.
     */
    private int joinNum;

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }
}
