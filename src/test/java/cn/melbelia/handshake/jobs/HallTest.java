/*
 * Checks that listings posted through Publisher on the test server show up in the two browse halls
 * reached from the home list, and that category tabs, sort checkboxes and the filter popup narrow
 * and reorder them. Each test signs in a publisher, posts listings at different places, launches a
 * located MainActivity, navigates into a hall, and finds rows by title. Both tests end by tapping
 * a row and checking that the detail activity receives the id returned when that listing was
 * posted.
 */
package cn.melbelia.handshake.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.ui.n_order.NRequirementDetailsActivity1_1_7;
import cn.melbelia.handshake.ui.n_order.NScanOrderActivity;
import cn.melbelia.handshake.ui.n_order.NScanSkillActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The requirement hall and the skill hall, by category, filtered and sorted. */
public class HallTest extends BrowseTest {

    /**
     * There are two "daiban" requirements at different places and one "zhuoyou". The category tab
     * should remove exactly one row, and the 3 km filter should remove another.
     */
    @Test
    public void requirementHallByCategoryDistanceAndSort() {
        Publisher p = Publisher.signIn(server, "13820000901");
        // The id is kept so it can be compared with the extra passed to the detail screen.
        int near = p.requirement("daiban", "九号大厅代办近", Publisher.place("天安门"), 40, null);
        p.requirement("daiban", "九号大厅代办远", Publisher.place("奥林匹克森林公园"), 75, null);
        p.requirement("zhuoyou", "九号大厅桌游", Publisher.place("前门大街"), 40, null);

        MainActivity main = launchLocated();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_list_rv);
        // Position 3 of the home list holds the entry that opens the requirement hall, even though
        // its label reads "全部技能".
        View entry = home.getLayoutManager().findViewByPosition(3).findViewById(R.id.item_entry_1);
        assertTrue(showsWord(entry, "全部技能"));
        entry.performClick();
        NScanOrderActivity hall = next(NScanOrderActivity.class);
        // Rows are only looked up after settle() so that the list has loaded before it is queried.
        settle();
        assertEquals("需求大厅", text(hall, R.id.fragment_header_title));
        RecyclerView list = (RecyclerView) hall.findViewById(R.id.n_fragment_scan_recycler_view);
        assertNotNull(row(list, "九号大厅桌游"));
        assertNotNull(row(list, "九号大厅代办远"));

        View daiban = row((RecyclerView) hall.findViewById(R.id.n_item_menu_rv), "代办");
        daiban.performClick();
        settle();
        // Choosing the "代办" tab removes the "zhuoyou" row but keeps both "daiban" rows.
        assertNull(row(list, "九号大厅桌游"));
        assertNotNull(row(list, "九号大厅代办远"));

        click(hall, R.id.n_fragment_scan_select_cb_distance);
        settle();
        // Distance sorting puts the near row first, and grade sorting then puts the far row first.
        assertTrue(shows(list.getLayoutManager().findViewByPosition(0), "九号大厅代办近"));
        click(hall, R.id.n_fragment_scan_select_cb_grade);
        settle();
        assertTrue(shows(list.getLayoutManager().findViewByPosition(0), "九号大厅代办远"));

        click(hall, R.id.n_fragment_scan_select_cb2);
        View filter = popup();
        // The commit button must be visible in the popup before it is pressed.
        assertTrue(onScreen(filter.findViewById(R.id.n_dialog_commit_rb)));
        filter.findViewById(R.id.n_dialog_distance_3km_rb).performClick();
        filter.findViewById(R.id.n_dialog_commit_rb).performClick();
        settle();
        // The 3 km radius removes the distant row and keeps the near one.
        assertNull(row(list, "九号大厅代办远"));
        View row = row(list, "九号大厅代办近");
        assertNotNull(row);

        row.performClick();
        // Requirement details read the id from the "order_id" extra, while skill details read
        // "serverid".
        assertEquals(near, next(NRequirementDetailsActivity1_1_7.class).getIntent().getExtras().getInt("order_id"));
    }

    @Test
    public void skillHallFromHotCategoryWithDistanceFilter() {
        Publisher p = Publisher.signIn(server, "13820001001").realName("王九", "110101199001011001");
        int near = p.skill("yundong", "九号技能运动近", Publisher.place("天安门广场"), 50, Publisher.image("hall1"));
        p.skill("yundong", "九号技能运动远", Publisher.place("北京大学"), 50, Publisher.image("hall2"));
        p.skill("huwai", "九号技能户外", Publisher.place("前门大街"), 50, Publisher.image("hall3"));

        MainActivity main = launchLocated();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_list_rv);
        // Position 1 of the home list holds the category grid. Tapping a category there opens the
        // skill hall already filtered to it.
        RecyclerView grid = (RecyclerView) home.getLayoutManager().findViewByPosition(1).findViewById(R.id.n_item_menu_rv);
        row(grid, "运动").performClick();
        NScanSkillActivity hall = next(NScanSkillActivity.class);
        settle();
        assertEquals("技能列表", text(hall, R.id.fragment_header_title));
        assertEquals("评分", text(hall, R.id.n_fragment_scan_select_cb_grade));
        assertEquals("筛选", text(hall, R.id.n_fragment_scan_select_cb2));
        RecyclerView tabs = (RecyclerView) hall.findViewById(R.id.n_item_menu_rv);
        View tab = row(tabs, "运动");
        // The selected tab takes less than a third of the strip width and shows an underline 4
        // pixels tall.
        assertTrue(tab.getWidth() < tabs.getWidth() / 3);
        assertTrue(tab.findViewById(R.id.n_item_menu_line_iv).isShown());
        assertEquals(4, tab.findViewById(R.id.n_item_menu_line_iv).getHeight());
        RecyclerView list = (RecyclerView) hall.findViewById(R.id.n_fragment_scan_recycler_view);
        assertNotNull(row(list, "九号技能运动远"));
        // Only the tapped category is listed, so the "huwai" skill is absent.
        assertNull(row(list, "九号技能户外"));

        click(hall, R.id.n_fragment_scan_select_cb2);
        View filter = popup();
        filter.findViewById(R.id.n_dialog_distance_3km_rb).performClick();
        filter.findViewById(R.id.n_dialog_commit_rb).performClick();
        settle();
        // The same 3 km filter removes the distant skill.
        assertNull(row(list, "九号技能运动远"));
        View row = row(list, "九号技能运动近");
        assertNotNull(row);

        row.performClick();
        assertEquals(near, next(NSkillDetailActivity.class).getIntent().getExtras().getInt("serverid"));
    }
}
