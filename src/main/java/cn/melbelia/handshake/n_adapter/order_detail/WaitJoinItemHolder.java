/*
 * Fills one applicant row in a list where the poster picks applicants with a checkbox. onBindView
 * copies an ApplyPeopleListBean out of the BaseItem into the views, formats the distance in km or
 * m, and sets the checkbox from the item's own checked flag. The checkbox listener, wired once in
 * the constructor, hands the current item to the adapter's onCheckItem, so checked state lives in
 * the BaseItem and the adapter rather than in this view.
 */
package cn.melbelia.handshake.n_adapter.order_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailWaitJoin;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class WaitJoinItemHolder extends BaseItemHolder {
    private RoundedImageView mAvatar;
    private TextView mNickName;
    private ImageView mAge;
    private TextView mZimaNum;
    private TextView mDistance;
    private TextView mPrice;
    private TextView mContent;
    private CheckBox mCheckBox;
    /**
     * Item from the latest onBindView, read by the checkbox listener at click time because the
     * holder is reused across rows.
     */
    private BaseItem curItem;

    public WaitJoinItemHolder(View itemView, final JoinPersonRecyclerViewAdapter mAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_join_person_avatar_iv);
        mNickName = (TextView) itemView.findViewById(R.id.n_item_join_person_nickname_tv);
        mAge = (ImageView) itemView.findViewById(R.id.n_item_join_person_age_tv);
        mZimaNum = (TextView) itemView.findViewById(R.id.n_item_join_person_zimanum_tv);
        mDistance = (TextView) itemView.findViewById(R.id.n_item_join_person_distance_tv);
        mPrice = (TextView) itemView.findViewById(R.id.n_item_join_person_price_tv);
        mContent = (TextView) itemView.findViewById(R.id.n_item_join_person_content_tv);
        mCheckBox = (CheckBox) itemView.findViewById(R.id.n_item_join_person_checkbox);
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row bound at click time to the adapter; the adapter is expected to
                // flip the item's check flag, which the next bind reads back.
                mAdapter.onCheckItem(curItem);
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
        // Stored first so the checkbox listener acts on this row.
        curItem = baseItem;
        final NPushDetailWaitJoin.ApplyPeopleListBean data = (NPushDetailWaitJoin.ApplyPeopleListBean) baseItem.getDate();
        mNickName.setText("" + data.getNickName());

        // An empty or null avatar URL falls back to the bundled default image; both paths crop to
        // 100x100.
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(itemView.getContext())
                    .load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext())
                    .load(data.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
        }
        // Replaced on every bind because it captures this bind's data; a stale listener would open
        // another user's page.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        // Made visible again first because a reused view may still be GONE from a sex-0 row;
        // values other than 0, 1 and 2 keep the previous image.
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
        //设置距离
        float distance = (float) data.getDistance();
        // Values of 1 and up are shown in km and smaller ones in metres, e.g. 2.5 gives "2.5 km"
        // and 0.5 gives "500.0 m"; the float's default toString keeps the ".0".
        if (distance >= 1) {
            mDistance.setText(distance + " km");
        } else {
            mDistance.setText((distance * 1000) + " m");
        }
        // The checkbox is set from the item on every bind, so a reused view never shows the
        // previous row's tick.
        mCheckBox.setChecked(baseItem.isCheck());

    }
}
