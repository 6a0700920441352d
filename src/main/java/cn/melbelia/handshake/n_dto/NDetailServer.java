/*
 * Holds the full detail of one order: identifiers, category and title, times, location, contact
 * and user fields, images, pricing, and a group of int status, sign and cancel fields. All
 * accessors are plain field reads and writes, so the object keeps no rule between related fields;
 * for example status and statusString are set separately and nothing keeps them consistent.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NDetailServer {

    private int serverId;
    /**
     * orderBn is a String while serverId is an int; the two identifiers are stored apart and
     * neither is derived from the other.
     */
    private String orderBn;
    private String catPropName;
    private String title;
    private String relax;
    /**
     * createTime and expectTime are primitive longs that read 0 when unset, so an unset time
     * cannot be told apart from a real zero.
     */
    private long createTime;
    private long expectTime;
    private String content;
    /**
     * unitFit is a float, which keeps about seven significant digits; a value such as 123456.789
     * is stored and printed as 123456.79.
     */
    private float unitFit;
    /**
     * Latitude and longitude are doubles stored as given with no range check; both read 0.0 when
     * unset, which is itself a valid coordinate.
     */
    private double itemLatitude;
    private double itemLongitude;
    /**
     * itemSimpleAddress and itemAddress are independent strings; setting one does not change the
     * other.
     */
    private String itemSimpleAddress;
    private String itemAddress;
    /**
     * hxId and phone are plain Strings with no format check, and stay null until set.
     */
    private String hxId;
    private String phone;
    private String nickname;
    private String avatar;
    private int userId;
    /**
     * sex and zhimaNum are ints read as numbers; both are 0 until set.
     */
    private int sex;
    private int zhimaNum;
    /**
     * images is held by reference: the setter keeps the caller's list and the getter returns that
     * same list, so edits on either side are shared.
     */
    private List<String> images;
    /**
     * payStatus, isConfirm and status are ints whose values are not interpreted here; each reads 0
     * until set, the same as an explicit 0.
     */
    private int payStatus;
    /**
     * price is a double while costStr and completeStr are separate Strings; setting price changes
     * neither string.
     */
    private double price;
    private String costStr;
    private String completeStr;
    private int isConfirm;
    private int status;
    /**
     * statusString is set independently of status, so a caller that updates one must update the
     * other itself to keep them matching.
     */
    private String statusString;
    private int cancelStatus;
    /**
     * The sign and cancel fields and both AgreeCancelStatus fields are all ints with the same 0
     * default, so a fresh instance reports 0 for every one.
     */
    private int selfSign;
    private int ouserSign;
    private int selfCancel;
    private int ouserCancel;
    private int ouserAgreeCancelStatus;
    private int ruserAgreeCancelStatus;
    /**
     * startNum is a float, so a half value such as 4.5 is stored exactly, being a sum of powers of
     * two.
     */
    private float startNum;
    /**
     * context and tag are two more free Strings with no link to content or title; both are null
     * until set.
     */
    private String context;
    private String tag;

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getOrderBn() {
        return orderBn;
    }

    public void setOrderBn(String orderBn) {
        this.orderBn = orderBn;
    }

    public String getCatPropName() {
        return catPropName;
    }

    public void setCatPropName(String catPropName) {
        this.catPropName = catPropName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRelax() {
        return relax;
    }

    public void setRelax(String relax) {
        this.relax = relax;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(long expectTime) {
        this.expectTime = expectTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getUnitFit() {
        return unitFit;
    }

    public void setUnitFit(float unitFit) {
        this.unitFit = unitFit;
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

    public String getItemSimpleAddress() {
        return itemSimpleAddress;
    }

    public void setItemSimpleAddress(String itemSimpleAddress) {
        this.itemSimpleAddress = itemSimpleAddress;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getZhimaNum() {
        return zhimaNum;
    }

    public void setZhimaNum(int zhimaNum) {
        this.zhimaNum = zhimaNum;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCostStr() {
        return costStr;
    }

    public void setCostStr(String costStr) {
        this.costStr = costStr;
    }

    public String getCompleteStr() {
        return completeStr;
    }

    public void setCompleteStr(String completeStr) {
        this.completeStr = completeStr;
    }

    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public int getSelfSign() {
        return selfSign;
    }

    public void setSelfSign(int selfSign) {
        this.selfSign = selfSign;
    }

    public int getOuserSign() {
        return ouserSign;
    }

    public void setOuserSign(int ouserSign) {
        this.ouserSign = ouserSign;
    }

    public int getSelfCancel() {
        return selfCancel;
    }

    public void setSelfCancel(int selfCancel) {
        this.selfCancel = selfCancel;
    }

    public int getOuserCancel() {
        return ouserCancel;
    }

    public void setOuserCancel(int ouserCancel) {
        this.ouserCancel = ouserCancel;
    }

    public int getOuserAgreeCancelStatus() {
        return ouserAgreeCancelStatus;
    }

    public void setOuserAgreeCancelStatus(int ouserAgreeCancelStatus) {
        this.ouserAgreeCancelStatus = ouserAgreeCancelStatus;
    }

    public int getRuserAgreeCancelStatus() {
        return ruserAgreeCancelStatus;
    }

    public void setRuserAgreeCancelStatus(int ruserAgreeCancelStatus) {
        this.ruserAgreeCancelStatus = ruserAgreeCancelStatus;
    }

    public float getStartNum() {
        return startNum;
    }

    public void setStartNum(float startNum) {
        this.startNum = startNum;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
