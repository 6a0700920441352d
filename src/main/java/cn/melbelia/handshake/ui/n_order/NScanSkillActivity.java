/*
 * Opens a skill-list screen by reading filters from the launch bundle and handing them to an
 * NScanTaskFragment_1_1_7 placed in R.id.container. onGetBundle stores the cazz, prop, cnname and
 * type_paixu values, and init later copies them into the fragment's arguments, so that order of
 * calls matters. The header has a fixed title, and both back controls finish the activity.
 */
package cn.melbelia.handshake.ui.n_order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

public class NScanSkillActivity extends BaseActivity {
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

    private int mCazz;
    private String mPropName;
    private String mCNName;
    /**
     * typePaixu falls back to 0 without the "type_paixu" extra; this class only forwards it under
     * the same key.
     */
    private int typePaixu;

    @Override
    protected void onGetBundle(Bundle bundle) {
        mCazz = bundle.getInt("cazz", 0);
        mPropName = bundle.getString("prop", "quanbu");
        mCNName = bundle.getString("cnname", "全部");
        typePaixu = bundle.getInt("type_paixu", 0);
        // This logs three of the read values under the tag "TAG"; typePaixu is left out.
        Log.i("TAG", "Acticity:" + mCazz + " " + mPropName + " " + mCNName);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_scan_skill;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initHeader();

        Bundle bundle = new Bundle();
        // The value 2 here, against 1 in NScanOrderActivity, is the only "type" difference. No
        // "order_type" key is sent from this screen.
        bundle.putInt("type", 2);  // 技能列表
        bundle.putString("prop", mPropName);
        bundle.putInt("cazz", mCazz);
        bundle.putString("cnname", mCNName);
        bundle.putInt("type_paixu", typePaixu);
        Fragment mFragment = new NScanTaskFragment_1_1_7();
        mFragment.setArguments(bundle);
        // This swaps in the fragment with the arguments built above; the commit runs
        // asynchronously after init.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commit();

    }

    private void initHeader() {
        mHeaderTitle.setText("技能列表");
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
        // Both right-side header controls are hidden, so only the title and back controls remain.
        mRightBtn.setVisibility(View.GONE);
        mRightIv.setVisibility(View.GONE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
