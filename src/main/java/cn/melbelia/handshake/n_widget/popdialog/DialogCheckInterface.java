/*
 * Callback that receives a status value for the item at a given position.
 */
package cn.melbelia.handshake.n_widget.popdialog;

public interface DialogCheckInterface {
    public void onCheck(int position, int status);
}
