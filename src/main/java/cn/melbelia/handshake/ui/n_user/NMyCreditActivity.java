/*
 * Shows the signed-in user's credit score and a matching level on one screen. init sets the title,
 * then starts an asynchronous request for the score. On success the integer is written to the
 * score text and placed in one of five ranges, each with its own level text, color pair and
 * foreground image on the MyCreditBackgroundView. A loading indicator is shown before the request
 * and dismissed in both callbacks. Of the clickable views, only the back icon does anything.
 */
package cn.melbelia.handshake.ui.n_user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_widget.MyCreditBackgroundView;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.StringUtil;

public class NMyCreditActivity extends BaseActivity {

    /**
     * These fields are filled by the generated view binder before init runs; their ids must all be
     * present in the layout returned by getViewId.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.fl_bg)
    FrameLayout mFrameLayout;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.tv_1)
    TextView mTv1;
    @Bind(R.id.tv_2)
    TextView mTv2;
    @Bind(R.id.tv_3)
    TextView mTv3;
    @Bind(R.id.glv)
    MyCreditBackgroundView mGridLineView;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_my_credit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("我的信用");
        // The request is asynchronous, so init returns before the score arrives and the score
        // views keep their layout defaults until success runs.
        getMyCreditRequest();
        HideIMEUtil.wrap(this);

    }


    @OnClick({R.id.iv_back, R.id.tv_score, R.id.tv_level, R.id.tv_1, R.id.tv_2, R.id
            .tv_3})
    public void onViewClicked(View view) {
        // Only iv_back has a branch; clicks on the score, level and tv_1 to tv_3 views reach
        // default and have no effect.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    //获取我的信用值。
    private void getMyCreditRequest() {
        // Every showLoading here is matched by one dismissLoading in either success or fail, so
        // the indicator is always cleared once the request ends.
        showLoading();
        Http.http.createApi(NUserApi.class)
                .getMyCredit(Http.sessionId, Http.user_la)
                .enqueue(new CallBack<Integer>() {
                    @Override
                    public void success(Integer response) {
                        dismissLoading();
                        // A null body still dismisses the loader but leaves the score, level and
                        // colors as they were.
                        if (response != null) {
                            mTvScore.setText(StringUtil.toString(response));
                            // Ranges are half-open: [0,70), [70,100), [100,150), [150,250) and 250
                            // or more. For example, 120 fails the first two tests and lands in the
                            // third branch. A negative score matches no branch, so its number is
                            // shown but the level text, colors and image stay unchanged.
                            if (response >= 0 && response < 70) {
                                mTvLevel.setText("信用极差");
                                // Each range passes two parsed colors to setStartColor and picks
                                // its own foreground image, so text, colors and image always
                                // change together.
                                mGridLineView.setStartColor(Color.parseColor("#ff5336"), Color
                                        .parseColor("#ff7d44"));
                                mGridLineView.setForebg(R.mipmap.hong);
                            } else if (response >= 70 && response < 100) {
                                mTvLevel.setText("信用一般");
                                mGridLineView.setStartColor(Color.parseColor("#ff8736"), Color
                                        .parseColor("#ffaa37"));
                                mGridLineView.setForebg(R.mipmap.cheng);
                            } else if (response >= 100 && response < 150) {
                                mTvLevel.setText("信用良好");
                                mGridLineView.setStartColor(Color.parseColor("#00d171"), Color
                                        .parseColor("#0eff82"));
                                mGridLineView.setForebg(R.mipmap.lv);
                            } else if (response >= 150 && response < 250) {
                                mTvLevel.setText("信用优秀");
                                mGridLineView.setStartColor(Color.parseColor("#03a7fc"), Color
                                        .parseColor("#0dddfa"));
                                mGridLineView.setForebg(R.mipmap.zi);
                            } else if (response >= 250) {
                                mTvLevel.setText("信用极好");
                                mGridLineView.setStartColor(Color.parseColor("#6738ff"), Color
                                        .parseColor("#7d67ff"));
                                mGridLineView.setForebg(R.mipmap.lan);
                            }
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        dismissLoading();
                        showToast(errorMsg);
                    }
                });
    }
}
