/*
 * Connects the post detail layout to NCircleDetailTwoActivity. bind finds each required view in
 * source by resource id, checks it against the type of the matching field and stores it on the
 * target. For the clickable ids it also attaches a DebouncingOnClickListener that forwards the
 * tapped view to target.onClicked, which tells the buttons apart by id. unbind sets every one of
 * those fields back to null. bind has to run once the layout exists and before any field is read,
 * and unbind only clears fields, so the click listeners stay on the views.
 */
package cn.melbelia.handshake.ui.n_circle;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.MyVerticerViewPage;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds NCircleDetailTwoActivity or any subclass of it, since T is bounded by that class; the
 * fields it writes are package-visible in the activity, and that is how this binder, in the same
 * package, can assign them directly.
 */
public class NCircleDetailTwoActivity$$ViewBinder<T extends cn.melbelia.handshake.ui.n_circle.NCircleDetailTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups one after another. findRequiredView fails with an error built from the quoted
   * description when an id is absent, so a layout that drops any of these ids makes binding fail
   * outright instead of leaving a null field. The single local view is reused for every lookup, so
   * each listener is attached before view is reassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's declared type, here MyVerticerViewPage,
    // and reports the same description if the types do not match.
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
    // The description names both the field and the method because this id backs mAvator and also a
    // click listener; the text is only used in error messages.
    view = finder.findRequiredView(source, R.id.n_activity_circle_title_iv, "field 'mAvator' and method 'onClicked'");
    target.mAvator = finder.castView(view, R.id.n_activity_circle_title_iv, "field 'mAvator'");
    // The listener captures target rather than the local view, so every debounced tap reaches the
    // activity's onClicked with the tapped view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.n_activity_cricle_detail_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.n_activity_detail_order_nickname_tv, "field 'mNickNameTv'");
    target.mNickNameTv = finder.castView(view, R.id.n_activity_detail_order_nickname_tv, "field 'mNickNameTv'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_stime_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.n_activity_circle_stime_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_conten_tv, "field 'mContenTv'");
    target.mContenTv = finder.castView(view, R.id.n_activity_cricle_detail_conten_tv, "field 'mContenTv'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_sex_iv, "field 'sexIv'");
    target.sexIv = finder.castView(view, R.id.n_activity_circle_sex_iv, "field 'sexIv'");
    // Same pattern as the avatar: a typed field plus a listener that funnels into onClicked, so
    // that method must keep a case for this id.
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_conunt_tv, "field 'mReviewCountTv' and method 'onClicked'");
    target.mReviewCountTv = finder.castView(view, R.id.n_activity_cricle_detail_review_conunt_tv, "field 'mReviewCountTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_circle_distance_tv, "field 'distanceTv'");
    target.distanceTv = finder.castView(view, R.id.n_activity_circle_distance_tv, "field 'distanceTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_surpost_conunt_tv, "field 'mLikeTv' and method 'onClicked'");
    target.mLikeTv = finder.castView(view, R.id.n_activity_cricle_detail_surpost_conunt_tv, "field 'mLikeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_circle_header_fl, "field 'headerFl'");
    target.headerFl = finder.castView(view, R.id.n_activity_circle_header_fl, "field 'headerFl'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_main_ll, "field 'mainLL'");
    target.mainLL = finder.castView(view, R.id.n_activity_circle_main_ll, "field 'mainLL'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_indicator_ll, "field 'indicatorLl'");
    target.indicatorLl = finder.castView(view, R.id.n_activity_circle_indicator_ll, "field 'indicatorLl'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_voice_play_rl, "field 'voicePlayFl'");
    target.voicePlayFl = finder.castView(view, R.id.n_activity_circle_voice_play_rl, "field 'voicePlayFl'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_voice_play_anim__iv, "field 'animationIv'");
    target.animationIv = finder.castView(view, R.id.n_activity_circle_voice_play_anim__iv, "field 'animationIv'");
    view = finder.findRequiredView(source, R.id.n_activity_circle_voice_time__tv, "field 'voiceTimeTv'");
    target.voiceTimeTv = finder.castView(view, R.id.n_activity_circle_voice_time__tv, "field 'voiceTimeTv'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_ll, "field 'mReviewLL' and method 'onClicked'");
    target.mReviewLL = finder.castView(view, R.id.n_activity_cricle_detail_review_ll, "field 'mReviewLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_bnt, "field 'mReviewBnt' and method 'onClicked'");
    target.mReviewBnt = finder.castView(view, R.id.n_activity_cricle_detail_review_bnt, "field 'mReviewBnt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_edit, "field 'mReviewEdit'");
    target.mReviewEdit = finder.castView(view, R.id.n_activity_cricle_detail_review_edit, "field 'mReviewEdit'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_send_bnt, "field 'sendBtn' and method 'onClicked'");
    target.sendBtn = finder.castView(view, R.id.n_activity_cricle_detail_send_bnt, "field 'sendBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_cancle_bnt, "field 'cancleBtn' and method 'onClicked'");
    target.cancleBtn = finder.castView(view, R.id.n_activity_cricle_detail_cancle_bnt, "field 'cancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The comment and like containers use ids that differ only by a trailing underscore; each
    // lookup returns whatever view carries that exact id, so the layout has to keep the two ids
    // distinct.
    view = finder.findRequiredView(source, R.id.n_fragment_sub_refresh_comment_framelayout, "field 'commentF'");
    target.commentF = finder.castView(view, R.id.n_fragment_sub_refresh_comment_framelayout, "field 'commentF'");
    view = finder.findRequiredView(source, R.id.n_fragment_sub_refresh_comment_framelayout_, "field 'surportF'");
    target.surportF = finder.castView(view, R.id.n_fragment_sub_refresh_comment_framelayout_, "field 'surportF'");
    // surportLing and commentLing are declared as plain View, so the found view is assigned
    // without castView.
    view = finder.findRequiredView(source, R.id.surport_ling, "field 'surportLing'");
    target.surportLing = view;
    view = finder.findRequiredView(source, R.id.comment_ling, "field 'commentLing'");
    target.commentLing = view;
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_conunt_out_tv, "field 'commnetCount' and method 'onClicked'");
    target.commnetCount = finder.castView(view, R.id.n_activity_cricle_detail_review_conunt_out_tv, "field 'commnetCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_suport_tv, "field 'suportCountTv' and method 'onClicked'");
    target.suportCountTv = finder.castView(view, R.id.n_activity_cricle_detail_suport_tv, "field 'suportCountTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_circle_detail_emp_comment_tv_, "field 'emptySurport'");
    target.emptySurport = finder.castView(view, R.id.n_circle_detail_emp_comment_tv_, "field 'emptySurport'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_rcl, "field 'commentRecyclerView'");
    target.commentRecyclerView = finder.castView(view, R.id.n_activity_cricle_detail_review_rcl, "field 'commentRecyclerView'");
    view = finder.findRequiredView(source, R.id.n_circle_detail_emp_comment_tv, "field 'empComment'");
    target.empComment = finder.castView(view, R.id.n_circle_detail_emp_comment_tv, "field 'empComment'");
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_review_rcl_, "field 'suportRecyclerView'");
    target.suportRecyclerView = finder.castView(view, R.id.n_activity_cricle_detail_review_rcl_, "field 'suportRecyclerView'");
    // The back and more icons have no fields in the activity; only a click listener is attached,
    // so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_back_iv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.n_activity_cricle_detail_more_iv, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Clears all 32 fields that bind assigned, so the target keeps no references to the bound views;
   * code that reads these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    // The order mirrors bind, which makes it easy to check that a field added there is also
    // cleared here.
    target.mViewPager = null;
    target.mAvator = null;
    target.mTitleTv = null;
    target.mNickNameTv = null;
    target.mTimeTv = null;
    target.mContenTv = null;
    target.sexIv = null;
    target.mReviewCountTv = null;
    target.distanceTv = null;
    target.mLikeTv = null;
    target.headerFl = null;
    target.mainLL = null;
    target.indicatorLl = null;
    target.voicePlayFl = null;
    target.animationIv = null;
    target.voiceTimeTv = null;
    target.mReviewLL = null;
    target.mReviewBnt = null;
    target.mReviewEdit = null;
    target.sendBtn = null;
    target.cancleBtn = null;
    target.commentF = null;
    target.surportF = null;
    target.surportLing = null;
    target.commentLing = null;
    target.commnetCount = null;
    target.suportCountTv = null;
    target.emptySurport = null;
    target.mNestedScrollView = null;
    target.commentRecyclerView = null;
    target.empComment = null;
    target.suportRecyclerView = null;
  }
}
