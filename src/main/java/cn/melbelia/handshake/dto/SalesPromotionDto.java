/*
 * Holds eleven string fields of a promotion, namely theme, address, time, discount, amount,
 * merchant and its id, headcount, description and coordinates, and makes them Parcelable.
 * writeToParcel writes the eleven strings in declaration order. CREATOR's createFromParcel builds
 * a fresh instance with the no-arg constructor and fills it through the setters, reading the same
 * eleven strings in the same order, so the reading logic lives inside CREATOR.
 */
package cn.melbelia.handshake.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class SalesPromotionDto implements Parcelable {
    public SalesPromotionDto(){
    }

    private String theme;//主题
    private String adress;//地址
    private String activityTime;//优惠时间
    private String activityDiscount;//活动折扣
    private String activityMoney;//活动金额
    private String joinMerchant;//参与商家
    private String joinMerchantId;//参与商家id
    private String joinPeopleNum;//参与人数
    private String activityIntroduce;//活动介绍
    /**
     * latitude and longitude are separate strings, the 10th and 11th values in the Parcel.
     */
    private String latitude;//经纬度
    private String longitude;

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

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getActivityDiscount() {
        return activityDiscount;
    }

    public void setActivityDiscount(String activityDiscount) {
        this.activityDiscount = activityDiscount;
    }

    public String getActivityMoney() {
        return activityMoney;
    }

    public void setActivityMoney(String activityMoney) {
        this.activityMoney = activityMoney;
    }

    public String getJoinMerchant() {
        return joinMerchant;
    }

    public void setJoinMerchant(String joinMerchant) {
        this.joinMerchant = joinMerchant;
    }

    public String getJoinMerchantId() {
        return joinMerchantId;
    }

    public void setJoinMerchantId(String joinMerchantId) {
        this.joinMerchantId = joinMerchantId;
    }

    public String getJoinPeopleNum() {
        return joinPeopleNum;
    }

    public void setJoinPeopleNum(String joinPeopleNum) {
        this.joinPeopleNum = joinPeopleNum;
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

    protected SalesPromotionDto(Parcel in) {
        super();
    }

    public static final Creator<SalesPromotionDto> CREATOR = new Creator<SalesPromotionDto>() {
        @Override
        public SalesPromotionDto createFromParcel(Parcel in) {
            // Starts from an empty instance so that each setter call below takes the next string
            // from the Parcel; the order of the calls is the layout.
            SalesPromotionDto spd = new SalesPromotionDto();
            // Each in.readString() runs when its setter is called, so theme gets the first string,
            // adress the second, and so on to longitude as the eleventh. A null written by
            // writeString is restored as null.
            spd.setTheme(in.readString());
            spd.setAdress(in.readString());
            spd.setActivityTime(in.readString());
            spd.setActivityDiscount(in.readString());
            spd.setActivityMoney(in.readString());
            spd.setJoinMerchant(in.readString());
            spd.setJoinMerchantId(in.readString());
            spd.setJoinPeopleNum(in.readString());
            spd.setActivityIntroduce(in.readString());
            spd.setLatitude(in.readString());
            // A new field must be read after longitude here and written after longitude in
            // writeToParcel.
            spd.setLongitude(in.readString());
            return spd;
        }

        @Override
        public SalesPromotionDto[] newArray(int size) {
            // Array of the requested size with every slot null.
            return new SalesPromotionDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Only strings are written, so no file descriptors are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must list the same eleven fields in the same order as the setter calls in
        // createFromParcel.
        dest.writeString(theme);
        dest.writeString(adress);
        dest.writeString(activityTime);
        dest.writeString(activityDiscount);
        dest.writeString(activityMoney);
        dest.writeString(joinMerchant);
        dest.writeString(joinMerchantId);
        dest.writeString(joinPeopleNum);
        dest.writeString(activityIntroduce);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
