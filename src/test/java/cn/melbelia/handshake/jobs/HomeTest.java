/*
 * Drives the home tab end to end. One publisher first posts a skill and a requirement through the
 * server, then the located app is launched. Each section of home_list_rv is compared with what
 * NHomeApi returns for the same arguments: the banner at position 0, the entry grid at 1, the
 * notices at 2, the popular strip at 4 and a category row found through row() from 5. The test
 * ends by clicking a skill card, its header and a banner page, each of which must lead to the
 * activity passed to next().
 */
package cn.melbelia.handshake.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.melbelia.handshake.MainActivity;
import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_api.NHomeApi;
import cn.melbelia.handshake.n_dto.MHomeNineSkillList;
import cn.melbelia.handshake.n_dto.MPopularRecommDto;
import cn.melbelia.handshake.n_dto.NHomeBannerDto;
import cn.melbelia.handshake.n_widget.webview.WebViewActivity;
import cn.melbelia.handshake.ui.n_order.NScanSkillActivity;
import cn.melbelia.handshake.ui.n_order.NSkillDetailActivity;

import com.library.http.Http;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab shows the banner, notices, hot categories, quick entries and skills. */
public class HomeTest extends BrowseTest {

    @Test
    public void homeShowsWhatPeoplePublished() {
        Publisher p = Publisher.signIn(server, "13820000601").realName("张九", "110101199001010601");
        // The skill carries an image and the requirement passes null for it; both titles are
        // quoted later in the notices at position 2.
        p.skill("jiajiao", "九号首页家教", Publisher.place("天安门广场"), 80, Publisher.image("home"));
        p.requirement("yuefan", "九号首页约饭", Publisher.place("天安门"), 50, null);

        MainActivity main = launchLocated();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.home_list_rv);
        NHomeApi api = Http.http.createApi(NHomeApi.class);

        Banner banner = (Banner) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.n_item_banner);
        List<NHomeBannerDto> banners = Publisher.call(api.getHomeBanner("1.0", 1, "北京市", 1));
        // The expected page count is read from the server rather than written in, so the pager
        // must hold exactly one page per banner returned.
        assertEquals(banners.size(), pager(banner).getAdapter().getCount());

        final RecyclerView grid = (RecyclerView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.n_item_menu_rv);
        // The grid fills after launch, so the test polls until it has any item; counting straight
        // away could see 0.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter().getItemCount() > 0;
            }
        });
        // Exactly ten entries, among them 约饭 and a 全部技能 entry.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(shows(grid, "约饭"));
        assertTrue(shows(grid, "全部技能"));

        assertTrue(shows(list.getLayoutManager().findViewByPosition(2), "发布了需求“九号首页约饭”"));
        assertTrue(shows(list.getLayoutManager().findViewByPosition(2), "发布了技能“九号首页家教”"));

        List<MPopularRecommDto> hot = Publisher.call(api.getPopularRecommen(1, 1, 10));
        // findViewByPosition returns null for a row that is not laid out, so row 4 is scrolled to
        // and the loop idled before it is read.
        list.scrollToPosition(4);
        idle(10);
        RecyclerView strip = (RecyclerView) list.getLayoutManager().findViewByPosition(4).findViewById(R.id.n_item_home_skill_rv);
        assertEquals(hot.size(), strip.getAdapter().getItemCount());
        assertTrue(shows(strip, hot.get(0).getTitle()));

        // The first skill of the first group the server returns is the one whose card must show
        // its title under its category row.
        List<MHomeNineSkillList> groups = Publisher.call(api.getNineSkillList(1, 116.397827, 39.903740, 1, 20));
        MHomeNineSkillList.PopServersVoBean first = groups.get(0).getPopServersVo().get(0);
        View card = row(list, first.getItemName(), 5);
        assertTrue(shows(card, first.getTitle()));

        // A click on the card body opens the skill detail with the server id under serverid; a
        // click on its header opens NScanSkillActivity with the category property under prop.
        card.performClick();
        NSkillDetailActivity detail = next(NSkillDetailActivity.class);
        assertEquals(first.getServerId(), detail.getIntent().getExtras().getInt("serverid"));

        card.findViewById(R.id.item_header_layout).performClick();
        NScanSkillActivity hall = next(NScanSkillActivity.class);
        assertEquals(first.getCatPropName(), hall.getIntent().getExtras().getString("prop"));

        // A click on the first banner page is expected to start WebViewActivity.
        pager(banner).getChildAt(0).performClick();
        next(WebViewActivity.class);
    }
}
