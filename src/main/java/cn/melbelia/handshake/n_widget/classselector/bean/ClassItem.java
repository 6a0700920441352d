/*
 * One second-level category entry. The two constructor pairs differ only in the icon source. The
 * resource-id forms leave iconUrl null and the URL forms leave iconResId 0, so a reader can tell
 * which kind of icon was given. The short forms delegate with isCheck false. isCheck is the only
 * field with a setter and holds the selected state.
 */
package cn.melbelia.handshake.n_widget.classselector.bean;

/**
 * 二级分类：所属一级分类名、分类名、类型(1娱乐 2任务/技能)、图标(资源id或网络地址)、拼音名
 */
public class ClassItem {

    private String levelOneName;
    private String levelTwoName;
    private int type;
    /**
     * Set only by the resource-id constructors, otherwise 0.
     */
    private int iconResId;
    /**
     * Set only by the URL constructors, otherwise null.
     */
    private String iconUrl;
    private int id;
    private String pyName;
    private boolean isCheck;

    public ClassItem(String levelOneName, String levelTwoName, int type, int iconResId, int id, String pyName) {
        this(levelOneName, levelTwoName, type, iconResId, id, pyName, false);
    }

    public ClassItem(String levelOneName, String levelTwoName, int type, int iconResId, int id, String pyName, boolean isCheck) {
        this.levelOneName = levelOneName;
        this.levelTwoName = levelTwoName;
        this.type = type;
        this.iconResId = iconResId;
        this.id = id;
        this.pyName = pyName;
        this.isCheck = isCheck;
    }

    public ClassItem(String levelOneName, String levelTwoName, int type, String iconUrl, int id, String pyName) {
        this(levelOneName, levelTwoName, type, iconUrl, id, pyName, false);
    }

    public ClassItem(String levelOneName, String levelTwoName, int type, String iconUrl, int id, String pyName, boolean isCheck) {
        this.levelOneName = levelOneName;
        this.levelTwoName = levelTwoName;
        this.type = type;
        this.iconUrl = iconUrl;
        this.id = id;
        this.pyName = pyName;
        this.isCheck = isCheck;
    }

    public String getLevelTwoName() {
        return levelTwoName;
    }

    public int getType() {
        return type;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPyName() {
        return pyName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
