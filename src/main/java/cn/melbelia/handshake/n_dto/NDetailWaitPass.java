/*
 * Holds one detail record as plain mutable properties: each private field has a public getter and,
 * for every field except distance, a public setter that stores its argument unchanged. No accessor
 * reads or writes any other field, so there is no validation, no cross-field rule and no required
 * call order. A fresh instance reads null for every object field and zero for every numeric
 * primitive. Both list fields are handed over by reference in both directions rather than copied,
 * so a caller and this object share the same list.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

/**
 * Its fields overlap those of NDetailWaitServer but are not the same set: this class has
 * orderStatus, stores itemAmount as a double rather than a float, and has none of the agree,
 * cancel, sign and group flags that class adds.
 */
public class NDetailWaitPass {
    /**
     * A boxed Double with a getter and no setter, so nothing in this class assigns it and it reads
     * null unless assigned by other means.
     */
    private Double distance;
    /**
     * This and the other primitive int fields default to 0, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int joinPeopleNum;
    private String phone;
    private String hxId;
    private String itemTitle;
    private int age;
    private int userId;
    private String audio;
    private String avatar;
    private String catPropName;
    private String catTitle;
    private int contentType;
    /**
     * Stored as a long and so not bound by the int limit that applies to milliseconds further
     * down.
     */
    private long expectTime;
    /**
     * The plain String form of the images, kept apart from the images1 list; setting one never
     * updates the other.
     */
    private String images;
    private int isIdentityZhifubao;
    private int isZhimaAuthentication;
    private String itemAddress;
    private double itemAmount;
    /**
     * A float keeps about 7 significant digits; for example, setItemFee(12345.67f) reads back as
     * 12345.669921875, so exact amounts need care when converted.
     */
    private float itemFee;
    private int itemId;
    private double itemLatitude;
    private double itemLongitude;
    private int itemPeopleNum;
    private String itemSimpleAddress;
    private int itemTimeType;
    private int itemTip;
    /**
     * An int caps at 2,147,483,647, which is about 24.8 days' worth of milliseconds; a larger
     * value cannot be stored here.
     */
    private int milliseconds;
    private String nickname;
    private String orderBn;
    private int orderId;
    private int orderStatus;
    private int paymentMethod;
    private int paymentStatus;
    private int sex;
    private int targetSex;
    private String videoImg;
    private String videoTime;
    private String videos;
    private int zhimaNum;
    /**
     * The wildcard lets a list of any element type be assigned, but readers get elements only as
     * Object and must cast them, and nothing except null can be added through this reference.
     */
    private List<?> fileUrls;
    private String content;
    /**
     * Elements use the ImageBean type nested in NIndexOrderParam, so a change to that nested type
     * changes what this field holds.
     */
    private List<NIndexOrderParam.ImageBean> images1;
    private int showStatus;

    /**
     * Returns the stored reference as is, which may be null; assigning the result to a double
     * unboxes it and throws NullPointerException when it is null.
     */
    public Double getDistance() {
        return distance;
    }

    public int getJoinPeopleNum() {
        return joinPeopleNum;
    }

    public void setJoinPeopleNum(int joinPeopleNum) {
        this.joinPeopleNum = joinPeopleNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCatPropName() {
        return catPropName;
    }

    public void setCatPropName(String catPropName) {
        this.catPropName = catPropName;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public void setCatTitle(String catTitle) {
        this.catTitle = catTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(long expectTime) {
        this.expectTime = expectTime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getIsIdentityZhifubao() {
        return isIdentityZhifubao;
    }

    public void setIsIdentityZhifubao(int isIdentityZhifubao) {
        this.isIdentityZhifubao = isIdentityZhifubao;
    }

    public int getIsZhimaAuthentication() {
        return isZhimaAuthentication;
    }

    public void setIsZhimaAuthentication(int isZhimaAuthentication) {
        this.isZhimaAuthentication = isZhimaAuthentication;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public double getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(double itemAmount) {
        this.itemAmount = itemAmount;
    }

    public float getItemFee() {
        return itemFee;
    }

    public void setItemFee(float itemFee) {
        this.itemFee = itemFee;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public double getItemLatitude() {
        return itemLatitude;
    }

    public void setItemLatitude(double itemLatitude) {
        this.itemLatitude = itemLatitude;
    }

    public double getItemLongitude() {
        return itemLongitude;
    }

    public void setItemLongitude(double itemLongitude) {
        this.itemLongitude = itemLongitude;
    }

    public int getItemPeopleNum() {
        return itemPeopleNum;
    }

    public void setItemPeopleNum(int itemPeopleNum) {
        this.itemPeopleNum = itemPeopleNum;
    }

    public int getItemTimeType() {
        return itemTimeType;
    }

    public void setItemTimeType(int itemTimeType) {
        this.itemTimeType = itemTimeType;
    }

    public int getItemTip() {
        return itemTip;
    }

    public void setItemTip(int itemTip) {
        this.itemTip = itemTip;
    }

    public int getMilliseconds() {
        return milliseconds;
    }

    public void setMilliseconds(int milliseconds) {
        this.milliseconds = milliseconds;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOrderBn() {
        return orderBn;
    }

    public void setOrderBn(String orderBn) {
        this.orderBn = orderBn;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getTargetSex() {
        return targetSex;
    }

    public void setTargetSex(int targetSex) {
        this.targetSex = targetSex;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public int getZhimaNum() {
        return zhimaNum;
    }

    public void setZhimaNum(int zhimaNum) {
        this.zhimaNum = zhimaNum;
    }

    public String getItemSimpleAddress() {
        return itemSimpleAddress;
    }

    public void setItemSimpleAddress(String itemSimpleAddress) {
        this.itemSimpleAddress = itemSimpleAddress;
    }

    public List<?> getFileUrls() {
        return fileUrls;
    }

    /**
     * Stores the caller's list itself, so later changes made through either reference are seen by
     * both.
     */
    public void setFileUrls(List<?> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public List<NIndexOrderParam.ImageBean> getImages1() {
        return images1;
    }

    /**
     * The same sharing applies here: the list is not copied, and clearing it elsewhere empties
     * this field's contents too.
     */
    public void setImages1(List<NIndexOrderParam.ImageBean> images1) {
        this.images1 = images1;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
