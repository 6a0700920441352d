/*
 * Binds one collected skill, an NCollectionSkillDto wrapped in a BaseItem, to a list row and
 * handles the row's two taps. onBindView stores the item, then loadNIndexSkillParam fills the
 * avatar, texts, distance, cover image and rating, and records the server id that the row tap
 * passes to NSkillDetailActivity. The delete icon sends an asynchronous removeCollection request
 * using the session id stored in Hawk. On success it asks the owning adapter, cast to
 * NCollectionSkillAdapter, to remove the item that was tapped. Both listeners read state set by
 * the latest onBindView call.
 */
package cn.melbelia.handshake.ui.n_user.collection;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCollectionSkillDto;
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NCollectionSkillHolder extends BaseItemHolder {

    private RoundedImageView mAvatar;
    private TextView mNickName;
    private TextView mPrice;
    private TextView mTitle;
    private TextView mDistance;
    private List<String> mImageUrls;
    private BaseItem currItem;
    private TextView mLocation;
    /**
     * Server id copied from the bound DTO; it stays 0 until a bind with data, and 0 makes the row
     * tap do nothing.
     */
    private int serverId;
    private RatingBar mRatinBar;
    private TextView ratingTv;
    /**
     * The rating label's original colours, captured once, so that a recycled row rebound to a
     * scored item can undo the grey set for unscored ones.
     */
    private ColorStateList ratingTvDefaultColors;
    private RoundedImageView roundedImageView;
    private ImageView deleteCollection;
    private TextView tagTv;

    public NCollectionSkillHolder(View itemView, RecyclerView.Adapter mViewAdapter) {

        super(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips navigation while no server id has been bound.
                if (serverId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("serverid", serverId);
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NSkillDetailActivity.class);
                }
            }
        });
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.item_skill_avatar_iv);
        mNickName = (TextView) itemView.findViewById(R.id.item_skill_nickname_tv);
        mPrice = (TextView) itemView.findViewById(R.id.item_skill_price_tv);
        mTitle = (TextView) itemView.findViewById(R.id.item_skill_title_tv);
        mDistance = (TextView) itemView.findViewById(R.id.item_skill_distance_tv);
        mLocation = (TextView) itemView.findViewById(R.id.item_skill_service_zone_tv);
        mRatinBar = (RatingBar) itemView.findViewById(R.id.n_item_join_person_ratingbar);
        ratingTv = (TextView) itemView.findViewById(R.id.n_item_join_person_ratingbar_tv);
        ratingTvDefaultColors = ratingTv.getTextColors();
        roundedImageView = (RoundedImageView) itemView.findViewById(R.id.n_item_leftslide_image_iv);
        deleteCollection = (ImageView) itemView.findViewById(R.id.item_skill_service_delect_iv);
        tagTv = (TextView) itemView.findViewById(R.id.item_skill_type_pic_tv);

        deleteCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) itemView.getContext()).showLoading();
                NCollectionSkillDto collectionSkillDto = (NCollectionSkillDto) currItem.getDate();
                // Keeps the tapped item, because the holder may be rebound to another item before
                // the response arrives; the adapter must remove the row the user actually tapped.
                final BaseItem deleteItem = currItem;

                // The loading indicator shown above stays up until success or fail dismisses it;
                // the skill is identified by its server id.
                Http.http.createApi(NUserApi.class).removeCollection((String) Hawk.get("hawk_session_id"), 1, collectionSkillDto.getServerId(), 2).enqueue(new CallBack<String>() {
                    // On success the row is removed through the adapter before the toast, so the
                    // list updates even if the indicator lingers.
                    @Override
                    public void success(String response) {
                        ((NCollectionSkillAdapter) mViewAdapter).notifyDataDelete(deleteItem);
                        ((BaseActivity) itemView.getContext()).showToast("删除成功");
                        ((BaseActivity) itemView.getContext()).dismissLoading();
                    }

                    // On failure the row stays and the server's message is added to the toast.
                    @Override
                    public void fail(int code, String errorMsg) {
                        ((BaseActivity) itemView.getContext()).showToast("删除失败:-" + errorMsg);
                        ((BaseActivity) itemView.getContext()).dismissLoading();
                    }
                });
            }
        });

    }

    @Override
    public void onBindView(BaseItem baseItem) {
        this.currItem = baseItem;
        // With null data nothing is reset, so the row keeps whatever a previous bind put there.
        if (baseItem.getDate() != null) {
            loadNIndexSkillParam((NCollectionSkillDto) baseItem.getDate());
        }
    }

    /**
     * Every view is set on each bind, because a recycled holder still shows the previous item's
     * values.
     */
    private void loadNIndexSkillParam(NCollectionSkillDto skillParam) {
        this.serverId = skillParam.getServerId();

        // A null or empty avatar URL falls back to the bundled default; both paths are
        // centre-cropped to 100x100.
        if (TextUtils.isEmpty(skillParam.getAvatar())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(skillParam.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
        }

        // Concatenating with "" turns a null nickname into the text "null" rather than throwing.
        mNickName.setText("" + skillParam.getNickName());
        mPrice.setText("费用：" + skillParam.getShowPriceStr());
        mTitle.setText("" + skillParam.getTitle());
        mLocation.setText("" + skillParam.getArea());
        // The distance is treated as kilometres: 1.0 and above is shown as km, anything below is
        // scaled to metres, so 2.5 shows "2.5 km" and 0.5 shows "500.0 m".
        float distance = skillParam.getDistance();
        if (distance >= 1.0f) {
            mDistance.setText(distance + " km");
        } else {
            mDistance.setText(1000 * distance + " m");
        }
        tagTv.setText(skillParam.getCatPropTitle());
        // Only the first image URL is used, as the cover picture.
        mImageUrls = skillParam.getImages();
        //有图片时显示第一张
        if (mImageUrls.size() > 0) {
            Picasso.with(itemView.getContext()).load(mImageUrls.get(0))
                    .placeholder(R.drawable.circle_empty).centerCrop().resize(200, 200).into(roundedImageView);
        } else {
            // When there is no image, a load still pending from this view's previous bind is
            // cancelled and the view is cleared, so an old picture cannot appear later.
            Picasso.with(itemView.getContext()).cancelRequest(roundedImageView);
            roundedImageView.setImageDrawable(null);
        }
        // A score of zero or less hides the stars and shows a grey placeholder. A positive score
        // shows the stars again and restores the saved colour, because an earlier bind may have
        // hidden or greyed them.
        if (skillParam.getScore() <= 0) {
            mRatinBar.setVisibility(View.GONE);
            ratingTv.setText("暂无评分");
            ratingTv.setTextColor(Color.parseColor("#999999"));
        } else {
            mRatinBar.setVisibility(View.VISIBLE);
            mRatinBar.setStar(skillParam.getScore());
            ratingTv.setText("" + skillParam.getScore());
            ratingTv.setTextColor(ratingTvDefaultColors);
        }
    }
}
