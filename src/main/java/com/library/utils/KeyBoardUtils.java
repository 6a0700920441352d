/*
 * Hides the soft keyboard for an activity, using the window token of the focused view or, when
 * nothing has focus, of the decor view.
 */
package com.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyBoardUtils {

    /**
     * 隐藏软键盘，context为Activity
     */
    public static void hideSoftKeyboard(Context context) {
        // Because of the cast, a context that is not an Activity throws ClassCastException here.
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            view = ((Activity) context).getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
