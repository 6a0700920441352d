/*
 * Carries one service skill's listing data, with each private field paired with a plain getter and
 * setter that pass values through unchanged. Every field except distance is an object type, so
 * unset values read as null, while distance reads 0.0.
 */
package cn.melbelia.handshake.n_dto;

import java.math.BigDecimal;
import java.util.List;

public class NSerServerSkillDto {

    //所属服务属性ID
    private Long catPropId;
    //所述服务属性名称
    private String catPropName;
    //服务项目
    private String itemName;
    //项目描述
    private String itemIntroduce;
    //项目图片
    private List images;
    //人均服务费
    private BigDecimal unitFit;
    //浏览数
    private Long scanNum;
    //收藏数
    private Long collectionNum;
    //评论数
    private Long evaluateNum;

    private double distance;

    //单位描述ID
    private Long unitId;

    public Long getCatPropId() {
        return catPropId;
    }

    public void setCatPropId(Long catPropId) {
        this.catPropId = catPropId;
    }

    public String getCatPropName() {
        return catPropName;
    }

    public void setCatPropName(String catPropName) {
        this.catPropName = catPropName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemIntroduce() {
        return itemIntroduce;
    }

    public void setItemIntroduce(String itemIntroduce) {
        this.itemIntroduce = itemIntroduce;
    }

    /**
     * images is a raw List, so elements come back as Object and callers must cast them; the same
     * list instance is returned, not a copy.
     */
    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }

    /**
     * unitFit is a BigDecimal, so a value such as 0.1 stays exact, unlike the double distance.
     */
    public BigDecimal getUnitFit() {
        return unitFit;
    }

    public void setUnitFit(BigDecimal unitFit) {
        this.unitFit = unitFit;
    }

    /**
     * scanNum, collectionNum and evaluateNum are boxed Longs and read null until set; unboxing
     * them without a check throws NullPointerException.
     */
    public Long getScanNum() {
        return scanNum;
    }

    public void setScanNum(Long scanNum) {
        this.scanNum = scanNum;
    }

    public Long getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(Long collectionNum) {
        this.collectionNum = collectionNum;
    }

    public Long getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(Long evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }
}
