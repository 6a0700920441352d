/*
 * Connects NUserPageActivity to the views in its layout through ButterKnife. bind finds each
 * required view by resource id, casts it to the type of its target field and stores it there. Ten
 * of the views also get a click listener that forwards to target.onViewClick; five of these also
 * fill a field. unbind later sets every field that bind filled back to null, so bind must run
 * before the activity uses any of these fields.
 */
package cn.melbelia.handshake.ui.n_user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.ExtendScrollView;
import cn.melbelia.handshake.n_widget.VideoThumbnailView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * T is bounded by NUserPageActivity so any subclass can be bound; the fields are written directly,
 * which works because they are package-visible and this class sits in the same package.
 */
public class NUserPageActivity$$ViewBinder<T extends NUserPageActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the object the finder searches (here the activity's view tree); every lookup goes
     * through findRequiredView, so a missing id fails the whole bind instead of leaving a field
     * null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local holds each found view in turn; it is only needed until it has been cast into
        // the field or given its listener.
        View view;
        // The quoted text names the field being filled, so a failed lookup or cast can report
        // which field was affected.
        view = finder.findRequiredView(source, R.id.user_pager_rv, "field 'mCommentRecyclerView'");
        // castView checks the found view against the field's declared type, and the same
        // description is reused in its error.
        target.mCommentRecyclerView = (RecyclerView) finder.castView(view, R.id.user_pager_rv, "field 'mCommentRecyclerView'");

        view = finder.findRequiredView(source, R.id.user_pager_photo_rv, "field 'mPhotoRecyclerView'");
        target.mPhotoRecyclerView = (RecyclerView) finder.castView(view, R.id.user_pager_photo_rv, "field 'mPhotoRecyclerView'");

        view = finder.findRequiredView(source, R.id.n_userpager_scrollview, "field 'mScrollView'");
        target.mScrollView = (ExtendScrollView) finder.castView(view, R.id.n_userpager_scrollview, "field 'mScrollView'");

        view = finder.findRequiredView(source, R.id.n_userpager_title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView) finder.castView(view, R.id.n_userpager_title_tv, "field 'mTitleTv'");

        view = finder.findRequiredView(source, R.id.n_userpager_action_bar_bg, "field 'mActionBar'");
        // The action bar background is kept as a plain View, so no cast is needed; the activity
        // only changes its alpha while scrolling.
        target.mActionBar = view;

        // When a view fills a field and also receives a click handler, the description names both
        // so that an error covers both uses.
        view = finder.findRequiredView(source, R.id.n_fragment_user_avatar, "field 'mAvatarIv' and method 'onViewClick'");
        target.mAvatarIv = (RoundedImageView) finder.castView(view, R.id.n_fragment_user_avatar, "field 'mAvatarIv'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    // ButterKnife's debouncing listener drops a click that comes in while an
                    // earlier click from any such listener is still pending re-enable, so fast
                    // taps on two of these views run only one handler.
                    @Override
                    public void doClick(View p0) {
                        // Each handler passes the clicked view itself, so onViewClick can pick its
                        // action from the view's id.
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.n_item_userpager_name_tv, "field 'mNickNameTv'");
        target.mNickNameTv = (TextView) finder.castView(view, R.id.n_item_userpager_name_tv, "field 'mNickNameTv'");

        view = finder.findRequiredView(source, R.id.n_fragment_user_sex, "field 'mSexIv'");
        target.mSexIv = (ImageView) finder.castView(view, R.id.n_fragment_user_sex, "field 'mSexIv'");

        view = finder.findRequiredView(source, R.id.n_item_userpager_location_layout, "field 'mLocationLayout'");
        // Stored uncast because the activity only shows or hides this whole row, depending on
        // whether an address is present.
        target.mLocationLayout = view;

        view = finder.findRequiredView(source, R.id.n_item_userpager_position_tv, "field 'mLocationTv'");
        target.mLocationTv = (TextView) finder.castView(view, R.id.n_item_userpager_position_tv, "field 'mLocationTv'");

        view = finder.findRequiredView(source, R.id.n_item_userpager_distance_tv, "field 'mDistanceTv'");
        target.mDistanceTv = (TextView) finder.castView(view, R.id.n_item_userpager_distance_tv, "field 'mDistanceTv'");

        view = finder.findRequiredView(source, R.id.n_item_userpager_occupation_tv, "field 'mOccupationTv'");
        target.mOccupationTv = (TextView) finder.castView(view, R.id.n_item_userpager_occupation_tv, "field 'mOccupationTv'");

        view = finder.findRequiredView(source, R.id.n_item_userpager_skill_tv, "field 'mSkillTv'");
        // Cast to LinearLayout even though the name ends in Tv, because initInfo clears it and
        // adds skill icon ImageViews into it.
        target.mSkillTv = (LinearLayout) finder.castView(view, R.id.n_item_userpager_skill_tv, "field 'mSkillTv'");

        view = finder.findRequiredView(source, R.id.n_item_userpager_appointmentNum_tv, "field 'mAppointmentNumTv'");
        target.mAppointmentNumTv = (TextView) finder.castView(view, R.id.n_item_userpager_appointmentNum_tv, "field 'mAppointmentNumTv'");

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_title_tv, "field 'mRequirementTitleTv'");
        target.mRequirementTitleTv = (TextView) finder.castView(view, R.id.n_userpager_requirement_title_tv, "field 'mRequirementTitleTv'");

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_iv, "field 'mRequirementIv'");
        target.mRequirementIv = (ImageView) finder.castView(view, R.id.n_userpager_requirement_iv, "field 'mRequirementIv'");

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_price_tv, "field 'mRequirementPriceTv'");
        target.mRequirementPriceTv = (TextView) finder.castView(view, R.id.n_userpager_requirement_price_tv, "field 'mRequirementPriceTv'");

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_introduce_tv, "field 'mIntroduceTv'");
        target.mIntroduceTv = (TextView) finder.castView(view, R.id.n_userpager_requirement_introduce_tv, "field 'mIntroduceTv'");

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_introduce_video, "field 'mVideoView'");
        target.mVideoView = (VideoThumbnailView) finder.castView(view, R.id.n_userpager_requirement_introduce_video, "field 'mVideoView'");

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_comment_num_tv, "field 'mCommentNumTv'");
        target.mCommentNumTv = (TextView) finder.castView(view, R.id.n_userpager_requirement_comment_num_tv, "field 'mCommentNumTv'");

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_score_tv, "field 'mScoreAvgTv'");
        target.mScoreAvgTv = (TextView) finder.castView(view, R.id.n_userpager_requirement_score_tv, "field 'mScoreAvgTv'");

        view = finder.findRequiredView(source, R.id.n_item_userpager_authentication_layout, "field 'mAuthenticationLayout'");
        target.mAuthenticationLayout = (LinearLayout) finder.castView(view, R.id.n_item_userpager_authentication_layout, "field 'mAuthenticationLayout'");

        view = finder.findRequiredView(source, R.id.n_item_userpager_quanzi_tv, "field 'mQuanZiTv'");
        target.mQuanZiTv = (TextView) finder.castView(view, R.id.n_item_userpager_quanzi_tv, "field 'mQuanZiTv'");

        // The circle row is both kept in a field and made clickable; onViewClick opens the circle
        // screen for the displayed user.
        view = finder.findRequiredView(source, R.id.n_item_userpager_quanzi_layout, "field 'mQuanZiLayout' and method 'onViewClick'");
        target.mQuanZiLayout = (LinearLayout) finder.castView(view, R.id.n_item_userpager_quanzi_layout, "field 'mQuanZiLayout'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.n_item_userpager_quanzi_time_tv, "field 'mQuanZiTimeTv'");
        target.mQuanZiTimeTv = (TextView) finder.castView(view, R.id.n_item_userpager_quanzi_time_tv, "field 'mQuanZiTimeTv'");

        view = finder.findRequiredView(source, R.id.n_activity_user_pager_bottom_menu_layout, "field 'mBottomMenuLayout'");
        target.mBottomMenuLayout = (LinearLayout) finder.castView(view, R.id.n_activity_user_pager_bottom_menu_layout, "field 'mBottomMenuLayout'");

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_noreq_layout, "field 'noReq'");
        // noReq is kept as a plain View; initInfo hides it when the user has no requirement with
        // an item name.
        target.noReq = view;

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_noreq_tag_tv, "field 'reqTagTv'");
        target.reqTagTv = (TextView) finder.castView(view, R.id.n_userpager_requirement_noreq_tag_tv, "field 'reqTagTv'");

        view = finder.findRequiredView(source, R.id.n_activity_user_pager_bottom_menu_add_tv, "field 'mAddFriendTv'");
        target.mAddFriendTv = (TextView) finder.castView(view, R.id.n_activity_user_pager_bottom_menu_add_tv, "field 'mAddFriendTv'");

        // The add-friend row gets a click handler here, and addFriend later disables it so further
        // taps are ignored until initInfo enables it again.
        view = finder.findRequiredView(source, R.id.n_activity_user_pager_bottom_menu_add_ll, "field 'mAddFriendLl' and method 'onViewClick'");
        target.mAddFriendLl = (LinearLayout) finder.castView(view, R.id.n_activity_user_pager_bottom_menu_add_ll, "field 'mAddFriendLl'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.n_activity_user_pager_bottom_menu_collect_tv, "field 'mCollectTv'");
        target.mCollectTv = (TextView) finder.castView(view, R.id.n_activity_user_pager_bottom_menu_collect_tv, "field 'mCollectTv'");

        view = finder.findRequiredView(source, R.id.n_userpager_fanhui_iv, "field 'mBackIv' and method 'onViewClick'");
        target.mBackIv = (ImageView) finder.castView(view, R.id.n_userpager_fanhui_iv, "field 'mBackIv'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.n_userpager_jubao_iv, "field 'mJubaoIv' and method 'onViewClick'");
        target.mJubaoIv = (ImageView) finder.castView(view, R.id.n_userpager_jubao_iv, "field 'mJubaoIv'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        // From here on the views only receive a click handler and fill no field, so unbind has
        // nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.n_activity_user_pager_bottom_menu_collect_layout, "method 'onViewClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.n_activity_user_pager_bottom_menu_chat_tv, "method 'onViewClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        // This background image forwards clicks like the others, but onViewClick has no case for
        // its id, so a tap only reaches the user-id read at the top of that method.
        view = finder.findRequiredView(source, R.id.n_fragment_user_background_iv, "method 'onViewClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.n_item_userpager_user_servers_tv, "method 'onViewClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.n_userpager_requirement_more_tv, "method 'onViewClick'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClick(p0);
                    }
                });
    }

    /**
     * Sets all thirty-three fields that bind filled back to null, so the activity stops holding
     * the views; click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        // After this point, code in the activity that reads any of these fields sees null.
        target.mCommentRecyclerView = null;
        target.mPhotoRecyclerView = null;
        target.mScrollView = null;
        target.mTitleTv = null;
        target.mActionBar = null;
        target.mAvatarIv = null;
        target.mNickNameTv = null;
        target.mSexIv = null;
        target.mLocationLayout = null;
        target.mLocationTv = null;
        target.mDistanceTv = null;
        target.mOccupationTv = null;
        target.mSkillTv = null;
        target.mAppointmentNumTv = null;
        target.mRequirementTitleTv = null;
        target.mRequirementIv = null;
        target.mRequirementPriceTv = null;
        target.mIntroduceTv = null;
        target.mVideoView = null;
        target.mCommentNumTv = null;
        target.mScoreAvgTv = null;
        target.mAuthenticationLayout = null;
        target.mQuanZiTv = null;
        target.mQuanZiLayout = null;
        target.mQuanZiTimeTv = null;
        target.mBottomMenuLayout = null;
        target.noReq = null;
        target.reqTagTv = null;
        target.mAddFriendTv = null;
        target.mAddFriendLl = null;
        target.mCollectTv = null;
        target.mBackIv = null;
        target.mJubaoIv = null;
    }
}
