/*
 * Holds one skill listing's fields: serverId, the user's avatar and nickname, a proName, a float
 * unitFit, itemName, area, distance, a list of image strings and a float score, each behind a
 * plain getter and setter.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NIndexSkillParam {

    private int serverId;
    private String avatar;
    private String proName;
    private String nickName;
    /**
     * A float, like score, so values keep only about seven significant digits.
     */
    private float unitFit;
    private String itemName;
    private String area;
    private double distance;
    /**
     * Images here are plain strings, whereas NIndexSkillParamExtend wraps each one in an ImageBean
     * with a path; the list is stored by reference and is null until set.
     */
    private List<String> images;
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

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getUnitFit() {
        return unitFit;
    }

    public void setUnitFit(float unitFit) {
        this.unitFit = unitFit;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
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
