/*
 * Extends NDetailCancel with a list of applicant entries. Its nested ApplyPeopleListBean extends
 * no other bean, unlike those of NPushDetailWaitServer, NPushDetailWaitComment and
 * NPushDetailFinish, and declares its own userId, nickName, avatar, sex, age, zhimaNum, phone,
 * hxId and agreeStatus.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NPushDetailWaitCancel extends NDetailCancel {

    /**
     * Stored by reference and null until setApplyPeopleList runs.
     */
    private List<ApplyPeopleListBean> applyPeopleList;

    public List<ApplyPeopleListBean> getApplyPeopleList() {
        return applyPeopleList;
    }

    public void setApplyPeopleList(List<ApplyPeopleListBean> applyPeopleList) {
        this.applyPeopleList = applyPeopleList;
    }

    /**
     * Shares field names such as userId, hxId and agreeStatus with
     * NPushDetailWaitServer.ApplyPeopleListBean, but it is a separate type, so an instance of one
     * cannot be assigned to the other.
     */
    public static class ApplyPeopleListBean {

        private int userId;
        private String nickName;
        private String avatar;
        private int sex;
        /**
         * No other applicant bean in these classes carries an age field.
         */
        private int age;
        private int zhimaNum;
        private String phone;
        private String hxId;
        private int agreeStatus;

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

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getZhimaNum() {
            return zhimaNum;
        }

        public void setZhimaNum(int zhimaNum) {
            this.zhimaNum = zhimaNum;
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

        public int getAgreeStatus() {
            return agreeStatus;
        }

        public void setAgreeStatus(int agreeStatus) {
            this.agreeStatus = agreeStatus;
        }
    }
}
