/*
 * Carries one order record as plain fields with getters and setters, and lets Android pass it
 * between components by flattening it into a Parcel. writeToParcel writes the 21 fields as 18
 * strings and 3 ints, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in exactly the same sequence. The Parcel stores no field names, so the two methods share an
 * ordering contract: orderBn is declared first but is written and read last, and any new field
 * must sit at the same position in both.
 */
package cn.melbelia.handshake.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListDto implements Parcelable {
    /**
     * Placed at the end of the Parcel layout in both writeToParcel and the Parcel constructor, so
     * where it is declared has no effect on serialization.
     */
    private String orderBn;

    public String getOrderBn() {
        return orderBn;
    }

    public void setOrderBn(String orderBn) {
        this.orderBn = orderBn;
    }

    private String createTime;
    private String distance;
    private String id;
    private String itemAddress;
    private String itemAmount;
    private String itemApplicationEndtime;
    private String itemDuration;
    /**
     * Written and read with writeInt/readInt, unlike the string-typed itemDuration beside it;
     * changing its type means changing both Parcel calls together.
     */
    private int itemDurationUnit;
    private String itemIntroduce;
    private String itemJoinNum;
    private String itemName;
    private String itemPersonCharge;
    private String itemPhone;
    private String itemSex;
    private String itemStartTime;
    private String itemTotalAmount;
    private String nickname;
    private int orderStatus;
    private int orderType;
    private String userId;


    /**
     * Rebuilds an object from a Parcel produced by writeToParcel, consuming values strictly in
     * write order. A null written by writeString comes back as null from readString, so absent
     * strings survive the round trip. A mismatch shifts every later field: reading
     * itemDurationUnit with readString instead of readInt would misalign the thirteen values after
     * it. No other constructor is declared, so code outside this package and its subclasses cannot
     * use new directly and gets instances through CREATOR.
     */
    protected OrderListDto(Parcel in) {
        createTime = in.readString();
        distance = in.readString();
        id = in.readString();
        itemAddress = in.readString();
        itemAmount = in.readString();
        itemApplicationEndtime = in.readString();
        itemDuration = in.readString();
        itemDurationUnit = in.readInt();
        itemIntroduce = in.readString();
        itemJoinNum = in.readString();
        itemName = in.readString();
        itemPersonCharge = in.readString();
        itemPhone = in.readString();
        itemSex = in.readString();
        itemStartTime = in.readString();
        itemTotalAmount = in.readString();
        nickname = in.readString();
        orderStatus = in.readInt();
        orderType = in.readInt();
        userId = in.readString();
        orderBn = in.readString();
    }

    /**
     * Android looks this factory up by the name CREATOR when unparcelling, so it has to stay
     * public, static and final.
     */
    public static final Creator<OrderListDto> CREATOR = new Creator<OrderListDto>() {
        @Override
        public OrderListDto createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor so that all field reading lives in one place
            // that mirrors writeToParcel.
            return new OrderListDto(in);
        }

        @Override
        public OrderListDto[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; the caller fills
            // them.
            return new OrderListDto[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public String getItemDuration() {
        return itemDuration;
    }

    public void setItemDuration(String itemDuration) {
        this.itemDuration = itemDuration;
    }

    public int getItemDurationUnit() {
        return itemDurationUnit;
    }

    public void setItemDurationUnit(int itemDurationUnit) {
        this.itemDurationUnit = itemDurationUnit;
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

    public String getItemStartTime() {
        return itemStartTime;
    }

    public void setItemStartTime(String itemStartTime) {
        this.itemStartTime = itemStartTime;
    }

    public String getItemTotalAmount() {
        return itemTotalAmount;
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened form holds no file descriptors, which matches the
        // strings and ints written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 21 fields in the order the Parcel constructor reads them; flags does not
        // change the output.
        dest.writeString(createTime);
        dest.writeString(distance);
        dest.writeString(id);
        dest.writeString(itemAddress);
        dest.writeString(itemAmount);
        dest.writeString(itemApplicationEndtime);
        dest.writeString(itemDuration);
        dest.writeInt(itemDurationUnit);
        dest.writeString(itemIntroduce);
        dest.writeString(itemJoinNum);
        dest.writeString(itemName);
        dest.writeString(itemPersonCharge);
        dest.writeString(itemPhone);
        dest.writeString(itemSex);
        dest.writeString(itemStartTime);
        dest.writeString(itemTotalAmount);
        dest.writeString(nickname);
        dest.writeInt(orderStatus);
        dest.writeInt(orderType);
        dest.writeString(userId);
        // Last value in the layout; a field added later goes after this write and after the
        // matching read at the end of the constructor.
        dest.writeString(orderBn);
    }
}
