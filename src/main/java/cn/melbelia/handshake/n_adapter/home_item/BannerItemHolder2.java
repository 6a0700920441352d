/*
 * Shows the home carousel with a circular page transition drawn over it. onBindView first shows
 * the cached list, then fetches fresh banners, caches them and rebuilds on success. setupBanner
 * starts the carousel and calls loadOverlayBitmaps. loadOverlayBitmaps hands the images to the
 * overlay only once every image of the round has loaded. listenPageDrag turns pull-to-refresh off
 * while pages move and forwards page events to the overlay once it is ready.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NHomeBannerDto;
import cn.melbelia.handshake.n_userprovider.NBannerImageLoader;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;

import com.andview.refreshview.XRefreshView;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.youth.banner.DoubleBanner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.CircleOverlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图，翻页时以圆形展开下一张图；拖动轮播图时暂停下拉刷新
 */
public class BannerItemHolder2 extends BaseItemHolder {

    private DoubleBanner mBanner;
    private CircleOverlayView mOverlayView;
    private View mRefreshView;
    private List<NHomeBannerDto> bannerList;
    /**
     * Picasso只弱引用Target，加载完成前由这里持有
     */
    private List<Target> mTargets = new ArrayList<>();
    /**
     * Becomes true only after every image of the current round has loaded; listenPageDrag reads it
     * to decide whether to forward page events.
     */
    private boolean mOverlayReady;

    public BannerItemHolder2(View itemView, View refreshView) {
        super(itemView);
        mRefreshView = refreshView;
        mBanner = (DoubleBanner) itemView.findViewById(R.id.n_item_banner);
        mOverlayView = (CircleOverlayView) itemView.findViewById(R.id.n_item_banner_overlay);
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // 先显示启动页缓存的轮播图，再请求最新的
        bannerList = Hawk.get("hawk_n_banner_list");
        if (bannerList != null && bannerList.size() != 0) {
            setupBanner();
        }
        // A new request goes out on every bind. Failures are ignored, so the cached banners stay
        // on screen. A null response is ignored as well, but an empty list replaces the cache and
        // rebuilds with no pages.
        Http.http.createApi(NHomeApi.class)
                .getHomeBanner("1.0", 1, Hawk.get("hawk_n_user_city", "武汉"), 1)
                .enqueue(new CallBack<List<NHomeBannerDto>>() {
                    @Override
                    public void success(List<NHomeBannerDto> response) {
                        if (response != null) {
                            bannerList = response;
                            Hawk.put("hawk_n_banner_list", response);
                            setupBanner();
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
    }

    private void setupBanner() {
        final List<String> urls = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            urls.add(bannerList.get(i).getImage());
        }
        mBanner.setImageLoader(new NBannerImageLoader());
        mBanner.setImages(urls);
        mBanner.setBannerAnimation(Transformer.Default);
        // Pages turn automatically every 3000 milliseconds.
        mBanner.setDelayTime(3000);
        mBanner.isAutoPlay(true);
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                NHomeBannerDto banner = bannerList.get(position);
                if (!TextUtils.isEmpty(banner.getUrl())) {
                    WebViewActivity.startActivity(itemView.getContext(), banner.getTitle(), banner.getUrl(), null);
                }
            }
        });
        mBanner.start();
        loadOverlayBitmaps(urls);
    }

    /**
     * 图片全部加载完成后交给CircleOverlayView，由它跟随轮播图的滑动画出圆形过渡
     */
    private void loadOverlayBitmaps(final List<String> urls) {
        // Clearing the list drops the previous round's targets, which then fail the contains check
        // in onBitmapLoaded and cannot install an older image set.
        mTargets.clear();
        mOverlayReady = false;
        // 圆形过渡要等图片加载完成，在此之前拖动轮播图也要暂停下拉刷新
        listenPageDrag();
        // bitmaps and loaded are new on each call, so each round counts only its own completions;
        // loaded is a one-element array so the anonymous targets can change it.
        final Bitmap[] bitmaps = new Bitmap[urls.size()];
        final int[] loaded = {0};
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    bitmaps[index] = bitmap;
                    loaded[0]++;
                    // Example: a cached list of three starts loading, then the network returns
                    // four and a new round begins. If an old target then completes, loaded is 3
                    // and equals its own length of 3, but mTargets no longer holds it, so nothing
                    // is installed.
                    if (loaded[0] == bitmaps.length && mTargets.contains(this)) {
                        List<Bitmap> list = new ArrayList<>();
                        for (Bitmap b : bitmaps) {
                            list.add(b);
                        }
                        mOverlayView.setBitmapMap(list, mBanner);
                        mOverlayReady = true;
                        // setBitmapMap把监听换成了CircleOverlayView，这里再包一层转给它
                        listenPageDrag();
                    }
                }

                // A failed image is not counted, so loaded never reaches the total and the overlay
                // stays off for this round; the carousel itself keeps working.
                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            mTargets.add(target);
            // An empty url gets a target but no request. As with a failure, its slot stays null
            // and the round never completes.
            if (!TextUtils.isEmpty(urls.get(i))) {
                Picasso.with(itemView.getContext()).load(urls.get(i)).into(target);
            }
        }
    }

    /**
     * 拖动轮播图时关闭下拉刷新，松手停下后再打开
     */
    private void listenPageDrag() {
        // The overlay is captured once per call: null before the images are ready and the overlay
        // view afterwards. That is why the method runs again after setBitmapMap.
        final ViewPager.OnPageChangeListener overlay = mOverlayReady ? mOverlayView : null;
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (overlay != null) {
                    overlay.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (overlay != null) {
                    overlay.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is on only in the idle state. Dragging or settling turns it off,
                // and it comes back when the page comes to rest.
                if (mRefreshView instanceof XRefreshView) {
                    ((XRefreshView) mRefreshView).setPullRefreshEnable(state == ViewPager.SCROLL_STATE_IDLE);
                }
                if (overlay != null) {
                    overlay.onPageScrollStateChanged(state);
                }
            }
        });
    }
}
