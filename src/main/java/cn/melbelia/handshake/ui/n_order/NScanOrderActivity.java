/*
 * Shows a list screen: it reads filter values from the launch bundle, sets up a fixed header, and
 * places an NScanTaskFragment_1_1_7 in R.id.container. onGetBundle must run before init, because
 * init copies the stored fields into the fragment's arguments. The header fields come from the
 * layout returned by getViewId, and both back controls simply close the activity.
 */
package cn.melbelia.handshake.ui.n_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

public class NScanOrderActivity extends BaseActivity{
    /**
     * These three values match the codes the "type" extra may carry into mType, but nothing in
     * this class reads them.
     */
    public static final int TYPE_SHISHI=1;  //即时订单
    public static final int TYPE_YUYUE=2;  //预约订单
    public static final int TYPE_ALL=3;  //全部订单（即时+预约）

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
     * mCazz defaults to 0 when the "cazz" key is absent and is passed on unchanged.
     */
    private int mCazz;
    private int mType;  //代表即时or预约
    private String mPropName;  //大属性名称
    private String mCNName; //中文属性名

    @Override
    protected void onGetBundle(Bundle bundle) {
        mCazz =bundle.getInt("cazz",0);
        mType= bundle.getInt("type",0);   //1：即时，2：预约，3：即时+预约
        // When "prop" and "cnname" are missing, the defaults given here are what the fragment
        // receives.
        mPropName=bundle.getString("prop","quanbu");
        mCNName=bundle.getString("cnname","全部");
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_scan_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();
        Bundle bundle = new Bundle();
        // The fixed value 1 under "type" is what sets this screen's arguments apart from
        // NScanSkillActivity, which sends 2. The received mType travels under "order_type"
        // instead.
        bundle.putInt("type", 1);
        bundle.putString("prop",mPropName);
        bundle.putInt("cazz",mCazz);
        bundle.putString("cnname", mCNName);
        bundle.putInt("order_type",mType);
        Fragment mFragment= new NScanTaskFragment_1_1_7();
        mFragment.setArguments(bundle);
        // replace drops whatever fragment R.id.container already holds. commit is asynchronous, so
        // the fragment attaches after init returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,mFragment).commit();

    }
    private void initHeader() {
        mHeaderTitle.setText("需求大厅");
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
        // The right-hand text and image buttons are hidden, leaving only the title and the two
        // back controls.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
