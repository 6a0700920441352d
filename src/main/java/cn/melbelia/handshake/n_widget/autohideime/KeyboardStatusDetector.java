/*
 * Detects the soft keyboard being shown or hidden. registerActivity adds a global layout listener
 * to the window's root view. On each layout pass it compares the root height with the bottom of
 * the visible window frame, and counts the keyboard as shown when more than a quarter of the root
 * is covered. The listener is called only on changes. The state starts as hidden, so a first
 * layout with no keyboard reports nothing.
 */
package cn.melbelia.handshake.n_widget.autohideime;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起：可见区域比根视图矮了四分之一以上即认为软键盘已弹出
 */
public class KeyboardStatusDetector {

    private KeyboardVisibilityListener mVisibilityListener;
    private boolean mKeyboardVisible;

    public void registerActivity(Activity activity) {
        final View root = activity.getWindow().getDecorView().getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int rootHeight = root.getHeight();
                // Before the first layout the root height is 0, and the check would be
                // meaningless.
                if (rootHeight == 0) {
                    return;
                }
                // A root of 1920 with a visible bottom of 1100 hides 820 > 480, so the keyboard
                // counts as shown. A visible bottom of 1800 hides 120, so it counts as hidden.
                boolean keyboardVisible = rootHeight - visible.bottom > rootHeight / 4;
                if (keyboardVisible != mKeyboardVisible) {
                    mKeyboardVisible = keyboardVisible;
                    if (mVisibilityListener != null) {
                        mVisibilityListener.onVisibilityChanged(keyboardVisible);
                    }
                }
            }
        });
    }

    public void setmVisibilityListener(KeyboardVisibilityListener listener) {
        // Read on each layout pass, so the listener may be set before or after registerActivity.
        mVisibilityListener = listener;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }
}
