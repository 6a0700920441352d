/*
 * Binds one row of an order list that shows either a skill order or a requirement order, and opens
 * that order's detail screen when the row is tapped. onBindView stores the item in curItem and,
 * based on the item's isEdit flag, hands its data to setSkillData or setReqData. Both fill the
 * same views: thumbnail, id, status label, category icon and title, price, join count, time and
 * address. onClick reads curItem again and casts its data by the same flag, so the flag and the
 * data's type must agree both at bind time and at click time. The category icon comes from ICON:
 * no entry gives a default drawable, a value containing "http" is loaded remotely through
 * mIconTarget, and any other value is used as a drawable resource id.
 */
package cn.melbelia.handshake.n_adapter.order_list;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NAllMyOrderDto;
import cn.melbelia.handshake.n_dto.NAllMySkillDto;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.ui.n_order.NRequirementPushActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushReqRootActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillRootActivity;

import com.library.activity.BaseActivity;
import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.DecimalFormat;

/**
 * Row holder that is reused across different orders, so each bind must overwrite or reset
 * everything an earlier order may have set.
 */
public class TaskPushItemHolder extends BaseItemHolder implements View.OnClickListener {


    private RoundedImageView mOrderImage;
    private TextView mOrderId;
    private TextView mOrderState;
    private TextView mOrderTitle;
    private TextView mOrderPrice;
    private TextView mJoinNum;
    private TextView mTime;
    private TextView mLocation;
    private TextView mAgain;

    /**
     * Last item passed to onBindView. Taps before the first bind are ignored because it is still
     * null.
     */
    private BaseItem curItem;

    // Held here so Picasso's weak reference to the remote title icon target stays alive, and so a
    // late callback can tell whether the row still shows the order it was started for.
    private Target mIconTarget;

    /**
     * Looks up each child view once and makes the whole row clickable, so taps go to onClick.
     */
    public TaskPushItemHolder(View itemView, TaskItemRecyclerViewAdapter taskItemRecyclerViewAdapter) {
        super(itemView);
        mOrderImage = (RoundedImageView) itemView.findViewById(R.id.n_item_sub_type_iv);
        mOrderId = (TextView) itemView.findViewById(R.id.n_item_sub_id_tv);
        mOrderState = (TextView) itemView.findViewById(R.id.n_item_sub_state_tv);
        mOrderTitle = (TextView) itemView.findViewById(R.id.n_item_sub_type_tv);
        mOrderPrice = (TextView) itemView.findViewById(R.id.n_item_sub_price_tv);
        mJoinNum = (TextView) itemView.findViewById(R.id.n_item_sub_num_tv);
        mTime = (TextView) itemView.findViewById(R.id.n_item_sub_time_tv);
        mLocation = (TextView) itemView.findViewById(R.id.n_item_sub_location_tv);
        mAgain = (TextView) itemView.findViewById(R.id.n_item_sub_again_tv);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        curItem = baseItem;
        // Hidden on every bind because only the requirement branch with showStatus 5 shows it
        // again. Without this, a reused row would keep the button from an earlier order.
        mAgain.setVisibility(View.GONE);
        // A true isEdit means the data is a skill order bean and false means a requirement order
        // bean. A mismatch throws a ClassCastException here and again in onClick.
        if (baseItem.isEdit()) {
            final NAllMySkillDto.ServerOrderDetailsBean dataDto = (NAllMySkillDto.ServerOrderDetailsBean) baseItem.getDate();
            setSkillData(dataDto);

        } else {
            final NAllMyOrderDto.OrderMyDetailListBean dataDto = (NAllMyOrderDto.OrderMyDetailListBean) baseItem.getDate();
            setReqData(dataDto);
        }

    }

