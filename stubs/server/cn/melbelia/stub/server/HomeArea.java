/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The home page: banners, entries, categories, notices, hot skills and recommended requirements. */
class HomeArea extends StubServer.Area {

    HomeArea(StubServer server) {
        super(server);
    }

    @Override
    List<String> paths() {
        return Arrays.asList(
                "api/index/getBanner.json",
                "api/index/getGuessLike.json",
                "api/index/getClass.json",
                "api/index/rolling.json",
                "api/index/supportOrder.json",
                "api/index/popServer",
                "api/index/popCategories");
    }

    @Override
    Object handle(String path, Req req) {
        switch (path) {
            case "api/index/getBanner.json":
                return banners(store.catalog.banners);
            case "api/index/getGuessLike.json":
                return banners(store.catalog.entries);
            case "api/index/getClass.json":
                return classes();
            case "api/index/rolling.json":
                return notices();
            case "api/index/supportOrder.json":
                return homeData(req);
            case "api/index/popServer":
                return popular(req);
            case "api/index/popCategories":
                return hotCategories(req);
            default:
                throw new Fail("未知接口");
        }
    }

    private List<J> banners(List<String[]> list) {
        List<J> out = new ArrayList<>();
        for (String[] b : list) {
            out.add(new J().with("id", Integer.parseInt(b[0])).with("image", Views.url(store, b[1])).with("title", b[2])
                    .with("url", store.host + "/" + Uploads.PAGES + b[1] + ".html"));
        }
        return out;
    }

    private J classes() {
        List<J> list = new ArrayList<>();
        for (Catalog.Category c : store.catalog.categories) {
            list.add(new J().with("catName", c.catName).with("propName", c.propName).with("catLogo", Views.url(store, "cat_" + c.propName))
                    .with("id", c.id).with("title", "一句话说说你的" + c.catName).with("description", "说说时间、地点和要求，让大家更了解你的" + c.catName));
        }
        return new J().with("version", "1").with("needClassList", list).with("skillClassList", list);
    }

    /** The latest things people did, newest first; the fixed notices when nothing happened yet. */
    private List<J> notices() {
        List<Object[]> events = new ArrayList<>();
        for (Store.Requirement r : store.requirements.values()) {
            events.add(new Object[]{r.createTime, store.users.get(r.userId).nickname, "发布了需求“" + r.title + "”"});
        }
        for (Store.Skill s : store.skills.values()) {
            events.add(new Object[]{s.createTime, store.users.get(s.userId).nickname, "发布了技能“" + s.itemName + "”"});
        }
        for (Store.SkillOrder o : store.skillOrders.values()) {
            if (o.status != 0) {
                events.add(new Object[]{o.createTime, store.users.get(o.buyerId).nickname,
                        "预约了技能“" + store.skills.get(o.serverId).itemName + "”"});
            }
        }
        Collections.sort(events, new Comparator<Object[]>() {
            @Override
            public int compare(Object[] a, Object[] b) {
                return Long.compare((Long) b[0], (Long) a[0]);
            }
        });
        List<J> out = new ArrayList<>();
        for (int i = 0; i < Math.min(10, events.size()); i++) {
            out.add(new J().with("userName", events.get(i)[1]).with("content", events.get(i)[2]));
        }
        if (out.isEmpty()) {
            for (String[] n : store.catalog.notices) {
                out.add(new J().with("userName", n[0]).with("content", n[1]));
            }
        }
        return out;
    }

    private List<Store.Skill> onOffer() {
        List<Store.Skill> list = new ArrayList<>();
        for (Store.Skill s : store.skills.values()) {
            if (s.status == 1) {
                list.add(s);
            }
        }
        return list;
    }

    private SkillArea skills() {
        return (SkillArea) server.area("api/index/nearServer.json");
    }

