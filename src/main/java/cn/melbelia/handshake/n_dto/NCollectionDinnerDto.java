/*
 * Plain mutable bean for one entry with cost, time, address, status and favor values, mostly
 * strings and ints. Each method reads or writes a single field with no checks. A new instance
 * therefore holds null strings, zero ints and false for isFavor until its setters run.
 */
package cn.melbelia.handshake.n_dto;

public class NCollectionDinnerDto {

    private String activityTime;
    private String address;
    private String addressShow;
    private int backEndStatus;
    /**
     * cost and helpCost are Strings, so no arithmetic or number-format check happens on them in
     * this class.
     */
    private String cost;
    private String coverImage;
    private String dateTimeString;
    private String helpCost;
    private int dinnerId;
    private int id;
    /**
     * isFavor is read by two getters, isFavor() and isIsFavor(), which always return the same
     * value; setIsFavor is the only method here that writes it.
     */
    private boolean isFavor;
    private String isHelp;
    private String objectShow;
    private String startTime;
    /**
     * statusString is an int field with int accessors, so it defaults to 0.
     */
    private int statusString;
    private int themeId;
    private String timeShow;
    private String title;

    /**
     * startTime has only this getter and no method here assigns it, so it reads null unless the
     * field is written directly.
     */
    public String getStartTime() {
        return startTime;
    }

    public boolean isFavor() {
        return isFavor;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressShow() {
        return addressShow;
    }

    public void setAddressShow(String addressShow) {
        this.addressShow = addressShow;
    }

    public int getBackEndStatus() {
        return backEndStatus;
    }

    public void setBackEndStatus(int backEndStatus) {
        this.backEndStatus = backEndStatus;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDateTimeString() {
        return dateTimeString;
    }

    public void setDateTimeString(String dateTimeString) {
        this.dateTimeString = dateTimeString;
    }

    public String getHelpCost() {
        return helpCost;
    }

    public void setHelpCost(String helpCost) {
        this.helpCost = helpCost;
    }

    /**
     * dinnerId likewise has a getter but no setter, so through this class it stays 0; setId
     * changes the separate id field instead.
     */
    public int getDinnerId() {
        return dinnerId;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIsFavor() {
        return isFavor;
    }

    public void setIsFavor(boolean isFavor) {
        this.isFavor = isFavor;
    }

    public String getIsHelp() {
        return isHelp;
    }

    public void setIsHelp(String isHelp) {
        this.isHelp = isHelp;
    }

    public String getObjectShow() {
        return objectShow;
    }

    public void setObjectShow(String objectShow) {
        this.objectShow = objectShow;
    }


    public int getStatusString() {
        return statusString;
    }

    public void setStatusString(int statusString) {
        this.statusString = statusString;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
