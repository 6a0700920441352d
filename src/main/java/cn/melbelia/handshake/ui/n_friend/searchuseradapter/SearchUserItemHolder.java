/*
 * Drives one row of the user search results: a user's avatar, name, optional description and an
 * add button. onBindView reads the row's NSearchUserDto, records its uid and the bound item, and
 * sets canAdd together with the button's text and look. A tap on the row opens that user's page; a
 * tap on the button sends an add-friend request, and on success updates the button and tells the
 * owning adapter through sendRequest so the item keeps its sent state.
 */
package cn.melbelia.handshake.ui.n_friend.searchuseradapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NSearchUserDto;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class SearchUserItemHolder extends BaseItemHolder {
    private RoundedImageView mAvatar;
    private TextView mNickname;
    private TextView mAdd;
    private TextView mIntroduce;
    /**
     * True only when the bound user is not already a friend, not already requested and not the
     * viewer; addFriend does nothing while it is false.
     */
    private boolean canAdd;
    private String uid;
    /**
     * Item last passed to onBindView, compared in the request callback to see whether the row
     * still shows the requested user.
     */
    private BaseItem curItem;

    public SearchUserItemHolder(final View itemView, final SearchUserRecyclerViewAdapter contractListRecyclerViewAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_contacts_avatar_iv);
        mNickname = (TextView) itemView.findViewById(R.id.n_item_contacts_nickname_tv);
        mIntroduce = (TextView) itemView.findViewById(R.id.n_item_contacts_introduce_tv);
        mAdd = (TextView) itemView.findViewById(R.id.n_item_contacts_add_tv);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // uid holds the string form stored by onBindView and is parsed back to an int
                // under the "uId" key for the user page.
                bundle.putInt("uId", Integer.valueOf(uid));//个人主页面
                ((BaseActivity) (itemView.getContext())).startActivity(bundle, NUserPageActivity.class);
            }
        });

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addFriend(contractListRecyclerViewAdapter);
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        curItem = baseItem;
        NSearchUserDto nSearchUserDto = (NSearchUserDto) baseItem.getDate();
        // Status 1 marks an existing friend, which takes precedence over the item's check flag.
        if (nSearchUserDto.getStatus() == 1) {
            mAdd.setText("已是好友");
            mAdd.setTextColor(itemView.getContext().getResources().getColor(R.color.main_color));
            mAdd.setBackground(null);
            canAdd = false;
        } else {
            // The check flag is set by the adapter's sendRequest or checkItem, so a true flag
            // means the request is already out and the button is disabled.
            if (baseItem.isCheck()) {
                mAdd.setText("已发送");
                mAdd.setEnabled(false);
                mAdd.setTextColor(itemView.getContext().getResources().getColor(R.color.main_color));
                mAdd.setBackground(null);
                canAdd = false;
            } else {
                mAdd.setText("添加");
                mAdd.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                mAdd.setBackgroundResource(R.drawable.selector_main_color_btn);
                mAdd.setEnabled(true);
                canAdd = true;
            }
        }
        // Checked last so it overrides either branch above: an unchecked non-friend with isOneself
        // 1 first gets "添加", then "自己" with canAdd false.
        if (nSearchUserDto.getIsOneself() == 1) {
            canAdd = false;
            mAdd.setText("自己");
            mAdd.setTextColor(itemView.getContext().getResources().getColor(R.color.main_color));
            mAdd.setBackground(null);
        }
        mNickname.setText(nSearchUserDto.getName() + "");
        if (TextUtils.isEmpty(nSearchUserDto.getAvatar())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext()).load(nSearchUserDto.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
        }
        // The description line is hidden when empty so the row does not keep a blank or a previous
        // user's text.
        if (TextUtils.isEmpty(nSearchUserDto.getDescribes())) {
            mIntroduce.setVisibility(View.GONE);
        } else {
            mIntroduce.setVisibility(View.VISIBLE);
            mIntroduce.setText(nSearchUserDto.getDescribes() + "");
        }
        // Kept as a string for both the row click and the add request.
        uid = nSearchUserDto.getUid() + "";
    }


    /**
     * Sends request type 1 for the bound uid with the loading indicator shown; both callbacks
     * dismiss it.
     */
    private void addFriend(final SearchUserRecyclerViewAdapter contractListRecyclerViewAdapter) {
        if (canAdd) {
            // Captured before the call because the holder may be rebound to another item while the
            // request is in flight.
            final BaseItem requestedItem = curItem;
            ((BaseActivity) itemView.getContext()).showLoading();
            Http.http.createApi(NFriendApi.class)
                    .addFriend(Http.sessionId, 1, uid).enqueue(new CallBack<EmptyDto>() {
                @Override
                public void success(EmptyDto response) {
                    ((BaseActivity) itemView.getContext()).showToast("已发送添加请求");
                    // Updates this row at once if it still shows the requested item. sendRequest then
                    // sets the item's check flag, so a later rebind shows the same sent state.
                    if (curItem == requestedItem) {
                        mAdd.setText("已发送");
                        mAdd.setEnabled(false);
                        mAdd.setTextColor(itemView.getContext().getResources().getColor(R.color.main_color));
                        mAdd.setBackground(null);
                    }
                    contractListRecyclerViewAdapter.sendRequest(requestedItem);
                    ((BaseActivity) itemView.getContext()).dismissLoading();
                }

                // canAdd is left unchanged, so the user can tap again to retry.
                @Override
                public void fail(int errorCode, String errorMsg) {
                    ((BaseActivity) itemView.getContext()).showToast("添加失败:-" + errorMsg);
                    ((BaseActivity) itemView.getContext()).dismissLoading();
                }
            });
        }
    }
}
