/*
 * Groups friend entries under one index name: the outer object holds the name and a list of nested
 * FridendsBean entries, each with an hxId, name, avatar and phone.
 */
package cn.melbelia.handshake.n_dto;

import java.util.List;

public class NFriendDto {

    private String indexName;
    /**
     * The list is stored and returned by reference, not copied, so changes made through
     * getFridends show in this object; it is null until set.
     */
    private List<FridendsBean> fridends;

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public List<FridendsBean> getFridends() {
        return fridends;
    }

    public void setFridends(List<FridendsBean> fridends) {
        this.fridends = fridends;
    }

    /**
     * Static nested, so entries can be built without an outer NFriendDto instance.
     */
    public static class FridendsBean {

        private String hxId;
        private String name;
        private String avatar;
        private String phone;

        public String getHxId() {
            return hxId;
        }

        public void setHxId(String hxId) {
            this.hxId = hxId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
