/*
 * Stores one order's details as a mutable bean, with no behaviour beyond getting and setting its
 * own fields. It carries almost the same field set as NDetailCancel. It has no orderStatus,
 * agreeStatus, hxId or tagList, but adds completeStr and has setters for costStr and isConfirm, so
 * every field here can be assigned through a method. Instances share no state, the accessors need
 * no call order, and unset fields hold their Java defaults of 0, 0.0 or null.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

/**
 * No constructor is declared and equals and hashCode are inherited from Object, so equality is by
 * identity only. The plain, non-volatile fields give no visibility guarantee across threads.
 */
public class NDetailWaitEvaluate {

    /**
     * Numeric primitives like this default to 0 and cannot be null, so a missing value cannot be
     * told apart from a real 0.
     */
    private int age;
    private String audio;
    private String avatar;
    private String catPropName;
    private String catTitle;
    private String content;
    private int contentType;
    private String videos;
    private String videoImg;
    private String videoTime;
    private String evaluateContent;
    /**
     * expectTime is a long while milliseconds is an int, so only expectTime can hold values above
     * 2,147,483,647.
     */
    private long expectTime;
    private String images;
    /**
     * These flags are plain ints with no check, so a setter taking 2 or -1 stores it unchanged.
     */
    private int isCanCancel;
    private int isEvaluate;
    private int isIdentityZhifubao;
    private int isSecondCreateGroup;
    private int isSign;
    private int isZhimaAuthentication;
    private String itemAddress;
    /**
     * float arithmetic is inexact, so 19.99f is stored as about 19.9899998 and a total built from
     * amounts and fees can be off in the last digits.
     */
    private float itemAmount;
    private float itemFee;
    private int itemId;
    /**
     * Coordinates are doubles with no range check, and an unset pair reads as 0.0, 0.0, which is a
     * real position.
     */
    private double itemLatitude;
    private double itemLongitude;
    private int itemPeopleNum;
    private int itemTimeType;
    private int itemTip;
    private String itemTitle;
    private int joinPeopleNum;
    /**
     * In milliseconds an int covers only about 24.8 days, at 2,147,483,647 ms, so a longer span
     * cannot be represented here.
     */
    private int milliseconds;
    private String nickname;
    private String phone;
    private String orderBn;
    private int orderId;
    private int ouserForceRuserSign;
    private int paymentMethod;
    private int paymentStatus ;
    private int sex;
    private int showStatus;
    private float startNum;
    private int targetSex;
    private int userId;
    private int zhimaNum;
    /**
     * With List<?> the getter yields elements typed as Object, and nothing except null can be
     * added through this reference.
     */
    private List<?> fileUrls;
    /**
     * Here costStr can be set through setCostStr, whereas NDetailCancel only exposes a getter for
     * it.
     */
    private String costStr;

    public String getCostStr() {
        return costStr;
    }

    public void setCostStr(String costStr) {
        this.costStr = costStr;
    }

    /**
     * isConfirm is declared below its accessors, and being an int it reads 0 until setIsConfirm is
     * called.
     */
    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    private int isConfirm;

    /**
     * completeStr appears only in this class and has no counterpart in NDetailCancel.
     */
    public String getCompleteStr() {
        return completeStr;
    }

    public void setCompleteStr(String completeStr) {
        this.completeStr = completeStr;
    }

    private String completeStr;

    /**
     * distance is a boxed Double, so it can be null, and unboxing a null into a double throws
     * NullPointerException.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    private Double distance;

    public int getJoinPeopleNum() {
        return joinPeopleNum;
    }

    public void setJoinPeopleNum(int joinPeopleNum) {
        this.joinPeopleNum = joinPeopleNum;
    }

    /**
     * getItemTitle and setItemTitle sit apart, with the userId accessors between them, but they
     * still read and write the same field.
     */
    public String getItemTitle() {
        return itemTitle;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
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

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
    /**
     * paymentStatus is read and written as is, and nothing ties it to paymentMethod.
     */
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

    public float getStartNum() {
        return startNum;
    }

    public void setStartNum(float startNum) {
        this.startNum = startNum;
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
    /**
     * This field is declared after its getter, which Java allows, and it is independent of
     * itemAddress.
     */
    private String itemSimpleAddress ;//简单的地址


    public void setItemSimpleAddress(String itemSimpleAddress) {
        this.itemSimpleAddress = itemSimpleAddress;
    }

    /**
     * The getter hands back the stored list itself, so editing it also edits this object.
     */
    public List<?> getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(List<?> fileUrls) {
        this.fileUrls = fileUrls;
    }
    /**
     * This typed image list is stored separately from the String field images, and setting one
     * never changes the other.
     */
    private List<NIndexOrderParam.ImageBean> images1;
    public List<NIndexOrderParam.ImageBean> getImages1() {
        return images1;
    }

    /**
     * The caller's list is kept by reference, so later changes to it show through getImages1.
     */
    public void setImages1(List<NIndexOrderParam.ImageBean> images1) {
        this.images1 = images1;
    }
}
