/*
 * Serializable holder for a list of skill entries, each a nested bean with ids, texts, images, a
 * score and a distance. Both the outer class and the bean implement Serializable, so the whole
 * object can be written as one.
 */
package cn.melbelia.handshake.n_dto;

import java.io.Serializable;
import java.util.List;

public class MHomeNineSkillList implements Serializable {

    /**
     * Null until set; when serialized, the list's own implementation must also be serializable.
     */
    private List<PopServersVoBean> popServersVo;

    public List<PopServersVoBean> getPopServersVo() {
        return popServersVo;
    }

    public void setPopServersVo(List<PopServersVoBean> popServersVo) {
        this.popServersVo = popServersVo;
    }

    /**
     * Static nested, so beans exist without an outer instance. No serialVersionUID is declared, so
     * Java derives one from the class shape, and changing the fields makes previously serialized
     * copies unreadable.
     */
    public static class PopServersVoBean implements Serializable {

        private String catPropName;
        private String title;
        private int serverId;
        private String headImg;
        private String nickname;
        private String showPriceStr;
        /**
         * Score and distance are floats and serverId is an int; all read 0 when never set.
         */
        private float score;
        private String itemName;
        private String area;
        private float distance;
        private String image;

        public String getCatPropName() {
            return catPropName;
        }

        public void setCatPropName(String catPropName) {
            this.catPropName = catPropName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getServerId() {
            return serverId;
        }

        public void setServerId(int serverId) {
            this.serverId = serverId;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getShowPriceStr() {
            return showPriceStr;
        }

        public void setShowPriceStr(String showPriceStr) {
            this.showPriceStr = showPriceStr;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
