/*
 * Modal dialog that shows a value and a content text, and closes when the confirm button is
 * tapped. Closing also calls the optional Callback.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.melbelia.handshake.R;

public class ExchangeInteralSuccessDialog extends Dialog {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Bind(R.id.tv_value)
    TextView mTvValue;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    public ExchangeInteralSuccessDialog(Context context) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_exchange_interal_success);
        // Binding must come after setContentView, because the lookup searches the dialog's content
        // for the ids.
        ButterKnife.bind(this);
    }

    public ExchangeInteralSuccessDialog(Context context, String value, String content){
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_exchange_interal_success);
        ButterKnife.bind(this);
        // The text is set only after bind, since the fields are null until then.
        mTvValue.setText(value);
        mTvContent.setText(content);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (callback != null) {
                    callback.onConfirm();
                }
            break;
        }
        // Dismissal happens after the switch, so the dialog closes even when no callback is set.
        this.dismiss();
    }

    public interface Callback {
        void onConfirm();
    }
}