    /**
     * Fills the row from a skill order. The join count is hidden in this layout even though its
     * text is still set below.
     */
    public void setSkillData(NAllMySkillDto.ServerOrderDetailsBean skillData) {

        // Clearing the target before anything else means an icon request started for this row's
        // previous order fails the identity check in onBitmapLoaded and is dropped.
        mIconTarget = null;
        mJoinNum.setVisibility(View.GONE);
        // Only the first image URL is shown, cropped to 100x100. A null or empty list hides the
        // thumbnail.
        if (skillData.getImages() != null && skillData.getImages().size() != 0) {
            mOrderImage.setVisibility(View.VISIBLE);

            Picasso.with(itemView.getContext()).load(skillData.getImages().get(0)).//远程图片路径
                    centerCrop().
                    resize(100, 100)
                    .into(mOrderImage);

        } else {
            mOrderImage.setVisibility(View.GONE);
        }

        mOrderId.setText(skillData.getOrderBn() + "");
        // Codes 1 to 5 map to fixed labels. Code 6 shows the cancelling label when cancelStatus is
        // 1 and the server's statusString otherwise. Any other code sets no text.
        switch (skillData.getOrderStatus()) {
            case 1:
                mOrderState.setText("待通过");
                break;
            case 2:
                mOrderState.setText("待服务");
                break;
            case 3:
                mOrderState.setText("待确认");
                break;
            case 4:
                mOrderState.setText("待评价");
                break;
            case 5:
                mOrderState.setText("已完成");
                break;
            case 6:
                if (skillData.getCancelStatus() == 1) {
                    mOrderState.setText("取消中");
                } else {
                    mOrderState.setText(skillData.getStatusString() + "");
                }
                break;
        }

        // The icon is resolved three ways from the category key: a missing entry gives the default
        // drawable, a URL is loaded asynchronously, and anything else is treated as a resource id.
        if (ICON.getInstance().get(skillData.getCatPropName()) == null) {
            Drawable drawable = itemView.getResources().getDrawable(R.drawable.qitarenwu);
            // setCompoundDrawables draws with the bounds already on the drawable, so they are
            // fixed at 66x66 before attaching.
            drawable.setBounds(0, 0, 66, 66);
            mOrderTitle.setCompoundDrawables(drawable, null, null, null);
            mOrderTitle.setText(skillData.getCatTitle() + "");
        } else if (ICON.getInstance().get(skillData.getCatPropName()).toString().contains("http")) {
            mOrderTitle.setText(skillData.getCatTitle() + "");
            mIconTarget = new Target() {
                @Override
                public void onPrepareLoad(Drawable arg0) {

                }

                @Override
                @SuppressWarnings("deprecation")
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    // A later bind replaces or clears mIconTarget, so a bitmap arriving for an
                    // older order is ignored rather than painted on this row.
                    if (mIconTarget != this) {
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(itemView.getResources(), bitmap);
                    drawable.setBounds(0, 0, 66, 66);
                    mOrderTitle.setCompoundDrawables(drawable, null, null, null);
                    // In the remote-icon case the title text is set again once the bitmap arrives.
                    mOrderTitle.setText(skillData.getCatTitle() + "");
                }

                @Override
                public void onBitmapFailed(Drawable arg0) {

                }

            };
            Picasso.with(itemView.getContext()).load(ICON.getInstance().get(skillData.getCatPropName()).toString()).into(mIconTarget);
        } else {
            // The ICON value must be an Integer resource id here. The cast unboxes it and fails
            // for any other type.
            Drawable drawable = itemView.getResources().getDrawable((int) ICON.getInstance().get(skillData.getCatPropName()));
            drawable.setBounds(0, 0, 66, 66);
            mOrderTitle.setCompoundDrawables(drawable, null, null, null);
            mOrderTitle.setText(skillData.getCatTitle() + "");
        }

        // Whole amounts are printed without decimals and others with two. For example, 30.0 gives
        // "30" and 12.5 gives "12.50".
        if (skillData.getUnitFit() == (int) skillData.getUnitFit()) {
            mOrderPrice.setText((int) skillData.getUnitFit() + "元/次");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPrice.setText(decimalFormat.format(skillData.getUnitFit()) + "元/次");
        }
        mJoinNum.setText("x" + skillData.getJoinNum());
        // An expectTime of 0 means no time is known. Otherwise the value is passed as a string to
        // DateUtil.getBetweenThreeDay.
        if (skillData.getExpectTime() == 0) {
            mTime.setText("未知时间");
        } else {
            mTime.setText(DateUtil.getBetweenThreeDay(skillData.getExpectTime() + ""));
        }
        mLocation.setText(skillData.getItemSimpleAddress() + "");
    }

