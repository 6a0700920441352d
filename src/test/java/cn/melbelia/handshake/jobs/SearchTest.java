/*
 * Tests home search over skills and requirements against the test server, with data published
 * through Publisher. Each test opens the search screen from the home header, types a query into
 * its SearchView and submits it, then reads the skill and requirement pages held as fragments of
 * the search screen. The private helpers look up these fragments and their result lists by class,
 * so both pages can be checked on the same screen. The other tests cover an empty result, a search
 * after the screen is recreated, and closing the screen while a search is still open.
 */
package cn.melbelia.handshake.jobs;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_home.NSearchOrderActivity;
import cn.melbelia.handshake.ui.n_home.NSearchReqFragment;
import cn.melbelia.handshake.ui.n_home.NSearchSkillFragment;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching skills and requirements by title from home. */
public class SearchTest extends BrowseTest {

    @Test
    public void searchFindsSkillsAndRequirementsByTitle() {
        // Two items share the searched title prefix and a third does not, so each page must show
        // exactly one hit.
        Publisher p = Publisher.signIn(server, "13820000801").realName("李九", "110101199001010801");
        int req = p.requirement("paotui", "九号搜索跑腿", Publisher.place("王府井百货大楼"), 30, null);
        int skill = p.skill("kge", "九号搜索K歌", Publisher.place("西单大悦城"), 60, Publisher.image("search"));
        p.requirement("paotui", "另一件跑腿", Publisher.place("北京站"), 30, null);

        MainActivity main = launchLocated();
        click(main, R.id.order_header_search_iv);
        NSearchOrderActivity search = next(NSearchOrderActivity.class);
        ((SearchView) search.findViewById(R.id.fragment_header_title)).setQuery("九号搜索", true);
        settle();

        RecyclerView skills = list(search, NSearchSkillFragment.class);
        // Only the matching skill is listed, though two requirements were also published.
        assertEquals(1, skills.getAdapter().getItemCount());
        View skillRow = row(skills, "九号搜索K歌");
        assertNotNull(skillRow);
        // The retry control of the no-results layout stays hidden when there are hits.
        assertFalse(fragment(search, NSearchSkillFragment.class).getView().findViewById(R.id.n_activity_search_fail_again).isShown());

        // This header title switches the search screen to the requirement page.
        click(search, R.id.n_activity_task_right_title);
        RecyclerView reqs = list(search, NSearchReqFragment.class);
        assertEquals(1, reqs.getAdapter().getItemCount());
        View reqRow = row(reqs, "九号搜索跑腿");
        assertNotNull(reqRow);

        // The detail screen must carry the id that publishing returned, as order_id for a
        // requirement and serverid for a skill.
        reqRow.performClick();
        assertEquals(req, next(NRequirementDetailsActivity1_1_7.class).getIntent().getExtras().getInt("order_id"));
        // The skill row held earlier is clicked after the switch to the requirement page.
        skillRow.performClick();
        assertEquals(skill, next(NSkillDetailActivity.class).getIntent().getExtras().getInt("serverid"));
    }

    @Test
    public void searchWithoutHitsSaysSo() {
        MainActivity main = launchLocated();
        click(main, R.id.order_header_search_iv);
        NSearchOrderActivity search = next(NSearchOrderActivity.class);
        ((SearchView) search.findViewById(R.id.fragment_header_title)).setQuery("九号没有这个", true);
        settle();
        View page = fragment(search, NSearchReqFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.n_activity_search_fail_layout).getVisibility());
        assertTrue(shows(page, "抱歉，没有结果哦，换个关键字试试？"));
        assertTrue(page.findViewById(R.id.n_activity_search_fail_again).isShown());
        // A query with no hits leaves the skill page empty as well.
        assertEquals(0, list(search, NSearchSkillFragment.class).getAdapter().getItemCount());
    }

    /** A search after turning the phone: the search screen is rebuilt, and a search still answers on the pages shown. */
    @Test
    public void searchAfterTurningThePhone() {
        MainActivity main = launchLocated();
        click(main, R.id.order_header_search_iv);
        // Unlike next(), the controller is kept here so the test can drive the screen's lifecycle
        // itself.
        ActivityController<NSearchOrderActivity> search = open();
        // Recreating stands in for turning the phone: the activity and its fragments are built
        // anew before the query.
        search.recreate();
        idle(10);
        ((SearchView) search.get().findViewById(R.id.fragment_header_title)).setQuery("九号没有这个", true);
        settle();
        assertTrue(shows(fragment(search.get(), NSearchReqFragment.class).getView(), "抱歉，没有结果哦，换个关键字试试？"));
    }

    /** Closing the search screen before its answer comes: the answer is let go quietly. */
    @Test
    public void closeWhileSearching() {
        MainActivity main = launchLocated();
        click(main, R.id.order_header_search_iv);
        ActivityController<NSearchOrderActivity> search = open();
        ((SearchView) search.get().findViewById(R.id.fragment_header_title)).setQuery("九号搜索", true);
        search.get().findViewById(R.id.fragment_header_right).performClick();
        // The screen is destroyed before settle() lets the answer arrive, so the pending reply
        // meets a dead screen; the test passes only if nothing throws.
        search.pause().stop().destroy();
        settle();
        assertTrue(search.get().isDestroyed());
    }

    /** Builds the search screen that home has just started, keeping its controller. */
    private static ActivityController<NSearchOrderActivity> open() {
        // Taking the next started intent also consumes it, so it must be the one the header click
        // has just started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NSearchOrderActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the screen through create, start and resume with the intent home sent.
        ActivityController<NSearchOrderActivity> search = Robolectric.buildActivity(NSearchOrderActivity.class, intent).setup();
        idle(10);
        return search;
    }

    /**
     * Returns the first fragment of the given class among those the search screen's fragment
     * manager holds, and fails the test if there is none.
     */
    private static Fragment fragment(NSearchOrderActivity search, Class<?> cls) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView list(NSearchOrderActivity search, Class<?> cls) {
        // Both pages use the same list id, so the lookup is scoped to the chosen fragment's view
        // rather than to the whole activity.
        return (RecyclerView) fragment(search, cls).getView().findViewById(R.id.n_activity_search_rv);
    }
}
