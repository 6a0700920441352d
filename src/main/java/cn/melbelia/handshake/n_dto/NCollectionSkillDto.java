/*
 * Holds one collected skill entry: a server id, owner display fields, a preformatted price string,
 * title, area, distance, category title, an image list and a score. Accessors read and write
 * fields directly.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NCollectionSkillDto {

    private int serverId;
    private String avatar;
    private String nickName;
    /**
     * The price is kept only as display text in showPriceStr; no numeric price is stored and
     * nothing here formats it.
     */
    private String showPriceStr;
    private String title;
    private String area;
    private float distance;
    private String catPropTitle;
    /**
     * The setter stores the caller's list itself and the getter returns that same list, so changes
     * made through either reference are shared; null until set.
     */
    private List<String> images;
    /**
     * score is a float that reads 0.0 when unset, which matches a genuine zero score.
     */
    private float score;

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShowPriceStr() {
        return showPriceStr;
    }

    public void setShowPriceStr(String showPriceStr) {
        this.showPriceStr = showPriceStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getCatPropTitle() {
        return catPropTitle;
    }

    public void setCatPropTitle(String catPropTitle) {
        this.catPropTitle = catPropTitle;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
