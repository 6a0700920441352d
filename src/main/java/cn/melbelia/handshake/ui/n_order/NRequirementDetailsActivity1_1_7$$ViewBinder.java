/*
 * Connects the detail screen's fields and click handling to the views of its layout. bind looks up
 * each view by resource id in source through the Finder, casts it to the field's declared widget
 * type and stores it on target. Three of those views also get a click listener that forwards to
 * target.onClick. unbind later sets to null every field that bind filled, so bind must run before
 * the fields are used, and unbind only once the views are no longer needed.
 */
package cn.melbelia.handshake.ui.n_order;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.OverlapAvator;
import cn.melbelia.handshake.n_widget.expandtextview.ExpandableTextView;

import com.andview.refreshview.XRefreshView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it, because every
 * assignment goes through target's fields.
 */
public class NRequirementDetailsActivity1_1_7$$ViewBinder<T extends NRequirementDetailsActivity1_1_7> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view does not change which object handles a click.
    View view;
    // Every pair of calls follows this pattern: find by id, then cast with the same id and
    // description, so an error points at the right field.
    view = finder.findRequiredView(source, R.id.n_requirement_user_avatar_iv, "field 'mAvatar'");
    target.mAvatar = (RoundedImageView) finder.castView(view, R.id.n_requirement_user_avatar_iv, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_nickname_tv, "field 'mNickName'");
    target.mNickName = (TextView) finder.castView(view, R.id.n_requirement_user_nickname_tv, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_shiming_iv, "field 'mShimIv'");
    target.mShimIv = (ImageView) finder.castView(view, R.id.n_requirement_user_shiming_iv, "field 'mShimIv'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_zimanum_tv, "field 'mZimaNum'");
    // This id is cast to ImageView, so the layout must declare an ImageView or a subclass under
    // it, or castView throws.
    target.mZimaNum = (ImageView) finder.castView(view, R.id.n_requirement_user_zimanum_tv, "field 'mZimaNum'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_zhifubao_tv, "field 'mZhifubao'");
    target.mZhifubao = (ImageView) finder.castView(view, R.id.n_requirement_user_zhifubao_tv, "field 'mZhifubao'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_made_tv, "field 'mDistance2'");
    target.mDistance2 = (TextView) finder.castView(view, R.id.n_requirement_user_made_tv, "field 'mDistance2'");
    // The description names both the field and the method because the same view is stored and also
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.n_requirement_user_add_friend_tv, "field 'mAddFriend' and method 'onClick'");
    target.mAddFriend = (TextView) finder.castView(view, R.id.n_requirement_user_add_friend_tv, "field 'mAddFriend'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself on
    // the next frame, so a quick double tap reaches target.onClick once. The flag is shared by all
    // such listeners, so a tap on another wired view in that same frame is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so target.onClick must branch on its id to tell the
        // three wired views apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_requirement_user_sex_iv, "field 'sexIv'");
    target.sexIv = (ImageView) finder.castView(view, R.id.n_requirement_user_sex_iv, "field 'sexIv'");
    view = finder.findRequiredView(source, R.id.n_requirement_user_integral_tv, "field 'integralTv'");
    target.integralTv = (TextView) finder.castView(view, R.id.n_requirement_user_integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_type_tv, "field 'mTypeTv'");
    target.mTypeTv = (TextView) finder.castView(view, R.id.n_requirement_details_type_tv, "field 'mTypeTv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_prices_tv, "field 'mPrices'");
    target.mPrices = (TextView) finder.castView(view, R.id.n_requirement_details_prices_tv, "field 'mPrices'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_personnum_tv, "field 'mPersonNum'");
    target.mPersonNum = (TextView) finder.castView(view, R.id.n_requirement_details_personnum_tv, "field 'mPersonNum'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_scannum_tv, "field 'mScanNum'");
    target.mScanNum = (TextView) finder.castView(view, R.id.n_requirement_details_scannum_tv, "field 'mScanNum'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_join_onject_tv, "field 'mJoinObject'");
    target.mJoinObject = (TextView) finder.castView(view, R.id.n_requirement_details_join_onject_tv, "field 'mJoinObject'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_time_tv, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.n_requirement_details_time_tv, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_content_tv, "field 'mContent'");
    // mContent is typed as the app's ExpandableTextView, so the element under this id must be that
    // class or a subclass.
    target.mContent = (ExpandableTextView) finder.castView(view, R.id.n_requirement_details_content_tv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_join_locatoin_tv, "field 'joinLocationTv'");
    target.joinLocationTv = (TextView) finder.castView(view, R.id.n_requirement_details_join_locatoin_tv, "field 'joinLocationTv'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_images_tv, "field 'mImages'");
    target.mImages = (Banner) finder.castView(view, R.id.n_requirement_details_images_tv, "field 'mImages'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_apply_layout, "field 'mApplyLayout'");
    target.mApplyLayout = (LinearLayout) finder.castView(view, R.id.n_requirement_details_apply_layout, "field 'mApplyLayout'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_not_apply_layout, "field 'mNotApplyLayout'");
    target.mNotApplyLayout = (LinearLayout) finder.castView(view, R.id.n_requirement_details_not_apply_layout, "field 'mNotApplyLayout'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = (LinearLayout) finder.castView(view, R.id.n_requirement_details_bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_chat_tv, "field 'mChat'");
    target.mChat = (TextView) finder.castView(view, R.id.n_requirement_details_chat_tv, "field 'mChat'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_chat_fl, "field 'mChatFl'");
    target.mChatFl = (FrameLayout) finder.castView(view, R.id.n_requirement_details_chat_fl, "field 'mChatFl'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_collect_tv, "field 'mCollect'");
    target.mCollect = (TextView) finder.castView(view, R.id.n_requirement_details_collect_tv, "field 'mCollect'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_collect_fl, "field 'clickCollectFl'");
    target.clickCollectFl = (FrameLayout) finder.castView(view, R.id.n_requirement_details_collect_fl, "field 'clickCollectFl'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_apply_btn, "field 'mApply'");
    target.mApply = (TextView) finder.castView(view, R.id.n_requirement_details_apply_btn, "field 'mApply'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_cancel_btn, "field 'mCancelApply'");
    target.mCancelApply = (Button) finder.castView(view, R.id.n_requirement_details_cancel_btn, "field 'mCancelApply'");
    view = finder.findRequiredView(source, R.id.n_requirement_details_wait_btn, "field 'mWait'");
    target.mWait = (Button) finder.castView(view, R.id.n_requirement_details_wait_btn, "field 'mWait'");
    view = finder.findRequiredView(source, R.id.xRefreshView, "field 'xRefreshView'");
    target.xRefreshView = (XRefreshView) finder.castView(view, R.id.xRefreshView, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.pile_layout, "field 'pileLayout'");
    // pileLayout is cast to the app's OverlapAvator, so the layout must use that widget under
    // pile_layout.
    target.pileLayout = (OverlapAvator) finder.castView(view, R.id.pile_layout, "field 'pileLayout'");
    view = finder.findRequiredView(source, R.id.item_order_tip_time_tv, "field 'tipCountDownTime'");
    target.tipCountDownTime = (TextView) finder.castView(view, R.id.item_order_tip_time_tv, "field 'tipCountDownTime'");
    view = finder.findRequiredView(source, R.id.item_order_interva_time_tv, "field 'intervaTime'");
    target.intervaTime = (TextView) finder.castView(view, R.id.item_order_interva_time_tv, "field 'intervaTime'");
    // The header views use ids without the screen's prefix but are looked up in the same source,
    // so the layout must contain them as well.
    view = finder.findRequiredView(source, R.id.fragment_header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = (TextView) finder.castView(view, R.id.fragment_header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.nav_back_tv, "field 'mLeftTv'");
    target.mLeftTv = (TextView) finder.castView(view, R.id.nav_back_tv, "field 'mLeftTv'");
    view = finder.findRequiredView(source, R.id.fragment_header_left, "field 'mLeftBtn'");
    target.mLeftBtn = (ImageButton) finder.castView(view, R.id.fragment_header_left, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.fragment_header_right, "field 'mRightBtn'");
    target.mRightBtn = (TextView) finder.castView(view, R.id.fragment_header_right, "field 'mRightBtn'");
    // mRightIv is both stored and wired for clicks, like mAddFriend.
    view = finder.findRequiredView(source, R.id.fragment_header_right_iv, "field 'mRightIv' and method 'onClick'");
    target.mRightIv = (ImageButton) finder.castView(view, R.id.fragment_header_right_iv, "field 'mRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only wired for clicks and never stored in a field, so it has no matching entry
    // in unbind.
    view = finder.findRequiredView(source, R.id.n_requirement_details_join_locatoin_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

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
    target.mPrices = null;
    target.mPersonNum = null;
    target.mScanNum = null;
    target.mJoinObject = null;
    target.mTime = null;
    target.mContent = null;
    target.joinLocationTv = null;
    target.mImages = null;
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
    target.xRefreshView = null;
    target.pileLayout = null;
    target.tipCountDownTime = null;
    target.intervaTime = null;
    target.mHeaderTitle = null;
    target.mLeftTv = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
    target.mRightIv = null;
  }
}
