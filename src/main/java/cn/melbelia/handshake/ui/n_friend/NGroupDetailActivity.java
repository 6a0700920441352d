/*
 * Displays one chat group and refetches its details from the server on every resume. loadData
 * fills the icon, name, id, description, creation time and a generated QR code, then rebuilds the
 * member grid. Whether the current user owns the group is decided in loadData and controls the
 * edit button, the dissolve button and the grid's remove tile. Clicks from bound views arrive in
 * onViewClicked, which animates the enlarged QR code in or out, or asks for confirmation before
 * leaving or dissolving. On success, leaving and dissolving both drop the local conversation, post
 * a refresh event and return to the main screen.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NGroupDetailDto;
import cn.melbelia.handshake.n_event.NRefreshConversationEvent;
import cn.melbelia.handshake.n_widget.autohideime.HideIMEUtil;
import cn.melbelia.handshake.n_widget.popdialog.TipDialog;
import cn.melbelia.handshake.ui.n_friend.groupuseradapter.GroupUserRecyclerViewAdapter;

import com.hyphenate.chat.EMClient;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class NGroupDetailActivity extends BaseActivity {
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;
    @Bind(R.id.n_activity_group_users_rv)
    RecyclerView mRecyclerView;                 //成员列表
    @Bind(R.id.n_activity_group_icon_iv)
    RoundedImageView mGroupIconIv;              //群头像
    @Bind(R.id.n_activity_group_name_et)
    TextView mGroupNameTv;                      //群名称
    @Bind(R.id.n_activity_group_id_tv)
    TextView mGroupIdTv;                        //群号
    @Bind(R.id.n_activity_group_qrcode_iv)
    ImageView mGroupQrcodeIv;                   //群二维码

    /**
     * Layout holding the enlarged QR code. showBigCode makes it visible and dismissBigCode sets it
     * back to GONE when its animation ends.
     */
    @Bind(R.id.my_big_code_layout)
    FrameLayout mBigQrcodeLayout;
    @Bind(R.id.my_big_code_iv)
    ImageView mBigQrcodeIv;

    @Bind(R.id.n_activity_group_content_tv)
    TextView mGroupContentTv;                   //群简介
    @Bind(R.id.n_activity_group_create_time_tv)
    TextView mGroupCreateTimeTv;                //群成立时间
    @Bind(R.id.n_activity_group_exit_btn)
    TextView mGroupExitBtn;                     //退出群
    @Bind(R.id.n_activity_group_free_btn)
    TextView mGroupFreeBtn;                     //解散群

    /**
     * Replaced with a new adapter on every load, so the grid never keeps items from an earlier
     * fetch.
     */
    private GroupUserRecyclerViewAdapter mAdapter;
    /**
     * contentStr, iconStr and nameStr cache the last loaded values so the edit button can pass
     * them on.
     */
    private String contentStr;
    /**
     * Read from the "hxid" extra and sent to every server call and to the local conversation
     * deletion.
     */
    private String groupId;                     //规定的群id
    private String iconStr;
    private String nameStr;
    private String groupBn;                     //生成的群id
    /**
     * Set in loadData before initUserList runs, because the member items and the extra remove tile
     * depend on it.
     */
    private boolean isMyGroup;                  //判断当前群是否是我创建的群


    @Override
    protected void onGetBundle(Bundle bundle) {
        groupId = bundle.getString("hxid", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_group_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in init reloads the details whenever the screen returns, for
        // example from the edit, invite or delete screens opened from here.
        doNetwork();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        HideIMEUtil.wrap(this);
    }

    private void initHeader() {
        mHeaderTitle.setText("群组详情");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both right-side header controls start hidden. loadData reveals the text button as an
        // edit button only for the owner.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle uses the values cached by the latest loadData, sets "edit" to true
                // and passes the server group id groupBn under "groupid".
                Bundle bundle = new Bundle();
                bundle.putBoolean("edit", true);
                bundle.putString("icon", iconStr);
                bundle.putString("name", nameStr);
                bundle.putString("content", contentStr);
                bundle.putString("groupid", groupBn);
                startActivity(bundle, NCreateGroupActivity.class);
            }
        });
    }

    private void doNetwork() {
        showLoading();
        NFriendApi api = Http.http.createApi(NFriendApi.class);
        // The session id is read from Hawk storage here, while the remove, exit and dissolve calls
        // use Http.sessionId.
        String ssid = Hawk.get("hawk_session_id");
        api.getGroupDetail(ssid, 1, groupId)
                .enqueue(new CallBack<NGroupDetailDto>() {
                    @Override
                    public void success(NGroupDetailDto response) {
                        loadData(response);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取群组详情失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    private void loadData(NGroupDetailDto data) {
        // Only a getIsOwner value of 1 counts as owner. For non-owners the dissolve button is made
        // INVISIBLE rather than GONE, so it keeps its place in the layout.
        if (data.getIsOwner() == 1) {
            isMyGroup = true;
            mGroupFreeBtn.setVisibility(View.VISIBLE);
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setText("编辑");
        } else {
            isMyGroup = false;
            mRightBtn.setVisibility(View.GONE);
            mGroupFreeBtn.setVisibility(View.INVISIBLE);
        }


        // Without a logo the default avatar is shown and iconStr keeps its previous value. Both
        // branches crop the image to 100 by 100.
        if (TextUtils.isEmpty(data.getLogo())) {
            Picasso.with(this).load(R.drawable.ease_default_avatar).centerCrop().resize(100, 100).into(mGroupIconIv);
        } else {    //群图标
            iconStr = data.getLogo();
            Picasso.with(this).load(iconStr).centerCrop().resize(100, 100).into(mGroupIconIv);
        }

        // The server's numeric group id, kept as text only for the edit screen. The id shown on
        // screen is the chat group id.
        groupBn = String.valueOf(data.getId());

        nameStr = data.getName();
        mGroupNameTv.setText(nameStr + "");           //群名称
        mGroupIdTv.setText(data.getHxGroupId() + "");       //群id

        contentStr = data.getDescribes();
        // An empty description shows a hint instead of text.
        if (TextUtils.isEmpty(contentStr)) {
            mGroupContentTv.setHint("暂无群简介");     //群简介
        } else {
            mGroupContentTv.setText(contentStr + "");
        }

        // The QR payload is a fixed prefix, "#G#" and the chat group id. It is encoded at 500 by
        // 500 pixels with the launcher icon as logo, and the one bitmap serves both the small and
        // the enlarged view.
        String QRStr = "QCWOSHOU#G#" + data.getHxGroupId();
        Bitmap mBitmap = CodeUtils.createImage(QRStr, 500, 500,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        mGroupQrcodeIv.setImageBitmap(mBitmap);                                   //群二维码
        mBigQrcodeIv.setImageBitmap(mBitmap);                                   //群二维码

        // Renders the creation time as year-month-day hour:minute:second on the 24-hour clock.
        mGroupCreateTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(data.getCreateTime())); //创建时间

        initUserList(data.getGroupUserResult());
    }

    private void initUserList(List<NGroupDetailDto.GroupUserResultBean> groupUserResult) {
        mAdapter = new GroupUserRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        List<BaseItem> list = new ArrayList<>();
        for (int i = 0; i < groupUserResult.size(); i++) {
            list.add(new BaseItem(0, isMyGroup, false, groupUserResult.get(i)));
        }
        // An "add" tile always follows the members. A "del" tile is added only for the owner when
        // there is more than one member. Example: an owner's group with 3 members gets 3 + add +
        // del = 5 items, exactly one row of five; a non-owner viewing the same group gets 4.
        list.add(new BaseItem(0, true, true, "add"));
        if (isMyGroup && groupUserResult.size() > 1) {
            list.add(new BaseItem(0, true, true, "del"));
        }
        mAdapter.addDataSet(list, true);
        // onDelClick removes one member directly. Invite and delete instead open separate screens,
        // keyed by the same group id under "hxid".
        mAdapter.setOnGroupItemClickListener(new GroupUserRecyclerViewAdapter.OnGroupItemClickListener() {
            @Override
            public void onDelClick(BaseItem item) {
                delFromGroup(item);
            }

            @Override
            public void onInviteClick() {
                Bundle bundle = new Bundle();
                bundle.putString("hxid", groupId);
                startActivity(bundle, NInviteFriendActivity.class);
            }

            @Override
            public void onDeleteClick() {
                Bundle bundle = new Bundle();
                bundle.putString("hxid", groupId);
                startActivity(bundle, NDeleteFriendActivity.class);
            }
        });
    }

    private void delFromGroup(BaseItem item) {
        showLoading();
        Http.http
                .createApi(NFriendApi.class)
                .removeUsersFromGroup(Http.sessionId, 1, ((NGroupDetailDto.GroupUserResultBean) item.getDate()).getHxId(), groupId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // On success the details are fetched again, so the grid is rebuilt without
                        // the removed member.
                        doNetwork();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("移除失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    @OnClick({R.id.my_big_code_layout, R.id.my_small_code_layout, R.id.n_activity_group_exit_btn, R.id.n_activity_group_free_btn})
    public void onViewClicked(View view) {
        // All bound views share this handler, so the id picks the action. Tapping the enlarged
        // code closes it, tapping the small one opens it, and exit and dissolve first ask for
        // confirmation.
        switch (view.getId()) {
            case R.id.my_big_code_layout:
                dismissBigCode();
                break;
            case R.id.my_small_code_layout:
                showBigCode();
                break;
            case R.id.n_activity_group_exit_btn:
                new TipDialog(NGroupDetailActivity.this, "退出后不会再接收来自本群的消息，并且不可查看历史消息", "取消", "确定").setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {

                    }

                    @Override
                    public void onClickRightBtn() {
                        doExit();
                    }
                }).show();

                break;
            case R.id.n_activity_group_free_btn:
                new TipDialog(NGroupDetailActivity.this, "解散后会通知群聊中的其他成员，并且所有群成员都不可查看历史消息", "取消", "确定").setCallBack(new TipDialog.CallBack() {
                    @Override
                    public void onClickLeftBtn() {

                    }

                    @Override
                    public void onClickRightBtn() {
                        doFree();
                    }
                }).show();
                break;
        }
    }

    /**
     * Local state changes only when the server call succeeds. A failure shows a toast and leaves
     * the conversation and the screen as they were.
     */
    private void doFree() {
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .freeGroup(Http.sessionId, 1, groupId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // The local conversation is deleted before the event is posted, so any
                        // list refreshed on that event no longer finds it.
                        EMClient.getInstance().chatManager().deleteConversation(groupId, false);//删除会话
                        //刷新会话列表
                        EventBus.getDefault().post(new NRefreshConversationEvent("群聊已解散"));
                        dismissLoading();
                        // Opens the main screen and finishes this one, so going back does not
                        // return to a group the user has left.
                        startActivity(null, MainActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("解散失败:-" + errorMsg);
                        dismissLoading();
                    }
                });

    }

    /**
     * Same flow as doFree, using the exit call and its own messages.
     */
    private void doExit() {
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .exitGroup(Http.sessionId, 1, groupId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        EMClient.getInstance().chatManager().deleteConversation(groupId, false);//删除会话
                        EventBus.getDefault().post(new NRefreshConversationEvent("已退出群聊"));
                        dismissLoading();
                        startActivity(null, MainActivity.class);
                        finish();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("退出失败:-" + errorMsg);
                        dismissLoading();
                    }
                });

    }

    /**
     * Scales and fades the enlarged code in over 400 ms. Each frame sets scale to the animated
     * value and alpha to that value plus 0.2. With the default interpolator, the halfway frame at
     * 200 ms gives scale 0.5 and alpha 0.7.
     */
    private void showBigCode() {
        //从小到大
        ValueAnimator openAnim = ValueAnimator.ofFloat(0, 1.0f);
        openAnim.setDuration(400);
        openAnim.start();
        mBigQrcodeLayout.setVisibility(View.VISIBLE);
        openAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scaleXy = (float) valueAnimator.getAnimatedValue();
                mBigQrcodeLayout.setScaleX(scaleXy);
                mBigQrcodeLayout.setScaleY(scaleXy);
                mBigQrcodeLayout.setAlpha(scaleXy + 0.2f);
            }
        });


    }

    /**
     * Runs from 1 to 0 with alpha equal to scale, mirroring showBigCode.
     */
    private void dismissBigCode() {
        //从大到小
        ValueAnimator closeAnim = ValueAnimator.ofFloat(1.0f, 0);
        closeAnim.setDuration(400);
        closeAnim.start();
        closeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scaleXy = (float) valueAnimator.getAnimatedValue();
                mBigQrcodeLayout.setScaleX(scaleXy);
                mBigQrcodeLayout.setScaleY(scaleXy);
                mBigQrcodeLayout.setAlpha(scaleXy);
            }
        });

        closeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hiding at the end stops the shrunken layout from taking taps. A cancelled
                // animation leaves it visible at its last scale, since onAnimationCancel does
                // nothing.
                mBigQrcodeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
