/*
 * Carries a recruitment posting's ten text values and moves it between Android components as a
 * Parcelable. The values include theme, commission, address with latitude and longitude, contact
 * number, headcount and times. writeToParcel writes the ten Strings in a fixed order. CREATOR
 * rebuilds an object through the no-arg constructor and the setters, reading the values back in
 * that same order. Adding, removing or reordering a field therefore means changing writeToParcel
 * and createFromParcel together.
 */
package cn.melbelia.handshake.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class CommissionRecruitmentDto implements Parcelable {
    /**
     * Every field is a String, so headcount, coordinates and amounts travel as text with no
     * validation.
     */
    private String theme;
    /**
     * 参演金额和辅助费用
     */
    private String commission;
    /**
     * 地址
     */
    private String adress;
    /**
     * 联系号码
     */
    private String contactNumber;
    /**
     * 参演人数
     */
    private String numberOfPeople;
    /**
     * 参演时间
     */
    private String activityTime;
    /**
     * 招募截止时间
     */
    private String recruitmentEndTime;
    /**
     * 招募简介
     */
    private String recruitmentIntroduce;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;


    /**
     * Used by CREATOR, which then fills each field through its setter.
     */
    public CommissionRecruitmentDto() {
    }

    /**
     * Arguments map one to one onto fields in declaration order. Since all are Strings, swapping
     * two, such as latitude and longitude, compiles and silently stores the wrong values.
     */
    public CommissionRecruitmentDto(String theme, String commission, String adress, String contactNumber, String numberOfPeople, String activityTime, String recruitmentEndTime, String recruitmentIntroduce, String latitude, String longitude) {
        this.theme = theme;
        this.commission = commission;
        this.adress = adress;
        this.contactNumber = contactNumber;
        this.numberOfPeople = numberOfPeople;
        this.activityTime = activityTime;
        this.recruitmentEndTime = recruitmentEndTime;
        this.recruitmentIntroduce = recruitmentIntroduce;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getNumberOfPeople() {
        return numberOfPeople;
    }

    public void setNumberOfPeople(String numberOfPeople) {
        this.numberOfPeople = numberOfPeople;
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

    public String getRecruitmentIntroduce() {
        return recruitmentIntroduce;
    }

    public void setRecruitmentIntroduce(String recruitmentIntroduce) {
        this.recruitmentIntroduce = recruitmentIntroduce;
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

    protected CommissionRecruitmentDto(Parcel in) {
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format that createFromParcel reads back. If only this side
        // moved latitude before adress, the reader would store the latitude in adress.
        dest.writeString(theme);
        dest.writeString(commission);
        dest.writeString(adress);
        dest.writeString(contactNumber);
        dest.writeString(numberOfPeople);
        dest.writeString(activityTime);
        dest.writeString(recruitmentEndTime);
        dest.writeString(recruitmentIntroduce);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    public static final Creator<CommissionRecruitmentDto> CREATOR = new Creator<CommissionRecruitmentDto>() {
        @Override
        public CommissionRecruitmentDto createFromParcel(Parcel in) {
            // The object is built through setters rather than a Parcel constructor, so the read
            // order is the order of these calls.
            CommissionRecruitmentDto crd = new CommissionRecruitmentDto();
            crd.setTheme(in.readString());
            crd.setCommission(in.readString());
            crd.setAdress(in.readString());
            crd.setContactNumber(in.readString());
            crd.setNumberOfPeople(in.readString());
            crd.setActivityTime(in.readString());
            crd.setRecruitmentEndTime(in.readString());
            crd.setRecruitmentIntroduce(in.readString());
            // Latitude is read before longitude, matching the write order. A String written as
            // null comes back as null.
            crd.setLatitude(in.readString());
            crd.setLongitude(in.readString());
            return crd;
        }

        @Override
        public CommissionRecruitmentDto[] newArray(int size) {
            // Supplies a typed array with null elements for Parcel's array reading.
            return new CommissionRecruitmentDto[size];
        }
    };
}
