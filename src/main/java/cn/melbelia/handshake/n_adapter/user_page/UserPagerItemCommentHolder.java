/*
 * Binds one user evaluation to a list row. It reads an NUserEvaluateDto from the item and fills
 * the date, text, avatar, nickname and sex icon, then rebuilds the row of tag chips. Anonymous
 * evaluations get the default avatar and a masked name. The evaluator id saved during binding is
 * what a later avatar tap opens as a user page, so a tap refers to the most recently bound item.
 */
package cn.melbelia.handshake.n_adapter.user_page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NUserEvaluateDto;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.library.activity.BaseActivity;
import com.library.utils.Dp2PxUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 用户评价holder
 */
public class UserPagerItemCommentHolder extends BaseItemHolder implements View.OnClickListener {
    /**
     * HH is the 0-23 hour field, so a time half an hour after midnight prints as 00:30.
     * Date and time are separated by two spaces. Each holder keeps its own formatter because
     * SimpleDateFormat is not thread-safe.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);
    private TextView mNickNameTv;
    private RoundedImageView mAvatarIv;
    private ImageView mAgeIv;
    private TextView mContentTv;
    private TextView mDateTv;
    private FlexboxLayout flexboxLayout;
    /**
     * Set by each bind from the evaluation's getUserId and read only by onClick; it is 0 until the
     * first bind.
     */
    private int userId;

    public UserPagerItemCommentHolder(View itemView) {
        super(itemView);
        mNickNameTv = (TextView) itemView.findViewById(R.id.n_item_comment_name_tv);
        mAvatarIv = (RoundedImageView) itemView.findViewById(R.id.n_item_comment_avatar_iv);
        mAgeIv = (ImageView) itemView.findViewById(R.id.n_item_comment_age_iv);
        mContentTv = (TextView) itemView.findViewById(R.id.n_item_comment_content_tv);
        mDateTv = (TextView) itemView.findViewById(R.id.n_item_comment_time_tv);
        flexboxLayout = (FlexboxLayout) itemView.findViewById(R.id.n_item_comment_tab_fl);
        // Only the avatar listens for taps. The listener is the holder itself, so onClick tells
        // views apart by id.
        mAvatarIv.setOnClickListener(this);
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // Items carrying any other payload type fall through, and every view keeps what it showed
        // before.
        if (baseItem.getDate() instanceof NUserEvaluateDto) {
            NUserEvaluateDto nUserEvaluateDto = (NUserEvaluateDto) baseItem.getDate();
            userId = nUserEvaluateDto.getUserId();
            mDateTv.setText("" + mDateFormat.format(nUserEvaluateDto.getCreateTime()));
            mContentTv.setText("" + nUserEvaluateDto.getContext());
            // A getAnony of 1 hides the evaluator: the default avatar and five asterisks replace
            // the nickname, whatever the DTO holds.
            if (nUserEvaluateDto.getAnony() == 1) {
                Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatarIv);
                mNickNameTv.setText("*****");
            } else {
                // TextUtils.isEmpty covers both null and an empty string, and either falls back to
                // the bundled default avatar. All three avatar branches crop and resize to 100 by
                // 100 pixels.
                if (TextUtils.isEmpty(nUserEvaluateDto.getEvaluatorAvatar())) {
                    Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatarIv);
                    mNickNameTv.setText("" + nUserEvaluateDto.getEvaluatorNickname());
                } else {
                    Picasso.with(itemView.getContext()).load(nUserEvaluateDto.getEvaluatorAvatar()).centerCrop()
                            .resize(100, 100).into(mAvatarIv);
                    mNickNameTv.setText("" + nUserEvaluateDto.getEvaluatorNickname());
                }
            }
            // 0 clears the icon, and 1 and 2 pick the two bundled icons. Any other value leaves
            // whatever image the view already shows.
            if (nUserEvaluateDto.getSex() == 0) {
                mAgeIv.setImageDrawable(null);
            } else if (nUserEvaluateDto.getSex() == 1) {
                mAgeIv.setImageResource(R.drawable.nanicon);
            } else if (nUserEvaluateDto.getSex() == 2) {
                mAgeIv.setImageResource(R.drawable.nvicon);
            }

            // a recycled holder still shows the tags of its previous item
            flexboxLayout.removeAllViews();
            // The check matters because splitting an empty string yields one empty element, which
            // would draw a blank chip. split also drops trailing empties, so "a;b;" gives two
            // chips, "a" and "b".
            if (!"".equals(nUserEvaluateDto.getTag())) {
                String[] tags = nUserEvaluateDto.getTag().split(";");

                for (int i = 0; i < tags.length; i++) {
                    TextView textView = new TextView(itemView.getContext());
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins and padding are plain pixel counts, not density-scaled: a 16 px gap
                    // right of each chip, with 8 px side padding and 4 px vertical padding.
                    layoutParams.setMargins(0, 0, 16, 0);
                    textView.setPadding(8, 4, 8, 4);
                    textView.setText(tags[i]);
                    textView.setTextSize(Dp2PxUtil.px2sp(24, 2));
                    textView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.m_fragment_scan_order_catogray_bg_fffaf02));
                    textView.setTextColor(Color.parseColor("#ffa703"));
                    textView.setLayoutParams(layoutParams);

                    flexboxLayout.addView(textView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar id is handled; taps from any other view do nothing.
        switch (v.getId()) {
            case R.id.n_item_comment_avatar_iv:
                Bundle bundle_user = new Bundle();
                // Carries the last bound userId under key uId. The cast on the next line requires
                // the holder's context to be a BaseActivity, or it throws ClassCastException.
                bundle_user.putInt("uId", userId);
                ((BaseActivity) itemView.getContext()).startActivity(bundle_user, NUserPageActivity.class);
                break;
        }
    }
}
