/*
 * Holds a version string and two lists of ClassListBean, needClassList and skillClassList, which
 * share one nested type holding catName, propName, catLogo, title and description. Both the outer
 * class and the nested bean are Serializable.
 */
package cn.melbelia.handshake.n_dto;

import java.io.Serializable;
import java.util.List;

public class NMainClassDto implements Serializable {

    /**
     * A String, not a number, so any version comparison is left to the caller.
     */
    private String version;
    /**
     * Both lists share one element type, so a bean can sit in either; they are stored by reference
     * and are null until set.
     */
    private List<ClassListBean> needClassList;
    private List<ClassListBean> skillClassList;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<ClassListBean> getNeedClassList() {
        return needClassList;
    }

    public void setNeedClassList(List<ClassListBean> needClassList) {
        this.needClassList = needClassList;
    }

    public List<ClassListBean> getSkillClassList() {
        return skillClassList;
    }

    public void setSkillClassList(List<ClassListBean> skillClassList) {
        this.skillClassList = skillClassList;
    }

    /**
     * Also Serializable, because serializing an NMainClassDto whose lists hold these beans would
     * otherwise throw NotSerializableException.
     */
    public static class ClassListBean implements Serializable {

        private String catName;
        private String propName;
        private String catLogo;
        private String title;
        private String description;

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        public String getCatLogo() {
            return catLogo;
        }

        public void setCatLogo(String catLogo) {
            this.catLogo = catLogo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
