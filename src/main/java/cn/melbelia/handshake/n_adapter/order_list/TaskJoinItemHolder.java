/*
 * Fills one row of the joined-orders list from a BaseItem whose isEdit() flag picks the payload:
 * true means a NAllMySkillDto.ServerOrderDetailsBean handled by setSkillData, false a
 * NAllMyOrderDto.OrderMyDetailListBean handled by setReqData. onBindView stores the item in
 * curItem, and the row and avatar click handlers read it later to open a detail or user page, so
 * they rely on a bind having happened first. Both setters follow the same path: avatar and first
 * order image through Picasso, sex icon, a status code turned into a label, a category icon left
 * of the title, then price, count, time and address. Because RecyclerView reuses holders, each
 * setter resets visibilities and cancels the previous icon load before setting new values.
 */
package cn.melbelia.handshake.n_adapter.order_list;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NAllMyOrderDto;
import cn.melbelia.handshake.n_dto.NAllMySkillDto;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqRootActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillRootActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BaseActivity;
import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.text.DecimalFormat;

public class TaskJoinItemHolder extends BaseItemHolder implements View.OnClickListener {
    private RoundedImageView mAvatar;
    private TextView mNickName;
    private ImageView mAge;
    private RoundedImageView mOrderImage;
    private TextView mOrderTitle;
    private TextView mOrderState;
    private TextView mJoinNum;
    private TextView mTime;
    private TextView mLocation;
    /**
     * Item of the latest bind; the click listeners read it at click time, so they always act on
     * the row's current data, not the data seen when the listener was made.
     */
    private BaseItem curItem;
    private TextView mZimaNum;
    private TextView mOrderPrice;
    /**
     * Service id of the bound skill order, read by the "again" button listener when it is clicked.
     */
    private long serverId;
    private TextView mSkillAgain; //同款约her
    /**
     * Kept in a field because Picasso holds Targets only weakly, so an anonymous Target with no
     * other reference could be collected before the bitmap arrives; it also lets the next bind
     * cancel this load.
     */
    private Target mTitleIconTarget;

