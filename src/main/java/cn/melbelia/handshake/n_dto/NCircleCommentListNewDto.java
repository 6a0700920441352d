/*
 * Holds one comment record as plain mutable properties: numeric ids for the comment, its author
 * and a target, the author's display fields, the text and a creation time. Every getter returns
 * its field directly and every setter overwrites it with no checks.
 */
package cn.melbelia.handshake.n_dto;

public class NCircleCommentListNewDto {

    private int id;
    /**
     * uId and targetId are primitive ints, so a record where they were never set reads 0 rather
     * than null.
     */
    private int uId;
    private String uNickname;
    private String uAvatar;
    private int gender;
    private int targetId;
    private String targetNickname;
    private String content;
    /**
     * Despite its name this field is a long, not text, and an unset value reads as 0.
     */
    private long createTimeString;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public String getUNickname() {
        return uNickname;
    }

    public void setUNickname(String uNickname) {
        this.uNickname = uNickname;
    }

    public String getUAvatar() {
        return uAvatar;
    }

    public void setUAvatar(String uAvatar) {
        this.uAvatar = uAvatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(long createTimeString) {
        this.createTimeString = createTimeString;
    }
}
