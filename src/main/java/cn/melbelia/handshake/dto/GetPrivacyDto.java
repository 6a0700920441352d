/*
 * Holds privacy settings as a String id and three int flags, each read and written through an
 * unchecked getter and setter.
 */
package cn.melbelia.handshake.dto;

public class GetPrivacyDto {

    /**
     * id : 54
     * secretActivitysharingAuthentication : 0
     * secretAddfriendsAuthentication : 0
     * secretFaceswipingAuthentication : 1
     */

    private String id;
    /**
     * Stored as any int. This class gives the values no meaning, and an unset flag reads as 0.
     */
    private int secretActivitysharingAuthentication;
    private int secretAddfriendsAuthentication;
    private int secretFaceswipingAuthentication;

    /**
     * id is a String even though the sample value above is numeric, so it is read and compared as
     * text.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSecretActivitysharingAuthentication() {
        return secretActivitysharingAuthentication;
    }

    public void setSecretActivitysharingAuthentication(int secretActivitysharingAuthentication) {
        this.secretActivitysharingAuthentication = secretActivitysharingAuthentication;
    }

    public int getSecretAddfriendsAuthentication() {
        return secretAddfriendsAuthentication;
    }

    public void setSecretAddfriendsAuthentication(int secretAddfriendsAuthentication) {
        this.secretAddfriendsAuthentication = secretAddfriendsAuthentication;
    }

    public int getSecretFaceswipingAuthentication() {
        return secretFaceswipingAuthentication;
    }

    public void setSecretFaceswipingAuthentication(int secretFaceswipingAuthentication) {
        this.secretFaceswipingAuthentication = secretFaceswipingAuthentication;
    }
}
