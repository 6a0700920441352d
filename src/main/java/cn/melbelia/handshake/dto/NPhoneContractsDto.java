/*
 * Data holder for one contact entry: phone, a numeric status, two target ids and an avatar, with
 * plain accessors.
 */
package cn.melbelia.handshake.dto;

public class NPhoneContractsDto {

    private String phone;
    /**
     * Unset status and targetId both read as 0.
     */
    private int status;
    private String targetHxId;
    /**
     * An int here, unlike the String targetId in FriendResultDto, so values cannot pass between
     * the two without conversion.
     */
    private int targetId;
    private String avatar;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTargetHxId() {
        return targetHxId;
    }

    public void setTargetHxId(String targetHxId) {
        this.targetHxId = targetHxId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
