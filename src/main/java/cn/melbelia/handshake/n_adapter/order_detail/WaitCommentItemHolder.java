/*
 * Fills one applicant row of an order-detail list in which each applicant is either still to be
 * rated or already rated. onBindView reads an ApplyPeopleListBean out of the BaseItem and fills
 * the avatar, name, sex icon, numbers and state label. It then shows either the comment button or
 * the rating, tag chips and review text already given. The bound item is kept in curItem, so the
 * comment button's listener, wired once in the constructor, always sends the currently bound row
 * to the evaluate screen through toAddComment.
 */
package cn.melbelia.handshake.n_adapter.order_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailWaitComment;
import cn.melbelia.handshake.n_widget.RatingBar;
import cn.melbelia.handshake.ui.n_detail.NMyJoinDetailEvaluateActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WaitCommentItemHolder extends BaseItemHolder {

    private RoundedImageView mAvatar;
    private TextView mNickName;
    private ImageView mAge;
    private TextView mZimaNum;
    private TextView mPrice;
    private TextView mContent;
    private RatingBar mRatingBar;
    private TextView mComment;
    /**
     * Derived on each bind from getIsEvaluate() == 2; it decides whether the rating, tags and
     * review text are filled in.
     */
    private boolean isEvaluate;
    /**
     * Item from the latest onBindView; listeners set up in the constructor read it, because the
     * holder is reused for different rows.
     */
    private BaseItem curItem;
    private FlexboxLayout mFlexboxLayout;
    private TextView stateTv;

    public WaitCommentItemHolder(final View itemView, JoinPersonRecyclerViewAdapter mAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_join_person_avatar_iv);
        mNickName = (TextView) itemView.findViewById(R.id.n_item_join_person_nickname_tv);
        mAge = (ImageView) itemView.findViewById(R.id.n_item_join_person_age_tv);
        mZimaNum = (TextView) itemView.findViewById(R.id.n_item_join_person_zimanum_tv);
        mPrice = (TextView) itemView.findViewById(R.id.n_item_join_person_price_tv);
        mContent = (TextView) itemView.findViewById(R.id.n_item_join_person_content_tv);
        mRatingBar = (RatingBar) itemView.findViewById(R.id.n_item_join_person_ratingbar);
        mComment = (TextView) itemView.findViewById(R.id.n_item_join_person_comment_iv);
        stateTv= (TextView) itemView.findViewById(R.id.n_item_join_person_state_tv);
        mFlexboxLayout = (FlexboxLayout) itemView.findViewById(R.id.n_item_join_person_tag_container);
        mComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads curItem at click time rather than at construction, so it always uses the
                // row bound now; this needs onBindView to have run before any click.
                toAddComment((NPushDetailWaitComment.ApplyPeopleListBean) curItem.getDate());
            }
        });

    }

    /**
     * Called to assign a new {@link BaseItem} inside this ItemHolder.
     *
     * @param baseItem The new {@link BaseItem} that should be assigned to this
     *                 ItemHolder.
     */
    @Override
    public void onBindView(BaseItem baseItem) {
        // Stored first so the constructor's comment-button listener acts on this row.
        curItem = baseItem;
        final NPushDetailWaitComment.ApplyPeopleListBean data = (NPushDetailWaitComment.ApplyPeopleListBean) baseItem.getDate();
        mNickName.setText("" + data.getNickName());
        // An empty or null avatar URL falls back to the bundled default avatar; both branches crop
        // to 100x100 so reused rows keep a fixed image size.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(itemView.getContext())
                    .load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext())
                    .load(data.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
        }
        // Replaced on every bind because it closes over this bind's data; a listener from an
        // earlier bind would open the wrong user's page.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        stateTv.setVisibility(View.VISIBLE);
        stateTv.setText(data.getCompleteStr());
        // Only this exact label gets the green colour; every other state text, including any other
        // wording, falls to grey.
        if (data.getCompleteStr().equals("已完成")){

            stateTv.setTextColor(Color.parseColor("#02CF76"));
        }else {
            stateTv.setTextColor(Color.parseColor("#666666"));
        }

        // Reset to visible first because a reused view may still be GONE from an earlier row with
        // sex 0; values other than 0, 1 and 2 leave the image as it was.
        mAge.setVisibility(View.VISIBLE);
        if (data.getSex() == 0) {
            mAge.setVisibility(View.GONE);
        } else if (data.getSex() == 1) {
            mAge.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            mAge.setImageResource(R.drawable.nvicon);
        }
        mZimaNum.setText("" + data.getZhimaNum());
        mPrice.setText("" + data.getMyPrice());
        mContent.setText("" + data.getContent());

        // The value 2 is the only one that counts as rated; every other value shows the comment
        // button and hides the review widgets.
        if (data.getIsEvaluate() == 2 ) {
            //隐藏评论按钮
            mComment.setVisibility(View.GONE);
            //显示评价条
            mRatingBar.setVisibility(View.VISIBLE);
            //显示评价标签
            mFlexboxLayout.setVisibility(View.VISIBLE);
            //显示评价内容
            mContent.setVisibility(View.VISIBLE);
            isEvaluate = true;
        } else {
            //显示评论按钮
            mComment.setVisibility(View.VISIBLE);
            //隐藏评价条
            mRatingBar.setVisibility(View.GONE);
            //隐藏评价标签
            mFlexboxLayout.setVisibility(View.GONE);
            //隐藏评价内容
            mContent.setVisibility(View.GONE);
            isEvaluate = false;
        }
        if (isEvaluate) {
            // Chips from the previous row bound to this view are removed before new ones are
            // added; otherwise tags would pile up on scroll.
            mFlexboxLayout.removeAllViews();
            mRatingBar.setStar(data.getStartNum());
            // Overwrites the getContent() text set just above, so a rated row shows the review
            // text in mContent instead.
            mContent.setText("" + data.getEvaluateContent());
            List<String> tag = data.getTagList();
            // A list holding a single empty string is treated as no tags, so ["" ] hides the
            // container while ["a", "b"] shows two chips.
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
     * 去评论
     */
    private void toAddComment(NPushDetailWaitComment.ApplyPeopleListBean data) {
        // Packs the fields the evaluate screen reads under fixed keys; "type" is always 3 here.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 3);
        bundle.putString("title", data.getItemTitle());
        // Appends a per-person unit to the amount, e.g. an amount of 50 gives "50元/人".
        bundle.putString("price", data.getItemAmount() + "元/人");
        bundle.putString("prop", data.getCatProp());
        bundle.putString("name", data.getNickName());
        // The activity is opened with request code 100; whatever handles the result has to match
        // that same number.
        bundle.putInt("itemid", data.getOrderItemId());
        ((BaseActivity) itemView.getContext()).startForResult(bundle, 100, NMyJoinDetailEvaluateActivity.class);
    }

    /**
     * Builds one tag chip; a new TextView is made for each tag on every bind.
     */
    private TextView genTextView(String title) {
        //生成标签
        TextView textView = new TextView(itemView.getContext());
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding here are raw pixels, not dp, so chip spacing changes with screen
        // density.
        params.setMargins(0, 8, 22, 8);
        textView.setPadding(16, 8, 16, 8);
        textView.setBackgroundResource(R.drawable.n_evaluate_checkbox_uncheck_bg);
        textView.setTextColor(itemView.getContext().getResources().getColor(R.color.main_color));
        textView.setGravity(Gravity.CENTER);
        // setTextSize(float) uses sp, so the chip text scales with the user's font setting.
        textView.setTextSize(12);
        textView.setText(title);
        textView.setLayoutParams(params);
        return textView;
    }


}
