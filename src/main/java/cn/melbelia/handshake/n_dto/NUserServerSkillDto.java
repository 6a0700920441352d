/*
 * Holds one skill tag as three values with plain getters and setters; the field named CN keeps the
 * uppercase spelling of the key in the class comment's example.
 */
package cn.melbelia.handshake.n_dto;

/**
 *服务者页面服务类型 技能所需要
 *{"catPropId": 1, "CN": "测试00010", "catPropName": "测试"}
 *
 */
public class NUserServerSkillDto {

    //技能标签类型
    private String catPropName;
    //技能标签名称
    private String CN;
    //属性Id
    private Long catPropId;

    public String getCatPropName() {
        return catPropName;
    }

    public void setCatPropName(String catPropName) {
        this.catPropName = catPropName;
    }

    public String getCN() {
        return CN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

    /**
     * catPropId is a boxed Long and reads null until set.
     */
    public Long getCatPropId() {
        return catPropId;
    }

    public void setCatPropId(Long catPropId) {
        this.catPropId = catPropId;
    }
}
