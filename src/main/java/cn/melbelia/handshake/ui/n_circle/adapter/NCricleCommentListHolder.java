/*
 * Binds one comment row in a post's detail list: avatar, gender icon, content, relative time and
 * the nickname line drawn by CommentNickNameTextView. The listeners are created once in the
 * constructor and read uId and currtData, which onBindView refreshes, so they always act on the
 * comment the holder currently shows. Profile taps must pass LoginUtil.checkLogin before
 * NUserPageActivity is started with a "uId" extra. A tap on the row goes to the owning
 * NCricleDetailReviewAdapter.
 */
package cn.melbelia.handshake.ui.n_circle.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NCircleCommentListNewDto;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.util.LoginUtil;

import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class NCricleCommentListHolder extends BaseItemHolder{
    private RoundedImageView mAvatar;
    private TextView time;
    private TextView mainComment;
    private CommentNickNameTextView applyComment;
    private ImageView sexIv;
    /**
     * This is the item last passed to onBindView, and the row click handler reads it.
     */
    private BaseItem currtData;
    private int uId;

    public NCricleCommentListHolder(final View itemView, final NCricleDetailReviewAdapter adapter) {
        super(itemView);

        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_commentlist_circle_avatot_iv);
        sexIv= (ImageView) itemView.findViewById(R.id.n_commentlist_circle_sex_iv);
        mainComment = (TextView) itemView.findViewById(R.id.n_circle_commentlist_main_tv);
        time = (TextView) itemView.findViewById(R.id.n_circle_commentlist_time_tv);
        applyComment= (CommentNickNameTextView) itemView.findViewById(R.id.n_circle_commentlist_nick);
        // Opens the comment author's page using the uId stored by the latest bind.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //主评论人
                if (LoginUtil.checkLogin(itemView.getContext())) {
                    //跳用户主页
                    Intent intent = new Intent(itemView.getContext(), NUserPageActivity.class);
                    intent.putExtra("uId", uId);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the comment's DTO to the adapter, which passes it on to its
                // OnCommentClickLisenter.
                adapter.getOnRcycleViewItemClickListener(((NCircleCommentListNewDto)currtData.getDate()));
            }
        });

        // The nickname line reports two taps. onNickNameClick opens the commenter's page from
        // getUId, and onToNickNameClick opens the page of the user from getTargetId.
        applyComment.setonCommentListener(new CommentNickNameTextView.OnCommentListener() {
            @Override
            public void onNickNameClick(NCircleCommentListNewDto mInfo) {
                if (LoginUtil.checkLogin(itemView.getContext())) {
                    int mainUid = mInfo.getUId();
                    Intent intent = new Intent(itemView.getContext(), NUserPageActivity.class);
                    intent.putExtra("uId", mainUid);
                    itemView.getContext().startActivity(intent);
                }
            }

            @Override
            public void onToNickNameClick(NCircleCommentListNewDto mInfo) {
                if (LoginUtil.checkLogin(itemView.getContext())) {
                    int mainUid = mInfo.getTargetId();
                    Intent intent = new Intent(itemView.getContext(), NUserPageActivity.class);
                    intent.putExtra("uId", mainUid);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onBindView(BaseItem baseItem) {
        // A null item leaves every view showing what it showed before.
        this.currtData = baseItem;
        if (baseItem!=null) {
            NCircleCommentListNewDto commentListBean = (NCircleCommentListNewDto)baseItem.getDate();
            uId = commentListBean.getUId();
            if (TextUtils.isEmpty(commentListBean.getUAvatar())) {
                // Picasso needs a target size before centerCrop, hence the 100 x 100 resize on
                // both branches.
                Picasso.with(itemView.getContext()).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
            } else {
                Picasso.with(itemView.getContext()).load(commentListBean.getUAvatar()).centerCrop().resize(100, 100).into(mAvatar);
            }
            // Gender 1 and 2 each pick an icon. Any other value clears the image so a recycled row
            // keeps no stale icon.
            if (commentListBean.getGender()==1){
                sexIv.setImageResource(R.drawable.nanicon);
            }else if (commentListBean.getGender()==2){
                sexIv.setImageResource(R.drawable.nvicon);
            }else {
                sexIv.setImageDrawable(null);
            }

            mainComment.setText(commentListBean.getContent());
            time.setText(DateUtil.getTimeDistance(commentListBean.getCreateTimeString()));
            // Color and the "@" separator are set before setData on every bind, so they are in
            // place when the comment data is applied.
            applyComment.setNameColor(Color.parseColor("#FF6BA4DD"));
            applyComment.setTalkStr("@");
            applyComment.setData(commentListBean);
        }
    }
}