    /**
     * Fills the row from a requirement order, with the join count visible.
     */
    public void setReqData(final NAllMyOrderDto.OrderMyDetailListBean orderDto) {
        mIconTarget = null;
        mJoinNum.setVisibility(View.VISIBLE);
        // Images arrive as one semicolon-separated string, and only the first entry is loaded. For
        // example, "a.jpg;b.jpg" loads "a.jpg". Null or empty hides the thumbnail.
        if (TextUtils.isEmpty(orderDto.getImages())) {
            mOrderImage.setVisibility(View.GONE);
        } else {
            mOrderImage.setVisibility(View.VISIBLE);
            Picasso.with(itemView.getContext()).load(orderDto.getImages().split(";")[0]).//远程图片路径
                    centerCrop().
                    resize(100, 100)
                    .into(mOrderImage);
        }

        mOrderId.setText(orderDto.getBn() + "");
        switch (orderDto.getOrderStatus()) {
            case 1:
                mOrderState.setText("报名中");
                break;
            case 2:
                mOrderState.setText("待服务");
                break;
            case 3:
                mOrderState.setText("待确认");
                break;
            case 4:
                mOrderState.setText("待评价");
                break;
            case 5:
                // Status 5 is refined by showStatus. Value 5 shows the completed label plus the
                // repeat button, 6 and 9 share the cancelling label, and 7 and 8 have their own
                // labels.
                switch (orderDto.getShowStatus()) {
                    case 5:
                        mOrderState.setText("已完成");
                        mAgain.setVisibility(View.VISIBLE);
                        // Opens NRequirementPushActivity prefilled from this order, with isAgain
                        // true and cazz 2. The listener captures the final orderDto, so it uses
                        // the order bound at this time.
                        mAgain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isAgain", true);
                                bundle.putString("pinyin", orderDto.getPropName());
                                bundle.putString("cnname", orderDto.getPropTitle());
                                bundle.putInt("cazz", 2);
                                bundle.putString("images", orderDto.getImages());
                                bundle.putString("title", orderDto.getTitle());
                                bundle.putString("desc", orderDto.getDescribe());
                                ((BaseActivity) itemView.getContext()).startActivity(bundle, NRequirementPushActivity.class);
                            }
                        });
                        break;
                    case 6:
                        mOrderState.setText("取消中");
                        break;
                    case 7:
                        mOrderState.setText("已过期");
                        break;
                    case 8:
                        mOrderState.setText("已取消");
                        break;
                    case 9:
                        mOrderState.setText("取消中");
                        break;
                }
                break;
            case 6:
                mOrderState.setText("取消中");
                break;

        }

        if (ICON.getInstance().get(orderDto.getPropName()) == null) {
            Drawable drawable = itemView.getResources().getDrawable(R.drawable.qitarenwu);
            drawable.setBounds(0, 0, 66, 66);
            mOrderTitle.setCompoundDrawables(drawable, null, null, null);
        } else if (ICON.getInstance().get(orderDto.getPropName()).toString().contains("http")) {
            // The assignment inside the argument is evaluated before into() runs, so mIconTarget
            // already refers to this target when Picasso delivers the bitmap, even for a cached
            // image.
            Picasso.with(itemView.getContext()).load(ICON.getInstance().get(orderDto.getPropName()).toString()).into(mIconTarget = new Target() {
                @Override
                public void onPrepareLoad(Drawable arg0) {

                }

                @Override
                @SuppressWarnings("deprecation")
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    if (mIconTarget != this) {
                        return;
                    }
                    Drawable drawable = new BitmapDrawable(itemView.getResources(), bitmap);
                    drawable.setBounds(0, 0, 66, 66);
                    mOrderTitle.setCompoundDrawables(drawable, null, null, null);
                }

                @Override
                public void onBitmapFailed(Drawable arg0) {

                }

            });
        } else {
            Drawable drawable = itemView.getResources().getDrawable((int) ICON.getInstance().get(orderDto.getPropName()));
            drawable.setBounds(0, 0, 66, 66);
            mOrderTitle.setCompoundDrawables(drawable, null, null, null);
        }
        // Unlike the skill path, the title is set once for every icon case and is not set again
        // when a remote icon arrives.
        mOrderTitle.setText(orderDto.getItemTitle() + "");

        // Same whole-number check as the skill price but with a per-person suffix. For example,
        // 8.0 gives "8" and 0.3 gives "0.30".
        if (orderDto.getItemAmount() == (int) orderDto.getItemAmount()) {
            mOrderPrice.setText((int) orderDto.getItemAmount() + "元/人");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            mOrderPrice.setText(decimalFormat.format(orderDto.getItemAmount()) + "元/人");
        }
        mJoinNum.setText("x" + orderDto.getJoinNum());
        if (orderDto.getExpectTime() == 0) {
            mTime.setText("未知时间");
        } else {
            mTime.setText(DateUtil.getBetweenThreeDay(orderDto.getExpectTime() + ""));
        }
        mLocation.setText(orderDto.getItemSimpleAddress() + "");


    }


    @Override
    public void onClick(View v) {
        // The flag is read again at tap time, so the detail screen matches the data type chosen in
        // onBindView.
        if (curItem != null) {
            if (curItem.isEdit()) {
                doSkillClick();
            } else {
                doReqClick();
            }
        }
    }

    /**
     * Sends the skill order's id and status to NPushSkillRootActivity. The row's context must be a
     * BaseActivity or the cast fails.
     */
    private void doSkillClick() {

        Bundle bundle = new Bundle();
        NAllMySkillDto.ServerOrderDetailsBean skillDto = (NAllMySkillDto.ServerOrderDetailsBean) curItem.getDate();
        bundle.putInt("orderid", skillDto.getOrderId());
        bundle.putInt("orderstatus", skillDto.getOrderStatus());
        ((BaseActivity) itemView.getContext()).startActivity(bundle, NPushSkillRootActivity.class);
    }

    /**
     * Sends the requirement order's id and status to NPushReqRootActivity, under the same keys as
     * the skill path.
     */
    private void doReqClick() {
        NAllMyOrderDto.OrderMyDetailListBean orderDto = (NAllMyOrderDto.OrderMyDetailListBean) curItem.getDate();
        Bundle bundle = new Bundle();
        bundle.putInt("orderid", orderDto.getOrderId());
        bundle.putInt("orderstatus", orderDto.getOrderStatus());
        ((BaseActivity) itemView.getContext()).startActivity(bundle, NPushReqRootActivity.class);
    }


}
