/*
 * Static helper that builds and immediately shows an AlertDialog with a message and two buttons,
 * passing taps to an OnBtnClickListener. The shorter overload delegates to the full one with
 * cancelable set to true. The same Context is used to build and show the dialog, and no dialog
 * reference is returned to the caller.
 */
package com.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * * 弹框工具类
 */

public class DialogUtil {

    /**
     * 显示确认弹框
     *
     * @param context  上下文
     * @param message  消息内容
     * @param negative 取消
     * @param positive 确认
     */
    public static void showConfirmDialog(final Context context, String message, String negative, String positive, final OnBtnClickListener onBtnClickListener) {
        // Defaults to cancelable, so a back press or an outside tap can dismiss the dialog without
        // calling either listener method.
        showConfirmDialog(context, message, negative, positive, onBtnClickListener, true);
    }


    /**
     * 显示确认弹框
     *
     * @param context  上下文
     * @param message  消息内容
     * @param negative 取消
     * @param positive 确认
     */
    public static void showConfirmDialog(final Context context, String message, String negative, String positive, final OnBtnClickListener onBtnClickListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener is allowed: the button then only dismisses the dialog.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onNegative();
                }
            }
        }).setPositiveButton(positive, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onPositive();
                }
            }
        }).setMessage(message).setCancelable(cancelable).show();
    }

    /**
     * Receives only which button was tapped; the dialog itself is not passed.
     */
    public interface OnBtnClickListener {
        /**
         * 取消
         */
        void onNegative();

        /**
         * 确认
         */
        void onPositive();
    }
}
