/*
 * Exercises the rating screen from each side of a finished order: buyer and seller of a skill,
 * publisher and joiner of a requirement. Each test first brings an order to the waiting-for-rating
 * state through server endpoints. It then signs one user into the app, opens that order's root
 * screen and rates through rate(). Robolectric does not deliver activity results, so returnTo
 * passes the closed rating screen's result to the root by hand before the root's next fragment is
 * awaited. Outcomes are checked against the server: order status 5 after rating, and the saved
 * comment and tag, read from the skill detail, the rated user's page or the order's list of
 * joiners.
 */
package cn.melbelia.handshake.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NOrderDetailsApi;
import cn.melbelia.handshake.n_api.NUserApi;
import cn.melbelia.handshake.n_dto.NDetailSkillEdit;
import cn.melbelia.handshake.n_dto.NPushDetailWaitComment;
import cn.melbelia.handshake.n_dto.NUserEvaluateDto;
import cn.melbelia.handshake.ui.n_detail.NMyJoinDetailEvaluateActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqFinishFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqRootActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinReqWaitEvaluateFragment;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillRootActivity;
import cn.melbelia.handshake.ui.n_join_detail.NJoinSkillWaitEvaluateFragment;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushReqFinishFragment;
import cn.melbelia.handshake.ui.n_push_detail.NPushReqRootActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushReqWaitEvaluateFragment;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillFinishFragment;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillRootActivity;
import cn.melbelia.handshake.ui.n_push_detail.NPushSkillWaitEvaluateFragment;

import com.google.android.flexbox.FlexboxLayout;
import com.library.http.Http;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rate the other party once the order is done. */
public class EvaluateTest extends TwoUserTest {

