/*
 * Binds the views of the order payment screen to fields of NOrderPayActivity and wires its pay
 * button. bind looks up each view in source by its resource id, casts it to the field's type with
 * castView and writes it into the activity field. The pay button also gets a click listener that
 * forwards to the activity's onClick. unbind later sets every one of those fields back to null so
 * the activity stops holding the views.
 */
package cn.melbelia.handshake.ui.n_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The type parameter lets this binder serve NOrderPayActivity or any subclass of it. It writes
 * directly into the target's fields, so those fields must stay visible to this package.
 */
public class NOrderPayActivity$$ViewBinder<T extends NOrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. findRequiredView gets the view by id, and
    // castView then converts it to the field's declared type, so a layout widget of the wrong type
    // fails during binding rather than at first use. The quoted text names the field in the error
    // ButterKnife raises when a required view is absent.
    View view;
    // parent and onlinePayLayout are plain View fields, so they are assigned without castView.
    view = finder.findRequiredView(source, R.id.rootview, "field 'parent'");
    target.parent = view;
    view = finder.findRequiredView(source, R.id.n_activity_pay_order_id_tv, "field 'mOrderId'");
    target.mOrderId = finder.castView(view, R.id.n_activity_pay_order_id_tv, "field 'mOrderId'");
    view = finder.findRequiredView(source, R.id.n_activity_pay_order_type_iv, "field 'mTypeIv'");
    target.mTypeIv = finder.castView(view, R.id.n_activity_pay_order_type_iv, "field 'mTypeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_pay_order_title_tv, "field 'mOrderTitle'");
    target.mOrderTitle = finder.castView(view, R.id.n_activity_pay_order_title_tv, "field 'mOrderTitle'");
    view = finder.findRequiredView(source, R.id.n_activity_pay_order_time_tv, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.n_activity_pay_order_time_tv, "field 'mOrderTime'");
    view = finder.findRequiredView(source, R.id.n_activity_pay_join_number_tv, "field 'mJoinNumber'");
    target.mJoinNumber = finder.castView(view, R.id.n_activity_pay_join_number_tv, "field 'mJoinNumber'");
    view = finder.findRequiredView(source, R.id.n_activity_pay_rv, "field 'mJoinRv'");
    target.mJoinRv = finder.castView(view, R.id.n_activity_pay_rv, "field 'mJoinRv'");
    view = finder.findRequiredView(source, R.id.n_activity_pay_yue_cb, "field 'mYuePay'");
    target.mYuePay = finder.castView(view, R.id.n_activity_pay_yue_cb, "field 'mYuePay'");
    view = finder.findRequiredView(source, R.id.n_activity_pay_weixi_rv, "field 'mWXPay'");
    target.mWXPay = finder.castView(view, R.id.n_activity_pay_weixi_rv, "field 'mWXPay'");
    view = finder.findRequiredView(source, R.id.n_activity_pay_zhifubao_rv, "field 'mZFBPay'");
    target.mZFBPay = finder.castView(view, R.id.n_activity_pay_zhifubao_rv, "field 'mZFBPay'");
    // The pay button is the only view that gets both a field and a click handler, so its lookup
    // description names both uses.
    view = finder.findRequiredView(source, R.id.n_pay_btn, "field 'configPay' and method 'onClick'");
    target.configPay = finder.castView(view, R.id.n_pay_btn, "field 'configPay'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click has
    // been reset on the main thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_pay_online_layout, "field 'onlinePayLayout'");
    target.onlinePayLayout = view;
    view = finder.findRequiredView(source, R.id.activity_pay_count_price_tv, "field 'mPriceCount'");
    target.mPriceCount = finder.castView(view, R.id.activity_pay_count_price_tv, "field 'mPriceCount'");
    view = finder.findRequiredView(source, R.id.activity_pay_price_tv, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.activity_pay_price_tv, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.activity_pay_available_money_tv, "field 'mAvailableMoneyTv'");
    target.mAvailableMoneyTv = finder.castView(view, R.id.activity_pay_available_money_tv, "field 'mAvailableMoneyTv'");
    // The header views bound from here on are configured afterwards by the activity's initHeader,
    // which also sets its own click listener on mLeftBtn.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv'");
    target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
  }

  /**
   * Clears each field that bind assigned, in the same order, so none of them keeps a view after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.parent = null;
    target.mOrderId = null;
    target.mTypeIv = null;
    target.mOrderTitle = null;
    target.mOrderTime = null;
    target.mJoinNumber = null;
    target.mJoinRv = null;
    target.mYuePay = null;
    target.mWXPay = null;
    target.mZFBPay = null;
    target.configPay = null;
    target.onlinePayLayout = null;
    target.mPriceCount = null;
    target.mPrice = null;
    target.mAvailableMoneyTv = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
