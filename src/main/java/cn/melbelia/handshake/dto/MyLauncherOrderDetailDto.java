/*
 * Holds the detail of one order as a plain mutable bean: top-level order and item fields plus two
 * participant lists, one of OrderAttendBusinessResultBean and one of OrderAttendUserResultBean.
 * Each accessor reads or writes a single field directly, with no validation, conversion or derived
 * values. Any consistency between related fields must therefore be kept by whoever fills the
 * object. Unlike the other DTOs beside it, it is not Parcelable, and its coordinates are doubles
 * rather than strings.
 */
package cn.melbelia.handshake.dto;

import java.util.List;

public class MyLauncherOrderDetailDto {

    private String itemJoinNum;
    private String itemAddress;
    /**
     * The int fields default to 0 when never set, so an unset order type, status, unit or payment
     * code cannot be told apart from an explicit 0.
     */
    private int orderType;
    private String UId;
    private String itemName;
    private String itemTip;
    /**
     * createTime, itemStartTime and itemApplicationEndtime are kept as plain strings; nothing here
     * parses or compares them as dates.
     */
    private String createTime;
    private String orderBn;
    private String distance;
    /**
     * The age bounds are strings in two separate fields, itemStartAge and itemEndAge, and no
     * ordering between start and end is enforced here.
     */
    private String itemEndAge;
    private String id;
    private int itemDurationUnit;
    private int itemTimeType;
    private String itemDuration;
    private String itemActs;
    /**
     * The coordinates are doubles, so an unset position reads as 0.0, 0.0 rather than null.
     */
    private double itemLatitude;
    private double itemLongitude;
    private String itemAmount;
    /**
     * orderStatus and orderStatusString are stored separately, and nothing here links them;
     * setting one leaves the other unchanged.
     */
    private int orderStatus;
    private String itemPhone;
    private String itemApplicationEndtime;
    private String itemIntroduce;
    private String itemPersonCharge;
    private String itemSkill;
    private int isFoucus;
    private String itemDiscount;
    private String itemSex;
    private String itemOccupation;
    /**
     * paymentMethod and payType are independent ints; neither setter touches the other.
     */
    private int paymentMethod;
    private String itemStartAge;
    private String hxId;
    private int payType;
    private String itemStartTime;
    private String itemIndustry;
    private String nickname;
    private String avatar;
    private String orderStatusString;
    /**
     * Both participant lists stay null until set. The getters return the stored list reference
     * itself, so changes made through it show up in this object.
     */
    private List<OrderAttendBusinessResultBean> orderAttendBusinessResult;
    private List<OrderAttendUserResultBean> orderAttendUserResult;
    /**
     * This field is exposed through getGroupId and setGroupId rather than through accessors named
     * after it, so a search for hxGroupId accessors will not find them.
     */
    private String hxGroupId;

    public String getGroupId() {
        return hxGroupId;
    }