    /** Skills by sales, then views, then newest. */
    private List<Store.Skill> hot() {
        List<Store.Skill> list = onOffer();
        Collections.sort(list, new Comparator<Store.Skill>() {
            @Override
            public int compare(Store.Skill a, Store.Skill b) {
                if (a.sales != b.sales) {
                    return b.sales - a.sales;
                }
                if (a.views != b.views) {
                    return b.views - a.views;
                }
                return Long.compare(b.createTime, a.createTime);
            }
        });
        return list;
    }

    private Object homeData(Req req) {
        double lng = req.d("longitude");
        double lat = req.d("latitude");
        String city = req.s("city");
        List<J> orders = new ArrayList<>();
        List<Store.Requirement> open = new ArrayList<>();
        for (Store.Requirement r : store.requirements.values()) {
            if (r.status == 1 && OrderArea.sameCity(city, r.itemCity)) {
                open.add(0, r);
            }
        }
        for (int i = 0; i < Math.min(10, open.size()); i++) {
            orders.add(Views.requirement(store, open.get(i), lng, lat));
        }
        List<J> hot = new ArrayList<>();
        List<Store.Skill> hotSkills = hot();
        for (int i = 0; i < Math.min(10, hotSkills.size()); i++) {
            hot.add(skills().extended(hotSkills.get(i), lng, lat));
        }
        List<Store.Skill> inCity = new ArrayList<>();
        for (Store.Skill s : onOffer()) {
            if (OrderArea.sameCity(city, s.itemCity)) {
                inCity.add(s);
            }
        }
        skills().sort(inCity, 4, lng, lat);
        List<J> nearby = new ArrayList<>();
        for (int i = 0; i < Math.min(20, inCity.size()); i++) {
            nearby.add(skills().extended(inCity.get(i), lng, lat));
        }
        return new J().with("indexSpportOrders", orders).with("indexSpportServers", hot)
                .with("indexSupportAd", banners(store.catalog.banners)).with("indexNearServers", nearby);
    }

    private Object popular(Req req) {
        List<J> list = new ArrayList<>();
        for (Store.Skill s : WalletArea.page(hot(), req)) {
            Store.User u = store.users.get(s.userId);
            list.add(new J().with("serverId", s.id).with("image", Views.first(s.image) != null ? Views.first(s.image) : u.avatar)
                    .with("avatar", u.avatar).with("title", s.itemName).with("showPriceStr", Views.money(s.unitFit) + Views.unit(s.unitId))
                    .with("nickName", u.nickname));
        }
        return list;
    }

    /** One group per category that has skills on offer, hottest categories first, each with its skills. */
    private Object hotCategories(Req req) {
        double lng = req.d("longitude");
        double lat = req.d("latitude");
        List<Store.Skill> hot = hot();
        List<String> order = new ArrayList<>();
        for (Store.Skill s : hot) {
            if (!order.contains(s.catPropName)) {
                order.add(s.catPropName);
            }
        }
        List<J> groups = new ArrayList<>();
        for (String prop : order.subList(0, Math.min(9, order.size()))) {
            Catalog.Category cat = store.catalog.category(prop);
            List<J> vo = new ArrayList<>();
            for (Store.Skill s : hot) {
                if (prop.equals(s.catPropName) && vo.size() < req.size()) {
                    Store.User u = store.users.get(s.userId);
                    vo.add(new J().with("catPropName", s.catPropName).with("title", cat == null ? prop : cat.catName).with("itemName", s.itemName)
                            .with("serverId", s.id).with("headImg", u.avatar).with("nickname", u.nickname)
                            .with("showPriceStr", Views.money(s.unitFit) + Views.unit(s.unitId))
                            .with("score", Views.score(store, s.userId))
                            .with("area", s.itemDistrict != null && !s.itemDistrict.isEmpty() ? s.itemDistrict : s.itemCity)
                            .with("distance", Views.distance(lng, lat, s.itemLng, s.itemLat))
                            .with("image", Views.first(s.image)));
                }
            }
            groups.add(new J().with("catPropName", prop).with("catName", cat == null ? prop : cat.catName).with("popServersVo", vo));
        }
        return groups;
    }
}
