/*
 * Overlays a content area with one of three full-size status panels (loading, empty or network
 * error), each inflated once and stacked inside this RelativeLayout. Every panel method runs
 * resetStatus first, which makes the layout visible and hides all panels, then reveals one panel
 * on a white background. showContent instead hides the whole layout so the content beneath shows.
 * The error panel's reload button forwards to an optional OnReloadClick callback.
 */
package cn.melbelia.handshake.n_widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melbelia.handshake.R;

import com.library.utils.LogUtil;

/**
 * 加载提示
 */
public class TipLayout extends RelativeLayout {

    private View emptyView, netErrorView, loadingView;
    private ImageView ivEmpty;
    private TextView tvEmpty;

    private ImageView ivError;
    private TextView tvError;
    OnReloadClick onReloadClick;

    public TipLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public TipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public TipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root layout parameters from the XML are dropped;
        // that is why explicit MATCH_PARENT params are set below before adding.
        emptyView = layoutInflater.inflate(R.layout.widget_no_data, null);
        netErrorView = layoutInflater.inflate(R.layout.widget_net_error, null);
        loadingView = layoutInflater.inflate(R.layout.widget_loading, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        emptyView.setLayoutParams(layoutParams);
        netErrorView.setLayoutParams(layoutParams);
        loadingView.setLayoutParams(layoutParams);

        // Later children draw on top, but after any show call only one panel is visible.
        this.addView(emptyView);
        this.addView(netErrorView);
        this.addView(loadingView);

        tvEmpty = (TextView) emptyView.findViewById(R.id.tvNoData);
        ivEmpty = (ImageView) emptyView.findViewById(R.id.ivNoData);
        tvError = (TextView) netErrorView.findViewById(R.id.tv_error);
        ivError = (ImageView) netErrorView.findViewById(R.id.iv_error);
        netErrorView.findViewById(R.id.baseTvReload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadClick != null)
                    onReloadClick.onReload();
            }
        });

        // The superclass constructor has already applied any XML visibility, so a layout declared
        // gone skips this call and keeps all three panels at their default visibility.
        if (getVisibility() == VISIBLE) {
            showLoading();
        }
    }

    public void showLoading() {
        resetStatus();
        setBackgroundResource(R.color.white);
        loadingView.setVisibility(View.VISIBLE);
        LogUtil.e("TipLayout:showLoading");
    }

    /**
     * Forces this layout visible, undoing showContent, and hides every panel so the caller can
     * reveal a single one.
     */
    private void resetStatus() {
        this.setVisibility(VISIBLE);
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void showContent() {
        // Only the layout itself is hidden, so the panel shown last reappears if the layout is
        // made visible again directly.
        this.setVisibility(View.GONE);
        LogUtil.e("TipLayout:showContent");
    }

    public void showEmpty() {
        setBackgroundResource(R.color.white);
        resetStatus();
        emptyView.setVisibility(View.VISIBLE);

        LogUtil.e("TipLayout:showEmpty");
    }

    public void showNetError() {
        setBackgroundResource(R.color.white);
        resetStatus();
        netErrorView.setVisibility(View.VISIBLE);

        LogUtil.e("TipLayout:showNetError");
    }

    /**
     * This and the other setters only restyle a panel; they do not show it, so showEmpty or
     * showNetError is still needed.
     */
    public void setEmptyImageResource(@DrawableRes int drawableId) {
        ivEmpty.setImageResource(drawableId);
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }

    public void setErrorImageResource(@DrawableRes int drawableId) {
        ivError.setImageResource(drawableId);
    }

    public void setErrorText(String text) {
        tvError.setText(text);
    }

    public interface OnReloadClick {
        void onReload();
    }

    public void setOnReloadClick(OnReloadClick onReloadClick) {
        this.onReloadClick = onReloadClick;
    }
}
