/*
 * Shows the detail screen for a skill order: it asks the server for the order's current status and
 * puts the matching fragment into R.id.container. onGetBundle stores the launch bundle and the
 * order id and status. init refuses a zero value, and doNetwork's reply feeds doShowFragment. Each
 * of the statuses 1 to 6 keeps its own cached fragment field. When a result returns with
 * NPushReqRootActivity.TYPE_REFRESH, the status is fetched again.
 */
package cn.melbelia.handshake.ui.n_push_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class NPushSkillRootActivity extends BaseActivity {
    /**
     * Given as-is to each fragment's arguments, so the orderstatus inside it is always the value
     * the screen was launched with.
     */
    private Bundle mBundle;
    private int mOrderId;
    /**
     * Holds the launch status until the first reply, then always the latest status the server
     * returned; 0 marks a missing value.
     */
    private int mOrderStatus;
    private NBaseFragment fragment1;
    private NBaseFragment fragment2;
    private NBaseFragment fragment3;
    private NBaseFragment fragment4;
    private NBaseFragment fragment5;
    private NBaseFragment fragment6;

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.mBundle = bundle;
        mOrderId = bundle.getInt("orderid", 0);
        // Absent keys read as 0, and init rejects 0.
        mOrderStatus = bundle.getInt("orderstatus", 0);
    }

    @Override
    protected int getViewId() {
        return R.layout.n_activity_push_root_avtivity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (mOrderStatus == 0 || mOrderId == 0) {
            showToast("订单信息有误！");
            finish();
        } else {
            doNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Uses getServerOrderStatus with the session id read from Hawk and runs asynchronously. A
     * reply equal to mOrderStatus only refreshes the current fragment. A different reply is stored
     * and makes doShowFragment rebuild the container. For example, going from status 1 to a reply
     * of 4 sets mOrderStatus to 4 and replaces the container with fragment4.
     */
    public void doNetwork() {
        Http.http.createApi(NOrderDetailsApi.class)
                .getServerOrderStatus(1, (String) Hawk.get("hawk_session_id"), mOrderId)
                .enqueue(new CallBack<Integer>() {
                    @Override
                    public void success(Integer response) {
                        if (mOrderStatus == response) {
                            doShowFragment(false);
                        } else {
                            mOrderStatus = response;
                            doShowFragment(true);
                        }
                    }

                    @Override
                    public void fail(int code, String errorMsg) {
                        showToast("获取订单信息失败:-" + errorMsg);
                        // Any request failure shows the message and closes the screen.
                        finish();
                    }
                });
    }

    /**
     * When the cached field for the status is null, a new fragment is created and the replace is
     * forced even if isNew was false. Otherwise isNew decides between a replace and a doNetwork
     * reload of the fragment already shown. A status outside 1 to 6 leaves the transaction
     * uncommitted and the container unchanged.
     */
    private void doShowFragment(boolean isNew) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mTransaction = fm.beginTransaction();
        // Logs every status that reaches the switch, including ones that match no case.
        Log.e("TAG", "doShowFragment: " + mOrderStatus);
        switch (mOrderStatus) {
            case 1://待通过
                if (fragment1 == null) {
                    fragment1 = new NPushSkillWaitPassFragment();
                    isNew = true;
                }
                if (isNew) {
                    fragment1.setArguments(mBundle);
                    // Committing with state loss allowed avoids the exception commit throws when
                    // the reply arrives after the activity has saved its state.
                    mTransaction.replace(R.id.container, fragment1).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment1.doNetwork();
                }
                break;
            case 2://待服务
                if (fragment2 == null) {
                    fragment2 = new NPushSkillWaitServerFragment();
                    isNew = true;
                }
                if (isNew) {
                    fragment2.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment2).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment2.doNetwork();
                }
                break;
            case 3://待确认
                if (fragment3 == null) {
                    fragment3 = new NPushSkillWaitConfirmFragment();
                    isNew = true;
                }
                if (isNew) {
                    fragment3.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment3).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment3.doNetwork();
                }
                break;
            case 4://待评价
                if (fragment4 == null) {
                    fragment4 = new NPushSkillWaitEvaluateFragment();
                    isNew = true;
                }
                if (isNew) {
                    fragment4.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment4).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment4.doNetwork();
                }
                break;
            case 5://已完成
                if (fragment5 == null) {
                    fragment5 = new NPushSkillFinishFragment();
                    isNew = true;
                }
                if (isNew) {
                    fragment5.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment5).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment5.doNetwork();
                }
                break;
            case 6://取消/退款
                if (fragment6 == null) {
                    fragment6 = new NPushSkillCancelFragment();
                    isNew = true;
                }
                if (isNew) {
                    fragment6.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment6).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment6.doNetwork();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so any other result code leaves the screen as it is.
        if (requestCode == NPushReqRootActivity.TYPE_REFRESH && resultCode == -1) {
            doNetwork();
        }
    }

}
