/*
 * Shows a minimal applicant row with only the avatar and nickname, for items of the
 * show-not-confirm type. It reads the NPushDetailWaitServer applicant bean from the item and
 * attaches no click handling.
 */
package cn.melbelia.handshake.n_adapter.order_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailWaitServer;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class ShowNotConfirmItemHolder extends BaseItemHolder {

    private RoundedImageView mAvatar;
    private TextView mNickName;

    public ShowNotConfirmItemHolder(View itemView, final JoinPersonRecyclerViewAdapter mAdapter) {
        super(itemView);

        /** 此处绑定view (init view)*/
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_join_person_avatar_iv);
        mNickName = (TextView) itemView.findViewById(R.id.n_item_join_person_nickname_tv);


    }

    @Override
    public void onBindView(BaseItem baseItem) {
        /******************* 此处绑定数据 ***********************/
        final NPushDetailWaitServer.ApplyPeopleListBean data = (NPushDetailWaitServer.ApplyPeopleListBean) baseItem.getDate();
        // The item's payload must be that bean type, or the cast throws. The empty-string
        // concatenation makes the name a String.
        mNickName.setText(data.getNickName() + "");
        // A null or empty avatar URL loads the bundled default avatar. centerCrop requires the 100
        // by 100 pixel resize, because Picasso rejects centerCrop without a target size.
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

    }
}
