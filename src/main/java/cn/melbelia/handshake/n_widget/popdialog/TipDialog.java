/*
 * Shows a modal tip with either a text message or a custom view, and up to two buttons. Either
 * button calls the optional CallBack and then dismisses the dialog. Every constructor sets the
 * layout, binds the views with ButterKnife and then runs init, which uses the bound views, so that
 * order must stay. A missing or empty left label hides the left button and its divider; the right
 * button keeps the layout's text unless a label is given. The setters return this so calls can be
 * chained.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melbelia.handshake.R;

import com.library.utils.StringUtil;

public class TipDialog extends Dialog {

    private Context context;

    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.ly_view)
    ViewGroup mView;

    private CharSequence content;
    private String btnTextLeft;
    private String btnTextRight;

    private CallBack callBack;

    /**
     * Message-only form: with no left label, init hides the left button and its divider.
     */
    public TipDialog(@NonNull Context context, String content) {
        super(context, R.style.dialog);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        this.content = content;

        setContentView(R.layout.n_dialog_tip);
        ButterKnife.bind(this);

        init();
    }

    public TipDialog(@NonNull Context context, String content, String btnTextLeft, String btnTextRight) {
        super(context, R.style.dialog);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        this.content = content;
        this.btnTextLeft = btnTextLeft;
        this.btnTextRight = btnTextRight;

        setContentView(R.layout.n_dialog_tip);
        ButterKnife.bind(this);

        init();
    }

    /**
     * This overload accepts a CharSequence, so styled text reaches mTvContent.setText with its
     * spans.
     */
    public TipDialog(@NonNull Context context, CharSequence content, String btnTextLeft, String btnTextRight) {
        super(context, R.style.dialog);
        this.setCanceledOnTouchOutside(true);
        this.context = context;
        this.content = content;
        this.btnTextLeft = btnTextLeft;
        this.btnTextRight = btnTextRight;

        setContentView(R.layout.n_dialog_tip);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Single-button form: the right label replaces the confirm text when it is non-empty.
     */
    public TipDialog(@NonNull Context context, String content, String btnTextRight) {
        super(context, R.style.dialog);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.context = context;
        this.content = content;
        this.btnTextRight = btnTextRight;

        setContentView(R.layout.n_dialog_tip);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound views.
     */
    private void init() {

        mTvContent.setText(content);

        if (!StringUtil.isEmpty(btnTextLeft)) {
            mTvCancel.setText(btnTextLeft);
        } else {
            mTvCancel.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(btnTextRight)) {
            mTvConfirm.setText(btnTextRight);
        }
    }

    /**
     * Applies the same hiding that init does for an empty left label, for use after construction.
     */
    public TipDialog hideLiftBtn() {
        mTvCancel.setVisibility(View.GONE);
        mVLine.setVisibility(View.GONE);
        return this;
    }

    /**
     * Sets outside-touch and back-key cancelling together from the single flag.
     */
    public TipDialog setCanCancel(boolean can) {
        this.setCanceledOnTouchOutside(can);
        this.setCancelable(can);
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * Both buttons dismiss even when no CallBack is set, and the callback runs before dismiss.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (callBack != null) {
                    callBack.onClickRightBtn();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (callBack != null) {
                    callBack.onClickLeftBtn();
                }
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier custom view and hides the text message; removeCustomView undoes both
     * changes.
     */
    public TipDialog setCustomView(View view) {
        mView.setVisibility(View.VISIBLE);
        mTvContent.setVisibility(View.GONE);
        mView.removeAllViews();
        mView.addView(view);
        return this;
    }

    public TipDialog removeCustomView() {
        mTvContent.setVisibility(View.VISIBLE);
        mView.setVisibility(View.GONE);
        mView.removeAllViews();
        return this;
    }

    public TipDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {
        void onClickLeftBtn();

        void onClickRightBtn();
    }
}
