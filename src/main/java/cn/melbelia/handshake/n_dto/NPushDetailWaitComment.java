package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NPushDetailWaitComment extends NDetailWaitEvaluate {

    private int isCanAllEvaluate;
    private List<ApplyPeopleListBean> applyPeopleList;

    public int getIsCanAllEvaluate() {
        return isCanAllEvaluate;
    }

    public void setIsCanAllEvaluate(int isCanAllEvaluate) {
        this.isCanAllEvaluate = isCanAllEvaluate;
    }

    public List<ApplyPeopleListBean> getApplyPeopleList() {
        return applyPeopleList;
    }

    public void setApplyPeopleList(List<ApplyPeopleListBean> applyPeopleList) {
        this.applyPeopleList = applyPeopleList;
    }

    public static class ApplyPeopleListBean {

        private int orderItemId;
        private int userId;
        private String nickName;
        private String avatar;
        private int sex;
        private int zhimaNum;
        private float myPrice;
        private String content;
        private String completeStr;
        private int isEvaluate;
        private float startNum;
        private String evaluateContent;
        private List<String> tagList;
        private String itemTitle;
        private float itemAmount;
        private String catProp;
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

        public String getCompleteStr() {
            return completeStr;
        }

        public void setCompleteStr(String completeStr) {
            this.completeStr = completeStr;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public float getStartNum() {
            return startNum;
        }

        public void setStartNum(float startNum) {
            this.startNum = startNum;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        public List<String> getTagList() {
            return tagList;
        }

        public void setTagList(List<String> tagList) {
            this.tagList = tagList;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public float getItemAmount() {
            return itemAmount;
        }

        public void setItemAmount(float itemAmount) {
            this.itemAmount = itemAmount;
        }

        public String getCatProp() {
            return catProp;
        }

        public void setCatProp(String catProp) {
            this.catProp = catProp;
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
