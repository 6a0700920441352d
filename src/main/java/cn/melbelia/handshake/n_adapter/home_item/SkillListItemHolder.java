/*
 * Binds one skill card in a RecyclerView list from any of three data shapes carried by a BaseItem.
 * The constructor looks up the child views once and installs a click handler that opens the skill
 * detail screen for the current serverId. onBindView shows or hides the header strip from isEdit,
 * then dispatches on the runtime type of getDate() to one of three loaders. Each loader writes
 * avatar, nickname, price, rating, title, area, distance and preview image into the shared views.
 * The header's click handler reads mProp and mCNName, which only the MHomeNineSkillList loader
 * assigns.
 */
package cn.melbelia.handshake.n_adapter.home_item;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.MHomeNineSkillList;
import cn.melbelia.handshake.n_dto.NIndexSkillParam;
import cn.melbelia.handshake.n_dto.NIndexSkillParamExtend;
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.ui.n_order.NScanSkillActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SkillListItemHolder extends BaseItemHolder {
    private View headerView;
    private TextView headerTitle;
    private TextView headerMore;
    private RoundedImageView mPreviewIv;
    private RoundedImageView mAvatar;
    private TextView mNickName;
    private RatingBar ratingBar;
    private TextView ratingTv;
    private TextView mType;
    private TextView mPrice;
    private TextView mTitle;
    private TextView mDistance;
    private TextView mLocation;
    private List<String> mImageUrls;
    /**
     * Id of the skill opened on click. Each loader writes it, and 0 means there is nothing to
     * open.
     */
    private int serverId;
    /**
     * Sent to the scan screen as "cnname" and "prop" when the header is clicked. Only
     * loadMHomeNineSkillList sets them, so after other loaders they keep whatever value they had
     * before.
     */
    private String mCNName;
    private String mProp;


    public SkillListItemHolder(View itemView, RecyclerView.Adapter mViewAdapter) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A serverId of 0 makes the click do nothing. The cast requires the holder's
                // context to be a BaseActivity.
                if (serverId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("serverid", serverId);
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NSkillDetailActivity.class);
                }
            }
        });
        headerView = itemView.findViewById(R.id.item_header_layout);
        headerTitle = (TextView) itemView.findViewById(R.id.item_header_title_tv);
        headerMore = (TextView) itemView.findViewById(R.id.item_header_get_more_tv);
        mPreviewIv = (RoundedImageView) itemView.findViewById(R.id.n_item_leftslide_image_iv);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.item_skill_avatar_iv);
        mNickName = (TextView) itemView.findViewById(R.id.item_skill_nickname_tv);
        ratingBar = (RatingBar) itemView.findViewById(R.id.n_item_join_person_ratingbar);
        ratingTv = (TextView) itemView.findViewById(R.id.n_item_join_person_ratingbar_tv);
        mType = (TextView) itemView.findViewById(R.id.item_skill_type_pic_tv);
        mPrice = (TextView) itemView.findViewById(R.id.item_skill_price_tv);
        mTitle = (TextView) itemView.findViewById(R.id.item_skill_type_tv);
        mDistance = (TextView) itemView.findViewById(R.id.item_skill_distance_tv);
        mLocation = (TextView) itemView.findViewById(R.id.item_skill_service_zone_tv);

    }

    @Override
    public void onBindView(BaseItem baseItem) {
        if (!baseItem.isEdit()) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            // The listener reads mProp and mCNName when clicked, not when bound, so it sees the
            // values from the latest loader call.
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("cazz", 2);
                    bundle.putString("prop", mProp);
                    bundle.putString("cnname", mCNName);
                    bundle.putInt("type_paixu", 1);
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NScanSkillActivity.class);
                }
            });
        }
        // With no data, the method stops once the header is set. Every other view and serverId
        // stay as the previous binding left them.
        if(baseItem.getDate() == null){
            return;
        }
        // The order of the instanceof checks decides which loader runs. Data of any other type
        // leaves the views unchanged. Only the NIndexSkillParam path uses isCheck.
        if (baseItem.getDate() instanceof NIndexSkillParam) {
            this.loadNIndexSkillParam((NIndexSkillParam) baseItem.getDate(), baseItem.isCheck());
        } else if (baseItem.getDate() instanceof NIndexSkillParamExtend) {
            this.loadNIndexSkillParamExtend((NIndexSkillParamExtend) baseItem.getDate());
        } else if (baseItem.getDate() instanceof MHomeNineSkillList.PopServersVoBean) {
            this.loadMHomeNineSkillList((MHomeNineSkillList.PopServersVoBean) baseItem.getDate());
        }
    }

    /**
     * Only this loader fills the header title and the "more" label. It takes the price as a
     * ready-made string from getShowPriceStr.
     */
    private void loadMHomeNineSkillList(MHomeNineSkillList.PopServersVoBean date) {
        mProp = date.getCatPropName();
        mCNName = date.getTitle();
        headerTitle.setText(date.getTitle());
        headerMore.setText("更多");
        this.serverId = date.getServerId();
        // A null or empty head image falls back to the bundled default avatar. Both paths crop the
        // image to 36 by 36.
        if (TextUtils.isEmpty(date.getHeadImg())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(36, 36).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(date.getHeadImg()).centerCrop().resize(36, 36).into(mAvatar);
        }
        // Concatenating with "" turns a null nickname into the text "null" instead of passing null
        // to setText.
        mNickName.setText("" + date.getNickname());
        //价格

        mPrice.setText(date.getShowPriceStr());
        // A score of zero or below hides the stars and shows the fixed no-rating text in grey. A
        // positive score shows the stars and the number in orange.
        if (date.getScore() <= 0) {
            ratingBar.setVisibility(View.GONE);
            ratingTv.setText("暂无评分");
            ratingTv.setTextColor(Color.parseColor("#999999"));
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setStar(date.getScore());
            ratingTv.setTextColor(Color.parseColor("#FFA703"));
            ratingTv.setText("" + date.getScore());
        }
        mTitle.setText("" + date.getItemName());
        mLocation.setText("" + date.getArea());
        float dis = date.getDistance();
        // Distances of 1 km and above show in km, smaller ones in metres. For example, 2.5 shows
        // "2.5 km" and 0.5 shows "500 m".
        if (dis >= 1) {
            // The km text is the float's string form, so exactly 1 shows "1.0 km".
            mDistance.setText(dis + " km");
        } else {
            // Math.round on a float gives an int, so 0.4567 becomes 456.7 and then "457 m".
            mDistance.setText(Math.round(dis * 1000) + " m");
        }
        // getImage() must not be null here. An empty string shows the placeholder instead.
        if (!date.getImage().isEmpty()) {
            Picasso.with(itemView.getContext()).load(date.getImage()).placeholder(R.drawable.circle_empty).centerCrop().resize(200, 200).into(mPreviewIv);

        } else {
            Picasso.with(itemView.getContext()).load(R.drawable.circle_empty).into(mPreviewIv);
        }

    }

    /**
     * Builds the price text from the amount plus a unit suffix, and turns the image list into a
     * list of path strings.
     */
    private void loadNIndexSkillParamExtend(NIndexSkillParamExtend skillParam) {
        this.serverId = skillParam.getServerId();
        if (TextUtils.isEmpty(skillParam.getAvatar())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(36, 36).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(skillParam.getAvatar()).centerCrop().resize(36, 36).into(mAvatar);
        }
        mNickName.setText("" + skillParam.getNickName());
        //价格
        {
            String moneyOfUnit = "" + skillParam.getAmount();
            // Unit ids outside 1 to 4 match no case, so the price shows the bare amount with no
            // suffix.
            switch (skillParam.getUnitId()) {
                case 1: { //次
                    moneyOfUnit += "元/次";
                    break;
                }
                case 2: { //时
                    moneyOfUnit += "元/小时";
                    break;
                }
                case 3: { //天
                    moneyOfUnit += "元/天";
                    break;
                }
                case 4: { //人
                    moneyOfUnit += "元/人";
                    break;
                }
            }
            mPrice.setText(moneyOfUnit);
        }

        if (skillParam.getScore() <= 0) {
            ratingBar.setVisibility(View.GONE);
            ratingTv.setText("暂无评分");
            ratingTv.setTextColor(Color.parseColor("#999999"));
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setStar(skillParam.getScore());
            ratingTv.setTextColor(Color.parseColor("#FFA703"));
            ratingTv.setText("" + skillParam.getScore());
        }
        mTitle.setText("" + skillParam.getTitle());
        mLocation.setText("" + skillParam.getArea());
        float dis = (float) skillParam.getDistance();
        if (dis >= 1) {
            mDistance.setText(dis + " km");
        } else {
            mDistance.setText(Math.round(dis * 1000) + " m");
        }

        // A null image list leaves mImageUrls null. The check below treats null and empty the same
        // and shows the placeholder for both.
        if (skillParam.getImages1() != null) {
            List<String> imgUrl = new ArrayList<>();
            for (int i = 0; i < skillParam.getImages1().size(); i++) {
                imgUrl.add(skillParam.getImages1().get(i).getPath());
            }
            mImageUrls = imgUrl;
        } else {
            mImageUrls = null;
        }

        if (mImageUrls != null && !mImageUrls.isEmpty()) {
            Picasso.with(itemView.getContext()).load(mImageUrls.get(0)).placeholder(R.drawable.circle_empty).centerCrop().resize(200, 200).into(mPreviewIv);
        } else {
            Picasso.with(itemView.getContext()).load(R.drawable.circle_empty).into(mPreviewIv);
        }

    }

    /**
     * isCheck controls whether the type tag is visible. This is the only loader that touches
     * mType, so after the other loaders the tag keeps its earlier state.
     */
    private void loadNIndexSkillParam(NIndexSkillParam skillParam, boolean isCheck) {
        this.serverId = skillParam.getServerId();
        if (TextUtils.isEmpty(skillParam.getAvatar())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(36, 36).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(skillParam.getAvatar()).centerCrop().resize(36, 36).into(mAvatar);
        }
        mType.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        mType.setText(skillParam.getProName());
        mNickName.setText("" + skillParam.getNickName());
        // Whole amounts drop the decimals and others get two. For example, 30.0 gives "30" and
        // 12.5 gives "12.50", and both get the same per-time suffix whatever the unit.
        if (skillParam.getUnitFit() == (int) skillParam.getUnitFit()) {
            mPrice.setText((int) skillParam.getUnitFit() + "元/次");
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            mPrice.setText(df.format(skillParam.getUnitFit()) + "元/次");
        }
        mTitle.setText("" + skillParam.getItemName());
        mLocation.setText("" + skillParam.getArea());
        float dis = (float) skillParam.getDistance();
        if (dis >= 1) {
            mDistance.setText(dis + " km");
        } else {
            mDistance.setText(Math.round(dis * 1000) + " m");
        }
        // getImages() must not be null, because isEmpty is called on it directly.
        mImageUrls = skillParam.getImages();
        if (!mImageUrls.isEmpty()) {
            Picasso.with(itemView.getContext()).load(mImageUrls.get(0)).placeholder(R.drawable.circle_empty).centerCrop().resize(200, 200).into(mPreviewIv);
        } else {
            Picasso.with(itemView.getContext()).load(R.drawable.circle_empty).into(mPreviewIv);
        }
        if (skillParam.getScore() <= 0) {
            ratingBar.setVisibility(View.GONE);
            ratingTv.setText("暂无评分");
            ratingTv.setTextColor(Color.parseColor("#999999"));
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingTv.setTextColor(Color.parseColor("#FFA703"));
            ratingBar.setStar(skillParam.getScore());
            ratingTv.setText("" + skillParam.getScore());
        }
    }
}
