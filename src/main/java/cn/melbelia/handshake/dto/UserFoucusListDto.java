/*
 * Plain mutable holder for one followed-item entry: nine string fields and one int, each exposed
 * through a getter and a setter, with no Parcel support and no other logic. The implicit no-arg
 * constructor leaves the strings null and orderType at 0 until they are set.
 */
package cn.melbelia.handshake.dto;

public class UserFoucusListDto {

    /**
     * The field name UId maps to the accessor pair getUId and setUId.
     */
    private String UId;
    private String avatar;
    private String foucusTime;
    private String itemAddress;
    private String itemIntroduce;
    private String itemName;
    private String itemStartTime;
    private String nickname;
    private String orderId;
    /**
     * orderType is the only primitive field, so it reads as 0 rather than null when it was never
     * set.
     */
    private int orderType;

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFoucusTime() {
        return foucusTime;
    }

    public void setFoucusTime(String foucusTime) {
        this.foucusTime = foucusTime;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public String getItemIntroduce() {
        return itemIntroduce;
    }

    public void setItemIntroduce(String itemIntroduce) {
        this.itemIntroduce = itemIntroduce;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemStartTime() {
        return itemStartTime;
    }

    public void setItemStartTime(String itemStartTime) {
        this.itemStartTime = itemStartTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
