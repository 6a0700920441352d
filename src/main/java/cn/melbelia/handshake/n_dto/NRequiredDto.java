/*
 * Holds one item as six mutable properties with getters and setters that store values unchanged;
 * the boxed Long ids and object fields read null until set.
 */
package cn.melbelia.handshake.n_dto;

import java.math.BigDecimal;

public class NRequiredDto {

    private Long id;
    private String image;
    private String itemName;
    /**
     * A BigDecimal keeps exact decimal values, unlike the float unitFit in NMySkillDto.
     */
    private BigDecimal unitFit;
    private Long unitId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public BigDecimal getUnitFit() {
        return unitFit;
    }

    public void setUnitFit(BigDecimal unitFit) {
        this.unitFit = unitFit;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getCatPropName() {
        return catPropName;
    }

    public void setCatPropName(String catPropName) {
        this.catPropName = catPropName;
    }

    /**
     * Declared after its accessors; field position has no effect in Java, so it behaves like the
     * others.
     */
    private String catPropName;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