    public TaskJoinItemHolder(View itemView, TaskItemRecyclerViewAdapter taskItemRecyclerViewAdapter) {
        super(itemView);
        this.mAvatar = itemView.findViewById(R.id.n_item_sub_avatar_iv);
        this.mNickName = itemView.findViewById(R.id.n_item_sub_nickname_tv);
        this.mAge = itemView.findViewById(R.id.n_item_sub_age_tv);
        this.mZimaNum = itemView.findViewById(R.id.n_item_sub_zimanum_tv);

        this.mOrderImage = itemView.findViewById(R.id.n_item_sub_type_iv);
        this.mOrderState = itemView.findViewById(R.id.n_item_sub_state_tv);
        this.mOrderTitle = itemView.findViewById(R.id.n_item_sub_type_tv);
        this.mOrderPrice = itemView.findViewById(R.id.n_item_sub_price_tv);
        this.mJoinNum = itemView.findViewById(R.id.n_item_sub_num_tv);
        this.mTime = itemView.findViewById(R.id.n_item_sub_time_tv);
        this.mLocation = itemView.findViewById(R.id.n_item_sub_location_tv);
        this.mSkillAgain = (TextView) itemView.findViewById(R.id.n_holder_skill_again_tv);
        itemView.setOnClickListener(this);
        // Opens the user page with the bound item's user id, casting the payload the same way
        // onBindView does; the view's context must be a BaseActivity for the cast to work.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curItem.isEdit()) {
                    NAllMySkillDto.ServerOrderDetailsBean dataDto = (NAllMySkillDto.ServerOrderDetailsBean) curItem.getDate();
                    Bundle bundle = new Bundle();
                    bundle.putInt("uId", dataDto.getUserId());
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
                } else {
                    final NAllMyOrderDto.OrderMyDetailListBean orderDto = (NAllMyOrderDto.OrderMyDetailListBean) curItem.getDate();
                    Bundle bundle = new Bundle();
                    bundle.putInt("uId", orderDto.getUserId());
                    ((BaseActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
                }
            }
        });


    }

    @Override
    public void onBindView(BaseItem item) {
        curItem = item;
        if (item.isEdit()) {
            NAllMySkillDto.ServerOrderDetailsBean dataDto = (NAllMySkillDto.ServerOrderDetailsBean) item.getDate();
            setSkillData(dataDto);
        } else {
            NAllMyOrderDto.OrderMyDetailListBean dataDto = (NAllMyOrderDto.OrderMyDetailListBean) item.getDate();
            setReqData(dataDto);
        }
    }

    /**
     * The skill payload has no participant count, so mJoinNum is hidden; a request bind on the
     * same reused holder shows it again.
     */
    public void setSkillData(NAllMySkillDto.ServerOrderDetailsBean dataDto) {
        this.mJoinNum.setVisibility(View.GONE);
        serverId = dataDto.getServerId();
        String avatarUrl = dataDto.getAvatar();
        // A null or blank avatar URL falls back to the bundled default avatar, so a recycled row
        // never keeps the previous person's picture.
        if(avatarUrl == null || TextUtils.isEmpty(avatarUrl.trim())){
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(68, 68).into(mAvatar);
        }else {
            Picasso.with(itemView.getContext()).load(avatarUrl).centerCrop().resize(68, 68).into(mAvatar);
            Log.e("TAG", "setSkillData: "+avatarUrl );
        }
        this.mNickName.setText("" + dataDto.getNickname());
        // 0表示未填写性别 1-男 2-女
        this.mAge.setVisibility(View.VISIBLE);
        if (dataDto.getSex() == 0) {
            this.mAge.setVisibility(View.GONE);
        } else if (dataDto.getSex() == 1) {
            this.mAge.setImageResource(R.drawable.nanicon);
        } else if (dataDto.getSex() == 2) {
            this.mAge.setImageResource(R.drawable.nvicon);
        }
        // The "" + prefix turns the value into text; if getZhimaNum returns an int this keeps
        // setText from reading it as a string resource id.
        this.mZimaNum.setText("" + dataDto.getZhimaNum());
        // Only the first image of the list is shown; an empty list, or a blank first URL, hides
        // the image view.
        if (dataDto.getImages() == null || dataDto.getImages().size() == 0) {
            this.mOrderImage.setVisibility(View.GONE);
        } else {
            this.mOrderImage.setVisibility(View.VISIBLE);
            String url = dataDto.getImages().get(0);
            if (TextUtils.isEmpty(url.trim())) {
                this.mOrderImage.setVisibility(View.GONE);
            } else {
                Picasso.with(itemView.getContext()).load(url).centerCrop().resize(130, 130).into(mOrderImage);
            }
        }
        // Hidden before the switch so that only status 5 (completed) shows the "again" button on
        // this row.
        mSkillAgain.setVisibility(View.GONE);
        switch (dataDto.getOrderStatus()) {
            case 1://待审核
                this.mOrderState.setText("待通过");
                break;
            case 2:
                this.mOrderState.setText("待服务");
                break;
            case 3:
                this.mOrderState.setText("待确认");
                break;
            case 4:
                this.mOrderState.setText("待评价");
                break;
            case 5:
                this.mOrderState.setText("已完成");
                mSkillAgain.setVisibility(View.VISIBLE);
                // The listener reads the serverId field when clicked rather than capturing a
                // value; a serverId of 0 does nothing. The long id is narrowed to int for the
                // bundle.
                mSkillAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (serverId != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("serverid", (int) serverId);
                            ((BaseActivity) itemView.getContext()).startActivity(bundle, NSkillDetailActivity.class);
                        }
                    }
                });
                break;
            case 6:
                // Status 6 shows the cancelling label only when cancelStatus is 1; otherwise it
                // shows the status text the payload carries.
                if (dataDto.getCancelStatus() == 1) {
                    this.mOrderState.setText("取消中");
                } else {
                    this.mOrderState.setText(""+dataDto.getStatusString());
                }
                break;
            default:
                break;
        }
        // Cancels the icon load started by the previous bind so that a late bitmap cannot land on
        // this reused row's title.
        if (mTitleIconTarget != null) {
            Picasso.with(itemView.getContext()).cancelRequest(mTitleIconTarget);
        }
        // The icon lookup by category name yields either a string containing "http", which is
        // loaded from the network into the title, or a value unboxed as a drawable resource id; no
        // entry falls back to the default task icon.
        if (ICON.getInstance().get(dataDto.getCatPropName()) != null) {
            if (ICON.getInstance().get(dataDto.getCatPropName()).toString().contains("http")) {
                Picasso.with(itemView.getContext())
                        .load(ICON.getInstance().get(dataDto.getCatPropName()).toString())
                        .into(mTitleIconTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                Drawable drawable = new BitmapDrawable(itemView.getResources(), bitmap);
                                // setCompoundDrawables draws a drawable only within its bounds, so
                                // each icon is given a 66×66 box before it is attached.
                                drawable.setBounds(0, 0, 66, 66);
                                //将图片放到TextView的左边
                                mOrderTitle.setCompoundDrawables(drawable, null, null, null);
                            }

                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        });
            } else {
                Drawable drawable = itemView.getResources().getDrawable((int) ICON.getInstance().get(dataDto.getCatPropName()));
                drawable.setBounds(0, 0, 66, 66);
                mOrderTitle.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            Drawable drawable = itemView.getResources().getDrawable(R.drawable.qitarenwu);
            drawable.setBounds(0, 0, 66, 66);
            mOrderTitle.setCompoundDrawables(drawable, null, null, null);
        }
        this.mOrderTitle.setText("" + dataDto.getCatTitle());//title
        // A whole amount shows without decimals, e.g. 12.0 becomes "12元/次"; otherwise two decimals
        // are kept, e.g. 12.5 becomes "12.50元/次".
        if (dataDto.getUnitFit() == (int) dataDto.getUnitFit()) {
            this.mOrderPrice.setText((int) dataDto.getUnitFit() + "元/次");
        } else {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            this.mOrderPrice.setText(df.format(dataDto.getUnitFit()) + "元/次");
        }
        this.mJoinNum.setText("x" + dataDto.getJoinNum());
        // An expect time of 0 shows the unknown-time label; any other value is passed as text to
        // DateUtil.getBetweenThreeDay.
        if (dataDto.getExpectTime() == 0) {
            this.mTime.setText("未知时间");
        } else {
            this.mTime.setText(DateUtil.getBetweenThreeDay(dataDto.getExpectTime() + ""));
        }
        this.mLocation.setText("" + dataDto.getItemSimpleAddress());
    }

    /**
     * Request rows show the participant count and never the "again" button, undoing what a skill
     * bind on this holder may have set.
     */
    public void setReqData(NAllMyOrderDto.OrderMyDetailListBean dataDto) {
        this.mJoinNum.setVisibility(View.VISIBLE);
        mSkillAgain.setVisibility(View.GONE);
        // An empty avatar URL loads the bundled default avatar instead.
        if (TextUtils.isEmpty(dataDto.getAvatar())) {
            Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(68, 68).into(mAvatar);
        }else {
            Picasso.with(itemView.getContext()).load(dataDto.getAvatar()).centerCrop().resize(68, 68).into(mAvatar);
        }
        this.mNickName.setText("" + dataDto.getNickname());
        // 0表示未填写性别 1-男 2-女
        this.mAge.setVisibility(View.VISIBLE);
        if (dataDto.getSex() == 0) {
            this.mAge.setVisibility(View.GONE);
        } else if (dataDto.getSex() == 1) {
            this.mAge.setImageResource(R.drawable.nanicon);
        } else if (dataDto.getSex() == 2) {
            this.mAge.setImageResource(R.drawable.nvicon);
        }
        this.mZimaNum.setText("" + dataDto.getZhimaNum());
        // Images arrive as one semicolon-separated string, and only the first part is loaded, e.g.
        // "a.jpg;b.jpg" loads "a.jpg"; an empty string hides the image view.
        if (TextUtils.isEmpty(dataDto.getImages())) {
            this.mOrderImage.setVisibility(View.GONE);
        } else {
            this.mOrderImage.setVisibility(View.VISIBLE);
            Picasso.with(itemView.getContext()).load(dataDto.getImages().split(";")[0]).centerCrop().resize(100, 100).into(mOrderImage);
        }
        // Request status codes 1 to 10 map to labels, and codes 6 and 9 both show the cancelling
        // label; any other code leaves the label as it was.
        switch (dataDto.getShowStatus()) {
            case 1:
                this.mOrderState.setText("待通过");
                break;
            case 2:
                this.mOrderState.setText("待服务");
                break;
            case 3:
                this.mOrderState.setText("待确认");
                break;
            case 4:
                this.mOrderState.setText("待评价");
                break;
            case 5:
                this.mOrderState.setText("已完成");
                break;
            case 6:
                this.mOrderState.setText("取消中");
                break;
            case 7:
                this.mOrderState.setText("未完成");
                break;
            case 8:
                this.mOrderState.setText("未达成");
                break;
            case 9:
                this.mOrderState.setText("取消中");
                break;
            case 10:
                this.mOrderState.setText("已取消");
                break;
            default:
                break;
        }
        if (mTitleIconTarget != null) {
            Picasso.with(itemView.getContext()).cancelRequest(mTitleIconTarget);
        }
        // Same icon lookup as for skills, keyed here by getPropName: no entry gives the default
        // icon, a string containing "http" loads over the network, anything else is unboxed as a
        // resource id.
        if (ICON.getInstance().get(dataDto.getPropName()) == null) {
            //如果ICON获取到的是为空
            Drawable drawable = itemView.getResources().getDrawable(R.drawable.qitarenwu);
            drawable.setBounds(0, 0, 66, 66);
            mOrderTitle.setCompoundDrawables(drawable, null, null, null);
        } else if (ICON.getInstance().get(dataDto.getPropName()).toString().contains("http")) {
            Picasso.with(itemView.getContext())
                    .load(ICON.getInstance().get(dataDto.getPropName()).toString())
                    .into(mTitleIconTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            Drawable drawable = new BitmapDrawable(itemView.getResources(), bitmap);
                            drawable.setBounds(0, 0, 66, 66);
                            mOrderTitle.setCompoundDrawables(drawable, null, null, null);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    });
        } else {
            Drawable drawable = itemView.getResources().getDrawable((int) ICON.getInstance().get(dataDto.getPropName()));
            drawable.setBounds(0, 0, 66, 66);
            mOrderTitle.setCompoundDrawables(drawable, null, null, null);
        }
        this.mOrderTitle.setText("" + dataDto.getItemTitle());
        //价格4.0转为4,4.1显示为4.10
        if (dataDto.getItemAmount() == (int) dataDto.getItemAmount()) {
            this.mOrderPrice.setText((int) dataDto.getItemAmount() + "元/人");
        } else {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            this.mOrderPrice.setText(df.format(dataDto.getItemAmount()) + "元/人");
        }
        this.mJoinNum.setText("x" + dataDto.getJoinNum());
        if (dataDto.getExpectTime() == 0) {
            this.mTime.setText("未知时间");
        } else {
            this.mTime.setText(DateUtil.getBetweenThreeDay(dataDto.getExpectTime() + ""));
        }
        this.mLocation.setText("" + dataDto.getItemSimpleAddress());
    }

    @Override
    public void onClick(View v) {
        // A click before any bind has no item, so it does nothing; afterwards isEdit() picks the
        // same payload type that onBindView used.
        if (curItem != null) {
            if (curItem.isEdit()) {
                doSkillClick();
            } else {
                doReqClick();
            }
        }
    }

    /**
     * Opens the skill order detail with the order id and status taken from the skill payload.
     */
    private void doSkillClick() {
        Bundle bundle = new Bundle();
        NAllMySkillDto.ServerOrderDetailsBean skillDto = (NAllMySkillDto.ServerOrderDetailsBean) curItem.getDate();

        bundle.putInt("orderid", skillDto.getOrderId());
        bundle.putInt("orderstatus", skillDto.getOrderStatus());
        ((BaseActivity) itemView.getContext()).startActivity(bundle, NJoinSkillRootActivity.class);
    }

    /**
     * The request detail receives the order item id under the "orderid" key, together with the
     * order status.
     */
    private void doReqClick() {
        NAllMyOrderDto.OrderMyDetailListBean orderDto = (NAllMyOrderDto.OrderMyDetailListBean) curItem.getDate();
        Bundle bundle = new Bundle();
        bundle.putInt("orderid", orderDto.getOrderItemId());
        bundle.putInt("orderstatus", orderDto.getOrderStatus());
        ((BaseActivity) itemView.getContext()).startActivity(bundle, NJoinReqRootActivity.class);
    }
}
