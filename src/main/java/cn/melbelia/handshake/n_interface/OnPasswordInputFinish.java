/*
 * One-method callback with no arguments or result, signalled when input completes.
 */
package cn.melbelia.handshake.n_interface;

public interface OnPasswordInputFinish {
    void inputFinish();
}
