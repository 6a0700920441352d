/*
 * Plain mutable bean holding one record of strings, numbers and three lists covering order, item,
 * user, payment and media values. Every method reads or writes one field, with no validation, no
 * derived values and no required order between calls. The accessors for completeStr, costStr and
 * isConfirm come before the field block, which Java accepts because member order does not matter.
 * Lists are stored and returned by reference. Primitive fields default to zero and object fields,
 * including the boxed Double distance, default to null.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NDetailAbnormal {

    private String completeStr;
    private String costStr;

    public String getCompleteStr() {
        return completeStr;
    }

    public void setCompleteStr(String completeStr) {
        this.completeStr = completeStr;
    }

    /**
     * Writes isConfirm, a field declared further down in the class; any int is stored as given.
     */
    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public void setCostStr(String costStr) {
        this.costStr = costStr;
    }


    public String getCostStr() {
        return costStr;
    }

    /**
     * Reads isConfirm, which returns 0 on a fresh instance.
     */
    public int getIsConfirm() {
        return isConfirm;
    }

    private int age;
    private String audio;
    private String avatar;
    private String catPropName;
    private String catTitle;
    private String content;
    private int contentType;
    /**
     * distance is a boxed Double, the only numeric field here that can be null; unboxing
     * getDistance() into a double throws NullPointerException if it was never set.
     */
    private Double distance;
    private String evaluateContent;
    /**
     * expectTime is a long, while milliseconds further down is an int and so cannot exceed
     * 2,147,483,647.
     */
    private long expectTime;
    /**
     * images is a String kept separately from the images1 and fileUrls lists; nothing here keeps
     * them in step.
     */
    private String images;
    private int isCanCancel;
    private int isConfirm;
    private int isEvaluate;
    private int isIdentityZhifubao;
    private int isSecondCreateGroup;
    private int isSign;
    private int isZhimaAuthentication;
    private String itemAddress;
    /**
     * itemAmount, itemFee and startNum are floats with about 7 significant decimal digits, so a
     * value such as 0.1f is stored as the nearest binary float.
     */
    private float itemAmount;
    private float itemFee;
    private int itemId;
    /**
     * Latitude and longitude are doubles stored exactly as passed, with no range check in this
     * class.
     */
    private double itemLatitude;
    private double itemLongitude;
    private int itemPeopleNum;
    private String itemSimpleAddress;
    private int itemTimeType;
    /**
     * itemTip is an int, so it holds whole numbers only, unlike the float itemAmount and itemFee.
     */
    private int itemTip;
    private String itemTitle;
    private int joinPeopleNum;
    private int milliseconds;
    private String nickname;
    /**
     * orderBn is a String and orderId an int; they are set independently and nothing relates one
     * to the other.
     */
    private String orderBn;
    private int orderId;
    private int orderStatus;
    private int ouserForceRuserSign;
    private int paymentMethod;
    private int paymentStatus;
    private int sex;
    private int showStatus;
    private float startNum;
    private int targetSex;
    private int userId;
    private String videoImg;
    private String videoTime;
    private String videos;
    private int zhimaNum;
    /**
     * fileUrls has a wildcard element type, so elements read back as Object and nothing but null
     * can be added through this reference.
     */
    private List<?> fileUrls;
    /**
     * images1 elements are NIndexOrderParam.ImageBean, the same element type
     * NAllMyOrderDto.OrderMyDetailListBean uses for its images1.
     */
    private List<NIndexOrderParam.ImageBean> images1;
    /**
     * tagList is null until setTagList runs, and the setter keeps the caller's list, so later
     * edits to that list appear here.
     */
    private List<String> tagList;

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public int getJoinPeopleNum() {
        return joinPeopleNum;
    }

    public void setJoinPeopleNum(int joinPeopleNum) {
        this.joinPeopleNum = joinPeopleNum;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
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

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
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

    /**
     * isCanCancel and the other is-prefixed fields are ints rather than booleans, so they default
     * to 0 and accept any int, not just 0 and 1.
     */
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
     * paymentMethod and paymentStatus are plain ints with no allowed-value check, so any int,
     * including a negative one, is accepted.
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

    /**
     * targetSex and sex are separate int fields, both 0 by default; setting one never changes the
     * other.
     */
    public int getTargetSex() {
        return targetSex;
    }

    public void setTargetSex(int targetSex) {
        this.targetSex = targetSex;
    }


    /**
     * videoImg, videoTime and videos are all Strings with no parsing here; videoTime in particular
     * is never converted to a number.
     */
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

    public void setFileUrls(List<?> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public List<NIndexOrderParam.ImageBean> getImages1() {
        return images1;
    }

    public void setImages1(List<NIndexOrderParam.ImageBean> images1) {
        this.images1 = images1;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result alter this
     * bean's tags.
     */
    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
