/*
 * Holds one user search result: an int uid, name, avatar and describes strings, and int status and
 * isOneself values, each behind a plain getter and setter.
 */
package cn.melbelia.handshake.n_dto;

public class NSearchUserDto {

    private int uid;
    private String name;
    private String avatar;
    private String describes;
    /**
     * Status and isOneself are ints rather than enums or booleans, so callers compare raw numbers;
     * both read 0 until set.
     */
    private int status;
    private int isOneself;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsOneself() {
        return isOneself;
    }

    public void setIsOneself(int isOneself) {
        this.isOneself = isOneself;
    }
}
