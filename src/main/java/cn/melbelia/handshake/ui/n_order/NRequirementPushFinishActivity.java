/*
 * Shows the publish-success page for either a skill or a requirement, picking the tip text and the
 * detail page from the type read from the bundle. The detail button opens the matching detail page
 * with the id and closes this page; the done and back buttons just close it.
 */
package cn.melbelia.handshake.ui.n_order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;

import com.library.activity.BaseActivity;

/**
 * 发布成功：type为1时id是需求的订单id，为2时是技能id，可查看刚发布的内容
 */
public class NRequirementPushFinishActivity extends BaseActivity {

    @Bind(R.id.fragment_header_left)
    ImageButton mLeftBtn;
    @Bind(R.id.fragment_header_title)
    TextView mHeaderTitle;
    @Bind(R.id.n_activity_push_finish_tip_tv)
    TextView mTipTv;

    private int mType;
    private int mId;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Type defaults to 1, and any value other than 2 takes the requirement branch both here
        // and in onClick.
        mType = bundle.getInt("type", 1);
        // 0 when absent; passed on unchanged, as serverid or order_id.
        mId = bundle.getInt("id", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_push_finish;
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
        if (mType == 2) {
            mTipTv.setText("技能发布成功，等待有需要的人来购买吧");
        } else {
            mTipTv.setText("需求发布成功，等待附近的人来接单吧");
        }
    }

    @OnClick({R.id.n_activity_push_finish_detail_tv, R.id.n_activity_push_finish_back_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.n_activity_push_finish_detail_tv: //查看详情
                Bundle bundle = new Bundle();
                if (mType == 2) {
                    bundle.putInt("serverid", mId);
                    startActivity(bundle, NSkillDetailActivity.class);
                } else {
                    bundle.putInt("order_id", mId);
                    startActivity(bundle, NRequirementDetailsActivity1_1_7.class);
                }
                // Closing after the start means back from the detail page skips this success page.
                finish();
                break;
            case R.id.n_activity_push_finish_back_tv: //完成
                finish();
                break;
        }
    }
}
