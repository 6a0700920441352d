/*
 * Holds a skill entry much like NIndexSkillParam, but with an amount string, an int unitId and a
 * title in place of proName, unitFit and itemName, and with its images as a list of
 * NIndexOrderParam.ImageBean objects. Each field has a plain getter and setter.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NIndexSkillParamExtend {

    private int serverId;
    private String avatar;
    private String nickName;
    /**
     * Kept as a String, so callers parse it before any calculation.
     */
    private String amount;
    private int unitId;
    /**
     * A float that reads 0.0 until set.
     */
    private float score;
    private String title;
    private String area;
    private double distance;
    /**
     * Each element carries its own path through getPath; the list is held by reference and is null
     * until setImages1 runs.
     */
    private List<NIndexOrderParam.ImageBean> images1;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<NIndexOrderParam.ImageBean> getImages1() {
        return images1;
    }

    public void setImages1(List<NIndexOrderParam.ImageBean> images1) {
        this.images1 = images1;
    }
}
