/*
 * Edit text that masks its input, set after the superclass constructor so it replaces any
 * transformation from XML.
 */
package com.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * 密码输入框，输入内容以密码形式显示
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context) {
        super(context);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
