/*
 * Holds one detail record as plain mutable properties. Each private field has a public getter and,
 * for every field except distance, a setter that stores the argument unchanged. Accessors never
 * touch other fields, so related flags such as isCancel and isCanCancel are not kept consistent by
 * anything here. Object fields start as null and numeric primitives start at zero. Both lists are
 * shared by reference with callers rather than copied.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

/**
 * Compared with NDetailWaitPass, this class has no orderStatus, uses a float for itemAmount, and
 * adds ouserForceRuserSign, agreeStatus, isCancel, isSecondCreateGroup, isCanCancel and isSign.
 */
public class NDetailWaitServer {

    /**
     * A boxed Double that no method here assigns, so it reads null unless set by other means;
     * unboxing that null throws NullPointerException.
     */
    private Double distance;
    /**
     * This and the other int fields read 0 when never set, so an absent value and an explicit 0
     * look the same.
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
    private String content;
    private int contentType;
    /**
     * A long, so it can hold values larger than the int milliseconds field can.
     */
    private long expectTime;
    /**
     * A String form of the images, independent of the images1 list; the two are never
     * synchronised.
     */
    private String images;
    private int isIdentityZhifubao;
    private int isZhimaAuthentication;
    private String itemAddress;
    /**
     * A float here where NDetailWaitPass uses a double, so moving a value between the two classes
     * widens or narrows it; for example, 12345.67f reads back as 12345.669921875.
     */
    private float itemAmount;
    private float itemFee;
    private int itemId;
    private double itemLatitude;
    private double itemLongitude;
    private int itemPeopleNum;
    private String itemSimpleAddress;
    private int itemTimeType;
    private int itemTip;
    /**
     * The int limit of 2,147,483,647 is about 24.8 days in milliseconds; values beyond it cannot
     * be stored.
     */
    private int milliseconds;
    private String nickname;
    private String orderBn;
    private int orderId;
    private int ouserForceRuserSign;
    private int paymentMethod;
    private int paymentStatus;
    private int sex;
    private int showStatus;
    private int targetSex;
    private String videoImg;
    private String videoTime;
    private String videos;
    private int zhimaNum;
    /**
     * These flags are independent ints with no checks between them; any valid combination has to
     * be enforced by the code that sets them.
     */
    private int agreeStatus;
    private int isCancel;
    /**
     * The wildcard type lets any list be assigned, but elements come out only as Object and cannot
     * be added except null.
     */
    private List<?> fileUrls;
    /**
     * Uses the ImageBean type nested in NIndexOrderParam, tying this field to that class.
     */
    private List<NIndexOrderParam.ImageBean> images1;
    private int isSecondCreateGroup;
    private int isCanCancel;
    private int isSign;

    /**
     * May return null, since distance is never assigned by this class.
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

    /**
     * The getter and setter for age are separated in the source; member order has no effect in
     * Java, so they pair as usual.
     */
    public int getAge() {
        return age;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setAge(int age) {
        this.age = age;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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


    public int getIsCanCancel() {
        return isCanCancel;
    }

    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    public int getIsIdentityZhifubao() {
        return isIdentityZhifubao;
    }

    public void setIsIdentityZhifubao(int isIdentityZhifubao) {
        this.isIdentityZhifubao = isIdentityZhifubao;
    }


    public int getIsSecondCreateGroup() {
        return isSecondCreateGroup;
    }

    public void setIsSecondCreateGroup(int isSecondCreateGroup) {
        this.isSecondCreateGroup = isSecondCreateGroup;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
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

    /**
     * Returns the float as stored, already rounded to float precision when it was set.
     */
    public float getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(float itemAmount) {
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

    public int getOuserForceRuserSign() {
        return ouserForceRuserSign;
    }

    public void setOuserForceRuserSign(int ouserForceRuserSign) {
        this.ouserForceRuserSign = ouserForceRuserSign;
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

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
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

    public int getAgreeStatus() {
        return agreeStatus;
    }

    public void setAgreeStatus(int agreeStatus) {
        this.agreeStatus = agreeStatus;
    }

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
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
     * Keeps the caller's list object, so mutations made after this call show up in this record.
     */
    public void setFileUrls(List<?> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public List<NIndexOrderParam.ImageBean> getImages1() {
        return images1;
    }

    /**
     * Stores the reference without copying; the caller and this object then share one list.
     */
    public void setImages1(List<NIndexOrderParam.ImageBean> images1) {
        this.images1 = images1;
    }
}
