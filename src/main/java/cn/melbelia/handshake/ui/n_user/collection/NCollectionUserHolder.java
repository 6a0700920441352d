/*
 * Binds one collected user, an NCollectionUserDto in a BaseItem, to a row showing avatar, name,
 * sex icon, distance, three verification icons, credit points and skill count. A row tap opens
 * NUserPageActivity with the user's id, unless the owning adapter is a
 * ScanOrderRecycleViewAdapter; then the item goes to the adapter's onItemClick. The delete icon
 * sends removeCollection with the user's id and, on success, asks NCollectionUserAdapter to remove
 * the item captured at tap time. Both listeners read mCurItem, which the latest onBindView sets.
 */
package cn.melbelia.handshake.ui.n_user.collection;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_adapter.home_item.ScanOrderRecycleViewAdapter;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCollectionUserDto;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NCollectionUserHolder extends BaseItemHolder {

    private TextView mNickNameTv;
    private TextView mDistanceTv;
    private TextView mAgeTv;
    private RoundedImageView mCertification01;
    private RoundedImageView mCertification02;
    private RoundedImageView mCertification03;
    private RoundedImageView mAvatarIv;
    /**
     * The item from the most recent onBindView; the row and delete listeners read it when tapped.
     */
    private BaseItem mCurItem;
    private ImageView delete;
    private ImageView sexIv;
    private TextView creditPointsTv;
    private TextView skillCount;

    public NCollectionUserHolder(View itemView, RecyclerView.Adapter mAdapter) {

        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NCollectionUserDto indexOrder = (NCollectionUserDto) mCurItem.getDate();
                Bundle bundle = new Bundle();
                // Chooses between handing the click to the adapter and opening the user page,
                // depending on the adapter's type.
                if (mAdapter instanceof ScanOrderRecycleViewAdapter) {
                    ((NCollectionRequireAdapter) mAdapter).onItemClick(mCurItem);
                } else {
                    // The user page receives the user id under the key "uId".
                    bundle.putInt("uId", indexOrder.getUserId());
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
                }
            }
        });

        mCertification01 = (RoundedImageView) itemView.findViewById(R.id.item_collection_user_certification_1_iv);
        mCertification02 = (RoundedImageView) itemView.findViewById(R.id.item_collection_user_certification_2_iv);
        mCertification03 = (RoundedImageView) itemView.findViewById(R.id.item_collection_user_certification_3_iv);

        sexIv = (ImageView)itemView.findViewById(R.id.item_collection_user_sex_iv);
        creditPointsTv = (TextView)itemView.findViewById(R.id.item_collection_user_creditPoints_iv);
        skillCount = (TextView)itemView.findViewById(R.id.item_collection_user_skill_count_tv);

        mAvatarIv = (RoundedImageView) itemView.findViewById(R.id.item_collection_user_avatar_iv);
        mNickNameTv = (TextView) itemView.findViewById(R.id.item_collection_user_name_tv);
        mAgeTv = (TextView) itemView.findViewById(R.id.item_collection_user_age_tv);
        mDistanceTv = (TextView) itemView.findViewById(R.id.item_collection_user_distance_tv);
        delete = (ImageView) itemView.findViewById(R.id.item_skill_service_delect_iv);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) itemView.getContext()).showLoading();
                final NCollectionUserDto nCollectionRequireDto = (NCollectionUserDto) mCurItem.getDate();
                // Keeps the tapped item, because the holder may be rebound before the response
                // arrives; removal must target the row that was tapped.
                final BaseItem deletedItem = mCurItem;

                // The request runs asynchronously, with the collected user identified by its user
                // id; the loading indicator above stays up until a callback dismisses it.
                Http.http.createApi(NUserApi.class).removeCollection((String) Hawk.get("hawk_session_id"), 1, nCollectionRequireDto.getUserId(), 3).enqueue(new CallBack<String>() {
                    // On success the adapter that creates this holder drops the row, then the
                    // loading indicator is dismissed.
                    @Override
                    public void success(String response) {
                        ((BaseActivity) itemView.getContext()).showToast("删除成功");
                        ((NCollectionUserAdapter) mAdapter).notifyDataDelete(deletedItem);
                        ((BaseActivity) itemView.getContext()).dismissLoading();
                    }

                    // On failure the row stays and the server's message is appended to the toast.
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
        this.mCurItem = baseItem;
        // With null data nothing is reset, so the row keeps the previous item's views.
        if (baseItem.getDate() != null) {
            NCollectionUserDto nCollectionRequireDto = (NCollectionUserDto) baseItem.getDate();
            // A null or empty avatar URL loads the default drawable unresized; a remote avatar is
            // resized to 100x100 without cropping.
            if (TextUtils.isEmpty(nCollectionRequireDto.getAvatar())) {
                Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).into(mAvatarIv);
            } else {
                Picasso.with(itemView.getContext()).load(nCollectionRequireDto.getAvatar()).resize(100, 100).into(mAvatarIv);
            }

            mNickNameTv.setText("" + nCollectionRequireDto.getNickName());


            // Sex 1 and 2 pick an icon; 0 or any other value leaves the icon as it was, so a
            // recycled row can keep an earlier user's icon.
            if(nCollectionRequireDto.getSex() != 0){
                if(nCollectionRequireDto.getSex() == 1 ){
                    sexIv.setImageResource(R.drawable.nanicon);
                }else if(nCollectionRequireDto.getSex() == 2){
                    sexIv.setImageResource(R.drawable.nvicon);
                }
            }


            // The same km/m rule as the skill row applies: 1.0 or more shows as km, and below that
            // 0.5 shows "500.0 m".
            float distance = nCollectionRequireDto.getDistance();
            if (distance >= 1.0f) {
                mDistanceTv.setText(distance + " km");
            } else {
                mDistanceTv.setText(1000 * distance + " m");
            }



            // The zhifubao and shiming icons use the underscore drawable when their flag equals 2
            // and the plain one otherwise.
            if(nCollectionRequireDto.getIsIdentityZhifubao() != 2){//支付宝
                mCertification03.setImageResource(R.drawable.zhifubao);
            }else{
                mCertification03.setImageResource(R.drawable.zhifubao_);
            }

            if(nCollectionRequireDto.getIsIdentityAuthentication() != 2){//实名认证
                mCertification01.setImageResource(R.drawable.shiming);
            }else{
                mCertification01.setImageResource(R.drawable.shiming_);
            }

            // For weixin the mapping is the other way round: 2 picks the plain drawable and any
            // other value picks the underscore one.
            if(nCollectionRequireDto.getIsIdentityWeixin() != 2){
                mCertification02.setImageResource(R.drawable.weixin_);
            }else{
                mCertification02.setImageResource(R.drawable.weixin);
            }

            // Credit points are shown as plain text through string concatenation.
            creditPointsTv.setText(""+nCollectionRequireDto.getCreditPoints());
            // The skill count is the list's size, so 3 servers shows "共3个技能".
            List<String> skillList = nCollectionRequireDto.getServers();
               skillCount.setText("共"+skillList.size()+"个技能");

        }
    }
}
