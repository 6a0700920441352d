/*
 * Holds a business profile as eight plain fields, seven Strings and one int. Each is read and
 * written through a getter and setter pair that stores and returns the value unchanged.
 */
package cn.melbelia.handshake.dto;

public class BussinessInfoDto {

    private String businessLicense;
    /**
     * The project's display text and its id are separate fields, so updating one does not update
     * the other.
     */
    private String businessMainProject;
    private String businessMainProjectId;
    private String businessName;
    private String businessPhone;
    /**
     * An int code with no meaning defined in this class; an unset value reads as 0.
     */
    private int businessPhoneType;
    /**
     * Kept as one String. Whether it holds a path, an address or several entries is not decided
     * here.
     */
    private String businessProductPicture;
    /**
     * The identifier is held as a String, so ids are compared as text.
     */
    private String id;

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getBusinessMainProject() {
        return businessMainProject;
    }

    public void setBusinessMainProject(String businessMainProject) {
        this.businessMainProject = businessMainProject;
    }

    public String getBusinessMainProjectId() {
        return businessMainProjectId;
    }

    public void setBusinessMainProjectId(String businessMainProjectId) {
        this.businessMainProjectId = businessMainProjectId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public int getBusinessPhoneType() {
        return businessPhoneType;
    }

    public void setBusinessPhoneType(int businessPhoneType) {
        this.businessPhoneType = businessPhoneType;
    }

    public String getBusinessProductPicture() {
        return businessProductPicture;
    }

    public void setBusinessProductPicture(String businessProductPicture) {
        this.businessProductPicture = businessProductPicture;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
