/*
 * Describes one group in detail: an int id, name, logo, describes text, hxGroupId, a long
 * createTime and an isOwner number, plus a list of GroupUserResultBean members, each carrying an
 * hxId, nickname and avatar. Every property is a plain field behind a getter and setter, with no
 * validation.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NGroupDetailDto {

    private int id;
    private String name;
    private String logo;
    private String describes;
    /**
     * Two identifiers sit side by side, this String and the int id; nothing here derives one from
     * the other.
     */
    private String hxGroupId;
    private long createTime;
    /**
     * Held as an int rather than a boolean, so callers compare numbers; it reads 0 until set.
     */
    private int isOwner;
    /**
     * Stored by reference and null until setGroupUserResult runs, so callers that iterate it must
     * handle null.
     */
    private List<GroupUserResultBean> groupUserResult;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getHxGroupId() {
        return hxGroupId;
    }

    public void setHxGroupId(String hxGroupId) {
        this.hxGroupId = hxGroupId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public List<GroupUserResultBean> getGroupUserResult() {
        return groupUserResult;
    }

    public void setGroupUserResult(List<GroupUserResultBean> groupUserResult) {
        this.groupUserResult = groupUserResult;
    }

    public static class GroupUserResultBean {

        private String hxId;
        private String nickname;
        private String avatar;

        public String getHxId() {
            return hxId;
        }

        public void setHxId(String hxId) {
            this.hxId = hxId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
