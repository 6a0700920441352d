/*
 * Extends NDetailWaitEvaluate with an int isCanAllEvaluate and a list of applicant entries. Each
 * entry inherits the NPushDetailWaitJoin.ApplyPeopleListBean fields and adds completeStr, an
 * isEvaluate number, a float startNum, evaluateContent, a tag list, itemTitle, an itemAmount
 * string and catProp. NPushDetailFinish builds its own applicant bean on top of this one.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NPushDetailWaitComment extends NDetailWaitEvaluate {

    /**
     * An int rather than a boolean, reading 0 until set.
     */
    private int isCanAllEvaluate;
    /**
     * Held by reference and null until set; its elements are this class's own nested
     * ApplyPeopleListBean.
     */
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

    /** The applicant fields of the waiting list, plus those of this state. */
    public static class ApplyPeopleListBean extends NPushDetailWaitJoin.ApplyPeopleListBean {

        private String completeStr;
        private int isEvaluate;
        /**
         * A float, so fractional values such as 4.5 survive unchanged.
         */
        private float startNum;
        private String evaluateContent;
        /**
         * The tags are plain strings, stored by reference and null until setTagList runs.
         */
        private List<String> tagList;
        private String itemTitle;
        /**
         * Kept as a String, so no arithmetic happens on it here.
         */
        private String itemAmount;
        private String catProp;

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

        public String getItemAmount() {
            return itemAmount;
        }

        public void setItemAmount(String itemAmount) {
            this.itemAmount = itemAmount;
        }

        public String getCatProp() {
            return catProp;
        }

        public void setCatProp(String catProp) {
            this.catProp = catProp;
        }

    }
}
