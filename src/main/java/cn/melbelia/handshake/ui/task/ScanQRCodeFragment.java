/*
 * Extends the capture fragment with the user's own QR code, shown small and in an overlay that can
 * be enlarged. Once the activity is created, it finds the extra views and encodes the marker, type
 * U and the stored user id into one 500x500 bitmap with the launcher icon as its logo, and shows
 * that bitmap in both image views. Tapping the small code zooms the overlay in, and tapping the
 * overlay zooms it out and hides it. Tapping the account text opens the search-by-account screen.
 */
package cn.melbelia.handshake.ui.task;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_friend.NSearchByAccountActivity;

import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanQRCodeFragment extends CaptureFragment implements View.OnClickListener {

    private ImageView mIvMyCode;
    private TextView mTvAccount;
    private TextView mTvSl;
    private FrameLayout myBigCodeLayout;
    private ImageView myBigCodeIv;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These ids come from layout_my_camera, which ScanQRCodeActivity passes to this fragment
        // through CodeUtils.setFragmentArgs.
        mIvMyCode = (ImageView) getView().findViewById(R.id.iv_my_code);
        mTvAccount = (TextView) getView().findViewById(R.id.tv_account);
        mTvSl = (TextView) getView().findViewById(R.id.tv_sl);
        myBigCodeLayout = (FrameLayout) getView().findViewById(R.id.my_big_code_layout);
        myBigCodeIv = (ImageView) getView().findViewById(R.id.my_big_code_iv);

        mTvAccount.setOnClickListener(this);
        mTvSl.setOnClickListener(this);
        mIvMyCode.setOnClickListener(this);
        myBigCodeLayout.setOnClickListener(this);

        // This string has the format the activity's callback parses: user id 42 gives
        // "QCWOSHOU#U#42", so scanning it opens user 42's page. A null stored value becomes
        // "null", which toUserPager cannot parse, so it restarts scanning.
        String QRStr = "QCWOSHOU#U#" + String.valueOf((Object) Hawk.get("hawk_user_id"));

        Bitmap mBitmap = CodeUtils.createImage(QRStr, 500, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        mIvMyCode.setImageBitmap(mBitmap);
        // The same bitmap object is used for both the small view and the enlarged view.
        myBigCodeIv.setImageBitmap(mBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //显示大的二维码
            case R.id.iv_my_code:
                showBigCode();
                break;

            case R.id.tv_account:
                ((BaseActivity) getActivity()).startActivity(null,NSearchByAccountActivity.class);
                break;

            case R.id.my_big_code_layout:
                dismissBigCode();
                break;
        }
    }

    private void showBigCode(){
        // Over 400 ms the value runs from 0 to 1 and drives the scale of the overlay. Alpha is the
        // value plus 0.2, so a value of 0.5 gives alpha 0.7.
        ValueAnimator openAnim = ValueAnimator.ofFloat(0f, 1f);
        openAnim.setDuration(400);
        openAnim.start();
        // The overlay is made visible at once, so the growing animation can be seen from its first
        // frame.
        myBigCodeLayout.setVisibility(View.VISIBLE);
        openAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                myBigCodeLayout.setScaleX(value);
                myBigCodeLayout.setScaleY(value);
                myBigCodeLayout.setAlpha(0.2f + value);
            }
        });
    }

    private void dismissBigCode() {
        // The reverse animation scales from 1 to 0 with alpha equal to the value. The overlay is
        // set to GONE at the end so the hidden view stops taking taps.
        ValueAnimator closeAnim = ValueAnimator.ofFloat(1f, 0f);
        closeAnim.setDuration(400);
        closeAnim.start();
        closeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                myBigCodeLayout.setScaleX(value);
                myBigCodeLayout.setScaleY(value);
                myBigCodeLayout.setAlpha(value);
            }
        });
        closeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                myBigCodeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
