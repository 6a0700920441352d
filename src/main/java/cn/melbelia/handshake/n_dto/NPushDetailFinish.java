/*
 * Extends NDetailAbnormal with an applicant list whose entries extend
 * NPushDetailWaitComment.ApplyPeopleListBean by one int, isConfirm.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NPushDetailFinish extends NDetailAbnormal {

    private List<ApplyPeopleListBean> applyPeopleList;

    public List<ApplyPeopleListBean> getApplyPeopleList() {
        return applyPeopleList;
    }

    public void setApplyPeopleList(List<ApplyPeopleListBean> applyPeopleList) {
        this.applyPeopleList = applyPeopleList;
    }

    /**
     * Through that parent, each entry also inherits every NPushDetailWaitJoin.ApplyPeopleListBean
     * field, so it carries three levels of fields.
     */
    public static class ApplyPeopleListBean extends NPushDetailWaitComment.ApplyPeopleListBean {

        private int isConfirm;

        public int getIsConfirm() {
            return isConfirm;
        }

        public void setIsConfirm(int isConfirm) {
            this.isConfirm = isConfirm;
        }
    }
}
