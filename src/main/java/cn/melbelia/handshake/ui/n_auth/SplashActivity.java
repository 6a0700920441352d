/*
 * Shows a full-screen launch image, then moves to MainActivity after 1.5 seconds. The image comes
 * from a URL cached in Hawk, is then refreshed from the server, and the new URL is cached for the
 * next launch. Home data, banners and entries are prefetched into Hawk when they are missing. A
 * launch that only brings an existing task to the front finishes at once. Back presses are
 * ignored.
 */
package cn.melbelia.handshake.ui.n_auth;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.api.Api;
import cn.melbelia.handshake.dto.SplashImageDto;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NHomeBannerDto;
import cn.melbelia.handshake.n_dto.NHomeData;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SplashActivity extends BaseActivity {
    @Bind(R.id.iv)
    ImageView mIv;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Runs before the launch check, so the prefetch also starts on the early-finish path.
        cacheHomeData();
        // Stays hidden until Picasso loads an image; showAlphaAnim makes it visible again.
        mIv.setVisibility(View.GONE);
        int flags = getIntent().getFlags();
        //从launcher进入时若已有任务栈，直接结束当前Activity，不再重新启动另一个Activity
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finishSimple();
        }else {
            // A URL saved on an earlier launch shows at once, without waiting for the server.
            final String image = Hawk.get("splash_image");
            if (!CheckUtil.isNull(image)) {
                Picasso.with(this).load(image).into(mIv, new Callback() {
                    @Override
                    public void onSuccess() {
                        showAlphaAnim();
                    }

                    @Override
                    public void onError() {
                        mIv.setVisibility(View.GONE);
                    }
                });
            }

            // A non-null response reloads the same view and overwrites the cached URL. A failure
            // is ignored, which leaves the cached image or nothing.
            Api.AUTH_API.getBootpage(Http.user_la).enqueue(new CallBack<SplashImageDto>() {
                @Override
                public void success(final SplashImageDto response) {
                    if (response != null) {
                        Picasso.with(SplashActivity.this).load(response.getImage()).into(mIv, new Callback() {
                            @Override
                            public void onSuccess() {
                                showAlphaAnim();
                            }

                            @Override
                            public void onError() {
                                mIv.setVisibility(View.GONE);
                            }
                        });
                        Hawk.put("splash_image", response.getImage());
                    }
                }

                @Override
                public void fail(int code, String errorMsg) {
                }
            });


            // Fires after 1500 ms whether or not any image has loaded. finish removes the splash,
            // so Back from MainActivity does not return to it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //判断是否首次安装
                    boolean first = Hawk.get("hawk_first_install", true);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("first", true);


                    if (first) {
                        //首次安装
                        Hawk.put("hawk_first_install", false);
                        startActivity(null, MainActivity.class);
                    } else {
                        startActivity(null, MainActivity.class);
                    }

                    finish();
                }
            }, 1500);
        }



    }

    /**
     * Fades the image from alpha 0.5 to 1.0 over 400 ms, updating mIv on each animation frame.
     */
    private void showAlphaAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.5F, 1.0F);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                mIv.setAlpha(alpha);
            }
        });
        animator.start();
        mIv.setVisibility(View.VISIBLE);
    }


    /**
     * Each of the three requests is sent only while its Hawk key is missing. Once a non-null
     * response is stored, it is not fetched again here.
     */
    private void cacheHomeData() {
        if (Hawk.get("hawk_n_home_cache") == null) {
            // Missing coordinates fall back to 0.0, and a missing city falls back to a fixed
            // default.
            Http.http.createApi(NOrderDetailsApi.class)
                    .getHomeData(1, Hawk.get("hawk_n_user_lng",0.0), Hawk.get("hawk_n_user_lat",0.0), Hawk.get("hawk_n_home_city", "广州"))
                    .enqueue(new CallBack<NHomeData>() {
                        @Override
                        public void success(NHomeData response) {
                            if (response != null){
                                Hawk.put("hawk_n_home_cache", response);
                            }
                        }

                        @Override
                        public void fail(int code, String errorMsg) {

                        }
                    });
        }

        if (Hawk.get("hawk_n_banner_list") == null) {
            // Banners and entries read the city from "hawk_n_user_city", while home data reads
            // "hawk_n_home_city".
            Http.http.createApi(NHomeApi.class).getHomeBanner("1.0", 1, Hawk.get("hawk_n_user_city", "武汉"), 1).enqueue(new CallBack<List<NHomeBannerDto>>() {
                @Override
                public void success(List<NHomeBannerDto> response) {
                    if (response != null) {
                        Hawk.put("hawk_n_banner_list", response);
                    }
                }

                @Override
                public void fail(int code, String errorMsg) {

                }
            });
        }

        if (Hawk.get("hawk_n_entry_list") == null) {
            Http.http.createApi(NHomeApi.class).getHomeEntry("1.0", 2, Hawk.get("hawk_n_user_city", "武汉"), 5).enqueue(new CallBack<List<NHomeBannerDto>>() {
                @Override
                public void success(List<NHomeBannerDto> response) {
                    if (response != null){
                        Hawk.put("hawk_n_entry_list", response);
                    }
                }

                @Override
                public void fail(int code, String errorMsg) {

                }
            });
        }
    }


    /**
     * Empty, so the back key cannot close the splash before the delayed redirect runs.
     */
    @Override
    public void onBackPressed() {
    }
}
