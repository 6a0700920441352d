/*
 * Connects NJoinReqWaitPassFragment's bound view fields and its single onClick handler to an
 * inflated layout, and releases them again. bind looks up each resource id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on target. Four of
 * the views also get a debouncing click listener that forwards to target.onClick, which then
 * switches on the view id. unbind clears every field that bind assigned, so afterwards the
 * fragment holds no references to these views. Every lookup uses findRequiredView, so the layout
 * must contain all the ids listed here.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public class NJoinReqWaitPassFragment$$ViewBinder<T extends NJoinReqWaitPassFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for ids, and target is the fragment that receives the
   * views and the click routing; binding stops with an exception at the first id that cannot be
   * found.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each cast or listener call reads it right after
    // its findRequiredView, so a lookup and the lines that use it must stay next to each other.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in the message; removing a view from the layout while its field stays here fails
    // at bind time rather than later with a null.
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    // castView converts to the declared type of the target field through generics; a layout
    // element whose class does not match, such as a TextView where an ImageView field is declared,
    // fails here instead of at first use.
    target.mStateIv1 = finder.castView(view, R.id.n_activity_detail_iv1, "field 'mStateIv1'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv2, "field 'mStateIv2'");
    target.mStateIv2 = finder.castView(view, R.id.n_activity_detail_iv2, "field 'mStateIv2'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv3, "field 'mStateIv3'");
    target.mStateIv3 = finder.castView(view, R.id.n_activity_detail_iv3, "field 'mStateIv3'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_iv4, "field 'mStateIv4'");
    target.mStateIv4 = finder.castView(view, R.id.n_activity_detail_iv4, "field 'mStateIv4'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv1, "field 'mStateTv1'");
    target.mStateTv1 = finder.castView(view, R.id.n_activity_detail_tv1, "field 'mStateTv1'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv2, "field 'mStateTv2'");
    target.mStateTv2 = finder.castView(view, R.id.n_activity_detail_tv2, "field 'mStateTv2'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv3, "field 'mStateTv3'");
    target.mStateTv3 = finder.castView(view, R.id.n_activity_detail_tv3, "field 'mStateTv3'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tv4, "field 'mStateTv4'");
    target.mStateTv4 = finder.castView(view, R.id.n_activity_detail_tv4, "field 'mStateTv4'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_id_tv, "field 'mOrderIdTv'");
    target.mOrderIdTv = finder.castView(view, R.id.n_activity_detail_order_id_tv, "field 'mOrderIdTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_state_tv, "field 'mPayStateTv'");
    target.mPayStateTv = finder.castView(view, R.id.n_activity_detail_order_state_tv, "field 'mPayStateTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    target.mOrderTypeIv = finder.castView(view, R.id.n_activity_detail_order_type_iv, "field 'mOrderTypeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    target.mOrderTitleTv = finder.castView(view, R.id.n_activity_detail_order_title_tv, "field 'mOrderTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    target.mOrderPriceTv = finder.castView(view, R.id.n_activity_detail_order_price_tv, "field 'mOrderPriceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_personnum_tv, "field 'mPersonNumTv'");
    target.mPersonNumTv = finder.castView(view, R.id.n_activity_detail_order_personnum_tv, "field 'mPersonNumTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_whopay_tv, "field 'mWhoPayTv'");
    target.mWhoPayTv = finder.castView(view, R.id.n_activity_detail_order_whopay_tv, "field 'mWhoPayTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_object_tv, "field 'mObjectTv'");
    target.mObjectTv = finder.castView(view, R.id.n_activity_detail_order_object_tv, "field 'mObjectTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_time_tv, "field 'mOrderTimeTv'");
    target.mOrderTimeTv = finder.castView(view, R.id.n_activity_detail_order_time_tv, "field 'mOrderTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_content_tv, "field 'mOrderContentTv'");
    target.mOrderContentTv = finder.castView(view, R.id.n_activity_detail_order_content_tv, "field 'mOrderContentTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    target.mLocationMarkTv = finder.castView(view, R.id.n_activity_detail_order_location_mark_tv, "field 'mLocationMarkTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.n_activity_detail_order_location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_tips_tv, "field 'mTipsTv'");
    target.mTipsTv = finder.castView(view, R.id.n_activity_detail_tips_tv, "field 'mTipsTv'");
    // The layout element for this id must be a Banner, because that is the type of the fragment
    // field it is cast into.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_images_asbv, "field 'mASBView'");
    target.mASBView = finder.castView(view, R.id.n_activity_detail_order_images_asbv, "field 'mASBView'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleNumTv'");
    target.joinPeopleNumTv = finder.castView(view, R.id.n_activity_detail_order_join_people_num_tv, "field 'joinPeopleNumTv'");
    // The id ends in _tv but the fragment declares sexIv as an ImageView, so this cast only
    // succeeds if the layout element is an ImageView.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_sex_tv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.n_activity_detail_user_sex_tv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.n_activity_detail_order_distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_content_ll, "field 'descripLl'");
    target.descripLl = finder.castView(view, R.id.n_activity_detail_order_content_ll, "field 'descripLl'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    target.mUserAvatarIv = finder.castView(view, R.id.n_activity_detail_user_avatar_tv, "field 'mUserAvatarIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    target.mUserNicknameIv = finder.castView(view, R.id.n_activity_detail_user_nickname_tv, "field 'mUserNicknameIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    target.mUserAgeIv = finder.castView(view, R.id.n_activity_detail_user_age_tv, "field 'mUserAgeIv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    target.mZimaNumIv = finder.castView(view, R.id.n_activity_detail_user_zimanum_tv, "field 'mZimaNumIv'");
    // The description covers both the field and the method, so the error for a missing view names
    // both bindings.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_connect_iv, "field 'mConnectIv' and method 'onClick'");
    target.mConnectIv = finder.castView(view, R.id.n_activity_detail_user_connect_iv, "field 'mConnectIv'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread post, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged so that onClick can tell its four sources
        // apart by getId.
        target.onClick(p0);
      }
    });
    // Same pattern as the connect view: the field is stored and the click goes to the shared
    // onClick, which separates the two by id.
    view = finder.findRequiredView(source, R.id.n_activity_detail_user_chat_iv, "field 'mChatIv' and method 'onClick'");
    target.mChatIv = finder.castView(view, R.id.n_activity_detail_user_chat_iv, "field 'mChatIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header views and the refresh view come from shared header ids; the fragment's initHeader
    // and init configure them, so this layout must include them too.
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
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'mXRefreshView'");
    target.mXRefreshView = finder.castView(view, R.id.xRefreshView, "field 'mXRefreshView'");
    // This view and the next only receive a listener and have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_location_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_detail_goto_detail_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so that no field of the fragment keeps pointing at these
   * views; any field read after this is null. The click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mStateIv1 = null;
    target.mStateIv2 = null;
    target.mStateIv3 = null;
    target.mStateIv4 = null;
    target.mStateTv1 = null;
    target.mStateTv2 = null;
    target.mStateTv3 = null;
    target.mStateTv4 = null;
    target.mOrderIdTv = null;
    target.mPayStateTv = null;
    target.mOrderTypeIv = null;
    target.mOrderTitleTv = null;
    target.mOrderPriceTv = null;
    target.mPersonNumTv = null;
    target.mWhoPayTv = null;
    target.mObjectTv = null;
    target.mOrderTimeTv = null;
    target.mOrderContentTv = null;
    target.mLocationMarkTv = null;
    target.mLocationTv = null;
    target.mTipsTv = null;
    target.mASBView = null;
    target.joinPeopleNumTv = null;
    target.sexIv = null;
    target.distanceTv = null;
    target.descripLl = null;
    target.mUserAvatarIv = null;
    target.mUserNicknameIv = null;
    target.mUserAgeIv = null;
    target.mZimaNumIv = null;
    // The connect and chat fields are cleared like the others, but their listeners still hold
    // target through the views.
    target.mConnectIv = null;
    target.mChatIv = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
    target.mXRefreshView = null;
  }
}
