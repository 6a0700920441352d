/*
 * Collects the inputs of a publish form, namely time, place, duration, fund, requirements,
 * order-taking conditions and two id strings, and makes them Parcelable so the whole form can
 * travel between Android components. A caller builds it with the public no-arg constructor and
 * setters; writeToParcel flattens all 24 fields as 19 strings and 5 ints, and CREATOR rebuilds an
 * instance through the protected Parcel constructor, which reads them back in the identical order.
 * Values are stored exactly as given, with no validation or parsing.
 */
package cn.melbelia.handshake.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class ParentsPublishDto implements Parcelable {
    /**
     * Declared explicitly because the Parcel constructor below removes the implicit default
     * constructor; fields left unset stay null, or 0 for the ints.
     */
    public ParentsPublishDto(){

    }

    private String time;
    private String theme;
    private String adress;
    /**
     * duration and durationUnit are ints, serialized with writeInt/readInt as the 4th and 5th
     * values of the Parcel.
     */
    private int duration;
    private int durationUnit;
    private String fund;
    private String profession;
    private String sex;
    private String numberOfPeople;
    private String age;
    private String activityIntroduce;
    /**
     * Coordinates are kept as strings and pass through writeString/readString unchanged; this
     * class does no numeric conversion on them.
     */
    private String latitude;
    private String longitude;
    private String endTime;

    //接单条件
    private int itemTakingType;//接单权限
    private String itemPersonCharge;//负责人
    private String itemPhone;//电话
    private String itemStartAge;//起始年龄
    private String itemEndAge;//截止年龄
    private int itemTimeType;//时间类型
    private int itemTakingObject;//接单对象
    private String itemPromptTime;//提示时间

    /**
     * userIds and groupIds are the 23rd and 24th values of the Parcel; the class neither splits
     * nor checks these id strings.
     */
    private String userIds;// 联系群选择的id串
    private String groupIds;// 点击地图获得的id串

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDurationUnit() {
        return durationUnit;
    }

    public void setDurationUnit(int durationUnit) {
        this.durationUnit = durationUnit;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(String numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getActivityIntroduce() {
        return activityIntroduce;
    }

    public void setActivityIntroduce(String activityIntroduce) {
        this.activityIntroduce = activityIntroduce;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getItemTakingType() {
        return itemTakingType;
    }

    public void setItemTakingType(int itemTakingType) {
        this.itemTakingType = itemTakingType;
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

    public String getItemPromptTime() {
        return itemPromptTime;
    }

    public void setItemPromptTime(String itemPromptTime) {
        this.itemPromptTime = itemPromptTime;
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
     * Reads the 24 values in writeToParcel's order. The five ints sit at positions 4, 5, 15, 20
     * and 21; reading one of them with readString, or dropping any line, would assign every later
     * value to the wrong field. A null string written by writeString is restored as null.
     */
    protected ParentsPublishDto(Parcel in) {
        time = in.readString();
        theme = in.readString();
        adress = in.readString();
        duration = in.readInt();
        durationUnit = in.readInt();
        fund = in.readString();
        profession = in.readString();
        sex = in.readString();
        numberOfPeople = in.readString();
        age = in.readString();
        activityIntroduce = in.readString();
        latitude = in.readString();
        longitude=in.readString();
        endTime = in.readString();
        // The order-taking conditions follow endTime here and keep the same grouping in
        // writeToParcel, from itemTakingType at 15 to itemPromptTime at 22.
        itemTakingType = in.readInt();
        itemPersonCharge = in.readString();
        itemPhone = in.readString();
        itemStartAge = in.readString();
        itemEndAge = in.readString();
        itemTimeType = in.readInt();
        itemTakingObject = in.readInt();
        itemPromptTime = in.readString();
        userIds = in.readString();
        groupIds = in.readString();
    }

    /**
     * Public static final factory named CREATOR, as Android's unparcelling requires; it hands the
     * Parcel to the protected constructor.
     */
    public static final Creator<ParentsPublishDto> CREATOR = new Creator<ParentsPublishDto>() {
        @Override
        public ParentsPublishDto createFromParcel(Parcel in) {
            return new ParentsPublishDto(in);
        }

        @Override
        public ParentsPublishDto[] newArray(int size) {
            // New array of the given size with every slot null.
            return new ParentsPublishDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Only strings and ints are written, so no file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout and must match the constructor line for line,
        // including writeInt for the five int fields.
        dest.writeString(time);
        dest.writeString(theme);
        dest.writeString(adress);
        dest.writeInt(duration);
        dest.writeInt(durationUnit);
        dest.writeString(fund);
        dest.writeString(profession);
        dest.writeString(sex);
        dest.writeString(numberOfPeople);
        dest.writeString(age);
        dest.writeString(activityIntroduce);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(endTime);
        dest.writeInt(itemTakingType);
        dest.writeString(itemPersonCharge);
        dest.writeString(itemPhone);
        dest.writeString(itemStartAge);
        dest.writeString(itemEndAge);
        dest.writeInt(itemTimeType);
        dest.writeInt(itemTakingObject);
        dest.writeString(itemPromptTime);
        // New fields go after groupIds here and after its read in the constructor, so earlier
        // positions stay unchanged.
        dest.writeString(userIds);
        dest.writeString(groupIds);
    }
}
