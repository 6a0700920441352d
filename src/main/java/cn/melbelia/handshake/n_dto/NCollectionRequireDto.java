/*
 * Holds one collected request entry: an order id, the poster's avatar and nickname, a category
 * name, distance, title, introduction, address, an end time and a price. Every accessor reads or
 * writes its field directly.
 */
package cn.melbelia.handshake.n_dto;

public class NCollectionRequireDto {

    private int orderId;
    private String avatar;
    private String nickName;
    private String catPropName;
    /**
     * distance is a float while price is a double, so a double distance assigned here is narrowed
     * and loses precision.
     */
    private float distance;
    private String title;
    private String introduce;
    private String itemAddress;
    /**
     * endTime is a primitive long, so a missing end time reads as 0, not null.
     */
    private long endTime;
    /**
     * price is a double, so binary rounding applies; for example 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double price;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCatPropName() {
        return catPropName;
    }

    public void setCatPropName(String catPropName) {
        this.catPropName = catPropName;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
