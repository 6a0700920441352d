/*
 * Holds one evaluation record: the userId, the evaluator's avatar and nickname, a sex code, a long
 * createTime, the text in context, an int anony and a single tag string, each behind a plain
 * getter and setter.
 */
package cn.melbelia.handshake.n_dto;

public class NUserEvaluateDto {

    private int userId;
    private String evaluatorAvatar;
    private String evaluatorNickname;
    private int sex;
    private long createTime;
    /**
     * The evaluation text lives in the field named context; there is no separate content field.
     */
    private String context;
    private int anony;
    /**
     * A single String, rather than a list like tagList in NPushDetailWaitComment's applicant bean.
     */
    private String tag;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEvaluatorAvatar() {
        return evaluatorAvatar;
    }

    public void setEvaluatorAvatar(String evaluatorAvatar) {
        this.evaluatorAvatar = evaluatorAvatar;
    }

    public String getEvaluatorNickname() {
        return evaluatorNickname;
    }

    public void setEvaluatorNickname(String evaluatorNickname) {
        this.evaluatorNickname = evaluatorNickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getAnony() {
        return anony;
    }

    public void setAnony(int anony) {
        this.anony = anony;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
