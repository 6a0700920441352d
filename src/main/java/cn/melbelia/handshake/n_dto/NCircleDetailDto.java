/*
 * Holds one detailed post: author fields, title and content, counters, a distance, media strings
 * and a list of comments, all with plain field accessors. The nested CommentListBean types declare
 * nothing and inherit every field of NCircleCommentListNewDto, so each comment entry has the same
 * shape as that class.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NCircleDetailDto {

    private String avatar;
    private String nickname;
    private int sex;
    private String title;
    private String content;
    private long createTime;
    private int supportCount;
    /**
     * isSupport is an int, not a boolean, so callers compare numbers; an unset value is 0.
     */
    private int isSupport;
    private int uage;
    private double distance;
    private int commentCount;
    /**
     * urls, voiceUrls and times are single Strings rather than lists, and each stays null until
     * set.
     */
    private String urls;
    private String voiceUrls;
    private String times;
    /**
     * Stored by reference: setCommentList keeps the caller's list and getCommentList hands back
     * that same list, so edits made through either side show in both; null until set.
     */
    private List<CommentListBean> commentList;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getUage() {
        return uage;
    }

    public void setUage(int uage) {
        this.uage = uage;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getVoiceUrls() {
        return voiceUrls;
    }

    public void setVoiceUrls(String voiceUrls) {
        this.voiceUrls = voiceUrls;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Declares no members and inherits all of NCircleCommentListNewDto, so an entry can be passed
     * wherever that parent type is expected.
     */
    public static class CommentListBean extends NCircleCommentListNewDto {

        /**
         * Extends NCircleCommentListNewDto directly rather than CommentListBean, so although it is
         * nested inside it, it is not a subtype of its enclosing class.
         */
        public static class AppDyComment1ResultsBean extends NCircleCommentListNewDto {
        }
    }
}
