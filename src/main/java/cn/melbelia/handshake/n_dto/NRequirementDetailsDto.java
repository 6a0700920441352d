/*
 * Carries every value shown for one requirement record as a plain mutable bean, with each private
 * field paired with a getter that returns it and a setter that overwrites it. No accessor
 * validates, converts or copies, so data passes through exactly as set and calls may come in any
 * order. Fields never set keep Java defaults: 0 or 0.0 for primitives, and null for the String,
 * Long and List fields.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

/**
 *需求详情实体类
 */
public class NRequirementDetailsDto {

    /**
     * userId and id are separate int keys; as primitives they start at 0, so a reader cannot tell
     * an unset key from a stored 0.
     */
    private int userId;
    private int id;
    private int status;
    private String nickname;
    private String avatar;
    private long createTime;
    private int contentType;
    private String itemName;
    private String itemIntroduce;
    /**
     * itemAmount is a double while amount and itemFee are float, so copying itemAmount into either
     * one narrows it; for example (float) 0.1 widened back to double gives 0.10000000149011612,
     * not 0.1.
     */
    private double itemAmount;
    private int itemPeopleNum;
    private String area;
    /**
     * distance is only stored here; nothing in this class derives it from latitude and longitude.
     */
    private float distance;
    private String itemAddress;
    private long itemApplicationEndtime;
    private long itemStartTime;
    /**
     * itemEndTime is a String, unlike the long itemStartTime and itemApplicationEndtime, so
     * comparing end with start needs a parse step that this class does not do.
     */
    private String itemEndTime;
    private int itemTip;
    private int targetSex;
    private float itemFee;
    private int scanNumber;
    private int age;
    private String audio;
    /**
     * milliseconds is an int, so its largest value is 2147483647, roughly 24.8 days if it counts
     * milliseconds.
     */
    private int milliseconds;
    private String  hxId;
    private String hxGroupId;
    private int zhimaNum;
    private int isZhimaAuthentication;
    /**
     * images is one String, while images1 near the end holds a typed list; the two have separate
     * setters and nothing keeps them in step.
     */
    private String images;
    private int sex;
    private String catTitle;
    private String catPropName;

    private long expectTime;
    private int isIdentityZhifubao;
    private int isIdentityWeixin;
    private int isIdentityAuthentication;

    private String groupId;//加群id
    /**
     * joinNum is the only boxed number in this class, so it starts as null; long n =
     * dto.getJoinNum() throws NullPointerException until setJoinNum has been called with a value.
     */
    private Long joinNum;
    private int itemTimeType;

    /**
     * Reads as null until setServerScaners is called; there is no empty-list default.
     */
    private List<String>  serverScaners;
    //视频第一帧
    private String videoImg;
    //视频url
    private String videos;
    //视频时长   秒
    private String videoTime;
    //是否收藏
    private int isFoucus;
    //是否是好友
    private int isFriend;
    //纬度、经度
    private double latitude;
    /**
     * latitude and longitude are primitive doubles, so an unset pair reads 0.0, 0.0, which is also
     * a valid point; zero cannot serve as a no-location marker.
     */
    private double longitude;

    private float  amount;

    /**
     * payType and paymentMethod are two independent ints; setting one leaves the other unchanged,
     * so callers must set both where both matter.
     */
    private int  payType;

    private int paymentMethod;

    /**
     * orderBn is a String and orderItemId a long; each has its own setter and neither is filled
     * from the other.
     */
    private String orderBn;



    //订单id
    private long orderItemId;

    public List<String> getServerScaners() {
        return serverScaners;
    }

    /**
     * Stores the caller's list itself, so later adds or removes on that list show through
     * getServerScaners, and the getter hands back that same instance.
     */
    public void setServerScaners(List<String> serverScaners) {
        this.serverScaners = serverScaners;
    }

    /**
     * Returns the boxed value, which may be null; unbox it only after a null check.
     */
    public Long getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(Long joinNum) {
        this.joinNum = joinNum;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public long getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(long expectTime) {
        this.expectTime = expectTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(int scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getIsFoucus() {
        return isFoucus;
    }

    public void setIsFoucus(int isFoucus) {
        this.isFoucus = isFoucus;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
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

    public long getItemApplicationEndtime() {
        return itemApplicationEndtime;
    }

    public void setItemApplicationEndtime(long itemApplicationEndtime) {
        this.itemApplicationEndtime = itemApplicationEndtime;
    }

    public String getItemEndTime() {
        return itemEndTime;
    }

    public void setItemEndTime(String itemEndTime) {
        this.itemEndTime = itemEndTime;
    }

    public float getItemFee() {
        return itemFee;
    }

    public void setItemFee(float itemFee) {
        this.itemFee = itemFee;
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

    public int getItemPeopleNum() {
        return itemPeopleNum;
    }

    public void setItemPeopleNum(int itemPeopleNum) {
        this.itemPeopleNum = itemPeopleNum;
    }

    public long getItemStartTime() {
        return itemStartTime;
    }

    public void setItemStartTime(long itemStartTime) {
        this.itemStartTime = itemStartTime;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTargetSex() {
        return targetSex;
    }

    public void setTargetSex(int targetSex) {
        this.targetSex = targetSex;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public int getIsCancel() {
        return isCancel;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    /**
     * Because the type is List<?>, callers read elements only as Object and can add nothing but
     * null to the returned list.
     */
    public List<?> getFileUrls() {
        return fileUrls;
    }

    /**
     * Accepts a list of any element type; that type is not kept, so readers must cast each element
     * they take out.
     */
    public void setFileUrls(List<?> fileUrls) {
        this.fileUrls = fileUrls;
    }

    /**
     * isCancel and fileUrls are declared after their accessors; Java resolves fields anywhere in
     * the class body, so this order has no effect on behaviour.
     */
    private int isCancel;

    private List<?> fileUrls;

    public int getIsIdentityZhifubao() {
        return isIdentityZhifubao;
    }

    public void setIsIdentityZhifubao(int isIdentityZhifubao) {
        this.isIdentityZhifubao = isIdentityZhifubao;
    }

    public int getIsIdentityWeixin() {
        return isIdentityWeixin;
    }

    public void setIsIdentityWeixin(int isIdentityWeixin) {
        this.isIdentityWeixin = isIdentityWeixin;
    }

    public int getIsIdentityAuthentication() {
        return isIdentityAuthentication;
    }

    public void setIsIdentityAuthentication(int isIdentityAuthentication) {
        this.isIdentityAuthentication = isIdentityAuthentication;
    }


    /**
     * Uses the nested name NIndexOrderParam.ImageBean without an import, so NIndexOrderParam sits
     * in this same package; like serverScaners, the list is stored and returned by reference.
     */
    private List<NIndexOrderParam.ImageBean> images1;

    public List<NIndexOrderParam.ImageBean> getImages1() {
        return images1;
    }

    public void setImages1(List<NIndexOrderParam.ImageBean> images1) {
        this.images1 = images1;
    }

    //物品具体地址（类似xx路vv号码）
    private String itemSimpleAddress;

    /**
     * itemSimpleAddress and itemAddress are separate Strings with separate setters; setting one
     * does not fill in the other.
     */
    public String getItemSimpleAddress() {
        return itemSimpleAddress;
    }

    public void setItemSimpleAddress(String itemSimpleAddress) {
        this.itemSimpleAddress = itemSimpleAddress;
    }

    /**
     * orderItemId is a primitive long, so it reads 0 when unset, unlike the boxed joinNum, which
     * reads null.
     */
    public long getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(long orderItemId) {
        this.orderItemId = orderItemId;
    }
}
