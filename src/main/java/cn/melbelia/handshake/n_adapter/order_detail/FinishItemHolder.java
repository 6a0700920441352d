/*
 * Shows one applicant row for a finished order, bound from the NPushDetailFinish applicant bean.
 * onBindView fills the avatar, sex icon, completion text, zhima number and price. It then switches
 * the rating block on the star count: with no stars the rating bar, tag container and content are
 * hidden, and otherwise the stars, the evaluation text and one chip per tag built by genTextView
 * are shown. The comment button's listener is set once in the constructor, reads curItem at tap
 * time and opens the evaluation page through toAddComment. Both the profile and evaluation
 * launches require the item view's context to be a BaseActivity.
 */
package cn.melbelia.handshake.n_adapter.order_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailFinish;
import cn.melbelia.handshake.n_dto.NPushDetailWaitComment;
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.ui.n_detail.NMyJoinDetailEvaluateActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FinishItemHolder extends BaseItemHolder {

    private RoundedImageView mAvatar;

    private TextView mNickName;
    private ImageView mAge;
    private TextView mZimaNum;

    private TextView mPrice;
    private TextView mContent;
    private RatingBar mRatingBar;
    private TextView mComment;
    private FlexboxLayout mFlexboxLayout;
    private TextView stateTv;

    /**
     * Derived from the star count on each bind and then used to decide whether the rating details
     * are filled in.
     */
    private boolean isEvaluate;

    /**
     * Kept so the comment listener, which is created before any bind, can reach the item shown at
     * tap time.
     */
    private BaseItem curItem;

    public FinishItemHolder(View itemView, final JoinPersonRecyclerViewAdapter mAdapter) {
        super(itemView);

        /** 此处绑定view (init view)*/
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_join_person_avatar_iv);

        mNickName = (TextView) itemView.findViewById(R.id.n_item_join_person_nickname_tv);
        // The age slot in this layout is looked up as an ImageView and shows only a sex icon.
        mAge = (ImageView) itemView.findViewById(R.id.n_item_join_person_age_tv);
        mZimaNum = (TextView) itemView.findViewById(R.id.n_item_join_person_zimanum_tv);

        mPrice = (TextView) itemView.findViewById(R.id.n_item_join_person_price_tv);
        mContent = (TextView) itemView.findViewById(R.id.n_item_join_person_content_tv);
        mRatingBar = (RatingBar) itemView.findViewById(R.id.n_item_join_person_ratingbar);
        mComment = (TextView) itemView.findViewById(R.id.n_item_join_person_comment_iv);
        mFlexboxLayout = (FlexboxLayout) itemView.findViewById(R.id.n_item_join_person_tag_container);
        stateTv = (TextView) itemView.findViewById(R.id.n_item_join_person_state_tv);
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddComment((NPushDetailWaitComment.ApplyPeopleListBean) curItem.getDate());
            }
        });

    }

    @Override
    public void onBindView(BaseItem baseItem) {
        this.curItem = baseItem;
        /******************* 此处绑定数据 ***********************/
        final NPushDetailFinish.ApplyPeopleListBean data = (NPushDetailFinish.ApplyPeopleListBean) baseItem.getDate();
        // The item's payload must be the finished-order bean, or the cast throws. The empty-string
        // concatenation makes the name a String.
        mNickName.setText(data.getNickName() + "");
        // A null or empty avatar URL loads the bundled default avatar. centerCrop needs the 100 by
        // 100 pixel resize.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar)
                    .centerCrop()
                    .resize(100, 100)
                    .into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(data.getAvatar())
                    .centerCrop()
                    .resize(100, 100)
                    .into(mAvatar);
        }
        // Registered again on each bind so it captures the current applicant, whose user id is
        // passed under key uId.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
            }
        });
        /******************* 不同性别的显示 ***********************/
        if (data.getSex() == 0) {
            // Sex values 0, 1 and 2 each pick their own icon; any other value sets no icon on this
            // bind.
            mAge.setImageResource(R.drawable.nannvbuxian);
        } else if (data.getSex() == 1) {
            mAge.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            mAge.setImageResource(R.drawable.nvicon);
        }
        // Made visible on every bind, and its text comes straight from the bean's completion
        // string.
        stateTv.setVisibility(View.VISIBLE);
        stateTv.setText(data.getCompleteStr());

        // An isConfirm of 1 gets a distinct color; every other value uses the same gray as the
        // unprocessed label in the cancel row.
        if (data.getIsConfirm() == 1) {
            stateTv.setTextColor(Color.parseColor("#02CF76"));
        } else {
            stateTv.setTextColor(Color.parseColor("#666666"));
        }


        mZimaNum.setText(data.getZhimaNum() + "");
        // The empty-string prefix turns the price into text, so it is not taken by the
        // setText(int) resource-id overload.
        mPrice.setText(data.getMyPrice() + "");


        // First set from the content field; when the applicant is rated, this text is overwritten
        // below with the evaluation text.
        mContent.setText(data.getContent() + "");
        // A star count of zero or less means not yet rated. The comment button is hidden in both
        // branches.
        if (data.getStartNum() <= 0) {
            //未评价
            mComment.setVisibility(View.GONE);
            mRatingBar.setVisibility(View.GONE);
            mFlexboxLayout.setVisibility(View.GONE);
            mContent.setVisibility(View.GONE);
            isEvaluate = false;
        } else {
            //已评价
            mComment.setVisibility(View.GONE);
            mRatingBar.setVisibility(View.VISIBLE);
            mFlexboxLayout.setVisibility(View.VISIBLE);
            mContent.setVisibility(View.VISIBLE);
            isEvaluate = true;
        }
        if (isEvaluate) {
            // Cleared first, because a recycled holder would otherwise keep the previous
            // applicant's chips and add the new ones after them.
            mFlexboxLayout.removeAllViews();
            mRatingBar.setStar(data.getStartNum());
            mContent.setText(data.getEvaluateContent() + "");
            // A list holding a single empty string counts as no tags and hides the container. An
            // empty list keeps the container visible but with no children.
            final List<String> tag = data.getTagList();
            //加入标签设置
            if (tag.size() == 1 && TextUtils.isEmpty(tag.get(0))) {
                mFlexboxLayout.setVisibility(View.GONE);
            } else {
                mFlexboxLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < tag.size(); i++) {
                    mFlexboxLayout.addView(genTextView(tag.get(i)));
                }
            }
        }
    }

    /**
     * 跳转到评价页面
     */
    private void toAddComment(NPushDetailWaitComment.ApplyPeopleListBean data) {

        // Packs the order details for the evaluation page: type 3, title, category property,
        // nickname, order item id, and a price text that appends the per-person suffix to the
        // amount (an amount of 50 gives "50元/人").
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("title", data.getItemTitle());
        bundle.putString("price", data.getItemAmount() + "元/人");
        bundle.putString("prop", data.getCatProp());
        bundle.putString("name", data.getNickName());
        bundle.putInt("itemid", data.getOrderItemId());
        ((BaseActivity) itemView.getContext()).startActivity(bundle, NMyJoinDetailEvaluateActivity.class);
    }

    /**
     * Builds one tag chip. Margins and padding are in pixels, text size 12 is in sp, and
     * WRAP_CONTENT lets the FlexboxLayout wrap chips onto new lines.
     */
    private TextView genTextView(String title) {
        TextView textview = new TextView(itemView.getContext());
        FlexboxLayout.LayoutParams param = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 8, 22, 8);
        textview.setPadding(16, 8, 16, 8);
        textview.setBackgroundResource(R.drawable.n_evaluate_checkbox_uncheck_bg);
        textview.setTextColor(itemView.getContext().getResources().getColor(R.color.main_color));
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(12);
        textview.setText(title);
        textview.setLayoutParams(param);
        return textview;
    }

}
