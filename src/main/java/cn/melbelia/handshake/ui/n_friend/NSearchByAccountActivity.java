/*
 * Searches users by account keyword and lists the results. Submitting a query in the header
 * SearchView stores it in mQuery and calls doNetwork, which sends it with page pager and size 40,
 * wraps each result in a BaseItem and hands the batch to the adapter. An empty first page or a
 * failed request shows the failure layout, and its retry label repeats the last query. Typing
 * hides the failure layout again, and the cancel label closes the screen.
 */
package cn.melbelia.handshake.ui.n_friend;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NFriendApi;
import cn.melbelia.handshake.n_dao.BaseItem;
import cn.melbelia.handshake.n_dto.NSearchUserDto;
import cn.melbelia.handshake.ui.n_friend.searchuseradapter.SearchUserRecyclerViewAdapter;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NSearchByAccountActivity extends BaseActivity {

    @Bind(R.id.n_activity_search_rv)
    RecyclerView mSearchRv;
    @Bind(R.id.fragment_header_title)
    SearchView mSearchEt;
    @Bind(R.id.fragment_header_right)
    TextView mCancelTv;
    @Bind(R.id.n_activity_search_fail_hit)
    TextView nActivitySearchFailHit;
    @Bind(R.id.n_activity_search_fail_again)
    TextView nActivitySearchFailAgain;
    @Bind(R.id.n_activity_search_fail_layout)
    LinearLayout nActivitySearchFailLayout;

    private String mQuery;// 搜索关键字
    private SearchUserRecyclerViewAdapter mAdapter;

    /**
     * Page number sent with each search; nothing in this class changes it, so every request asks
     * for page 1.
     */
    private int pager = 1;

    @Override
    protected void onGetBundle(Bundle extras) {

    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_search_by_account;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The list and adapter are set up first, because doNetwork's callback writes into
        // mAdapter.
        initListUi();
        initSearchView();
    }

    private void initSearchView() {
        if (null != mSearchEt) {
            try {
                // mSearchPlate is read by reflection from the SearchView's runtime class; if the
                // field is missing, the exception is printed and the default background stays.
                Class<?> argClass = mSearchEt.getClass();
                // mSearchPlate is the background plate of the SearchView's input
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchEt);
                mView.setBackgroundResource(R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void doNetwork() {

        showLoading();

        Http.http.createApi(NFriendApi.class).searchUserByAccount(Http.sessionId, 1, 2, mQuery, pager, 40).enqueue(new CallBack<List<NSearchUserDto>>() {
            @Override
            public void success(List<NSearchUserDto> response) {
                List<BaseItem> list = new ArrayList<>();
                // The failure message appears only when the first page comes back empty; an empty
                // later page keeps the layout hidden.
                if (response.size() == 0 && pager == 1) {
                    nActivitySearchFailLayout.setVisibility(View.VISIBLE);
                    nActivitySearchFailHit.setText("抱歉，未找到相关用户，请尝试更改关键字");
                } else {
                    nActivitySearchFailLayout.setVisibility(View.GONE);
                }
                for (int i = 0; i < response.size(); i++) {
                    list.add(new BaseItem(0, false, false, response.get(i)));
                }
                mAdapter.addDataSet(list, true);
                dismissLoading();
            }

            @Override
            public void fail(int errorCode, String msg) {
                nActivitySearchFailLayout.setVisibility(View.VISIBLE);
                nActivitySearchFailHit.setText("抱歉，搜索异常，请稍后再试");
                showToast("搜索异常:-" + msg);
                dismissLoading();
            }
        });
    }

    private void initListUi() {

        mAdapter = new SearchUserRecyclerViewAdapter(this);
        mSearchRv.setLayoutManager(new LinearLayoutManager(this));
        mSearchRv.setAdapter(mAdapter);

        mSearchEt.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text is kept in mQuery so the retry label can send it again.
                mQuery = query;
                doNetwork();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Any edit hides the failure layout, so an old failure message does not stay over
                // new input.
                nActivitySearchFailLayout.setVisibility(View.GONE);
                return true;
            }
        });
    }


    @OnClick({R.id.n_activity_search_fail_again, R.id.fragment_header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_search_fail_again:
                nActivitySearchFailLayout.setVisibility(View.GONE);
                // Retrying reuses the stored mQuery and pager, so it repeats the last submitted
                // search; before any submit, mQuery is still null.
                doNetwork();
                break;
            case R.id.fragment_header_right:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, so pointer capture changes have no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