    /** Gives full stars and the first tag with this comment, sends the rating and returns the tag. */
    private static String rate(final NMyJoinDetailEvaluateActivity evaluate, String content) {
        // Tags come from the server after the screen opens; picking one before the flexbox has
        // children would find no CheckBox.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((FlexboxLayout) evaluate.findViewById(R.id.n_activity_detail_evaluate_tag_layout)).getChildCount() > 0;
            }
        });
        // Lays out the screen so the rating bar has a width and height to tap against.
        layout(evaluate);
        View stars = evaluate.findViewById(R.id.n_activity_detail_evaluate_ratingbar);
        // A tap one pixel inside the right edge lands on the highest star, giving full marks; the
        // vertical middle keeps it inside the bar.
        tap(stars, stars.getWidth() - 1, stars.getHeight() / 2f);
        // The first tag is taken, and its text is returned so the caller can compare it with the
        // tag the server stored.
        CheckBox tag = (CheckBox) ((FlexboxLayout) evaluate.findViewById(R.id.n_activity_detail_evaluate_tag_layout)).getChildAt(0);
        tag.performClick();
        type(evaluate, R.id.n_activity_detail_evaluate_content_et, content);
        click(evaluate, R.id.n_activity_detail_bottom_push_tv);
        // The screen finishes only after a successful submit, so waiting for it confirms the
        // rating was accepted before anything is read back.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return evaluate.isFinishing();
            }
        });
        return tag.getText().toString();
    }

    /** Hands the closed rating screen's result to the order screen that started it, as the system does. */
    private static void returnTo(Activity root, Activity done) {
        // getNextStartedActivityForResult gives the request the root started for the rating
        // screen. Answering with that same intent lets the root receive the result under the
        // request code it used.
        shadowOf(root).receiveResult(shadowOf(root).getNextStartedActivityForResult().intent,
                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** The newest rating the user with this id has received, as his page lists it. */
    private static NUserEvaluateDto latestRatingOf(int userId) {
        // Page 1 of the rated user's page; get(0) is taken as the newest entry and throws if the
        // list is empty.
        return ok(Http.http.createApi(NUserApi.class).getUserPagerInfo(Http.sessionId, 1, userId, null))
                .getUserEvaluateList().get(0);
    }

    /** A prepaid requirement: the owner publishes for this many people, they apply and he prepays them all. */
    private int prepaidRequirement(String ownerSession, String owner, String title, int people, String... joinerSessions) {
        // Every place is priced 20, so three joiners cost 60 of the 100 recharged below, and one
        // joiner costs 20.
        int orderId = publishRequirement(ownerSession, title, 20f, people);
        for (String joiner : joinerSessions) {
            apply(joiner, orderId, 20f);
        }
        // The pay password and the balance must be in place before chooseAndPrepay, which pays
        // from them.
        setPayPassword(ownerSession);
        recharge(ownerSession, owner, 100);
        chooseAndPrepay(ownerSession, orderId);
        return orderId;
    }

    /** A finished requirement: prepaid, then the owner confirms the finish. */
    private int finishedRequirement(String ownerSession, String owner, String title, int people, String... joinerSessions) {
        int orderId = prepaidRequirement(ownerSession, owner, title, people, joinerSessions);
        // Only the owner's finish confirmation is added; everything else is as prepaidRequirement
        // left it.
        ok(Http.http.createApi(NOrderDetailsApi.class).confirmFinishMyPushOrder(1, ownerSession, orderId));
        return orderId;
    }

    @Test
    public void buyerRatesTheSeller() {
        String seller = "13850002902";
        String buyer = "13850002901";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "钢琴陪练29", 60f);
        MainActivity main = launchSignedIn(buyer);
        // The buyer books through the API with the session the app already holds, so the app and
        // the server agree on who he is.
        int orderId = bookByApi(Http.sessionId, buyer, serverId, 60f);
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        // The seller accepts and signs in, and the buyer confirms completion, all by API, bringing
        // the order to rating before any screen opens.
        ok(api.agreeApplyServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", "", 1));
        ok(api.signInServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", ""));
        ok(api.confirmCompleteServerDetail(1, Http.sessionId, orderId));

        NJoinSkillRootActivity root = openSkillOrder(main, false, NJoinSkillRootActivity.class);
        // The root shows the waiting-for-rating fragment once the order's state has loaded.
        awaitFragment(root, NJoinSkillWaitEvaluateFragment.class);
        click(root, R.id.n_activity_detail_comment_btn);
        final NMyJoinDetailEvaluateActivity evaluate = next(NMyJoinDetailEvaluateActivity.class);
        assertEquals("钢琴陪练29", text(evaluate, R.id.n_activity_detail_order_title_tv));
        // Waiting for the tags before the empty submits makes the refusals below depend on missing
        // choices, not on tags still loading.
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
        tap(stars, stars.getWidth() - 1, stars.getHeight() / 2f);
        // stars but no tag: nothing is sent
        click(evaluate, R.id.n_activity_detail_bottom_push_tv);
        // A tag must be chosen as well as stars; both refusals come from the screen itself, with
        // nothing sent.
        assertEquals("必须选择一个评价标签哦~", toast());
        // rate() taps full stars again and picks the first tag, supplying both things the refused
        // attempts lacked.
        String tag = rate(evaluate, "准时专业");
        // 5 is the status the order must hold once rated.
        assertEquals(5, (int) ok(api.getServerOrderStatus(1, Http.sessionId, orderId)));
        NDetailSkillEdit skill = ok(api.getSkillDetail(1, Http.sessionId, 1, 10, serverId, LNG, LAT));
        assertEquals(1, skill.getUserEvaluateList().size());
        assertEquals("准时专业", skill.getUserEvaluateList().get(0).getContext());
        assertEquals(tag, skill.getUserEvaluateList().get(0).getTag());
        // the skill's page lists the rating under the buyer's name
        click(root, R.id.a_acitivity_detail_goto_skill_detail_ll);
        NSkillDetailActivity detail = next(NSkillDetailActivity.class);
        settle();
        View review = PublisherOrderTest.row(detail.findViewById(R.id.n_activity_detail_skill_comment_rv), "准时专业");
        // The expected name ends in 2901, the last four digits of the buyer's phone.
        assertEquals("握手用户2901", ((TextView) review.findViewById(R.id.n_item_comment_name_tv)).getText().toString());
        // a second rating of the same order is refused
        assertEquals("已经评价过了", refused(api.pushMySkillEvaluate(1, Http.sessionId, "", "", "", "", LNG, LAT, 5f, tag, "", 0, orderId)));
    }

    @Test
    public void sellerRatesTheBuyer() {
        String seller = "13890902901";
        String buyer = "13890902902";
        String sellerSession = apiSignIn(seller);
        int serverId = publishSkill(sellerSession, seller, "吉他入门29", 45f);
        String buyerSession = apiSignIn(buyer);
        int orderId = bookByApi(buyerSession, buyer, serverId, 45f);
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        ok(api.agreeApplyServerDetail(1, sellerSession, orderId, LNG, LAT, "", "", "", "", 1));
        // Unlike buyerRatesTheSeller, this test goes from acceptance straight to the buyer's
        // completion, with no sign-in step.
        ok(api.confirmCompleteServerDetail(1, buyerSession, orderId));
        // the buyer rates first; the seller has still to rate
        ok(api.pushMySkillEvaluate(1, buyerSession, "", "", "", "", LNG, LAT, 5f, "1", "很好", 0, orderId));
        MainActivity main = launchSignedIn(seller);

        NPushSkillRootActivity root = openSkillOrder(main, true, NPushSkillRootActivity.class);
        awaitFragment(root, NPushSkillWaitEvaluateFragment.class);
        // Waiting for the buyer's nickname ensures the order detail has loaded before the rate
        // button is pressed.
        awaitText(root, R.id.n_activity_detail_user_nickname_tv, "握手用户2902");
        click(root, R.id.n_activity_detail_comment_btn);
        NMyJoinDetailEvaluateActivity evaluate = next(NMyJoinDetailEvaluateActivity.class);
        assertEquals("吉他入门29", text(evaluate, R.id.n_activity_detail_order_title_tv));
        // A skill is priced per session: 45 shows as 45元/次.
        assertEquals("45元/次", text(evaluate, R.id.n_activity_detail_order_price_tv));
        assertEquals("握手用户2902", text(evaluate, R.id.n_activity_detail_evaluate_name_tv));
        String tag = rate(evaluate, "沟通顺畅");
        returnTo(root, evaluate);
        awaitFragment(root, NPushSkillFinishFragment.class);
        assertEquals(5, (int) ok(api.getServerOrderStatus(1, Http.sessionId, orderId)));
        // The buyer's user id comes from the order detail; his page's newest rating must be the
        // one just given, signed with the seller's name ending in 2901.
        NUserEvaluateDto rating = latestRatingOf(ok(api.getServerDetail(1, Http.sessionId, orderId)).getUserId());
        assertEquals("握手用户2901", rating.getEvaluatorNickname());
        assertEquals("沟通顺畅", rating.getContext());
        assertEquals(tag, rating.getTag());
    }

    @Test
    public void publisherRatesOneJoinerThenTheRest() {
        String owner = "13890902911";
        String ownerSession = apiSignIn(owner);
        String leaver = apiSignIn("13890902914");
        // Three places for three joiners; the last one, leaver, cancels below.
        int orderId = prepaidRequirement(ownerSession, owner, "周末徒步29", 3, apiSignIn("13890902912"), apiSignIn("13890902913"), leaver);
        // the third joiner leaves with the owner's consent before the finish
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        // Index 2 is taken as leaver, the last to apply; his order item id is what both the cancel
        // and the owner's consent act on.
        int left = ok(api.getMyPushOrderDetailWaitJoin(1, ownerSession, orderId)).getApplyPeopleList().get(2).getOrderItemId();
        ok(api.cancelOrderWaitServer(1, leaver, left));
        // Leaving needs the joiner's cancel and the owner's consent, and both happen before
        // confirmFinishMyPushOrder.
        ok(api.agreeCancelMyPushOrderWaitServer(1, ownerSession, left));
        ok(api.confirmFinishMyPushOrder(1, ownerSession, orderId));
        MainActivity main = launchSignedIn(owner);

        NPushReqRootActivity root = openOrder(main, R.id.n_user_center_requirement_tv, true, NPushReqRootActivity.class);
        awaitFragment(root, NPushReqWaitEvaluateFragment.class);
        View list = root.findViewById(R.id.n_activity_detail_join_rv);
        // Each joiner's rate button sits in his own row, found by nickname.
        PublisherOrderTest.row(list, "握手用户2912").findViewById(R.id.n_item_join_person_comment_iv).performClick();
        NMyJoinDetailEvaluateActivity evaluate = next(NMyJoinDetailEvaluateActivity.class);
        assertEquals("握手用户2912", text(evaluate, R.id.n_activity_detail_evaluate_name_tv));
        // A requirement is priced per person: 20 shows as 20元/人.
        assertEquals("20元/人", text(evaluate, R.id.n_activity_detail_order_price_tv));
        rate(evaluate, "很给力");
        returnTo(root, evaluate);
        // the rated joiner's row shows the rating, the other still offers the button, and the rest can be rated at once
        View rated = PublisherOrderTest.row(list, "握手用户2912");
        assertEquals(View.GONE, rated.findViewById(R.id.n_item_join_person_comment_iv).getVisibility());
        assertEquals("很给力", ((TextView) rated.findViewById(R.id.n_item_join_person_content_tv)).getText().toString());
        assertEquals(View.VISIBLE, PublisherOrderTest.row(list, "握手用户2913").findViewById(R.id.n_item_join_person_comment_iv).getVisibility());
        // The bottom bar offers rating every joiner still unrated in one go.
        assertEquals(View.VISIBLE, root.findViewById(R.id.n_requirement_details_bottom_layout).getVisibility());
        // the joiner who left is not offered for rating
        assertNull(PublishTest.find(list, "握手用户2914"));

        // Rates all remaining joiners at once, so the screen names them collectively instead of
        // one person.
        click(root, R.id.n_activity_detail_bottom_comfirm);
        evaluate = next(NMyJoinDetailEvaluateActivity.class);
        assertEquals("参与此定单的所有人", text(evaluate, R.id.n_activity_detail_evaluate_name_tv));
        rate(evaluate, "都很准时");
        returnTo(root, evaluate);
        awaitFragment(root, NPushReqFinishFragment.class);
        assertEquals(5, (int) ok(api.getMyPushOrderStatus(1, Http.sessionId, orderId)));
        // Each remaining joiner is checked, with his nickname as the assertion message: 2912 keeps
        // his own comment and every other joiner gets the group comment.
        for (NPushDetailWaitComment.ApplyPeopleListBean p : ok(api.getMyPushOrderWaitComment(1, Http.sessionId, orderId)).getApplyPeopleList()) {
            assertEquals(p.getNickName(), "握手用户2912".equals(p.getNickName()) ? "很给力" : "都很准时", p.getEvaluateContent());
        }
    }

    @Test
    public void joinerRatesThePublisherAnonymously() {
        String owner = "13890902922";
        String joiner = "13890902921";
        String ownerSession = apiSignIn(owner);
        // One place, one joiner, and the order finished before the joiner signs in.
        finishedRequirement(ownerSession, owner, "陪练乒乓29", 1, apiSignIn(joiner));
        MainActivity main = launchSignedIn(joiner);

        NJoinReqRootActivity root = openOrder(main, R.id.n_user_center_requirement_tv, false, NJoinReqRootActivity.class);
        awaitFragment(root, NJoinReqWaitEvaluateFragment.class);
        awaitText(root, R.id.n_activity_detail_order_title_tv, "陪练乒乓29");
        click(root, R.id.n_activity_detail_bottom_chat_tv);
        NMyJoinDetailEvaluateActivity evaluate = next(NMyJoinDetailEvaluateActivity.class);
        assertEquals("握手用户2922", text(evaluate, R.id.n_activity_detail_evaluate_name_tv));
        assertEquals("20元/人", text(evaluate, R.id.n_activity_detail_order_price_tv));
        // Anonymity is chosen before submitting, so the rating below shows 匿名用户 as its author.
        evaluate.findViewById(R.id.n_activity_detail_evaluate_anony_rg).performClick();
        String tag = rate(evaluate, "安排周到");
        returnTo(root, evaluate);
        awaitFragment(root, NJoinReqFinishFragment.class);
        NOrderDetailsApi api = Http.http.createApi(NOrderDetailsApi.class);
        // The root was opened with the joiner's order item id under "orderid"; the join-side
        // status and evaluate calls take that id, not the requirement's.
        int itemId = root.getIntent().getExtras().getInt("orderid");
        assertEquals(5, (int) ok(api.getMyJoinOrderStatus(1, Http.sessionId, itemId)));
        // getOrderEvaluate gives the publisher's user id, whose page must list this rating first.
        NUserEvaluateDto rating = latestRatingOf(ok(api.getOrderEvaluate(1, Http.sessionId, itemId)).getUserId());
        assertEquals("匿名用户", rating.getEvaluatorNickname());
        assertEquals("安排周到", rating.getContext());
        assertEquals(tag, rating.getTag());
    }
}
