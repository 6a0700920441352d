/*
 * Carries a list of detail entries together with five int values in message-named fields, all as
 * one plain mutable bean. The outer object keeps the int fields and a list of nested
 * OrderMyDetailListBean entries. Each entry is itself a bean of strings, ints, floats, a long and
 * two lists. Every method only reads or writes one field, so there is no validation, no required
 * call order and no state beyond the object itself. Getters return the stored list references
 * directly, so a caller that edits a returned list edits this bean's contents.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NAllMyOrderDto {

    /**
     * All five int fields start at 0 on a new instance, so a 0 read back cannot tell an unset
     * field from one explicitly set to 0.
     */
    private int cancelMessage;
    private int conformMessage;
    private int evaluateMessage;
    private int serverMessage;
    private int sigUpMessage;
    /**
     * Null until setOrderMyDetailList is called, so code iterating getOrderMyDetailList() needs a
     * null check; a missing list and an empty list are different states here.
     */
    private List<OrderMyDetailListBean> orderMyDetailList;

    public int getCancelMessage() {
        return cancelMessage;
    }

    public void setCancelMessage(int cancelMessage) {
        this.cancelMessage = cancelMessage;
    }

    public int getConformMessage() {
        return conformMessage;
    }

    public void setConformMessage(int conformMessage) {
        this.conformMessage = conformMessage;
    }

    public int getEvaluateMessage() {
        return evaluateMessage;
    }

    public void setEvaluateMessage(int evaluateMessage) {
        this.evaluateMessage = evaluateMessage;
    }

    public int getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(int serverMessage) {
        this.serverMessage = serverMessage;
    }

    public int getSigUpMessage() {
        return sigUpMessage;
    }

    public void setSigUpMessage(int sigUpMessage) {
        this.sigUpMessage = sigUpMessage;
    }

    public List<OrderMyDetailListBean> getOrderMyDetailList() {
        return orderMyDetailList;
    }

    /**
     * Stores the caller's list reference as given rather than a copy, so later changes to that
     * list show through this bean.
     */
    public void setOrderMyDetailList(List<OrderMyDetailListBean> orderMyDetailList) {
        this.orderMyDetailList = orderMyDetailList;
    }

    /**
     * Static nested class, so entries can be created without an outer NAllMyOrderDto instance and
     * are named NAllMyOrderDto.OrderMyDetailListBean from outside.
     */
    public static class OrderMyDetailListBean {

        /**
         * Accessor names follow the field spelling adress (getAdress/setAdress), so any code that
         * maps values by name has to use exactly that spelling.
         */
        private String adress;
        private int age;
        private String avatar;
        private String bn;
        private String describe;
        /**
         * expectTime is the only long in this bean; milliseconds is an int and cannot hold values
         * above 2,147,483,647, while expectTime can.
         */
        private long expectTime;
        private String hxId;
        /**
         * images is a plain String kept separately from the images1 and fileUrls lists; nothing in
         * this class converts between them or keeps them in step.
         */
        private String images;
        private int isIdentityZhifubao;
        private int showStatus;
        private int isZhimaAuthentication;
        /**
         * itemEndTime is stored as a String with no parsing here, so its format is whatever the
         * writer supplied.
         */
        private String itemEndTime;
        private int itemTimeType;
        private int joinNum;
        private int milliseconds;
        private String nickname;
        /**
         * orderId, orderItemId, unitId and userId are independent ints, each 0 until set; nothing
         * here links or checks them against each other.
         */
        private int orderId;
        private int orderStatus;
        private String phone;
        private String propName;
        private String propTitle;
        private int sex;
        /**
         * unitFit is a float, which keeps roughly 7 significant decimal digits; for example 0.1f
         * is stored as the nearest binary value, about 0.100000001, not exactly 0.1.
         */
        private float unitFit;
        private int unitId;
        private int userId;
        private int zhimaNum;
        /**
         * fileUrls has a wildcard element type, so elements read back only as Object and nothing
         * but null can be added through this reference.
         */
        private List<?> fileUrls;
        /**
         * images1 holds NIndexOrderParam.ImageBean elements, the same element type NDetailAbnormal
         * uses for its images1 list.
         */
        private List<NIndexOrderParam.ImageBean> images1;
        private String itemSimpleAddress;
        /**
         * itemAmount is a float like unitFit and has the same precision limits.
         */
        private float itemAmount;
        private int orderItemId;
        private String itemTitle;

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        /**
         * getTitle and setTitle use the title field declared just below them; Java allows a field
         * to be declared after the methods that use it.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public long getExpectTime() {
            return expectTime;
        }

        public void setExpectTime(long expectTime) {
            this.expectTime = expectTime;
        }

        public String getHxId() {
            return hxId;
        }

        public void setHxId(String hxId) {
            this.hxId = hxId;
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

        public int getShowStatus() {
            return showStatus;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public int getIsZhimaAuthentication() {
            return isZhimaAuthentication;
        }

        public void setIsZhimaAuthentication(int isZhimaAuthentication) {
            this.isZhimaAuthentication = isZhimaAuthentication;
        }

        public String getItemEndTime() {
            return itemEndTime;
        }

        public void setItemEndTime(String itemEndTime) {
            this.itemEndTime = itemEndTime;
        }

        public int getItemTimeType() {
            return itemTimeType;
        }

        public void setItemTimeType(int itemTimeType) {
            this.itemTimeType = itemTimeType;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        public String getPropTitle() {
            return propTitle;
        }

        public void setPropTitle(String propTitle) {
            this.propTitle = propTitle;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public float getUnitFit() {
            return unitFit;
        }

        public void setUnitFit(float unitFit) {
            this.unitFit = unitFit;
        }

        public int getUnitId() {
            return unitId;
        }

        public void setUnitId(int unitId) {
            this.unitId = unitId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getZhimaNum() {
            return zhimaNum;
        }

        public void setZhimaNum(int zhimaNum) {
            this.zhimaNum = zhimaNum;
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

        public String getItemSimpleAddress() {
            return itemSimpleAddress;
        }

        public void setItemSimpleAddress(String itemSimpleAddress) {
            this.itemSimpleAddress = itemSimpleAddress;
        }

        public float getItemAmount() {
            return itemAmount;
        }

        public void setItemAmount(float itemAmount) {
            this.itemAmount = itemAmount;
        }

        public int getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(int orderItemId) {
            this.orderItemId = orderItemId;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        /**
         * Writes itemTitle, which is a separate field from title, so setting one leaves the other
         * unchanged.
         */
        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }
    }
}
