/*
 * Binds one system-message row in a list and wires its taps to detail screens, web pages or
 * network calls. onBindView reads a SystemMessageDto from the bound item and caches its ids and
 * status codes in fields. It then picks a layout branch by message type, and helper methods
 * install the row's click listener for that type. Deletion and friend acceptance go back through
 * the owning NSystemMessageAdapter. The click handlers read those cached fields when the tap
 * happens, so they act on the message bound most recently.
 */
package cn.melbelia.handshake.ui.n_friend.systemmsgadapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_adapter.home_item.BaseItemHolder;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.SystemMessageDto;
import cn.melbelia.handshake.n_pic_r.ICON;
import cn.melbelia.handshake.n_widget.webview.WebViewDinnerHomeActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqRootActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillRootActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushReqRootActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillRootActivity;
import cn.melbelia.handshake.ui.n_user.NUserPageActivity;
import cn.melbelia.handshake.ui.n_user.NWalletDetailActivity;
import cn.melbelia.handshake.util.H5UrlConstant;

import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.DateUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class SystemMessageItemHolder extends BaseItemHolder {
    /**
     * Id of the bound message; deleteMsg sends it in its request, so it must match curItem.
     */
    private int messageId;
    /**
     * mType comes from getType and only decides which status labels addFriend shows; messageType
     * comes from getMessageType and selects the branch in onBindView and the guards in the click
     * listeners.
     */
    private int mType,messageType;
    private RoundedImageView mAvatar;
    private TextView mTitle;
    private TextView mNickname;
    private TextView mAdded;
    private TextView mAccess;
    private TextView mTime;
    private FrameLayout mFramelayout;
    /**
     * Item bound most recently; the accept button and deleteMsg hand this to the adapter.
     */
    private BaseItem curItem;
    /**
     * Friend-request status code (1, 2 or 3) that addFriend maps to a label or to the accept
     * button.
     */
    private int operation;
    /**
     * orderType and orderTarget together choose one of four detail screens in toDetail; isRead
     * picks which text a type-9 row shows.
     */
    private int orderType, orderTarget,isRead;
    private TextView evauationConten;

    /**
     * The view lookups and the two listeners are set once per holder, not per bind, so both
     * listeners read curItem when they fire rather than capturing an item.
     */
    public SystemMessageItemHolder(View itemView, final NSystemMessageAdapter systemMessageItemHolder) {
        super(itemView);
        mAvatar = (RoundedImageView) itemView.findViewById(R.id.n_item_system_message_avatar_iv);
        mTitle = (TextView) itemView.findViewById(R.id.n_item_system_message_name_tv);
        mNickname = (TextView) itemView.findViewById(R.id.n_item_system_message_title_tv);
        mAccess = (TextView) itemView.findViewById(R.id.n_item_system_message_access_btn);
        mAdded = (TextView) itemView.findViewById(R.id.n_item_system_message_isaccess_tv);
        mTime = (TextView) itemView.findViewById(R.id.n_item_system_message_time_tv);
        mFramelayout = (FrameLayout) itemView.findViewById(R.id.n_item_system_message_fl);
        evauationConten = (TextView) itemView.findViewById(R.id.n_item_system_evauationConten_other_tv);

        mAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item bound now, not the one bound when the listener was made, because
                // the holder is recycled across rows.
                systemMessageItemHolder.itemAdd(curItem);
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu is anchored to the row and holds one entry, "delete message"; tapping
                // it starts deleteMsg.
                PopupMenu popupMenu = new PopupMenu(itemView.getContext(), itemView);
                popupMenu.getMenu().add(1, 1, 1, "删除消息");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        deleteMsg(systemMessageItemHolder);
                        // Returning false lets the menu finish its default handling after the
                        // delete request has been queued.
                        return false;
                    }
                });
                popupMenu.show();
                // Returning true consumes the long press, so no normal click follows on release.
                return true;
            }
        });
    }

    /**
     * Sends a request built from the session id, messageId and the fixed arguments 1 and 3. The
     * row is removed through the adapter only after the server reports success.
     */
    private void deleteMsg(final NSystemMessageAdapter systemMessageItemAdapter) {
        final BaseItem deletedItem = curItem;
        Http.http.
                createApi(NFriendApi.class).
                agreeFriends(Http.sessionId, 1, messageId, 3).
                enqueue(new CallBack<EmptyDto>() {
                    @Override
                    public void success(EmptyDto response) {
                        // The item is the one bound when the menu item was tapped, not when the
                        // response arrives.
                        systemMessageItemAdapter.deleteConversation(deletedItem);
                    }

                    @Override
                    public void fail(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Called on each bind, so every view property that any branch changes must be set again or
     * reset here.
     */
    @Override
    public void onBindView(BaseItem baseItem) {
        curItem = baseItem;
        final SystemMessageDto systemMessageDto = (SystemMessageDto) baseItem.getDate();
        mType = systemMessageDto.getType();
        messageId = systemMessageDto.getId();
        messageType = systemMessageDto.getMessageType();
        operation = systemMessageDto.getOperations();
        isRead = systemMessageDto.getIsRead();
        orderType = systemMessageDto.getOrderType();
        orderTarget = systemMessageDto.getOrderTarget();
        // Shows how long ago the message was created rather than a clock time.
        mTime.setText(DateUtil.getTimeDistance(systemMessageDto.getCreateTime()));
        // Clears the previous row's click target; only types 5, 9, 10, 11 and 14 install a new one
        // below, so other types stay unclickable.
        itemView.setOnClickListener(null);
        // These two views start hidden on every bind, and only the branches that need them make
        // them visible again.
        evauationConten.setVisibility(View.GONE);
        mFramelayout.setVisibility(View.GONE);
        // Each branch sets avatar shape, image, the two text lines and, where used, the status
        // frame and row click; types 1, 4 and 6 share the plain layout.
        switch (messageType) {
            case 1:

                normalShowData(systemMessageDto);

                break;
            // Friend request: the plain layout plus the status label or accept button chosen by
            // addFriend.
            case 2://交友请求
                normalShowData(systemMessageDto);
                addFriend();
                break;
            // Group notice: a square, centred avatar with a local default image when the DTO has
            // no avatar URL; the title goes in the nickname line and the content below.
            case 3://群通知
                mAvatar.setOval(false);
                mAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (systemMessageDto.getAvatar().isEmpty()) {
                    mAvatar.setImageResource(R.drawable.quntongzhi);
                } else {
                    Picasso.with(itemView.getContext())
                            .load(systemMessageDto.getAvatar()).centerCrop()
                            .resize(100, 100)
                            .into(mAvatar);
                }
                mFramelayout.setVisibility(View.GONE);
                mNickname.setText(systemMessageDto.getTitle());
                mTitle.setText(systemMessageDto.getContent());
                break;
            case 4:
                normalShowData(systemMessageDto);
                break;
            // Order message: the icon comes from orderTypeBinderData, and "view details" is shown
            // in place of the accept button. Tapping the row fetches the order status before the
            // screen opens.
            case 5:

                orderTypeBinderData(systemMessageDto);

                mFramelayout.setVisibility(View.VISIBLE);
                mAdded.setVisibility(View.VISIBLE);
                mAccess.setVisibility(View.GONE);
                mAdded.setText("查看详情");
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toDetail(systemMessageDto);
                    }
                });
                break;
            case 6:

                normalShowData(systemMessageDto);

                break;
            // Loads the avatar URL directly with no fallback image, unlike the plain layout.
            case 7:

                mTitle.setText(systemMessageDto.getContent());
                mAvatar.setOval(false);
                mAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mNickname.setText("" + systemMessageDto.getTitle());
                Picasso.with(itemView.getContext())
                        .load(systemMessageDto.getAvatar()).centerCrop()
                        .resize(100, 100)
                        .into(mAvatar);

                break;
            // Same icon and text as type 5, but with no status frame and no row click.
            case 8:

                orderTypeBinderData(systemMessageDto);

                break;
            // Evaluation message: an extra line shows the evaluation text, and tapping the row
            // opens the evaluation web page.
            case 9://饭局评价
                mFramelayout.setVisibility(View.VISIBLE);
                mAdded.setVisibility(View.VISIBLE);
                mAccess.setVisibility(View.GONE);
                mAdded.setText("查看详情");
                mAvatar.setOval(false);
                mAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mAvatar.setImageResource(R.drawable.fanjudingdan);
                evauationConten.setVisibility(View.VISIBLE);
                mNickname.setText("" + systemMessageDto.getTitle());
                evauationConten.setText(systemMessageDto.getEvauationContent());
                // When isRead is 1 the row shows the newest reply; for any other value it shows
                // the message content.
                if (isRead == 1){
                    mTitle.setText(systemMessageDto.getNewReplyContent());
                }else {
                    mTitle.setText(systemMessageDto.getContent());
                }
                // Arguments map to evaluateId = commentId, type = orderTarget and messageId = the
                // message id.
                toEvauationDetail(systemMessageDto.getCommentId(),systemMessageDto.getOrderTarget(),systemMessageDto.getId());
                break;

            // Saved-dinner message: the row opens the dinner detail page for this order and order
            // item.
            case 10://收藏饭桌
                mFramelayout.setVisibility(View.VISIBLE);
                mAdded.setVisibility(View.VISIBLE);
                mAccess.setVisibility(View.GONE);
                mAdded.setText("查看详情");
                mAvatar.setOval(false);
                mAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mAvatar.setImageResource(R.drawable.fanjutixing);
                mNickname.setText("" + systemMessageDto.getTitle());
                mTitle.setText(systemMessageDto.getContent());
                toCollectionDinner(systemMessageDto.getOrderId(),systemMessageDto.getOrderItemId());
                break;
            // Dinner order reminder: the click target depends on the order's ect status, resolved
            // in toDinnerDetail.
            case 11:
                mFramelayout.setVisibility(View.VISIBLE);
                mAdded.setVisibility(View.VISIBLE);
                mAccess.setVisibility(View.GONE);
                mAdded.setText("查看详情");
                mAvatar.setOval(false);
                mAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mAvatar.setImageResource(R.drawable.fanjutixing);
                mNickname.setText("" + systemMessageDto.getTitle());
                mTitle.setText(systemMessageDto.getContent());
                toDinnerDetail(systemMessageDto.getEctStatus());
                break;
            // Report feedback: fixed icon and text only; the status frame stays hidden and the row
            // is not clickable.
            case 12://举报反馈
                mAvatar.setOval(false);
                mAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mAvatar.setImageResource(R.drawable.jubaofankui);
                mNickname.setText("" + systemMessageDto.getTitle());
                mTitle.setText(systemMessageDto.getContent());
                break;
            // Wallet message: tapping the row opens the wallet detail screen with an empty Bundle.
            case 14://钱包消息
                mFramelayout.setVisibility(View.VISIBLE);
                mAdded.setVisibility(View.VISIBLE);
                mAccess.setVisibility(View.GONE);
                mAdded.setText("查看详情");
                mAvatar.setOval(false);
                mAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mAvatar.setImageResource(R.drawable.wallet);
                mNickname.setText("" + systemMessageDto.getTitle());
                mTitle.setText(systemMessageDto.getContent());
                toMywalletDetail();
                break;
        }

        // Installed for every type after the switch, so it replaces the listener left from the
        // previous bind.
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sender's page, passing the hx id, only when the avatar is a web URL
                // and the row is not a group notice; local-icon rows do nothing on an avatar tap.
                if (!systemMessageDto.getAvatar().isEmpty()
                        && systemMessageDto.getAvatar().contains("http")
                        && messageType != 3 /*群通知*/) {
                    Intent intent = new Intent(itemView.getContext(), NUserPageActivity.class);
                    intent.putExtra("hxid", systemMessageDto.getHxId());
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * The row's context must be a BaseActivity, because it is cast to use that class's
     * startActivity(Bundle, Class) helper.
     */
    private void toMywalletDetail() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                ((BaseActivity)itemView.getContext()).startActivity(bundle, NWalletDetailActivity.class);
            }
        });
    }

    /**
     * Maps ect status to the tab of the dinner order list web page: 2 opens page 0, 4 opens page 1
     * and 5 opens page 2. Any other status leaves the click doing nothing. For example, a status
     * of 4 loads DINNER_ORDER_LIST + sessionId + "&page=1".
     */
    private void toDinnerDetail(final int ectState) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (ectState) {
                    case 2:
                        WebViewDinnerHomeActivity.startActivity(((BaseActivity)itemView.getContext()), "饭局订单", H5UrlConstant.DINNER_ORDER_LIST + Http.sessionId + "&page=" + 0, "");
                        break;
                    case 4:
                        WebViewDinnerHomeActivity.startActivity(((BaseActivity)itemView.getContext()), "饭局订单", H5UrlConstant.DINNER_ORDER_LIST + Http.sessionId + "&page=" + 1, "");
                        break;
                    case 5:
                        WebViewDinnerHomeActivity.startActivity(((BaseActivity)itemView.getContext()), "饭局订单", H5UrlConstant.DINNER_ORDER_LIST + Http.sessionId + "&page=" + 2, "");
                        break;
                }
            }
        });
    }

    /**
     * themeId receives the DTO's order id and dinnerId its order item id; both are appended to the
     * dinner detail URL as themeId and listId.
     */
    private void toCollectionDinner(final int themeId,final int dinnerId) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the messageType field at click time; each bind replaces this listener, so
                // the field holds the type of the message now shown.
                if (messageType == 10) {//饭局收藏
                    WebViewDinnerHomeActivity.startActivity(((BaseActivity)itemView.getContext()), "饭局订单", H5UrlConstant.DINNER_DETAIL + Http.sessionId + "&themeId=" + themeId + "&listId=" + dinnerId, "");
                }
            }
        });
    }

    /**
     * The messageId parameter shadows the field of the same name, but both get the bound message's
     * id.
     */
    private void toEvauationDetail(final int evaluateId,final int type,final int messageId) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the page URL by concatenation. For instance, with type 2, evaluateId 15
                // and messageId 40, the suffix after the session id is
                // "&type=2&evaluateId=15&messageId=40&la=1".
                WebViewDinnerHomeActivity.startActivity(((BaseActivity)itemView.getContext()), "评价详情", H5UrlConstant.EVALUATE_DETAIL + Http.sessionId + "&type=" + type + "&evaluateId=" + evaluateId+"&messageId="+messageId+"&la="+1, "");
            }
        });
    }

    //通用化网络显示,可加按钮

    private void normalShowData(SystemMessageDto systemMessageDto) {
        // Plain layout: a round avatar stretched to fit, the nickname on top and the content
        // below, with the status frame hidden.
        mFramelayout.setVisibility(View.GONE);
        mTitle.setText(systemMessageDto.getContent());
        mAvatar.setOval(true);
        mAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
        mNickname.setText("" + systemMessageDto.getNikeName());
        // An empty or null avatar falls back to the bundled default avatar; both paths crop to
        // 100x100 before display.
        if (TextUtils.isEmpty(systemMessageDto.getAvatar())){
            Picasso.with(itemView.getContext())
                    .load(R.drawable.ease_default_avatar).centerCrop()
                    .resize(100, 100)
                    .into(mAvatar);
        }else {
            Picasso.with(itemView.getContext())
                    .load(systemMessageDto.getAvatar()).centerCrop()
                    .resize(100, 100)
                    .into(mAvatar);
        }
    }

    /**
     * Order-style layout: the square icon comes from the ICON lookup table keyed by the DTO's
     * avatar string, not from a URL in the DTO.
     */
    private void orderTypeBinderData(SystemMessageDto systemMessageDto) {
        mTitle.setText(systemMessageDto.getContent());
        mAvatar.setOval(false);
        mAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mNickname.setText("" + systemMessageDto.getTitle());

        // A blank key, or one the table has no entry for, falls through to the generic icon at the
        // end.
        if (!TextUtils.isEmpty(systemMessageDto.getAvatar()) && ICON.getInstance().get(systemMessageDto.getAvatar()) != null) {
            Log.e("TAAGG", "onBindView: "+systemMessageDto.getAvatar());
            // A table value whose text contains "http" is loaded as a remote image; any other
            // value is used as a drawable resource id.
            if (ICON.getInstance().get(systemMessageDto.getAvatar()).toString().contains("http")) {
                Picasso.with(itemView.getContext())
                        .load(ICON.getInstance().get(systemMessageDto.getAvatar()).toString()).into(mAvatar);
            } else {
                mAvatar.setImageResource((Integer) ICON.getInstance().get(systemMessageDto.getAvatar()));
            }
        } else {
            mAvatar.setImageResource(R.drawable.qitarenwu);
        }
    }

    /**
     * Makes the status frame visible and shows either a fixed label or the accept button. An
     * operation value outside 1 to 3 leaves both views as the previous bind left them.
     */
    private void addFriend() {
        mFramelayout.setVisibility(View.VISIBLE);
        // When mType is 1, every status is a read-only label: waiting for verification, agreed or
        // refused.
        if (mType == 1) {
            switch (operation) {
                case 1://等待验证
                    mAdded.setVisibility(View.VISIBLE);
                    mAccess.setVisibility(View.GONE);
                    mAdded.setText("等待验证");
                    break;
                case 2://已同意
                    mAdded.setVisibility(View.VISIBLE);
                    mAccess.setVisibility(View.GONE);
                    mAdded.setText("已同意");
                    break;
                case 3://已拒绝
                    mAdded.setVisibility(View.VISIBLE);
                    mAccess.setVisibility(View.GONE);
                    mAdded.setText("已拒绝");
                    break;
            }
        } else {
            // For any other mType, status 1 shows the accept button, which calls the adapter's
            // itemAdd; statuses 2 and 3 show "added" or "the other side refused".
            switch (operation) {
                case 1://未处理
                    mAdded.setVisibility(View.GONE);
                    mAccess.setVisibility(View.VISIBLE);
                    mAccess.setText("接受");
                    break;
                case 2://已同意
                    mAdded.setVisibility(View.VISIBLE);
                    mAccess.setVisibility(View.GONE);
                    mAdded.setText("添加成功");
                    break;
                case 3://已拒绝
                    mAdded.setVisibility(View.VISIBLE);
                    mAccess.setVisibility(View.GONE);
                    mAdded.setText("对方拒绝");
                    break;
            }
        }
    }

    //去看对应的详情

    private void toDetail(final SystemMessageDto systemMessageDto) {

        // Created before the request and filled only in the success callback, so the next screen
        // gets the order id plus the status the server just returned.
        final Bundle bundle  = new Bundle();
        // The four orderTarget/orderType pairs choose the status call, the id sent and the screen
        // opened. A value other than 1 or 2 in either field does nothing, and no loading indicator
        // is shown.
        if (orderTarget == 1) {
            if (orderType == 1) {
                ((BaseActivity)itemView.getContext()).showLoading();
                // Target 1 with type 1: fetches the status of the user's own pushed order by order
                // id, then opens NPushReqRootActivity.
                Http.http
                        .createApi(NOrderDetailsApi.class)
                        .getMyPushOrderStatus(1, Http.sessionId, systemMessageDto.getOrderId())
                        .enqueue(new CallBack<Integer>() {
                            @Override
                            public void success(Integer response) {
                                // The loading indicator is dismissed after the activity start in
                                // the success path and after the toast in the failure path, so it
                                // never stays up.
                                bundle.putInt("orderid",systemMessageDto.getOrderId());
                                bundle.putInt("orderstatus",response);
                                ((BaseActivity)itemView.getContext()).startActivity(bundle, NPushReqRootActivity.class);
                                ((BaseActivity)itemView.getContext()).dismissLoading();
                            }
                            // On failure a toast shows the server message after a fixed prefix,
                            // and no screen is opened.
                            @Override
                            public void fail(int errorCode, String msg) {
                                ((BaseActivity)itemView.getContext()).showToast("获取订单详情错误:-" + msg);
                                ((BaseActivity)itemView.getContext()).dismissLoading();
                            }
                        });
            } else if (orderType == 2) {
                ((BaseActivity)itemView.getContext()).showLoading();
                // Target 1 with type 2: server-order status by order id, then
                // NPushSkillRootActivity.
                Http.http
                        .createApi(NOrderDetailsApi.class)
                        .getServerOrderStatus(1, Http.sessionId, systemMessageDto.getOrderId())
                        .enqueue(new CallBack<Integer>() {
                            @Override
                            public void success(Integer response) {
                                bundle.putInt("orderid",systemMessageDto.getOrderId());
                                bundle.putInt("orderstatus",response);
                                ((BaseActivity)itemView.getContext()).startActivity(bundle, NPushSkillRootActivity.class);
                                ((BaseActivity)itemView.getContext()).dismissLoading();

                            }
                            @Override
                            public void fail(int errorCode, String msg) {
                                ((BaseActivity)itemView.getContext()).showToast("获取订单详情错误:-" + msg);
                                ((BaseActivity)itemView.getContext()).dismissLoading();
                            }
                        });
            }
        } else if (orderTarget == 2) {
            // Target 2 with type 1: this is the only branch that sends and forwards the order item
            // id instead of the order id, then opens NJoinReqRootActivity.
            if (orderType == 1) {
                ((BaseActivity)itemView.getContext()).showLoading();
                Http.http
                        .createApi(NOrderDetailsApi.class)
                        .getMyJoinOrderStatus(1, Http.sessionId, systemMessageDto.getOrderItemId())
                        .enqueue(new CallBack<Integer>() {
                            @Override
                            public void success(Integer response) {
                                bundle.putInt("orderid",systemMessageDto.getOrderItemId());
                                bundle.putInt("orderstatus",response);
                                ((BaseActivity)itemView.getContext()).startActivity(bundle, NJoinReqRootActivity.class);
                                ((BaseActivity)itemView.getContext()).dismissLoading();
                            }
                            @Override
                            public void fail(int errorCode, String msg) {
                                ((BaseActivity)itemView.getContext()).showToast("获取订单详情错误:-" + msg);
                                ((BaseActivity)itemView.getContext()).dismissLoading();
                            }
                        });
            } else if (orderType == 2) {
                ((BaseActivity)itemView.getContext()).showLoading();
                // Target 2 with type 2: makes the same status call as target 1 with type 2 but
                // opens NJoinSkillRootActivity.
                Http.http
                        .createApi(NOrderDetailsApi.class)
                        .getServerOrderStatus(1, Http.sessionId, systemMessageDto.getOrderId())
                        .enqueue(new CallBack<Integer>() {
                            @Override
                            public void success(Integer response) {
                                bundle.putInt("orderid",systemMessageDto.getOrderId());
                                bundle.putInt("orderstatus",response);
                                ((BaseActivity)itemView.getContext()).startActivity(bundle, NJoinSkillRootActivity.class);
                                ((BaseActivity)itemView.getContext()).dismissLoading();
                            }
                            @Override
                            public void fail(int errorCode, String msg) {
                                ((BaseActivity)itemView.getContext()).showToast("获取订单详情错误:-" + msg);
                                ((BaseActivity)itemView.getContext()).dismissLoading();
                            }
                        });
            }
        }
    }
}
