/*
 * Shows a success dialog in the dialog style, with a title text and an image from its layout. A
 * tap outside it does not close it. Each constructor only stores the optional title and image
 * resource. onCreate sets the layout and then calls initView, which applies only the values that
 * were supplied and otherwise leaves the layout's own text and picture.
 */
package cn.melbelia.handshake.n_widget.popdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;

public class NSuccessDialog extends Dialog {
    private TextView mTvTitle;

    private ImageView mImageView;
    private Context mContext;
    private String title;
    /**
     * -100 means no image resource was passed, so initView skips setImageResource while the field
     * still holds it.
     */
    private int image=-100;

    public NSuccessDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    public NSuccessDialog(Context context,String title) {
        super(context, R.style.dialog);
        mContext = context;
        this.title=title;
    }

    public NSuccessDialog(Context context,String title,int image) {
        super(context, R.style.dialog);
        mContext = context;
        this.title=title;
        this.image=image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_dialog_success);
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mImageView = (ImageView) findViewById(R.id.iv_pic);

        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        if (image!=-100) {
            mImageView.setImageResource(image);
        }

    }
}