    public void setGroupId(String groupId) {
        this.hxGroupId = groupId;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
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

    public String getOrderStatusString() {
        return orderStatusString;
    }

    public void setOrderStatusString(String orderStatusString) {
        this.orderStatusString = orderStatusString;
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

    public String getItemIndustry() {
        return itemIndustry;
    }

    public void setItemIndustry(String itemIndustry) {
        this.itemIndustry = itemIndustry;
    }

    /**
     * The getter name keeps the field's capital U, giving getUId and setUId.
     */
    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * distance is stored as text exactly as set; nothing here computes it from itemLatitude and
     * itemLongitude.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This value is held as an int rather than a boolean, so any integer can be stored, not only
     * two states, and it reads 0 when unset.
     */
    public int getIsFoucus() {
        return isFoucus;
    }

    public void setIsFoucus(int isFoucus) {
        this.isFoucus = isFoucus;
    }

    public String getItemActs() {
        return itemActs;
    }

    public void setItemActs(String itemActs) {
        this.itemActs = itemActs;
    }

    public String getItemSkill() {
        return itemSkill;
    }

    public void setItemSkill(String itemSkill) {
        this.itemSkill = itemSkill;
    }

    public int getItemDurationUnit() {
        return itemDurationUnit;
    }

    public void setItemDurationUnit(int itemDurationUnit) {
        this.itemDurationUnit = itemDurationUnit;
    }

    public String getItemOccupation() {
        return itemOccupation;
    }

    public void setItemOccupation(String itemOccupation) {
        this.itemOccupation = itemOccupation;
    }

    public String getItemAddress() {
        return itemAddress;
    }

    public void setItemAddress(String itemAddress) {
        this.itemAddress = itemAddress;
    }

    public String getItemAmount() {
        return itemAmount;
    }

    public void setItemAmount(String itemAmount) {
        this.itemAmount = itemAmount;
    }

    public String getItemApplicationEndtime() {
        return itemApplicationEndtime;
    }

    public void setItemApplicationEndtime(String itemApplicationEndtime) {
        this.itemApplicationEndtime = itemApplicationEndtime;
    }

    public String getItemDiscount() {
        return itemDiscount;
    }

    public void setItemDiscount(String itemDiscount) {
        this.itemDiscount = itemDiscount;
    }

    public String getItemDuration() {
        return itemDuration;
    }

    public void setItemDuration(String itemDuration) {
        this.itemDuration = itemDuration;
    }

    public String getItemEndAge() {
        return itemEndAge;
    }

    public void setItemEndAge(String itemEndAge) {
        this.itemEndAge = itemEndAge;
    }

    public String getItemIntroduce() {
        return itemIntroduce;
    }

    public void setItemIntroduce(String itemIntroduce) {
        this.itemIntroduce = itemIntroduce;
    }

    public String getItemJoinNum() {
        return itemJoinNum;
    }

    public void setItemJoinNum(String itemJoinNum) {
        this.itemJoinNum = itemJoinNum;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPersonCharge() {
        return itemPersonCharge;
    }

    public void setItemPersonCharge(String itemPersonCharge) {
        this.itemPersonCharge = itemPersonCharge;
    }

    public String getItemPhone() {
        return itemPhone;
    }

    public void setItemPhone(String itemPhone) {
        this.itemPhone = itemPhone;
    }

    public String getItemSex() {
        return itemSex;
    }

    public void setItemSex(String itemSex) {
        this.itemSex = itemSex;
    }

    public String getItemStartAge() {
        return itemStartAge;
    }

    public void setItemStartAge(String itemStartAge) {
        this.itemStartAge = itemStartAge;
    }

    public String getItemStartTime() {
        return itemStartTime;
    }

    public void setItemStartTime(String itemStartTime) {
        this.itemStartTime = itemStartTime;
    }

    public int getItemTimeType() {
        return itemTimeType;
    }

    public void setItemTimeType(int itemTimeType) {
        this.itemTimeType = itemTimeType;
    }

    public String getItemTip() {
        return itemTip;
    }

    public void setItemTip(String itemTip) {
        this.itemTip = itemTip;
    }

    public String getOrderBn() {
        return orderBn;
    }

    public void setOrderBn(String orderBn) {
        this.orderBn = orderBn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * Returns the stored list directly, or null if none was set; adding or removing items through
     * it alters this object.
     */
    public List<OrderAttendBusinessResultBean> getOrderAttendBusinessResult() {
        return orderAttendBusinessResult;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list are seen here.
     */
    public void setOrderAttendBusinessResult(List<OrderAttendBusinessResultBean> orderAttendBusinessResult) {
        this.orderAttendBusinessResult = orderAttendBusinessResult;
    }

    public List<OrderAttendUserResultBean> getOrderAttendUserResult() {
        return orderAttendUserResult;
    }

    public void setOrderAttendUserResult(List<OrderAttendUserResultBean> orderAttendUserResult) {
        this.orderAttendUserResult = orderAttendUserResult;
    }

    /**
     * Represents one business participant of the order. It has the same four fields as
     * OrderAttendUserResultBean but is a separate type, so the two list kinds cannot be assigned
     * to each other.
     */
    public static class OrderAttendBusinessResultBean {
        private String avatar;
        private String id;
        /**
         * isArrive is an int that reads 0 when never set.
         */
        private int isArrive;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsArrive() {
            return isArrive;
        }

        public void setIsArrive(int isArrive) {
            this.isArrive = isArrive;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Represents one user participant of the order. It is shaped like
     * OrderAttendBusinessResultBean but kept as its own type for the user list.
     */
    public static class OrderAttendUserResultBean {
        private String avatar;
        private String id;
        private int isArrive;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsArrive() {
            return isArrive;
        }

        public void setIsArrive(int isArrive) {
            this.isArrive = isArrive;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
