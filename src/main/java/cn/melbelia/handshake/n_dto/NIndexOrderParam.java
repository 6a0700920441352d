/*
 * Holds the fields shown for one order entry: an orderId, the user's avatar and nickname,
 * distance, title, description, address, two time values, price text, a proName and two int codes,
 * each behind a plain getter and setter. It also declares the nested ImageBean, a holder for one
 * path string that NIndexSkillParamExtend uses for its image list.
 */
package cn.melbelia.handshake.n_dto;

public class NIndexOrderParam {

    private int orderId;
    private String avatar;
    private String nickName;
    /**
     * A double passed through exactly as set, with no unit conversion here.
     */
    private double distance;
    private String title;
    /**
     * An int rather than a boolean, reading 0 until set, like itemTimeType.
     */
    private int isJoin;
    private String descript;
    private String itemSimpleAddress;
    /**
     * The two time values use different types: expectTime is a long while startTime is a String,
     * so comparing them requires the caller to parse startTime first.
     */
    private long expectTime;
    private String startTime;
    /**
     * The price is kept as a String, so any arithmetic on it requires parsing by the caller.
     */
    private String showPriceStr;
    private String proName;
    private int itemTimeType;
    /**
     * An int, so it holds at most 2147483647; unlike expectTime it is not a long.
     */
    private int milliseconds;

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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getItemSimpleAddress() {
        return itemSimpleAddress;
    }

    public void setItemSimpleAddress(String itemSimpleAddress) {
        this.itemSimpleAddress = itemSimpleAddress;
    }

    public long getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(long expectTime) {
        this.expectTime = expectTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getShowPriceStr() {
        return showPriceStr;
    }

    public void setShowPriceStr(String showPriceStr) {
        this.showPriceStr = showPriceStr;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getItemTimeType() {
        return itemTimeType;
    }

    public void setItemTimeType(int itemTimeType) {
        this.itemTimeType = itemTimeType;
    }

    public int getMilliseconds() {
        return milliseconds;
    }

    public void setMilliseconds(int milliseconds) {
        this.milliseconds = milliseconds;
    }

    /**
     * Static nested type holding one path string; NIndexSkillParamExtend.images1 refers to it by
     * this name, so moving or renaming it breaks that class.
     */
    public static class ImageBean {

        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
