/*
 * Shows one applicant row for a cancelled order. The constructor finds the views and wires the
 * call and chat icons to the shared adapter. onBindView fills the row from the
 * NPushDetailWaitCancel applicant bean held in the item: avatar, a sex-dependent age badge, the
 * agree-status label and the zhima number. The icon listeners are attached once but read mPhone
 * and mHxId only when tapped, so a recycled holder acts on whichever applicant was bound last.
 */
package cn.melbelia.handshake.n_adapter.order_detail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailWaitCancel;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class CancelItemHolder extends BaseItemHolder {

    private RoundedImageView mAvatar;

    private TextView mNickName;
    private TextView mAge;
    private TextView mZimaNum;

    private TextView mState;
    private ImageView mConnectIv;
    private ImageView mChatIv;

    /**
     * Assigned on every bind and read by the icon click listeners, so a tap always uses the values
     * of the current row.
     */
    private String mPhone;
    private String mHxId;
    private boolean isEvaluate;

    private BaseItem curItem;

    /**
     * mAdapter is used only to forward phone and chat taps; the adapter passes them on only when
     * its OnDoConnectListener is set.
     */
    public CancelItemHolder(View itemView, final JoinPersonRecyclerViewAdapter mAdapter) {
        super(itemView);

        /** 此处绑定view (init view)*/
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_join_person_avatar_iv);

        mNickName = (TextView) itemView.findViewById(R.id.n_item_join_person_nickname_tv);
        mAge = (TextView) itemView.findViewById(R.id.n_item_join_person_age_tv);
        mZimaNum = (TextView) itemView.findViewById(R.id.n_item_join_person_zimanum_tv);

        mState = (TextView) itemView.findViewById(R.id.n_item_join_person_state_tv);
        mConnectIv = (ImageView) itemView.findViewById(R.id.n_item_join_person_connect_iv);
        mChatIv = (ImageView) itemView.findViewById(R.id.n_item_join_person_chat_iv);


        mConnectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.callPhone(mPhone);
            }
        });
        mChatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.chatWith(mHxId);
            }
        });

    }

    @Override
    public void onBindView(BaseItem baseItem) {
        this.curItem = baseItem;
        /******************* 此处绑定数据 ***********************/
        final NPushDetailWaitCancel.ApplyPeopleListBean data = (NPushDetailWaitCancel.ApplyPeopleListBean) baseItem.getDate();
        // The item's payload must be this bean type, or the cast throws before anything is bound.
        mPhone = data.getPhone();
        mHxId = data.getHxId();


        mNickName.setText(data.getNickName() + "");
        // A null or empty avatar URL falls back to the bundled default avatar. centerCrop needs
        // the resize to 100 by 100 pixels, because Picasso rejects centerCrop without a target
        // size.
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
        // Registered again on each bind so the captured data is the current applicant. Opening the
        // profile passes the user id under key uId and requires the item view's context to be a
        // BaseActivity.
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
            // Sex values 0, 1 and 2 each choose their own icon, text color and background; 0
            // shares the background of 1. The empty-string prefix turns the age into a String, so
            // it is shown as text and not passed to the setText(int) overload, which treats the
            // number as a resource id.
            mAge.setText("" + data.getAge());
            Drawable bd = itemView.getResources().getDrawable(R.drawable.nannvbuxian);
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size first; without them the icon would not appear.
            bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
            mAge.setCompoundDrawables(bd, null, null, null);
            mAge.setTextColor(itemView.getResources().getColor(R.color.main_color));
            mAge.setBackgroundResource(R.drawable.n_sex_bg_nanxing);
        } else if (data.getSex() == 1) {
            mAge.setText("" + data.getAge());
            Drawable bd = itemView.getResources().getDrawable(R.drawable.nanxing);
            bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
            mAge.setCompoundDrawables(bd, null, null, null);
            mAge.setTextColor(itemView.getResources().getColor(R.color.order_item_sex_nan_color));
            mAge.setBackgroundResource(R.drawable.n_sex_bg_nanxing);
        } else if (data.getSex() == 2) {
            mAge.setText("" + data.getAge());
            Drawable bd = itemView.getResources().getDrawable(R.drawable.nvxing);
            bd.setBounds(0, 0, bd.getMinimumWidth(), bd.getMinimumHeight());
            mAge.setCompoundDrawables(bd, null, null, null);
            mAge.setTextColor(itemView.getResources().getColor(R.color.order_item_sex_nv_color));
            mAge.setBackgroundResource(R.drawable.n_sex_bg_nvxing);
        }
        /******************* 状态划分显示 ***********************/
        if (data.getAgreeStatus() == 2) {
            //已同意 1,2,3未处理,已同意,已拒绝
            mState.setText("已同意");
            // Status 2 is agreed and shown in red, and 3 is refused and shown in green. Every
            // other value, including 1, falls to the unprocessed label in a fixed hex color.
            mState.setTextColor(Color.RED);
        } else if (data.getAgreeStatus() == 3) {
            mState.setText("已拒绝");
            mState.setTextColor(Color.GREEN);
        } else {
            mState.setText("未处理");
            mState.setTextColor(Color.parseColor("#666666"));
        }

        // Uses the same empty-string conversion as the age, so the number is shown as text.
        mZimaNum.setText(data.getZhimaNum() + "");


    }

}
