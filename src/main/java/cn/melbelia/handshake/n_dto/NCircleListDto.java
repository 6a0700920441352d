/*
 * Holds one entry of a post list: post and user ids, display fields, title, media strings, image
 * width and height, distance and support state, plus a playing flag. Each accessor reads or writes
 * its field directly with no validation.
 */
package cn.melbelia.handshake.n_dto;

public class NCircleListDto {

    private int dId;
    private int uId;
    private String avatar;
    private String nickname;
    private String title;
    private String urls;
    /**
     * width and height are held as Strings, so a caller needing numbers must parse them and handle
     * null or non-numeric text.
     */
    private String width;
    private String height;
    private double distance;
    /**
     * isSupport and supportCount are ints that read 0 when unset, so an unset entry looks the same
     * as one with no support.
     */
    private int isSupport;
    private int supportCount;
    private String voiceUrls;
    private String times;
    /**
     * playing is the only boolean here and its getter follows the isPlaying naming; it starts
     * false on every new instance and holds whatever the last setPlaying call stored.
     */
    private boolean playing;

    public int getDId() {
        return dId;
    }

    public void setDId(int dId) {
        this.dId = dId;
    }

    public int getUId() {
        return uId;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public String getVoiceUrls() {
        return voiceUrls;
    }

    public void setVoiceUrls(String voiceUrls) {
        this.voiceUrls = voiceUrls;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
