/*
 * Holds five counters and a list of order details. Each detail is a nested bean of ids, status
 * codes, person and item text, images and numbers. Every part is plain state read and written
 * through accessors, and no field is derived from another.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NAllMySkillDto {

    /**
     * Five int counters; each reads 0 until set, so an absent count and a zero count look the
     * same.
     */
    private int cancelMessage;
    private int conformMessage;
    private int evaluateMessage;
    private int serverMessage;
    private int sigUpMessage;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<ServerOrderDetailsBean> serverOrderDetails;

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

    public List<ServerOrderDetailsBean> getServerOrderDetails() {
        return serverOrderDetails;
    }

    public void setServerOrderDetails(List<ServerOrderDetailsBean> serverOrderDetails) {
        this.serverOrderDetails = serverOrderDetails;
    }

    /**
     * Static nested bean for one order entry, created and filled independently of the outer
     * object.
     */
    public static class ServerOrderDetailsBean {

        /**
         * orderId is numeric while orderBn is text; both are kept exactly as given.
         */
        private int orderId;
        private String orderBn;
        /**
         * orderStatus and cancelStatus are int codes and statusString is separate text. Nothing
         * here keeps the three consistent, so setting one leaves the others unchanged.
         */
        private int orderStatus;
        private int cancelStatus;
        private String statusString;
        /**
         * serverId and userId are ints and read 0 when unset.
         */
        private int serverId;
        private int userId;
        private String avatar;
        private String nickname;
        /**
         * sex and zhimaNum are int codes stored as given, with no range check.
         */
        private int sex;
        private int zhimaNum;
        /**
         * Null until set; callers get the stored list itself.
         */
        private List<String> images;
        private String catPropName;
        private String catTitle;
        /**
         * unitFit is a float, joinNum an int and expectTime a long; all three read 0 when unset.
         */
        private float unitFit;
        private int joinNum;
        private long expectTime;
        private String itemSimpleAddress;

        /**
         * The accessors copy and check nothing: each setter stores its argument and each getter
         * returns it.
         */
        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderBn() {
            return orderBn;
        }

        public void setOrderBn(String orderBn) {
            this.orderBn = orderBn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getCancelStatus() {
            return cancelStatus;
        }

        public void setCancelStatus(int cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public String getStatusString() {
            return statusString;
        }

        public void setStatusString(String statusString) {
            this.statusString = statusString;
        }

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getZhimaNum() {
            return zhimaNum;
        }

        public void setZhimaNum(int zhimaNum) {
            this.zhimaNum = zhimaNum;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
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

        public float getUnitFit() {
            return unitFit;
        }

        public void setUnitFit(float unitFit) {
            this.unitFit = unitFit;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public void setJoinNum(int joinNum) {
            this.joinNum = joinNum;
        }

        public long getExpectTime() {
            return expectTime;
        }

        public void setExpectTime(long expectTime) {
            this.expectTime = expectTime;
        }

        public String getItemSimpleAddress() {
            return itemSimpleAddress;
        }

        public void setItemSimpleAddress(String itemSimpleAddress) {
            this.itemSimpleAddress = itemSimpleAddress;
        }
    }
}
