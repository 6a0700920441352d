/*
 * Holds a child's profile as plain fields with unchecked getters and setters. Only the sex is
 * numeric; everything else, including age, is text.
 */
package cn.melbelia.handshake.dto;

public class ChildInfoDto {
    /**
     * Age is text, so any comparison of ages by this value is by string, for example "10" sorts
     * before "9".
     */
    private String childAge;
    private String childHobby;
    private String childIntroduce;
    private String childName;
    /**
     * An int code whose values this class does not define; it reads 0 when never set.
     */
    private int childSex;
    private String childSpecialty;
    /**
     * String id, null until set.
     */
    private String id;

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }

    public String getChildAge() {
        return childAge;
    }

    public String getChildHobby() {
        return childHobby;
    }

    public void setChildHobby(String childHobby) {
        this.childHobby = childHobby;
    }

    public String getChildIntroduce() {
        return childIntroduce;
    }

    public void setChildIntroduce(String childIntroduce) {
        this.childIntroduce = childIntroduce;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public int getChildSex() {
        return childSex;
    }

    public void setChildSex(int childSex) {
        this.childSex = childSex;
    }

    public String getChildSpecialty() {
        return childSpecialty;
    }

    public void setChildSpecialty(String childSpecialty) {
        this.childSpecialty = childSpecialty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
