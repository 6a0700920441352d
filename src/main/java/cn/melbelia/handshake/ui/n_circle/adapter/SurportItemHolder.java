/*
 * Binds one supporter row: a BaseItem carrying a SurportDto fills the avatar, sex icon and name,
 * and the holder keeps the user id. Tapping the avatar opens that user's page through the hosting
 * activity, but only once the login check passes.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.SurportDto;
import cn.melbelia.handshake.ui.n_circle.NCircleDetailTwoActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.util.LoginUtil;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class SurportItemHolder extends BaseItemHolder implements View.OnClickListener {

    private RoundedImageView mAvatar;
    private ImageView sexIv;
    private TextView name;
    private int userId;

    public SurportItemHolder(View itemView) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_surportlist_circle_avatot_iv);
        sexIv = (ImageView) itemView.findViewById(R.id.n_surportlist_circle_sex_iv);
        name = (TextView) itemView.findViewById(R.id.n_surportlist_circle_name_tv);
        mAvatar.setOnClickListener(this);
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // The item's getDate payload must be a SurportDto, or this cast throws.
        SurportDto superIdDto = (SurportDto) baseItem.getDate();
        // An empty avatar URL skips the load and shows the default avatar instead.
        if(!TextUtils.isEmpty(superIdDto.getAvator())){
            Picasso.with(itemView.getContext()).load(superIdDto.getAvator()).placeholder(R.drawable.ease_default_avatar).into(mAvatar);
        }else{
            // Cancelling first stops a load started for an earlier bound item from landing in this
            // recycled view after the default image is set.
            Picasso.with(itemView.getContext()).cancelRequest(mAvatar);
            mAvatar.setImageResource(R.drawable.ease_default_avatar);
        }
        userId = superIdDto.getUserId();
        // Sex values 1 and 2 map to two icons; any other value leaves the icon as it was.
        if(superIdDto.getSex() ==1){
            sexIv.setImageResource(R.drawable.nanicon);
        }else if(superIdDto.getSex() ==2){
            sexIv.setImageResource(R.drawable.nvicon);
        }
        name.setText(superIdDto.getUserName());
    }

    @Override
    public void onClick(View v) {
        if (LoginUtil.checkLogin(itemView.getContext())) {
            Bundle bundle = new Bundle();
            // The user page reads the id under the key "uId". The holder's context must be an
            // NCircleDetailTwoActivity for the cast below to succeed.
            bundle.putInt("uId", userId);
            ((NCircleDetailTwoActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
        }
    }
}
