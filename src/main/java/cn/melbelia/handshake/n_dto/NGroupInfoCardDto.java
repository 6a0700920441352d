/*
 * Holds a group card's name, logo, describes text, an itemJoinNum count and an isJoin number as
 * plain accessor-backed fields.
 */
package cn.melbelia.handshake.n_dto;

public class NGroupInfoCardDto {

    private String name;
    private String logo;
    private String describes;
    /**
     * Both this and isJoin are primitive ints that read 0 until set, so an unset value and an
     * explicit 0 look the same.
     */
    private int itemJoinNum;
    private int isJoin;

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

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public int getItemJoinNum() {
        return itemJoinNum;
    }

    public void setItemJoinNum(int itemJoinNum) {
        this.itemJoinNum = itemJoinNum;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }
}
