/*
 * Lists the group chats returned for the current session. init prepares the header, attaches a
 * GroupListRecyclerViewAdapter with a vertical LinearLayoutManager, and then starts the request.
 * On success, each returned group is wrapped in a BaseItem and passed to the adapter in one call;
 * a null response or a failed call shows a toast instead. The loading indicator is shown before
 * the request and dismissed on every result path.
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
import cn.melbelia.handshake.n_dto.NGroupListDto;
import cn.melbelia.handshake.ui.n_friend.groplistadapter.GroupListRecyclerViewAdapter;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class NMyJoinGroupActivity extends BaseActivity {


    @Bind(R.id.n_activity_join_group_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.nav_back_tv)
    TextView mLeftTv;
    @Bind(R.id.fragment_header_right)
    TextView mRightBtn;
    @Bind(R.id.fragment_header_right_iv)
    ImageButton mRightIv;

    private GroupListRecyclerViewAdapter mAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_my_join_group;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        initHeader();
        // The adapter must exist before doNetwork, because the success callback writes into it.
        mAdapter = new GroupListRecyclerViewAdapter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        doNetwork();
    }

    private void initHeader() {
        mHeaderTitle.setText("我的群聊");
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
        // Both right-side controls are hidden, leaving the title and the back controls.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void doNetwork() {

        showLoading();
        // The session id is read from Hawk storage under the key hawk_session_id and passed as the
        // first argument of getGroupList.
        Http.http.createApi(NFriendApi.class).getGroupList((String) Hawk.get("hawk_session_id"), 1, 1, 100, "").enqueue(new CallBack<List<NGroupListDto>>() {
            @Override
            public void success(List<NGroupListDto> response) {
                // Only null counts as failure here; an empty list still reaches the adapter, and
                // the screen then shows no rows.
                if (response != null) {
                    List<BaseItem> list = new ArrayList<>();
                    // Order is kept: group i of the response becomes item i of the list handed to
                    // the adapter.
                    for (int i = 0; i < response.size(); i++) {
                        list.add(new BaseItem(0, false, false, response.get(i)));
                    }
                    mAdapter.addDataSet(list, true);
                } else {
                    showToast("获取群列表失败");
                }
                // Dismissed after either branch, so the loading indicator also closes when the
                // response is null.
                dismissLoading();
            }

            @Override
            public void fail(int code, String errorMsg) {
                dismissLoading();
                // The server's message is appended to the toast text after ":-".
                showToast("获取群列表失败:-" + errorMsg);
            }
        });
    }
}
