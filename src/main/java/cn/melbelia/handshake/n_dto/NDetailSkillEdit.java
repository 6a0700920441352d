/*
 * Holds the full detail of one skill listing together with its owner: user id and hxId, owner
 * display fields, counts, category and item text, a pricing unit, images, two separate groups of
 * address and coordinate fields, and a list of NUserEvaluateDto evaluations. It implements
 * Serializable, so instances can be written with Java object serialization; all accessors are
 * plain field reads and writes.
 */
package cn.melbelia.handshake.n_dto;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; adding,
 * removing or retyping a field changes it, and objects serialized before such a change then fail
 * to read back with InvalidClassException.
 */
public class NDetailSkillEdit implements Serializable {

    private int userId;
    private String hxId;
    private String nickname;
    private String avatar;
    private int sex;
    /**
     * serverNum, scanNum and evaluateNum are stored counts, not computed; evaluateNum is not
     * derived from the size of userEvaluateList, so the two can differ.
     */
    private int serverNum;
    /**
     * isServerOwner, isFoucus and status are ints rather than booleans; each reads 0 until set.
     */
    private int isServerOwner;
    private int isFoucus;
    private int status;
    private String catPropName;
    private String catPropTitle;
    private String itemName;
    private String itemIntroduce;
    private String relax;
    /**
     * unitFit is a float paired with a separate int unitId, and nothing here ties the two
     * together.
     */
    private float unitFit;
    private int unitId;
    private int scanNum;
    private int evaluateNum;
    /**
     * syntheticalScore is a float that reads 0.0 when unset, the same as a real zero score.
     */
    private float syntheticalScore;
    /**
     * images is stored and returned by reference, so changes made through the getter's list are
     * seen by every holder of this object.
     */
    private List<String> images;
    /**
     * area is a String and distance a double, kept independently; distance is not computed from
     * any coordinates here.
     */
    private String area;
    private double distance;
    /**
     * The item fields describe one location, with full and simple address, coordinates, and
     * province, city and district; they are separate from the plain address group below, and
     * setting one group leaves the other untouched.
     */
    private String itemAddress;
    private String itemSimpleAddress;
    /**
     * Both coordinate pairs are doubles read and written unchanged with no range check; an unset
     * pair reads 0.0, 0.0.
     */
    private double itemLatitude;
    private double itemLongitude;
    private String itemProvince;
    private String itemCity;
    private String itemDistrict;
    /**
     * address, province, city, district, latitude and longitude form the second location group,
     * independent of the item fields above.
     */
    private String address;
    private String province;
    private String city;
    private String district;
    private double latitude;
    private double longitude;
    /**
     * Serializing an instance succeeds only when the list object and each NUserEvaluateDto in it
     * are themselves serializable; otherwise writeObject throws NotSerializableException. A null
     * list serializes as null.
     */
    private List<NUserEvaluateDto> userEvaluateList;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getServerNum() {
        return serverNum;
    }

    public void setServerNum(int serverNum) {
        this.serverNum = serverNum;
    }

    public int getIsServerOwner() {
        return isServerOwner;
    }

    public void setIsServerOwner(int isServerOwner) {
        this.isServerOwner = isServerOwner;
    }

    public int getIsFoucus() {
        return isFoucus;
    }

    public void setIsFoucus(int isFoucus) {
        this.isFoucus = isFoucus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCatPropName() {
        return catPropName;
    }

    public void setCatPropName(String catPropName) {
        this.catPropName = catPropName;
    }

    public String getCatPropTitle() {
        return catPropTitle;
    }

    public void setCatPropTitle(String catPropTitle) {
        this.catPropTitle = catPropTitle;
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

    public String getRelax() {
        return relax;
    }

    public void setRelax(String relax) {
        this.relax = relax;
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

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public float getSyntheticalScore() {
        return syntheticalScore;
    }

    public void setSyntheticalScore(float syntheticalScore) {
        this.syntheticalScore = syntheticalScore;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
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

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public String getItemSimpleAddress() {
        return itemSimpleAddress;
    }

    public void setItemSimpleAddress(String itemSimpleAddress) {
        this.itemSimpleAddress = itemSimpleAddress;
    }

    public double getItemLatitude() {
        return itemLatitude;
    }

    public void setItemLatitude(double itemLatitude) {
        this.itemLatitude = itemLatitude;
    }

    public double getItemLongitude() {
        return itemLongitude;
    }

    public void setItemLongitude(double itemLongitude) {
        this.itemLongitude = itemLongitude;
    }

    public String getItemProvince() {
        return itemProvince;
    }

    public void setItemProvince(String itemProvince) {
        this.itemProvince = itemProvince;
    }

    public String getItemCity() {
        return itemCity;
    }

    public void setItemCity(String itemCity) {
        this.itemCity = itemCity;
    }

    public String getItemDistrict() {
        return itemDistrict;
    }

    public void setItemDistrict(String itemDistrict) {
        this.itemDistrict = itemDistrict;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<NUserEvaluateDto> getUserEvaluateList() {
        return userEvaluateList;
    }

    /**
     * The setter keeps the caller's list reference, so a list changed after the call shows the
     * change here too.
     */
    public void setUserEvaluateList(List<NUserEvaluateDto> userEvaluateList) {
        this.userEvaluateList = userEvaluateList;
    }
}
