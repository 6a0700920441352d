/*
 * Holds one merchant recruitment entry as eleven text fields and lets Android pass it between
 * components as a Parcelable. Values come in through the all-arguments constructor or the setters.
 * writeToParcel flattens them in a fixed order, and CREATOR rebuilds a new instance by reading
 * them back in that same order through the no-argument constructor and the setters. Nothing is
 * validated or converted, so counts, money and coordinates stay strings and any parsing falls to
 * the caller.
 */
package cn.melbelia.handshake.dto;

import android.os.Parcel;
import android.os.Parcelable;

//推荐派单
public class MerchantRecruitmentDto implements Parcelable {
    private String id;//	中间表id	是	String
    private String theme;//	招募主题	是	String
    private String address;//	招募地址	是	String
    private String activityTime;//	活动时间	是	String
    private String recruitmentEndTime;//	招募截止时间	是	String
    private String merchantNum;//	招募商家数量	是	String
    private String recruitmentMoney;//	招募赏金	是	String
    private String merchantProfession;//	商家业务	是	String
    private String activityIntroduce;//	活动介绍	是	String
    private String latitude;//	纬度	是	String
    private String longitude;//	经度	是	String

    /**
     * Leaves every field null; CREATOR relies on this constructor and then fills each field
     * through its setter.
     */
    public MerchantRecruitmentDto() {
    }

    /**
     * Assigns the eleven arguments by position. Because all of them are String, swapping two
     * arguments at a call site still compiles and stores the values in the wrong fields.
     */
    public MerchantRecruitmentDto(String id, String theme, String address, String activityTime, String recruitmentEndTime, String merchantNum, String recruitmentMoney, String merchantProfession, String activityIntroduce, String latitude, String longitude) {
        this.id = id;
        this.theme = theme;
        this.address = address;
        this.activityTime = activityTime;
        this.recruitmentEndTime = recruitmentEndTime;
        this.merchantNum = merchantNum;
        this.recruitmentMoney = recruitmentMoney;
        this.merchantProfession = merchantProfession;
        this.activityIntroduce = activityIntroduce;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getRecruitmentEndTime() {
        return recruitmentEndTime;
    }

    public void setRecruitmentEndTime(String recruitmentEndTime) {
        this.recruitmentEndTime = recruitmentEndTime;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public String getRecruitmentMoney() {
        return recruitmentMoney;
    }

    public void setRecruitmentMoney(String recruitmentMoney) {
        this.recruitmentMoney = recruitmentMoney;
    }

    public String getMerchantProfession() {
        return merchantProfession;
    }

    public void setMerchantProfession(String merchantProfession) {
        this.merchantProfession = merchantProfession;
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

    /**
     * Returns 0 because no field holds a file descriptor; every value written is a plain string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields as strings in declaration order. Parcel data carries no field names, so
     * createFromParcel must read in exactly this order. A new field has to be added at the same
     * position in both places, or every later value shifts into the wrong field. Null fields are
     * written as null and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.theme);
        dest.writeString(this.address);
        dest.writeString(this.activityTime);
        dest.writeString(this.recruitmentEndTime);
        dest.writeString(this.merchantNum);
        dest.writeString(this.recruitmentMoney);
        dest.writeString(this.merchantProfession);
        dest.writeString(this.activityIntroduce);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    protected MerchantRecruitmentDto(Parcel in) {
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel by matching each read to its
     * write position. For example, the third string read goes to address because address is the
     * third value written.
     */
    public static final Parcelable.Creator<MerchantRecruitmentDto> CREATOR = new Parcelable.Creator<MerchantRecruitmentDto>() {
        @Override
        public MerchantRecruitmentDto createFromParcel(Parcel source) {
            MerchantRecruitmentDto mrd = new MerchantRecruitmentDto();
            mrd.setId(source.readString());
            mrd.setTheme(source.readString());
            mrd.setAddress(source.readString());
            mrd.setActivityTime(source.readString());
            mrd.setRecruitmentEndTime(source.readString());
            mrd.setMerchantNum(source.readString());
            mrd.setRecruitmentMoney(source.readString());
            mrd.setMerchantProfession(source.readString());
            mrd.setActivityIntroduce(source.readString());
            mrd.setLatitude(source.readString());
            mrd.setLongitude(source.readString());
            return mrd;
        }

        // Returns an array of the requested size whose slots are all null, which the Parcelable
        // framework then fills when it unpacks arrays of this type.
        @Override
        public MerchantRecruitmentDto[] newArray(int size) {
            return new MerchantRecruitmentDto[size];
        }
    };
}
