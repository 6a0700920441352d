/*
 * Shows a paged list of system messages in a pull-to-refresh RecyclerView and lets the user accept
 * a friend request from a row. init sets up the header, then the list and adapter, then the
 * refresh listener. A refresh or reload asks for page 1, and each load-more raises mPage and asks
 * for the next page. getSystemMessageList is the only loader: it wraps each SystemMessageDto in a
 * BaseItem for the adapter and stores the first message's text under hawk_n_sysymsg. It turns
 * paging off once a page has fewer than 20 rows. Accepting a request calls agreeFriends and then
 * reloads page 1.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.SystemMessageDto;
import cn.melbelia.handshake.n_widget.TipLayout;
import cn.melbelia.handshake.ui.n_friend.systemmsgadapter.NSystemMessageAdapter;

import com.andview.refreshview.XRefreshView;
import com.library.activity.BaseActivity;
import com.library.dto.EmptyDto;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NSystemMessageActivity extends BaseActivity {

    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;

    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;

    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;

    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;

    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;

    @Bind(R.id.tipLayout)
    TipLayout mTipLayout;


    @Bind(R.id.n_activity_system_msg_xr)
    XRefreshView mXRefreshView;

    @Bind(R.id.n_activity_system_msg_rv)
    RecyclerView mRecyclerView;


    /**
     * Created once in initCircleRecylerView; every page of results goes into it through
     * addDataSet.
     */
    private NSystemMessageAdapter messageAdapter;
    /**
     * Page sent with each list request, starting at 1. It is reset to 1 on refresh, reload and
     * after accepting a friend, raised by one per load-more, and lowered again when a load-more
     * request fails.
     */
    private int mPage = 1;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_system_message;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        initCircleRecylerView();
        initRefreshListener();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Both back controls finish the activity. The two right-hand header controls are hidden
     * because this screen does not use them.
     */
    private void initHeader() {
        mHeaderTitle.setText("系统消息");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NSystemMessageActivity.this.finish();
            }
        });
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NSystemMessageActivity.this.finish();
            }
        });
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    /**
     * Builds a vertical list backed by a single adapter. It wires the add-friend callback and the
     * tip layout's reload, then starts the first refresh.
     */
    private void initCircleRecylerView() {
        messageAdapter = new NSystemMessageAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(messageAdapter);

        messageAdapter.setAddItemClickListener(new NSystemMessageAdapter.OnAddItemClickListener() {
            @Override
            public void addFriend(BaseItem baseItem) {
                // This cast holds for the rows this activity adds, since getSystemMessageList
                // stores a SystemMessageDto as the last BaseItem argument.
                SystemMessageDto systemMessageDto = (SystemMessageDto) baseItem.getDate();
                int id = systemMessageDto.getId();
                agreenFriend(id);
            }
        });

        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Resets to page 1 so the reload starts from the top rather than from the last
                // page loaded.
                mPage = 1;
                mXRefreshView.startRefresh();

            }
        });
        mXRefreshView.startRefresh();
    }

    /**
     * Sends the session id read from Hawk, fixed 1 values and the request id to agreeFriends. A
     * loading dialog covers the call.
     */
    private void agreenFriend(int id) {
        showLoading();
        Http.http.createApi(NFriendApi.class)
                .agreeFriends((String) Hawk.get("hawk_session_id"), 1, id, 1).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void success(EmptyDto response) {
                // Refetches page 1 with isFresh true. The loading dialog closes as soon as
                // that request is queued, not when it answers.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getSystemMessageList(true);
                NSystemMessageActivity.this.dismissLoading();
            }


            @Override
            public void fail(int code, String errorMsg) {
                // On failure the user only sees a toast with the server message; the list is left
                // as it was.
                NSystemMessageActivity.this.showToast("操作失败:-" + errorMsg);
                NSystemMessageActivity.this.dismissLoading();
            }

        });
    }

    private void initRefreshListener() {

        // Turns on both pull-down refresh and automatic load-more when the list reaches its end.
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setAutoLoadMore(true);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setPullLoadEnable(true);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                // Re-enables load-more because an earlier short page may have turned it off.
                mXRefreshView.setPullLoadEnable(true);
                mPage = 1;
                getSystemMessageList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request so getSystemMessageList reads the next page; fail
                // steps it back when isFresh is false.
                mPage++;
                getSystemMessageList(false);

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

    }

    /**
     * 获取系统通知列表
     */
    private void getSystemMessageList(final boolean isFresh) {
        // Asks for mPage at 20 rows per page. This 20 must match the size check below, which
        // treats any shorter page as the last one.
        Http.http.createApi(NFriendApi.class)
                .getsysMessageUserList(
                        (String) Hawk.get("hawk_session_id"), 1, mPage, 20
                ).enqueue(new CallBack<List<SystemMessageDto>>() {

            @Override
            public void success(final List<SystemMessageDto> response) {
                if (response != null) {
                    // Only page 1 updates the stored summary. An empty first page stores a
                    // placeholder text and shows the empty tip; otherwise the first row's content
                    // is stored.
                    if (mPage == 1) {
                        if (response.size() == 0) {
                            Hawk.put("hawk_n_sysymsg","暂无系统消息");
                            mTipLayout.showEmpty();
                        } else {
                            Hawk.put("hawk_n_sysymsg", response.get(0).getContent());
                        }
                    }

                } else {
                    // A null body counts as an error: a toast, the network-error tip, both
                    // indicators stopped, and nothing added to the list.
                    showToast("数据获取错误。");
                    if (mTipLayout != null) {
                        mTipLayout.showNetError();
                    }
                    mXRefreshView.stopRefresh();
                    mXRefreshView.stopLoadMore();
                    return;
                }
                List<BaseItem> baseItems = new ArrayList<>();
                //根据返回数量判断是否还能加载更多
                if (response.size() < 20) {
                    // A page of 13 rows turns load-more off, while a full page of 20 leaves it on.
                    // In that case one more request may return 0 rows, which then turns it off.
                    mXRefreshView.setPullLoadEnable(false);
                }

                for (int i = 0; i < response.size(); i++) {
                    // Every row is built with 0, false, false and its DTO, which the add-friend
                    // callback later casts back.
                    BaseItem baseItem = new BaseItem(0, false, false, response.get(i));
                    baseItems.add(baseItem);
                }
                // Passes isFresh so the adapter can tell a reload of page 1 from a page that
                // follows the current rows.
                messageAdapter.addDataSet(baseItems, isFresh);

                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
            }


            @Override
            public void fail(int i, String s) {
                // On failure the indicators stop and a load-more page number is stepped back; the
                // list and the tip layout stay as they are.
                if (!isFresh) {
                    mPage--;
                }
                mXRefreshView.stopRefresh();
                mXRefreshView.stopLoadMore();
            }

        });
    }


}
