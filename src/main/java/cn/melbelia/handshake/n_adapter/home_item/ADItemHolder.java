/*
 * Shows one advertisement image in a list row and opens its link in a web view when the row is
 * tapped. onBindView stores the bound banner and loads its picture. The click listener, set once
 * in the constructor, reads that stored banner, so a recycled row always opens the banner bound to
 * it last.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.text.TextUtils;
import android.view.View;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NHomeBannerDto;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

/**
 * 首页列表中插入的广告图，点击打开广告链接
 */
public class ADItemHolder extends BaseItemHolder {

    private RoundedImageView mAdIv;
    private NHomeBannerDto mCurAd;

    public ADItemHolder(final View itemView) {
        super(itemView);
        mAdIv = (RoundedImageView) itemView.findViewById(R.id.n_item_ad_iv);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when no banner is bound or its url is empty; the trailing
                // null is passed as is.
                if (mCurAd != null && !TextUtils.isEmpty(mCurAd.getUrl())) {
                    WebViewActivity.startActivity(itemView.getContext(), mCurAd.getTitle(), mCurAd.getUrl(), null);
                }
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // Assumes the item carries an NHomeBannerDto; any other payload type throws
        // ClassCastException here.
        mCurAd = (NHomeBannerDto) baseItem.getDate();
        if (mCurAd != null && !TextUtils.isEmpty(mCurAd.getImage())) {
            Picasso.with(itemView.getContext()).load(mCurAd.getImage()).placeholder(R.drawable.circle_empty).into(mAdIv);
        }
    }
}
