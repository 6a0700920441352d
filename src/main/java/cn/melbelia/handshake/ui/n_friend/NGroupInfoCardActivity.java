/*
 * Shows a group's card for the id passed in the bundle and lets the user join that group. init
 * checks the id, then doNetWork fetches the card, and loadData fills in the logo, the name with
 * its join count and an optional description. If the response says the user has already joined,
 * the screen closes itself 800 ms later. Otherwise a tap on join calls appJoinGroup. On success,
 * chatWithGroup returns RESULT_OK with the group id under "hxid". The back controls return
 * RESULT_CANCELED. groupId and isJoin carry state between these steps.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dto.NGroupInfoCardDto;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class NGroupInfoCardActivity extends BaseActivity {

    @Bind(R.id.n_activity_group_card_logo_iv)
    RoundedImageView mGroupCardLogoIv;
    @Bind(R.id.n_activity_group_card_name_tv)
    TextView mGroupCardNameTv;
    @Bind(R.id.n_activity_group_card_describes_tv)
    TextView mGroupCardDescribesTv;
    @Bind(R.id.n_activity_group_card_describes_layout)
    LinearLayout mGroupCardDescribesLayout;
    @Bind(R.id.n_activity_group_card_join_btn)
    TextView mGroupCardJoinBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;

    /**
     * Read from the "id" extra. It is used for the card fetch and the join request, and it is
     * handed back to the caller as "hxid".
     */
    private String groupId;
    /**
     * Only loadData sets this, so it stays false until the card arrives, and a tap on join before
     * then goes to appJoinGroup.
     */
    private boolean isJoin;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // getString gives null when the extra is absent; init handles that case.
        groupId = bundle.getString("id");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_group_info_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        // A null or empty id shows a "group does not exist" toast and closes the screen before any
        // request is made. The return is needed because finish does not stop this method.
        if (TextUtils.isEmpty(groupId)) {
            showToast("不存在该群。");
            finish();
            return;
        }
        doNetWork();
    }

    private void initHeader() {
        mHeaderTitle.setText("群组简介");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // Both right-side header controls are hidden; this screen puts no action there.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    /**
     * 查看此群信息
     */
    private void doNetWork() {
        showLoading();
        // The request is enqueued, so init returns at once and the card stays blank under the
        // loading indicator until success or fail runs.
        Http.http.createApi(NFriendApi.class)
                .getGroupInfoCard(Http.sessionId, 1, groupId)
                .enqueue(new CallBack<NGroupInfoCardDto>() {
                    @Override
                    public void success(NGroupInfoCardDto response) {
                        // loadData runs before the indicator is dismissed. loadData may also
                        // schedule the automatic close for members.
                        loadData(response);
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        // On failure the card stays blank and the screen stays open, so the user
                        // can still back out.
                        showToast("获取群资料错误:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    private void loadData(NGroupInfoCardDto response) {
        // An empty logo URL falls back to the default avatar. Either image is center-cropped at
        // 200×200.
        if (TextUtils.isEmpty(response.getLogo()))
            Picasso.with(this).load(R.drawable.ease_default_avatar).centerCrop().resize(200,200).into(mGroupCardLogoIv);
        else
            Picasso.with(this).load(response.getLogo()).centerCrop().resize(200,200).into(mGroupCardLogoIv);
        // For example, name "Hiking" with a join count of 12 shows as "Hiking (12人)".
        mGroupCardNameTv.setText(response.getName() + " (" + response.getItemJoinNum() + "人)");
        if (TextUtils.isEmpty(response.getDescribes())) {
            mGroupCardDescribesLayout.setVisibility(View.GONE);
        } else {
            mGroupCardDescribesLayout.setVisibility(View.VISIBLE);
            // Bold label followed by the description. For a description "abc", the 5-character
            // label spans [0,5) in bold at 14.741 sp, and the description spans [5,8) at 13.758
            // sp.
            String str = "群组简介：";
            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            // At this point ssb.length() equals the label length. EXCLUSIVE_EXCLUSIVE keeps this
            // size span from growing over the text appended next.
            ssb.setSpan(new AbsoluteSizeSpan(sp2px(14.741f)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(response.getDescribes());
            ssb.setSpan(new AbsoluteSizeSpan(sp2px(13.758f)), str.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mGroupCardDescribesTv.setText(ssb);
        }
        // Already a member: the button turns INVISIBLE, which keeps its layout space, and after
        // 800 ms chatWithGroup returns the group id and closes the card.
        if (response.getIsJoin() == 1) {
            isJoin = true;
            mGroupCardJoinBtn.setVisibility(View.INVISIBLE);
            mGroupCardJoinBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatWithGroup();
                }
            }, 800);
        } else {
            // Any value other than 1 counts as not joined and shows the join button.
            isJoin = false;
            mGroupCardJoinBtn.setVisibility(View.VISIBLE);
        }
    }

    private int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // Multiplies by scaledDensity and adds 0.5 before truncating, which rounds to the nearest
        // pixel. For example, 14.741 sp × 2.0 = 29.482, plus 0.5 gives 29.982, which truncates to
        // 29 px.
        return (int) (spValue * fontScale + 0.5f);
    }

    @OnClick(R.id.n_activity_group_card_join_btn)
    public void onClick(View view) {
        // A member only sees a toast here; the jump itself comes from the delayed chatWithGroup
        // scheduled in loadData.
        if (isJoin) {
            showToast("您已在该群，将自动跳转到聊天界面。");
        } else appJoinGroup();
    }

    /**
     * 申请加入群
     */
    private void appJoinGroup() {
        // A successful apply is treated as joined and goes straight to chatWithGroup; a failure
        // shows the error and leaves the card open.
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .applyJoinGroup(Http.sessionId, 1, groupId)
                .enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        chatWithGroup();
                        dismissLoading();
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("申请加入失败:-" + errorMsg);
                        dismissLoading();
                    }
                });
    }

    /**
     * 跳转群聊
     */
    private void chatWithGroup() {
        // The result Intent carries only the group id, under "hxid". The caller decides where to
        // go with it.
        Intent intent = new Intent();
        intent.putExtra("hxid", groupId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
