/*
 * Holds the outcome of a login-or-register step: a UserDto and a notRegistered flag, which stays
 * false until setNotRegistered is called.
 */
package cn.melbelia.handshake.n_dto;

public class LoginOrRegisterDto {

    private UserDto loginUser;
    private boolean notRegistered;

    public UserDto getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(UserDto loginUser) {
        this.loginUser = loginUser;
    }

    public boolean isNotRegistered() {
        return notRegistered;
    }

    public void setNotRegistered(boolean notRegistered) {
        this.notRegistered = notRegistered;
    }
}
