/*
 * Collects item fields for a publish request (names, place, coordinates, times, headcount,
 * contact, coded options, amount, recipients and occupations) and lets Android pass them between
 * components as a Parcelable. Callers fill it through the no-argument constructor and the setters.
 * writeToParcel flattens the fields in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in the same order. No field is validated or converted,
 * and this class checks none of the either-or rules that the field comments describe.
 */
package cn.melbelia.handshake.dto;

import android.os.Parcel;
import android.os.Parcelable;

//发布附近需用的Dto
public class NearbyPublishDto implements Parcelable {
    private String itemName;//	事项名称	是	String			none

    private String itemIntroduce;//	事项简介	是	String			none

    private String address;//	地址	是	String			none

    private String latitude;//纬度

    private String longitude;//经度

    /**
     * startTime and endTime are free text, and no order between them is checked here.
     */
    private String startTime;//事项开始时间	是	String			none

    private String endTime;//事项结束时间	是	String			none

    private String itemJoinNum;//需要参加人数	是	String			none

    private String itemPersonCharge;//事项负责人名称	是	String			none

    private String itemPhone;//事项负责人手机	是	String			none

    /**
     * The four int codes default to 0 when never set, and 0 is not among the values listed in
     * their field comments, so an unset code is passed on as 0.
     */
    private int itemTimeType;//事项时效	是	int	1	次	1次  1天...
    private int itemTakingObject;//参与人限制	是	int	1	选填	1选填  2限男 3限女

    private int itemTakingType;//参与方式	是	int	1	个人	1	none

    private int paymentMethod;//结算方式	是	int	1	自结算	1自结算 2线上结算

    private String payMethod;//需结算金额

    /**
     * userIds and groupIds are independent fields. Nothing here checks that one of them is filled,
     * so both, either or neither may be null when parceled.
     */
    private String userIds;//推荐用户传用户id  必传其一
    private String groupIds;//推荐商家传院校id  必传其一

    /**
     * occupations and occupationIds are each a single comma-separated string; nothing here splits
     * them or checks that their counts match.
     */
    private String occupations;//多个职业用逗号,隔开 String(occupations、occupationIds后退二选一)
    private String occupationIds;//String	多个职业id用逗号,隔开

    /**
     * Leaves the String fields null and the int codes 0; the fields are then filled through the
     * setters.
     */
    public NearbyPublishDto() {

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

    public String getOccupations() {
        return occupations;
    }

    public void setOccupations(String occupations) {
        this.occupations = occupations;
    }

    public String getOccupationIds() {
        return occupationIds;
    }

    public void setOccupationIds(String occupationIds) {
        this.occupationIds = occupationIds;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 19 values by position: ten strings, then the four int codes, then five strings. The
     * Parcel constructor must read the same types in the same order. Reading an int where a string
     * was written, or skipping one value, shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemName);
        dest.writeString(this.itemIntroduce);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.itemJoinNum);
        dest.writeString(this.itemPersonCharge);
        dest.writeString(this.itemPhone);
        dest.writeInt(this.itemTimeType);
        dest.writeInt(this.itemTakingObject);
        dest.writeInt(this.itemTakingType);
        dest.writeInt(this.paymentMethod);
        dest.writeString(this.payMethod);
        dest.writeString(this.userIds);
        dest.writeString(this.groupIds);
        dest.writeString(this.occupations);
        dest.writeString(this.occupationIds);
    }

    /**
     * Restores the fields from a parcel written by writeToParcel, using readString or readInt to
     * match each written type. For example, the eleventh value read is itemTimeType because it was
     * the first int written, after ten strings.
     */
    protected NearbyPublishDto(Parcel in) {
        this.itemName = in.readString();
        this.itemIntroduce = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.itemJoinNum = in.readString();
        this.itemPersonCharge = in.readString();
        this.itemPhone = in.readString();
        this.itemTimeType = in.readInt();
        this.itemTakingObject = in.readInt();
        this.itemTakingType = in.readInt();
        this.paymentMethod = in.readInt();
        this.payMethod = in.readString();
        this.userIds = in.readString();
        this.groupIds = in.readString();
        this.occupations = in.readString();
        this.occupationIds = in.readString();
    }

    /**
     * Delegates to the Parcel constructor, so all the reading stays in one place that mirrors
     * writeToParcel.
     */
    public static final Parcelable.Creator<NearbyPublishDto> CREATOR = new Parcelable.Creator<NearbyPublishDto>() {
        @Override
        public NearbyPublishDto createFromParcel(Parcel source) {
            return new NearbyPublishDto(source);
        }

        // Returns an array of the requested size with all slots null, for the framework to fill
        // when it unpacks arrays of this type.
        @Override
        public NearbyPublishDto[] newArray(int size) {
            return new NearbyPublishDto[size];
        }
    };
}
