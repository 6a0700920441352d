/*
 * Displays one collected requirement in a list row and handles its taps. onBindView keeps the
 * bound item in mCurItem and fills the row's views from its dto. The row and delete listeners are
 * set once in the constructor and read mCurItem when tapped. A row tap opens the requirement
 * details screen with the order id. The delete icon asks the server to remove the collection and,
 * on success, has the NCollectionRequireAdapter drop the row.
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
import cn.melbelia.handshake.n_dto.NCollectionRequireDto;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class NCollectionRequireHolder extends BaseItemHolder {
    private RoundedImageView mAvatarIv;
    private TextView mNickNameTv;
    private TextView mDistanceTv;
    private TextView mTitleTv;
    private TextView mPriceTv;
    private TextView mContentTv;
    private TextView mTimeTv;
    private TextView mLocationTv;
    /**
     * Item last bound. The listeners read it when tapped, so they act on whatever row this holder
     * currently shows.
     */
    private BaseItem mCurItem;
    private TextView tagTv;
    private ImageView deleteCollection;

    public NCollectionRequireHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView);

        final RecyclerView.Adapter mAdapter=adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NCollectionRequireDto orderDto = (NCollectionRequireDto) mCurItem.getDate();
                Bundle bundle = new Bundle();
                if (mAdapter instanceof ScanOrderRecycleViewAdapter){
                    ((cn.melbelia.handshake.ui.n_user.collection.NCollectionRequireAdapter)mAdapter).onItemClick(mCurItem);
                }else {
                    // The details screen receives the order id under the key order_id.
                    bundle.putInt("order_id", orderDto.getOrderId());
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NRequirementDetailsActivity1_1_7.class);
                }
            }
        });

        mAvatarIv = (RoundedImageView) itemView.findViewById(R.id.item_order_avatar_iv);
        mNickNameTv = (TextView) itemView.findViewById(R.id.item_order_nickname_tv);
        mDistanceTv = (TextView) itemView.findViewById(R.id.item_order_distance_tv);
        mTitleTv = (TextView) itemView.findViewById(R.id.item_order_title_tv);
        mPriceTv = (TextView) itemView.findViewById(R.id.item_order_price_tv);
        mContentTv = (TextView) itemView.findViewById(R.id.item_order_content_tv);
        mLocationTv = (TextView) itemView.findViewById(R.id.item_order_position_tv);
        mTimeTv = (TextView) itemView.findViewById(R.id.item_order_time_tv);
        deleteCollection = (ImageView) itemView.findViewById(R.id.item_skill_service_delect_iv);
        tagTv = (TextView) itemView.findViewById(R.id.item_order_type_tv);

        deleteCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)itemView.getContext()).showLoading();
                // Captured before the request so the success callback removes the tapped item even
                // if the holder is rebound in the meantime.
                final BaseItem deletedItem = mCurItem;
                NCollectionRequireDto collectionRequireDto=(NCollectionRequireDto)deletedItem.getDate();
                // Loading shows before this call and both callbacks dismiss it. On failure the row
                // stays.
                Http.http.createApi(NUserApi.class).removeCollection((String) Hawk.get("hawk_session_id"),1,collectionRequireDto.getOrderId(),1).enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        ((BaseActivity) itemView.getContext()).showToast("删除成功");
                        ((cn.melbelia.handshake.ui.n_user.collection.NCollectionRequireAdapter)mAdapter).notifyDataDelete(deletedItem);
                        ((BaseActivity)itemView.getContext()).dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        ((BaseActivity) itemView.getContext()).showToast("删除失败:-" + errorMsg);
                        ((BaseActivity)itemView.getContext()).dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        mCurItem = baseItem;
        if (baseItem.getDate() != null) {
            NCollectionRequireDto userOrderDto = (NCollectionRequireDto) baseItem.getDate();
            if (TextUtils.isEmpty(userOrderDto.getAvatar())){
                // With no avatar URL the default avatar drawable is loaded, which also replaces a
                // previous row's picture on a recycled view.
                Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).into(mAvatarIv);
            }else {
                // Remote avatars are resized to 100 by 100 pixels before display.
                Picasso.with(itemView.getContext()).load(userOrderDto.getAvatar()).resize(100,100).into(mAvatarIv);
            }
            mNickNameTv.setText("" + userOrderDto.getNickName());

            tagTv.setText(userOrderDto.getCatPropName());
            float distance = userOrderDto.getDistance();
            // Distances are in kilometres. A distance of 2.5 shows as "2.5 km". A distance of 0.5
            // becomes "500 m", in whole metres.
            if (distance >= 1) {
                // A distance of exactly 1 takes this branch and prints the float as "1.0 km". A
                // distance of 0.9996 goes below and rounds to "1000 m".
                mDistanceTv.setText(distance + " km");
            } else {
                mDistanceTv.setText(Math.round(distance * 1000) + " m");
            }
            mTitleTv.setText("" + userOrderDto.getTitle());
            // The description is hidden when empty, but its text is still set below so the view
            // never keeps an old row's text.
            if (TextUtils.isEmpty(userOrderDto.getIntroduce())){
                mContentTv.setVisibility(View.GONE);
            }else {
                mContentTv.setVisibility(View.VISIBLE);
            }
            mContentTv.setText("" + userOrderDto.getIntroduce());
            mLocationTv.setText("" + userOrderDto.getItemAddress());
            // The end time is formatted with a new SimpleDateFormat in the device's default time
            // zone, as year-month-day and 24-hour time with seconds.
            mTimeTv.setText("" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(userOrderDto.getEndTime()));

            // Whole prices print without decimals, e.g. 30.0 becomes "30元/人". Other prices get two
            // decimals, so 30.5 becomes "30.50元/人".
            if (userOrderDto.getPrice() == (int) userOrderDto.getPrice()) {
                mPriceTv.setText((int) userOrderDto.getPrice() + "元/人");
            } else {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                mPriceTv.setText(decimalFormat.format(userOrderDto.getPrice()) + "元/人");
            }
        }
    }
}
