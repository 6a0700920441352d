/*
 * Shows the detail screen for a joined skill order, with one fragment per order status, and keeps
 * it matched to the status reported by getServerOrderStatus. The launch bundle supplies the order
 * id and initial status in onGetBundle, and init refuses to continue if either is zero. Each
 * status reply either reloads the visible fragment or swaps in the fragment for the new status.
 * All fragments are created on first need, cached in the six fields, and handed the same bundle.
 */
package cn.melbelia.handshake.ui.n_join_detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.ui.n_task.NBaseFragment;

import com.library.activity.BaseActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;

public class NJoinSkillRootActivity extends BaseActivity {
    /**
     * One cached fragment per status, 1 to 6 in field order; null until that status is first
     * displayed.
     */
    private NBaseFragment fragment1;
    private NBaseFragment fragment2;
    private NBaseFragment fragment3;
    private NBaseFragment fragment4;
    private NBaseFragment fragment5;
    private NBaseFragment fragment6;

    private int mOrderId;

    /**
     * Passed unchanged as arguments to whichever fragment is attached.
     */
    private Bundle mBundle;
    /**
     * 1待通过，2待服务，3待确认，4待评价，5已完成，6已取消
     */
    private int mOrderStatus;


    @Override
    protected int getViewId() {
        return R.layout.n_activity_push_root_avtivity;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // onGetBundle has already run, so a zero here means the bundle lacked orderid or
        // orderstatus; the screen then shows an error toast and closes without a request.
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
     * Asks the server for this order's status under the Hawk session id. An unchanged status keeps
     * the page and refreshes its data; a new one is stored first, so doShowFragment reads the
     * updated value. For example, starting at 1 with a reply of 5 stores 5 and replaces the page
     * with the status-5 fragment.
     */
    public void doNetwork() {
        Http.http.createApi(NOrderDetailsApi.class)
        .getServerOrderStatus(1,Hawk.<String>get("hawk_session_id"),mOrderId).enqueue(new CallBack<Integer>() {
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
            public void fail(int errorCode, String msg) {
                showToast("获取订单详情错误:-" + msg);
                // On failure the loading state is dismissed before the activity finishes, because
                // no page can be shown without a status.
                dismissLoading();
                finish();
            }
        });
    }




    /**
     * Replaces the container when isShow is true or when the fragment for this status does not
     * exist yet. In every other case the existing fragment just calls its own doNetwork. For
     * example, a status that stays at 2 on the first reply still attaches fragment2, because it is
     * null. Values outside 1 to 6 fall to default and change nothing.
     */
    private void doShowFragment(boolean isShow) {
        boolean addState = isShow;
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        // Logs the status being shown, at error level.
        Log.e("TAG", "doShowFragment: "+mOrderStatus );
        switch (mOrderStatus) {
            case 1:
                if (fragment1 == null) {
                    fragment1 = new NJoinSkillWaitPassFragment();
                    addState = true;
                }
                if (addState) {
                    fragment1.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment1)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment1.doNetwork();
                }
                break;
            case 2:
                if (fragment2 == null) {
                    fragment2 = new NJoinSkillWaitServerFragment();
                    addState = true;
                }
                if (addState) {
                    fragment2.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment2)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment2.doNetwork();
                }
                break;
            case 3:
                if (fragment3 == null) {
                    fragment3 = new NJoinSkillWaitConfirmFragment();
                    addState = true;
                }
                if (addState) {
                    fragment3.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment3)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment3.doNetwork();
                }
                break;
            case 4:
                if (fragment4 == null) {
                    fragment4 = new NJoinSkillWaitEvaluateFragment();
                    addState = true;
                }
                if (addState) {
                    fragment4.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment4)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment4.doNetwork();
                }
                break;
            case 5:
                if (fragment5 == null) {
                    fragment5 = new NJoinSkillFinishFragment();
                    addState = true;
                }
                if (addState) {
                    fragment5.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment5)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment5.doNetwork();
                }
                break;
            case 6:
                if (fragment6 == null) {
                    fragment6 = new NJoinSkillCancelFragment();
                    addState = true;
                }
                if (addState) {
                    fragment6.setArguments(mBundle);
                    mTransaction.replace(R.id.container, fragment6)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
                } else {
                    fragment6.doNetwork();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        mBundle = bundle;
        mOrderId = bundle.getInt("orderid", 0);
        // Both keys default to 0 when absent, which init rejects.
        mOrderStatus = bundle.getInt("orderstatus", 0);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from request code 100 re-queries the status, so the page follows any
        // change made on that screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            doNetwork();
        }
    }

}
