package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NUserIndexPageDto {

    private Long id;
    private String hxId;
    private String avatar;
    private String nickname;
    private int sex;
    private int isMyHomePage;
    private int isFriend;
    private int isFocus;
    private String fullAddress;
    private double distance;
    private int isIdentityAuthentication;
    private int isIdentityZhifubao;
    private int isIdentityWeixin;
    private String occupation;
    private String introduce;
    private String introduceVideo;
    private String videoImg;
    private List<String> images;
    private int appointmentNum;
    private List<NUserServerSkillDto> userServerList;
    private NRequiredDto requirement;
    private String dynamicTitle;
    private String dynamicCreateTime;
    private Float syntheticalScore;
    private int evaluateNum;
    private List<NUserEvaluateDto> userEvaluateList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsMyHomePage() {
        return isMyHomePage;
    }

    public void setIsMyHomePage(int isMyHomePage) {
        this.isMyHomePage = isMyHomePage;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsIdentityAuthentication() {
        return isIdentityAuthentication;
    }

    public void setIsIdentityAuthentication(int isIdentityAuthentication) {
        this.isIdentityAuthentication = isIdentityAuthentication;
    }

    public int getIsIdentityZhifubao() {
        return isIdentityZhifubao;
    }

    public void setIsIdentityZhifubao(int isIdentityZhifubao) {
        this.isIdentityZhifubao = isIdentityZhifubao;
    }

    public int getIsIdentityWeixin() {
        return isIdentityWeixin;
    }

    public void setIsIdentityWeixin(int isIdentityWeixin) {
        this.isIdentityWeixin = isIdentityWeixin;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntroduceVideo() {
        return introduceVideo;
    }

    public void setIntroduceVideo(String introduceVideo) {
        this.introduceVideo = introduceVideo;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getAppointmentNum() {
        return appointmentNum;
    }

    public void setAppointmentNum(int appointmentNum) {
        this.appointmentNum = appointmentNum;
    }

    public List<NUserServerSkillDto> getUserServerList() {
        return userServerList;
    }

    public void setUserServerList(List<NUserServerSkillDto> userServerList) {
        this.userServerList = userServerList;
    }

    public NRequiredDto getRequirement() {
        return requirement;
    }

    public void setRequirement(NRequiredDto requirement) {
        this.requirement = requirement;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public String getDynamicCreateTime() {
        return dynamicCreateTime;
    }

    public void setDynamicCreateTime(String dynamicCreateTime) {
        this.dynamicCreateTime = dynamicCreateTime;
    }

    public Float getSyntheticalScore() {
        return syntheticalScore;
    }

    public void setSyntheticalScore(Float syntheticalScore) {
        this.syntheticalScore = syntheticalScore;
    }

    public int getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(int evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public List<NUserEvaluateDto> getUserEvaluateList() {
        return userEvaluateList;
    }

    public void setUserEvaluateList(List<NUserEvaluateDto> userEvaluateList) {
        this.userEvaluateList = userEvaluateList;
    }
}
