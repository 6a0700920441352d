/*
 * Extends NDetailWaitServer with a list of applicant entries, each of which inherits the
 * NPushDetailWaitJoin.ApplyPeopleListBean fields and adds a phone, an hxId and four int fields:
 * isSign, isCancel, agreeStatus and ouserForceRuserSign.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NPushDetailWaitServer extends NDetailWaitServer {

    /**
     * Stored by reference and null until set.
     */
    private List<ApplyPeopleListBean> applyPeopleList;

    public List<ApplyPeopleListBean> getApplyPeopleList() {
        return applyPeopleList;
    }

    public void setApplyPeopleList(List<ApplyPeopleListBean> applyPeopleList) {
        this.applyPeopleList = applyPeopleList;
    }

    /** The applicant fields of the waiting list, plus those of this state. */
    public static class ApplyPeopleListBean extends NPushDetailWaitJoin.ApplyPeopleListBean {

        /**
         * Phone and hxId also appear on NPushDetailWaitCancel.ApplyPeopleListBean, but the two
         * beans share no type, so code that handles both must treat them separately.
         */
        private String phone;
        private String hxId;
        /**
         * All four int fields default to 0 when never set.
         */
        private int isSign;
        private int isCancel;
        private int agreeStatus;
        private int ouserForceRuserSign;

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

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getIsCancel() {
            return isCancel;
        }

        public void setIsCancel(int isCancel) {
            this.isCancel = isCancel;
        }

        public int getAgreeStatus() {
            return agreeStatus;
        }

        public void setAgreeStatus(int agreeStatus) {
            this.agreeStatus = agreeStatus;
        }

        public int getOuserForceRuserSign() {
            return ouserForceRuserSign;
        }

        public void setOuserForceRuserSign(int ouserForceRuserSign) {
            this.ouserForceRuserSign = ouserForceRuserSign;
        }

    }
}
