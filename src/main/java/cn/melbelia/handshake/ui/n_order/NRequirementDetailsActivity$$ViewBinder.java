/*
 * Connects the requirement-details layout to NRequirementDetailsActivity. bind looks up each view
 * by its resource id inside source, casts it to the type of the matching activity field and stores
 * it there, and wires three views to the activity's single onClick handler; unbind sets the same
 * fields back to null. findRequiredView and castView take a description string that ButterKnife
 * puts into the error it raises when a view is absent or of the wrong type, so a layout lacking
 * any of these ids fails during bind rather than later through a null field. bind must run after
 * the layout exists and before the activity reads any field.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity; the fields are written
 * directly, so they must stay non-private in the activity, which shares this package.
 */
public class NRequirementDetailsActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views and finder decides how it is searched; the lookups run
   * top to bottom, so the first missing or mistyped view stops binding and leaves every later
   * field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find/cast pair overwrites it, and a listener is
    // attached only while it still holds the view just found.
    View view;
    // findRequiredView never returns null here: an absent id raises an error naming "field
    // 'mAvatar'", and castView then checks the view against the RoundedImageView type inferred
    // from the field.
    view = finder.findRequiredView(source, R.id.n_requirement_user_avatar_iv, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.n_requirement_user_avatar_iv, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_nickname_tv, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.n_requirement_user_nickname_tv, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_shiming_iv, "field 'mShimIv'");
    target.mShimIv = finder.castView(view, R.id.n_requirement_user_shiming_iv, "field 'mShimIv'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_zimanum_tv, "field 'mZimaNum'");
    target.mZimaNum = finder.castView(view, R.id.n_requirement_user_zimanum_tv, "field 'mZimaNum'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_zhifubao_tv, "field 'mZhifubao'");
    target.mZhifubao = finder.castView(view, R.id.n_requirement_user_zhifubao_tv, "field 'mZhifubao'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_made_tv, "field 'mDistance2'");
    target.mDistance2 = finder.castView(view, R.id.n_requirement_user_made_tv, "field 'mDistance2'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_add_friend_tv, "field 'mAddFriend'");
    target.mAddFriend = finder.castView(view, R.id.n_requirement_user_add_friend_tv, "field 'mAddFriend'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_sex_iv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.n_requirement_user_sex_iv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_integral_tv, "field 'integralTv'");
    target.integralTv = finder.castView(view, R.id.n_requirement_user_integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_type_tv, "field 'mTypeTv'");
    target.mTypeTv = finder.castView(view, R.id.n_requirement_details_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_type_iv, "field 'mTypeIv'");
    target.mTypeIv = finder.castView(view, R.id.n_requirement_details_type_iv, "field 'mTypeIv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_prices_tv, "field 'mPrices'");
    target.mPrices = finder.castView(view, R.id.n_requirement_details_prices_tv, "field 'mPrices'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_personnum_tv, "field 'mPersonNum'");
    target.mPersonNum = finder.castView(view, R.id.n_requirement_details_personnum_tv, "field 'mPersonNum'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_scannum_tv, "field 'mScanNum'");
    target.mScanNum = finder.castView(view, R.id.n_requirement_details_scannum_tv, "field 'mScanNum'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_whopay_tv, "field 'mWhoPay'");
    target.mWhoPay = finder.castView(view, R.id.n_requirement_details_whopay_tv, "field 'mWhoPay'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_join_onject_tv, "field 'mJoinObject'");
    target.mJoinObject = finder.castView(view, R.id.n_requirement_details_join_onject_tv, "field 'mJoinObject'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_time_tv, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.n_requirement_details_time_tv, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.n_requirement_details_content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_location_tv, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.n_requirement_details_location_tv, "field 'mLocation'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_join_enroll_count_tv, "field 'enrollCountTv'");
    target.enrollCountTv = finder.castView(view, R.id.n_requirement_details_join_enroll_count_tv, "field 'enrollCountTv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_location_mark_tv, "field 'mLocationMark'");
    target.mLocationMark = finder.castView(view, R.id.n_requirement_details_location_mark_tv, "field 'mLocationMark'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_join_locatoin_tv, "field 'joinLocationTv'");
    target.joinLocationTv = finder.castView(view, R.id.n_requirement_details_join_locatoin_tv, "field 'joinLocationTv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_content_ll, "field 'contentLL'");
    target.contentLL = finder.castView(view, R.id.n_requirement_details_content_ll, "field 'contentLL'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_images_tv, "field 'mImages'");
    target.mImages = finder.castView(view, R.id.n_requirement_details_images_tv, "field 'mImages'");
    // The description names both the field and the method because this one view is stored in mAMap
    // and also gets a click listener; the cast runs first, so the listener below is attached only
    // after the field is set.
    view = finder.findRequiredView(source, R.id.n_requirement_details_map_tv, "field 'mAMap' and method 'onClick'");
    target.mAMap = finder.castView(view, R.id.n_requirement_details_map_tv, "field 'mAMap'");
    // The debouncing base class runs doClick only for the first click and ignores further ones
    // until it re-enables itself, so a quick double tap reaches the activity once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is forwarded as is, so the activity's onClick tells the three wired
          // views apart by view.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.n_requirement_details_apply_layout, "field 'mApplyLayout'");
    target.mApplyLayout = finder.castView(view, R.id.n_requirement_details_apply_layout, "field 'mApplyLayout'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_not_apply_layout, "field 'mNotApplyLayout'");
    target.mNotApplyLayout = finder.castView(view, R.id.n_requirement_details_not_apply_layout, "field 'mNotApplyLayout'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.n_requirement_details_bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_chat_tv, "field 'mChat'");
    target.mChat = finder.castView(view, R.id.n_requirement_details_chat_tv, "field 'mChat'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_chat_fl, "field 'mChatFl'");
    target.mChatFl = finder.castView(view, R.id.n_requirement_details_chat_fl, "field 'mChatFl'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_collect_tv, "field 'mCollect'");
    target.mCollect = finder.castView(view, R.id.n_requirement_details_collect_tv, "field 'mCollect'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_collect_fl, "field 'clickCollectFl'");
    target.clickCollectFl = finder.castView(view, R.id.n_requirement_details_collect_fl, "field 'clickCollectFl'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_apply_btn, "field 'mApply'");
    target.mApply = finder.castView(view, R.id.n_requirement_details_apply_btn, "field 'mApply'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_cancel_btn, "field 'mCancelApply'");
    target.mCancelApply = finder.castView(view, R.id.n_requirement_details_cancel_btn, "field 'mCancelApply'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_wait_btn, "field 'mWait'");
    target.mWait = finder.castView(view, R.id.n_requirement_details_wait_btn, "field 'mWait'");
    // A second MapView from the layout: mAMap is the small preview and this one fills the
    // full-screen map layout, and the activity drives lifecycle calls on both.
    view = finder.findRequiredView(source, R.id.mapView, "field 'bigMapView'");
    target.bigMapView = finder.castView(view, R.id.mapView, "field 'bigMapView'");
    view = finder.findRequiredView(source, R.id.n_big_map_layout, "field 'bigMapLayout'");
    // The field is declared as plain View, so the found view is stored with no castView check; the
    // same holds for floatingActionButton and bigMapClose below.
    target.bigMapLayout = view;
    view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton'");
    target.floatingActionButton = view;
    view = finder.findRequiredView(source, R.id.left, "field 'bigMapClose'");
    target.bigMapClose = view;
    view = finder.findRequiredView(source, R.id.location_full_addr, "field 'fullAddr'");
    target.fullAddr = finder.castView(view, R.id.location_full_addr, "field 'fullAddr'");
    view = finder.findRequiredView(source, R.id.location_poi_addr, "field 'poiAddr'");
    target.poiAddr = finder.castView(view, R.id.location_poi_addr, "field 'poiAddr'");
    view = finder.findRequiredView(source, R.id.location_distance, "field 'ltDistance'");
    target.ltDistance = finder.castView(view, R.id.location_distance, "field 'ltDistance'");
    // The pull-to-refresh container whose refresh listener the activity uses to start every data
    // load, so binding it is required before onResume runs.
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    // The header views come from a shared header layout by their generic ids rather than the
    // n_requirement_details prefix used above.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftBackTv'");
    target.mLeftBackTv = finder.castView(view, R.id.nav_back_tv, "field 'mLeftBackTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    // Stored and click-wired like mAMap; the activity's onClick routes this id to its share-info
    // request.
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv' and method 'onClick'");
    target.mRightIv = finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This layout gets only a click listener and no field, which is why unbind has nothing to
    // clear for it; the activity routes this id to openBigMap.
    view = finder.findRequiredView(source, R.id.n_requirement_details_mapinfo_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each field that bind assigned back to null, in the same order, so the activity no longer
   * holds the view tree; the views and their click listeners are left as they are, and bind must
   * run again before any field is read.
   */
  @Override
  public void unbind(T target) {
    target.mAvatar = null;
    target.mNickName = null;
    target.mShimIv = null;
    target.mZimaNum = null;
    target.mZhifubao = null;
    target.mDistance2 = null;
    target.mAddFriend = null;
    target.sexIv = null;
    target.integralTv = null;
    target.mTypeTv = null;
    target.mTypeIv = null;
    target.mPrices = null;
    target.mPersonNum = null;
    target.mScanNum = null;
    target.mWhoPay = null;
    target.mJoinObject = null;
    target.mTime = null;
    target.mContent = null;
    target.mLocation = null;
    target.enrollCountTv = null;
    target.mLocationMark = null;
    target.joinLocationTv = null;
    target.contentLL = null;
    target.mImages = null;
    target.mAMap = null;
    target.mApplyLayout = null;
    target.mNotApplyLayout = null;
    target.mBottomLayout = null;
    target.mChat = null;
    target.mChatFl = null;
    target.mCollect = null;
    target.clickCollectFl = null;
    target.mApply = null;
    target.mCancelApply = null;
    target.mWait = null;
    target.bigMapView = null;
    target.bigMapLayout = null;
    target.floatingActionButton = null;
    target.bigMapClose = null;
    target.fullAddr = null;
    target.poiAddr = null;
    target.ltDistance = null;
    target.xRefreshView = null;
    target.mHeaderTitle = null;
    target.mLeftBtn = null;
    target.mLeftBackTv = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
