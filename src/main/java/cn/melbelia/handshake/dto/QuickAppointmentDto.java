/*
 * Holds the data of an appointment form, namely time, name, tag, headcount, location, payment,
 * description and several ids, and is Parcelable so it can be passed between Android components.
 * It is filled through the public no-arg constructor and setters, flattened by writeToParcel into
 * 16 values (14 strings and 2 ints), and restored through CREATOR and the protected Parcel
 * constructor reading the same sequence.
 */
package cn.melbelia.handshake.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickAppointmentDto implements Parcelable {
    /**
     * Declared explicitly because the Parcel constructor would otherwise leave no public way to
     * create an empty instance; fields start as null or 0.
     */
    public QuickAppointmentDto(){}

    /**
     * 快速约球的一些数据（总的）
     */
    private int itemTimeType;//时间类型
    private String startTime;//开始时间
    private String itemName;//球赛主题
    private String fastActName;//球赛标签名称
    private String fastActId;//球赛标签id值
    private String itemJoinNum;//参与人数
    private String address;//地址
    private String latitude;//纬度
    private String longitude;//经度
    /**
     * paymentMethod is an int code while payMethod next to it is a string; they occupy separate
     * Parcel slots, the 10th and 11th.
     */
    private int paymentMethod;//付款方式
    private String payMethod;//付多少钱
    private String itemIntroduce;//球赛介绍
    private String groupIds;// 点击地图获得的id串
    private String userId;  // 传进来的id
    private String launchHxGroupId;//消息群id
    private String launchGourpId;//加群id

    public int getItemTimeType() {
        return itemTimeType;
    }

    public void setItemTimeType(int itemTimeType) {
        this.itemTimeType = itemTimeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getFastActName() {
        return fastActName;
    }

    public void setFastActName(String fastActName) {
        this.fastActName = fastActName;
    }

    public String getFastActId() {
        return fastActId;
    }

    public void setFastActId(String fastActId) {
        this.fastActId = fastActId;
    }

    public String getItemJoinNum() {
        return itemJoinNum;
    }

    public void setItemJoinNum(String itemJoinNum) {
        this.itemJoinNum = itemJoinNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getItemIntroduce() {
        return itemIntroduce;
    }

    public void setItemIntroduce(String itemIntroduce) {
        this.itemIntroduce = itemIntroduce;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLaunchHxGroupId() {
        return launchHxGroupId;
    }

    public void setLaunchHxGroupId(String launchHxGroupId) {
        this.launchHxGroupId = launchHxGroupId;
    }

    public String getLaunchGourpId() {
        return launchGourpId;
    }

    public void setLaunchGourpId(String launchGourpId) {
        this.launchGourpId = launchGourpId;
    }

    /**
     * Reads values in declaration order, which is also writeToParcel's order, starting with the
     * int itemTimeType. Every read depends on the ones before it: if the fastActId read were
     * dropped, itemJoinNum would receive the tag id and address would receive the headcount. A
     * null string written by writeString comes back as null.
     */
    protected QuickAppointmentDto(Parcel in) {
        itemTimeType = in.readInt();
        startTime = in.readString();
        itemName = in.readString();
        fastActName = in.readString();
        fastActId = in.readString();
        itemJoinNum = in.readString();
        address = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        paymentMethod = in.readInt();
        payMethod = in.readString();
        itemIntroduce = in.readString();
        groupIds = in.readString();
        userId = in.readString();
        launchHxGroupId = in.readString();
        launchGourpId = in.readString();
    }

    /**
     * Android finds this factory by its name CREATOR when unparcelling; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<QuickAppointmentDto> CREATOR = new Creator<QuickAppointmentDto>() {
        @Override
        public QuickAppointmentDto createFromParcel(Parcel in) {
            return new QuickAppointmentDto(in);
        }

        @Override
        public QuickAppointmentDto[] newArray(int size) {
            // Array of the requested length with null slots.
            return new QuickAppointmentDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing but strings and ints is written, so no file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 16 fields in declaration order; the Parcel constructor depends on this exact
        // sequence and on the two writeInt calls.
        dest.writeInt(itemTimeType);
        dest.writeString(startTime);
        dest.writeString(itemName);
        dest.writeString(fastActName);
        dest.writeString(fastActId);
        dest.writeString(itemJoinNum);
        dest.writeString(address);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(paymentMethod);
        dest.writeString(payMethod);
        dest.writeString(itemIntroduce);
        dest.writeString(groupIds);
        dest.writeString(userId);
        dest.writeString(launchHxGroupId);
        // Any new field is appended after this write and after the last read in the constructor.
        dest.writeString(launchGourpId);
    }
}
