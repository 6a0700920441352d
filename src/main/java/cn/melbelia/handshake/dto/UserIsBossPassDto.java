/*
 * Holds a single int flag, isBossPass, which reads as 0 until setIsBossPass assigns it.
 */
package cn.melbelia.handshake.dto;

public class UserIsBossPassDto {

    private int isBossPass;

    public int getIsBossPass() {
        return isBossPass;
    }

    public void setIsBossPass(int isBossPass) {
        this.isBossPass = isBossPass;
    }
}
