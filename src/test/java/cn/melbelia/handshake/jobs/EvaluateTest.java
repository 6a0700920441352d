package cn.melbelia.handshake.jobs;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_dto.NDetailSkillEdit;
import cn.melbelia.handshake.ui.n_detail.NMyJoinDetailEvaluateActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillRootActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillWaitEvaluateFragment;

import com.google.android.flexbox.FlexboxLayout;
import com.library.http.Http;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Job 29: rate the other party once the order is done. */
public class EvaluateTest extends TwoUserTest {

    private static void tap(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void buyerRatesTheSeller() {
        String seller = "13850002902";
        String buyer = "13850002901";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "钢琴陪练29", 60f);
        MainActivity main = launchSignedIn(buyer);
        int orderId = bookByApi(Http.sessionId, buyer, serverId, 60f);
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        ok(api.agreeApplyServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", "", 1));
        ok(api.signInServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", ""));
        ok(api.confirmCompleteServerDetail(1, Http.sessionId, orderId));

        NJoinSkillRootActivity root = openSkillOrder(main, false, NJoinSkillRootActivity.class);
        awaitFragment(root, NJoinSkillWaitEvaluateFragment.class);
        click(root, R.id.n_activity_detail_comment_btn);
        final NMyJoinDetailEvaluateActivity evaluate = next(NMyJoinDetailEvaluateActivity.class);
        assertEquals("钢琴陪练29", text(evaluate, R.id.n_activity_detail_order_title_tv));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((FlexboxLayout) evaluate.findViewById(R.id.n_activity_detail_evaluate_tag_layout)).getChildCount() > 0;
            }
        });
        // no stars yet: nothing is sent
        click(evaluate, R.id.n_activity_detail_bottom_push_tv);
        assertEquals("还没打分呢，先必须先打分~", toast());
        layout(evaluate);
        View stars = evaluate.findViewById(R.id.n_activity_detail_evaluate_ratingbar);
        tap(stars, stars.getWidth() - 1);
        // stars but no tag: nothing is sent
        click(evaluate, R.id.n_activity_detail_bottom_push_tv);
        assertEquals("必须选择一个评价标签哦~", toast());
        CheckBox tag = (CheckBox) ((FlexboxLayout) evaluate.findViewById(R.id.n_activity_detail_evaluate_tag_layout)).getChildAt(0);
        tag.performClick();
        type(evaluate, R.id.n_activity_detail_evaluate_content_et, "准时专业");
        click(evaluate, R.id.n_activity_detail_bottom_push_tv);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return evaluate.isFinishing();
            }
        });
        assertEquals(5, (int) ok(api.getServerOrderStatus(1, Http.sessionId, orderId)));
        NDetailSkillEdit skill = ok(api.getSkillDetail(1, Http.sessionId, 1, 10, serverId, LNG, LAT));
        assertEquals(1, skill.getUserEvaluateList().size());
        assertEquals("准时专业", skill.getUserEvaluateList().get(0).getContext());
        assertEquals(tag.getText().toString(), skill.getUserEvaluateList().get(0).getTag());
        // a second rating of the same order is refused
        assertEquals("已经评价过了", refused(api.pushMySkillEvaluate(1, Http.sessionId, "", "", "", "", LNG, LAT, 5f, tag.getText().toString(), "", 0, orderId)));
    }
}
