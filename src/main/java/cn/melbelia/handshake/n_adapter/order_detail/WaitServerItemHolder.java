/*
 * Fills one applicant row in the serving stage and drives its single action button, mDo.
 * onBindView copies phone, chat id and profile data, then picks one of three states from
 * getIsCancel(): a cancel request awaiting a reply, a forced cancel, or normal service with
 * sign-in and arrival status. The fields isCancel and isForceSign, set during binding, route mDo
 * clicks. Clicks go to doCancel (agree or refuse the cancel request) or doConfirm (confirm
 * arrival), or are ignored. Each dialog action calls an NOrderDetailsApi endpoint with the stored
 * session id. On success it restyles mDo, marks the row done and asks the host
 * NPushReqRootActivity to reload.
 */
package cn.melbelia.handshake.n_adapter.order_detail;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NPushDetailWaitServer;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_push_detail.NPushReqRootActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

public class WaitServerItemHolder extends BaseItemHolder {
    private RoundedImageView mAvatar;
    private TextView mNickName;
    private ImageView mAge;
    private TextView mZimaNum;
    private TextView mPrice;
    private TextView mContent;
    private ImageView mConnectIv;
    private ImageView mChatIv;
    private TextView mState;
    private TextView mDo;

    /**
     * Phone and chat id are copied from the bound row so the call and chat listeners, created
     * once, use the current row.
     */
    private String mPhone;
    private String mHxId;
    private BaseItem curItem;
    /**
     * When true, mDo clicks do nothing; set once arrival is confirmed or a cancel request is
     * answered, and cleared when binding an open row.
     */
    private boolean isForceSign;
    /**
     * Chooses which dialog mDo opens: true for a pending cancel request, false for arrival
     * confirmation.
     */
    private boolean isCancel;
    /**
     * Background and text colours from the layout, captured before any restyling, so a reused view
     * can be put back to its default look after a row cleared or replaced them.
     */
    private Drawable mDoBackground;
    private ColorStateList mDoTextColors;

