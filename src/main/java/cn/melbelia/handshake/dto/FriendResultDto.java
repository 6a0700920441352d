/*
 * Data holder for one person result: ids, name, phone, avatar, a numeric status and two target
 * ids. All are set and read through plain accessors without validation.
 */
package cn.melbelia.handshake.dto;

public class FriendResultDto {

    private String uid;
    private String name;
    private String phone;
    private String avatar;
    /**
     * Primitive int, so a status that was never set reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int status;
    /**
     * targetId is a String here, while NPhoneContractsDto keeps a field with the same name as an
     * int.
     */
    private String targetId;
    private String targetHxId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetHxId() {
        return targetHxId;
    }

    public void setTargetHxId(String targetHxId) {
        this.targetHxId = targetHxId;
    }
}
