/*
 * Binds a recommended skill card from an MPopularRecommDto, showing the image, avatar, title,
 * price text and nickname. A click opens the skill detail screen with the bound server id, unless
 * that id is 0.
 */
package cn.melbelia.handshake.n_adapter.home_left_slide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.MPopularRecommDto;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class SkillLeftSlideItemHolder extends BaseItemHolder {

    private RoundedImageView mImage;
    private TextView mSkillDestc;
    private TextView mPriceTv;
    private TextView mNameTv;
    private RoundedImageView mAvator;
    /**
     * Written on each bind and read by the click listener. A value of 0 makes the click do
     * nothing.
     */
    private int curId;

    public SkillLeftSlideItemHolder(View itemView, final LeftSlideRecyclerViewAdapter myAdapter) {
        super(itemView);
        mImage = (RoundedImageView) itemView.findViewById(R.id.n_item_leftslide_image_iv);
        mSkillDestc = (TextView) itemView.findViewById(R.id.n_item_liftslide_skill_destc_tv);
        mPriceTv = (TextView) itemView.findViewById(R.id.n_item_liftslide_skill_price_tv);
        mNameTv = (TextView) itemView.findViewById(R.id.n_item_liftslide_skill_name_tv);
        mAvator = (RoundedImageView) itemView.findViewById(R.id.n_item_liftslide_skill_avator_iv);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("serverid", curId);
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NSkillDetailActivity.class);
                }
            }
        });

    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // getDate() must hold an MPopularRecommDto, or the cast throws.
        MPopularRecommDto mData = (MPopularRecommDto) baseItem.getDate();
        this.curId = mData.getServerId();
        if (!TextUtils.isEmpty(mData.getImage()))
            Picasso.with(itemView.getContext()).load(mData.getImage()).centerCrop().resize(200, 200).into(mImage);
        else {
            // Cancelling first stops a load started for this recycled view's previous item from
            // finishing after the image is cleared.
            Picasso.with(itemView.getContext()).cancelRequest(mImage);
            mImage.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(mData.getAvatar()))
            Picasso.with(itemView.getContext()).load(mData.getAvatar()).centerCrop().resize(36, 36).into(mAvator);
        else {
            // Same cancel-then-clear step as for the skill image, applied to the avatar.
            Picasso.with(itemView.getContext()).cancelRequest(mAvator);
            mAvator.setImageDrawable(null);
        }
        mSkillDestc.setText(mData.getTitle());
        mPriceTv.setText(mData.getShowPriceStr());
        mNameTv.setText(mData.getNickName());


    }
}
