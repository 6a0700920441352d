/*
 * After a requirement is published, shows a map-backed radar centered on the coordinates read from
 * the bundle, starts its animation, then asks the server for the users already notified and hands
 * them to the radar. The tip text reports their count, or a still-notifying message when the list
 * is empty or null. The map view is set up from savedInstanceState in init and destroyed in
 * onDestroy.
 */
package cn.melbelia.handshake.ui.n_order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderApi;
import cn.melbelia.handshake.n_dto.NPushUserDto;
import cn.melbelia.handshake.n_widget.rayder.BaseRadarLayout;

import com.amap.api.maps.model.LatLng;
import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;

import java.util.List;

/**
 * 需求发布成功：以发布位置为中心的雷达，显示正在通知的附近用户头像
 */
public class NRequirementPushFinishRadarActivity extends BaseActivity {

    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.n_activity_radar_layout)
    BaseRadarLayout mRadarLayout;
    @Bind(R.id.n_activity_radar_tip_tv)
    TextView mTipTv;

    private int mId;
    private double mLat;
    private double mLng;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mId = bundle.getInt("id", 0);
        // Missing coordinates default to 0, 0, which the radar centers on as given.
        mLat = bundle.getDouble("lat", 0);
        mLng = bundle.getDouble("lng", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_push_finish_radar;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mHeaderTitle.setText("发布成功");
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // savedInstanceState goes to the map setup; destroyMapView in onDestroy closes what this
        // opens.
        mRadarLayout.setupMapView(savedInstanceState, new LatLng(mLat, mLng));
        mRadarLayout.startAnim();

        getPushUsers();
    }

    /**
     * 取收到这条需求通知的用户，头像在雷达上轮流出现
     */
    private void getPushUsers() {
        Http.http.createApi(NOrderApi.class)
                .getRequirementPushUsers(Http.user_la, Http.sessionId)
                .enqueue(new CallBack<List<NPushUserDto>>() {
                    @Override
                    public void success(List<NPushUserDto> response) {
                        // mTipTv is null after the binder's unbind, so a response that arrives
                        // then is dropped.
                        if (mTipTv == null) {
                            return;
                        }
                        if (response != null && response.size() > 0) {
                            // Five users sets the tip to the count message with 5 and passes all
                            // five entries to the radar.
                            mTipTv.setText("已通知附近" + response.size() + "位用户");
                            mRadarLayout.setAvatarUrls(response);
                        } else {
                            mTipTv.setText("正在通知附近的人...");
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {

                    }
                });
    }

    @OnClick({R.id.n_activity_radar_detail_tv, R.id.n_activity_radar_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_radar_detail_tv: //查看详情
                // Closing after starting keeps back navigation from returning here.
                Bundle bundle = new Bundle();
                bundle.putInt("order_id", mId);
                startActivity(bundle, NRequirementDetailsActivity1_1_7.class);
                finish();
                break;
            case R.id.n_activity_radar_back_tv: //完成
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the base class finishes destruction.
        mRadarLayout.destroyMapView();
        super.onDestroy();
    }
}