    public WaitServerItemHolder(View itemView, JoinPersonRecyclerViewAdapter mAdapter) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_join_person_avatar_iv);
        mNickName = (TextView) itemView.findViewById(R.id.n_item_join_person_nickname_tv);
        mAge = (ImageView) itemView.findViewById(R.id.n_item_join_person_age_tv);
        mZimaNum = (TextView) itemView.findViewById(R.id.n_item_join_person_zimanum_tv);
        mPrice = (TextView) itemView.findViewById(R.id.n_item_join_person_price_tv);
        mContent = (TextView) itemView.findViewById(R.id.n_item_join_person_content_tv);
        mConnectIv = (ImageView) itemView.findViewById(R.id.n_item_join_person_connect_iv);
        mChatIv = (ImageView) itemView.findViewById(R.id.n_item_join_person_chat_iv);
        mState = (TextView) itemView.findViewById(R.id.n_item_join_person_state_tv);
        mDo = (TextView) itemView.findViewById(R.id.n_item_join_person_do_tv);
        mDoBackground = mDo.getBackground();
        mDoTextColors = mDo.getTextColors();
        mConnectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.callPhone(mPhone);
            }
        });
        mChatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.chatWith(mHxId);
            }
        });
        mDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: isForceSign is checked first, so a finished row ignores the click
                // even when isCancel is also true.
                if (isForceSign) {
                    return;
                } else {
                    if (isCancel) {
                        doCancel();
                    } else {
                        doConfirm();
                    }
                }
            }
        });
    }

    /**
     * 处理取消订单点击确认逻辑
     */
    private void doCancel() {
        // The left button is refuse and the right is agree; the two handlers call different
        // endpoints with the same arguments.
        final TipDialog tipDialog = new TipDialog(itemView.getContext(),
                "是否同意对方的取消申请？拒绝会使对方受到惩罚。\n(若还有其他应约者，订单还会继续)", "拒绝", "同意");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                ((BaseActivity) itemView.getContext()).showLoading();
                // The row is read from curItem when the button is pressed, not when the dialog
                // opened.
                final NPushDetailWaitServer.ApplyPeopleListBean data = (NPushDetailWaitServer.ApplyPeopleListBean) curItem.getDate();
                Http.http.createApi(NOrderDetailsApi.class)
                        .disagreeCancelMyPushOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), data.getOrderItemId())
                        .enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void success(EmptyDto response) {
                                // After a refusal the row is locked so later clicks do nothing.
                                isForceSign = true;
                                mDo.setTextColor(Color.RED);
                                mDo.setText("已拒绝");
                                mDo.setBackgroundColor(Color.TRANSPARENT);
                                ((NPushReqRootActivity) itemView.getContext()).doNetwork();
                                ((BaseActivity) itemView.getContext()).dismissLoading();
                            }

                            @Override
                            public void fail(int code, String errorMsg) {
                                ((BaseActivity) itemView.getContext()).showToast("操作失败:-" + errorMsg);
                                ((BaseActivity) itemView.getContext()).dismissLoading();
                            }
                        });
                // The dialog closes as soon as the request is queued, before the reply arrives;
                // the loading indicator stays until success or fail.
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                ((BaseActivity) itemView.getContext()).showLoading();
                final NPushDetailWaitServer.ApplyPeopleListBean data = (NPushDetailWaitServer.ApplyPeopleListBean) curItem.getDate();
                Http.http.createApi(NOrderDetailsApi.class)
                        .agreeCancelMyPushOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), data.getOrderItemId())
                        .enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void success(EmptyDto response) {
                                // After agreeing the row is locked the same way, with green text
                                // and a transparent background.
                                isForceSign = true;
                                mDo.setTextColor(Color.GREEN);
                                mDo.setText("已同意");
                                mDo.setBackgroundColor(Color.TRANSPARENT);
                                ((NPushReqRootActivity) itemView.getContext()).doNetwork();
                                ((BaseActivity) itemView.getContext()).dismissLoading();
                            }

                            @Override
                            public void fail(int code, String errorMsg) {
                                ((BaseActivity) itemView.getContext()).showToast("操作失败:-" + errorMsg);
                                ((BaseActivity) itemView.getContext()).dismissLoading();
                            }
                        });
            }
        });
    }

    /**
     * 确认到场逻辑
     */
    private void doConfirm() {
        // Cancel on the left only closes the dialog; the right button sends the forced sign-in.
        final TipDialog tipDialog = new TipDialog(itemView.getContext(), "确认到场后将不可取消，是否确定？", "取消", "确定");
        tipDialog.show();
        tipDialog.setCallBack(new TipDialog.CallBack() {
            @Override
            public void onClickLeftBtn() {
                tipDialog.dismiss();
            }

            @Override
            public void onClickRightBtn() {
                ((BaseActivity) itemView.getContext()).showLoading();
                final NPushDetailWaitServer.ApplyPeopleListBean data = (NPushDetailWaitServer.ApplyPeopleListBean) curItem.getDate();
                Http.http.createApi(NOrderDetailsApi.class)
                        .forceSignInMyPushOrderWaitServer(1, (String) Hawk.get("hawk_session_id"), data.getOrderItemId() + "")
                        .enqueue(new CallBack<EmptyDto>() {
                            @Override
                            public void success(EmptyDto response) {
                                // These four lines apply the same locked look that onBindView uses
                                // when getOuserForceRuserSign() is 2, so the row looks the same
                                // before and after a reload.
                                isForceSign = true;
                                mDo.setText("已确认到场");
                                mDo.setTextColor(Color.parseColor("#999999"));
                                mDo.setBackgroundResource(R.drawable.n_my_skill_unselect);
                                ((NPushReqRootActivity) itemView.getContext()).doNetwork();
                                ((BaseActivity) itemView.getContext()).dismissLoading();
                            }

                            @Override
                            public void fail(int code, String errorMsg) {
                                ((BaseActivity) itemView.getContext()).showToast("操作失败:-" + errorMsg);
                                ((BaseActivity) itemView.getContext()).dismissLoading();
                            }
                        });
            }
        });
    }

    /**
     * Called to assign a new {@link BaseItem} inside this ItemHolder.
     *
     * @param baseItem The new {@link BaseItem} that should be assigned to this
     *                 ItemHolder.
     */
    @Override
    public void onBindView(BaseItem baseItem) {
        // curItem, mPhone and mHxId are set before any branch so every listener reads this row.
        curItem = baseItem;
        final NPushDetailWaitServer.ApplyPeopleListBean data = (NPushDetailWaitServer.ApplyPeopleListBean) baseItem.getDate();
        mPhone = data.getPhone();
        mHxId = data.getHxId();
        mNickName.setText("" + data.getNickName());
        if (TextUtils.isEmpty(data.getAvatar())) {
            Picasso.with(itemView.getContext())
                    .load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mAvatar);
        } else {
            Picasso.with(itemView.getContext())
                    .load(data.getAvatar()).centerCrop().resize(100, 100).into(mAvatar);
        }
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("uId", data.getUserId());
                ((BaseActivity) itemView.getContext()).startActivity(bundle, NUserPageActivity.class);
            }
        });

        mAge.setVisibility(View.VISIBLE);
        if (data.getSex() == 0) {
            mAge.setVisibility(View.GONE);
        } else if (data.getSex() == 1) {
            mAge.setImageResource(R.drawable.nanicon);
        } else if (data.getSex() == 2) {
            mAge.setImageResource(R.drawable.nvicon);
        }

        mZimaNum.setText("" + data.getZhimaNum());
        mPrice.setText("" + data.getMyPrice());
        mContent.setText("" + data.getContent());

        // getIsCancel() chooses the state: 2 is a pending cancel request, 3 is a forced cancel,
        // and any other value is normal service.
        if (data.getIsCancel() == 2) {//对方申请取消
            isCancel = true;
            mDo.setVisibility(View.VISIBLE);
            mState.setText("对方申请取消");
            mState.setTextColor(Color.RED);
            // A cancel request already answered (2 agreed, 3 refused) disables mDo so it takes no
            // clicks; only an unanswered one re-enables it and restores the layout background.
            if (data.getAgreeStatus() == 2) {
                mDo.setText("已同意");
                mDo.setTextColor(Color.GREEN);
                mDo.setEnabled(false);
                mDo.setBackground(null);
            } else if (data.getAgreeStatus() == 3) {
                mDo.setText("已拒绝");
                mDo.setTextColor(Color.RED);
                mDo.setBackground(null);
                mDo.setEnabled(false);
            } else {
                // Cleared here so a reused view that was locked by an earlier row can open the
                // cancel dialog.
                isForceSign = false;
                mDo.setTextColor(Color.WHITE);
                mDo.setBackground(mDoBackground);
                mDo.setEnabled(true);
                mDo.setText("点击查看");
            }
        } else if (data.getIsCancel() == 3) {//对方强制取消
            isCancel = true;
            mState.setText("对方已经强制取消");
            mState.setTextColor(Color.RED);
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift; no action is offered for a forced cancel.
            mDo.setVisibility(View.INVISIBLE);
        } else {
            isCancel = false;
            mDo.setVisibility(View.VISIBLE);
            // Re-enabled because a reused view may have been disabled by an answered
            // cancel-request row.
            mDo.setEnabled(true);
            mDo.setText("确认对方到场");
            // Sign-in state only changes the status label; the button text is set just above and
            // may be replaced below.
            if (data.getIsSign() == 2) {
                mState.setText("已定位签到");
                mState.setTextColor(Color.GREEN);
            } else {
                mState.setText("未签到");
                mState.setTextColor(Color.parseColor("#666666"));
            }

            // 2 means arrival is already confirmed: the row is locked and restyled, otherwise the
            // captured layout colours and background are put back.
            if (data.getOuserForceRuserSign() == 2) {
                isForceSign = true;
                mDo.setText("已确认到场");
                mDo.setTextColor(Color.parseColor("#999999"));
                mDo.setBackgroundResource(R.drawable.n_my_skill_unselect);
            } else {
                isForceSign = false;
                mDo.setTextColor(mDoTextColors);
                mDo.setBackground(mDoBackground);
            }
        }

    }
}
