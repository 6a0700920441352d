/*
 * Holds one skill summary as plain mutable properties, each with a public getter and setter that
 * store or return the value unchanged. The counters and ids are ints that read 0 until set, the
 * text fields read null, and nothing checks ranges or ties one field to another.
 */
package cn.melbelia.handshake.n_dto;

public class NMySkillDto {
    private String catPropName;
    /**
     * These counts are plain ints with no lower bound enforced, so a negative value is stored as
     * given; an int overflows past 2,147,483,647.
     */
    private int collectionNum;
    private int evaluateNum;
    private String hxId;
    private String image;
    private int joinNum;
    private int scanNum;
    /**
     * Read 0 when unset, which cannot be told apart from a real id of 0.
     */
    private int serverId;
    private String serverName;
    private int serverStatus;
    private String title;
    /**
     * A float, unlike the BigDecimal unitFit in NRequiredDto; float keeps about 7 significant
     * digits, so 12345.67f reads back as 12345.669921875.
     */
    private float unitFit;
    private int unitId;
    private String videoImg;

    public String getCatPropName() {
        return catPropName;
    }

    public void setCatPropName(String catPropName) {
        this.catPropName = catPropName;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getServerStatus() {
        return serverStatus;
    }

    public void setServerStatus(int serverStatus) {
        this.serverStatus = serverStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getUnitFit() {
        return unitFit;
    }

    public void setUnitFit(float unitFit) {
        this.unitFit = unitFit;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

}
