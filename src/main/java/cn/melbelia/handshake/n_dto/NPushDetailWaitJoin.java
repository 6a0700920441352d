/*
 * Extends NDetailWaitPass with an int isCreateGroup and a list of applicant entries. Its nested
 * ApplyPeopleListBean is the base that the applicant beans of NPushDetailWaitComment and
 * NPushDetailWaitServer extend, and through NPushDetailWaitComment also that of NPushDetailFinish,
 * so a field added or renamed here reaches all of them.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NPushDetailWaitJoin extends NDetailWaitPass {

    /**
     * An int rather than a boolean, reading 0 until set.
     */
    private int isCreateGroup;
    private List<ApplyPeopleListBean> applyPeopleList;

    public int getIsCreateGroup() {
        return isCreateGroup;
    }

    public void setIsCreateGroup(int isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
    }

    public List<ApplyPeopleListBean> getApplyPeopleList() {
        return applyPeopleList;
    }

    public void setApplyPeopleList(List<ApplyPeopleListBean> applyPeopleList) {
        this.applyPeopleList = applyPeopleList;
    }

    /**
     * Subclassed directly by two other applicant beans, so it must stay non-final and keep its
     * accessors visible to them.
     */
    public static class ApplyPeopleListBean {

        /**
         * Two ids sit side by side: orderItemId and userId are both ints that default to 0.
         */
        private int orderItemId;
        private int userId;
        private String nickName;
        private String avatar;
        private int sex;
        private int zhimaNum;
        /**
         * A float, so a value such as 0.1 is held only approximately.
         */
        private float myPrice;
        private String content;
        /**
         * Distance, latitude and longitude are doubles passed through unchanged; nothing here
         * computes the distance from the coordinates.
         */
        private double distance;
        private double latitude;
        private double longitude;

        public int getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(int orderItemId) {
            this.orderItemId = orderItemId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public float getMyPrice() {
            return myPrice;
        }

        public void setMyPrice(float myPrice) {
            this.myPrice = myPrice;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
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
    }
}
