/*
 * wrap() moves the activity's content root into an AutoHideIMEFrameLayout, which looks at each
 * ACTION_DOWN before passing it on as usual. When the focused view in that subtree is an EditText
 * and the touch lands outside its screen bounds, the soft keyboard is hidden. The touch itself is
 * still dispatched normally, so tapping another field moves focus as usual. wrap must run after
 * the content view has been set.
 */
package cn.melbelia.handshake.n_widget.autohideime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 点击输入框以外的地方时自动收起软键盘
 */
public class HideIMEUtil {

    /**
     * 给Activity的内容视图套上一层，在其中拦截点击判断是否要收起软键盘；重复调用不会重复包裹
     */
    public static void wrap(Activity activity) {
        if (activity == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Until setContentView has run there is no root to wrap.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        // A root that is already the wrapper means wrap ran before, so it returns to avoid nesting
        // wrappers.
        if (root instanceof AutoHideIMEFrameLayout) {
            return;
        }
        // The root has to leave its current parent before the wrapper can add it, or addView fails
        // because the view already has a parent. Reusing the root's LayoutParams keeps its size
        // rules.
        content.removeView(root);
        final AutoHideIMEFrameLayout wrapper = new AutoHideIMEFrameLayout(activity);
        wrapper.addView(root, root.getLayoutParams());
        content.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 在测量中（如ViewPager创建Fragment时）包裹的，本轮布局不会再测量它，之后再请求一次布局
        wrapper.post(new Runnable() {
            @Override
            public void run() {
                wrapper.requestLayout();
            }
        });
    }

    private static class AutoHideIMEFrameLayout extends FrameLayout {

        AutoHideIMEFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View focus = findFocus();
                if (focus instanceof EditText && !isTouchInside(focus, ev)) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Only the keyboard is hidden; the EditText keeps focus.
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        private boolean isTouchInside(View view, MotionEvent ev) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // The view's rect and the raw touch point are both in screen coordinates, so the test
            // holds wherever the wrapper sits. Rect.contains excludes the right and bottom edges.
            Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
        }
    }
}
