/*
 * Carries the values of a publish form and moves them between Android components as a Parcelable.
 * It has 22 fields: three are int codes and the rest are Strings. writeToParcel writes every field
 * in a fixed order, and CREATOR hands the Parcel to the protected constructor, which reads them
 * back in the same order with matching readString and readInt calls. The two sequences must stay
 * aligned whenever a field is added, removed or moved. The plain getters and setters and the empty
 * constructor let callers fill an instance before it is parcelled.
 */
package cn.melbelia.handshake.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class BossPublishDto implements Parcelable {
    private String itemName;
    private String itemIntroduce;
    //地址
    private String address;
    //纬度
    private String latitude;
    //经度
    private String longitude;
    /**
     * Start and end times are kept as text and never parsed here, so whoever fills them sets their
     * format.
     */
    private String startTime;
    private String endTime;
    /**
     * Headcount, amount, tip and the age bounds are Strings too, and nothing here checks that they
     * hold numbers.
     */
    private String itemJoinNum;
    private String amount;
    private String tip;
    private String itemPersonCharge;
    private String itemPhone;
    private String sex;
    private String itemStartAge;
    private String itemEndAge;
    /**
     * 周期
     */
    private int itemTimeType;
    /**
     * 参演对象
     */
    private int itemTakingObject;
    /**
     * 参演方式
     */
    private int itemTakingType;
    /**
     * 擅长技能
     */
    private String skills;
    /**
     * 技能id
     */
    private String skillIds;
    /**
     * 用户id
     */
    private String userIds;
    /**
     * 俱乐部id
     */
    private String groupIds;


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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getItemJoinNum() {
        return itemJoinNum;
    }

    public void setItemJoinNum(String itemJoinNum) {
        this.itemJoinNum = itemJoinNum;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getItemStartAge() {
        return itemStartAge;
    }

    public void setItemStartAge(String itemStartAge) {
        this.itemStartAge = itemStartAge;
    }

    public String getItemEndAge() {
        return itemEndAge;
    }

    public void setItemEndAge(String itemEndAge) {
        this.itemEndAge = itemEndAge;
    }

    public int getItemTimeType() {
        return itemTimeType;
    }

    public void setItemTimeType(int itemTimeType) {
        this.itemTimeType = itemTimeType;
    }

    public int getItemTakingObject() {
        return itemTakingObject;
    }

    public void setItemTakingObject(int itemTakingObject) {
        this.itemTakingObject = itemTakingObject;
    }

    public int getItemTakingType() {
        return itemTakingType;
    }

    public void setItemTakingType(int itemTakingType) {
        this.itemTakingType = itemTakingType;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    /**
     * Held as a single String; any list structure inside it is left to callers.
     */
    public String getSkillIds() {
        return skillIds;
    }

    public void setSkillIds(String skillIds) {
        this.skillIds = skillIds;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public void setGroupIds(String groupIds) {
        this.groupIds = groupIds;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor must read the same types in
        // the same sequence, or every later field shifts. For example, inserting one more
        // writeString before itemTimeType without a matching read would make the constructor read
        // misaligned values from then on.
        dest.writeString(itemName);
        dest.writeString(itemIntroduce);
        dest.writeString(address);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(itemJoinNum);
        dest.writeString(amount);
        dest.writeString(tip);
        dest.writeString(itemPersonCharge);
        dest.writeString(itemPhone);
        dest.writeString(sex);
        dest.writeString(itemStartAge);
        dest.writeString(itemEndAge);
        // The three int codes come after the first fifteen Strings and before the last four, and
        // the reader mirrors this split.
        dest.writeInt(itemTimeType);
        dest.writeInt(itemTakingObject);
        dest.writeInt(itemTakingType);
        dest.writeString(skills);
        dest.writeString(skillIds);
        dest.writeString(userIds);
        dest.writeString(groupIds);
    }

    /**
     * Empty constructor for building an instance field by field through the setters.
     */
    public BossPublishDto() {
    }

    /**
     * Rebuilds an instance by reading the 22 values in the order writeToParcel wrote them. Strings
     * written as null come back as null.
     */
    protected BossPublishDto(Parcel in) {
        this.itemName = in.readString();
        this.itemIntroduce = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.itemJoinNum = in.readString();
        this.amount = in.readString();
        this.tip = in.readString();
        this.itemPersonCharge = in.readString();
        this.itemPhone = in.readString();
        this.sex = in.readString();
        this.itemStartAge = in.readString();
        this.itemEndAge = in.readString();
        // Each readInt here pairs with a writeInt. Dropping one would shift skills and the ids
        // onto the wrong values.
        this.itemTimeType = in.readInt();
        this.itemTakingObject = in.readInt();
        this.itemTakingType = in.readInt();
        this.skills = in.readString();
        this.skillIds = in.readString();
        this.userIds = in.readString();
        this.groupIds = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to unmarshal the type.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<BossPublishDto> CREATOR = new Parcelable.Creator<BossPublishDto>() {
        @Override
        public BossPublishDto createFromParcel(Parcel source) {
            return new BossPublishDto(source);
        }

        @Override
        public BossPublishDto[] newArray(int size) {
            return new BossPublishDto[size];
        }
    };
}
