/*
 * Header row of the user center that shows the user's nickname and avatar. The constructor looks
 * up the avatar and name views and makes a tap on the avatar open NUpdateUserInfoActivity. Each
 * onBindView asks NUserApi for the simple user info, using the session id kept in Hawk. When the
 * reply arrives, it fills the name and loads either the returned avatar or a default drawable with
 * Picasso.
 */
package cn.melbelia.handshake.n_adapter.user_center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NUserSimpleParamDto;
import cn.melbelia.handshake.ui.n_user.NUpdateUserInfoActivity;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

/**
 * 顶部信息栏
 */
public class UserItemHeaderHolder extends BaseItemHolder {
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView idTv;


    public UserItemHeaderHolder(final View itemView) {
        super(itemView);
        avatarIv = (ImageView) itemView.findViewById(R.id.n_item_user_avatar_iv);
        nameTv = (TextView) itemView.findViewById(R.id.n_item_user_name_tv);

        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.getContext().startActivity(new Intent(itemView.getContext(), NUpdateUserInfoActivity.class));
            }
        });

    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // The request is asynchronous: the views change only when success runs, and the bound
        // BaseItem itself is not used.
        Http.http.createApi(NUserApi.class)
                .getSimpleUserInfo((String) Hawk.get("hawk_session_id"), 1)
                .enqueue(new CallBack<NUserSimpleParamDto>() {
                    @Override
                    public void success(NUserSimpleParamDto response) {
                        nameTv.setText(response.getNickname());
                        // A null or empty avatar string falls back to the bundled default image,
                        // because Picasso does not accept an empty path.
                        if (TextUtils.isEmpty(response.getAvatar())) {
                            //默认头像
                            Picasso.with(itemView.getContext())
                                    .load(R.drawable.ease_default_avatar)
                                    .into(avatarIv);

                        } else {
                            Picasso.with(itemView.getContext())
                                    .load(response.getAvatar())
                                    .into(avatarIv);

                        }

                    }


                    @Override
                    public void fail(int errorCode, String errorInfo) {
                        // Any failure other than error code 5000002 shows a toast, while that code
                        // fails silently. The cast requires the row's context to be a
                        // BaseActivity.
                        if (errorCode != 5000002) {
                            ((BaseActivity) itemView.getContext()).showToast("服务器异常，请稍后再试或者截图反馈。");
                        }
                    }
                });
    }


}
