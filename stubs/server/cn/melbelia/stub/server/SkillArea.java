/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Skills: publishing and editing, pausing, the hall and search, details, and bookings, which move
 * through states 1..6 seen alike by the buyer and the seller (a pending cancel shows as 6 to the
 * one who asked).
 */
class SkillArea extends StubServer.Area {

    SkillArea(StubServer server) {
        super(server);
    }

    @Override
    List<String> paths() {
        return Arrays.asList(
                "api/index/nearServer.json",
                "api/index/searchServerByTitle.json",
                "api/server/editServer.json",
                "api/server/getMyServers.json",
                "api/server/updateServer.json",
                "api/server/getServerDetail.json",
                "api/server/submitServer.json",
                "api/order/myServerAll.json",
                "api/server/getServerOrderStatus.json",
                "api/server/getServerOrderDetail.json",
                "api/server/agreeApply.json",
                "api/server/signIn.json",
                "api/server/confirmAttend.json",
                "api/server/confirmComplete.json",
                "api/server/applyCancelServer.json",
                "api/server/handleCancelServer.json",
                "api/server/remainCancelServer.json",
                "api/server/myOrderEvaluateServer.json",
                "api/myZoe/serverSkills.json");
    }

    @Override
    Object handle(String path, Req req) {
        switch (path) {
            case "api/index/nearServer.json":
                return search(req, null, false);
            case "api/index/searchServerByTitle.json":
                return search(req, req.s("title").trim(), true);
            case "api/server/editServer.json":
                return edit(req);
            case "api/server/getMyServers.json":
                return mySkills(req);
            case "api/server/updateServer.json":
                return updateState(req);
            case "api/server/getServerDetail.json":
                return detail(req);
            case "api/server/submitServer.json":
                return book(req);
            case "api/order/myServerAll.json":
                return myOrders(req);
            case "api/server/getServerOrderStatus.json": {
                Store.User me = req.me();
                return statusFor(mine(me, req.i("id")), me);
            }
            case "api/server/getServerOrderDetail.json":
                return orderDetail(req);
            case "api/server/agreeApply.json":
                return agreeApply(req);
            case "api/server/signIn.json":
                return signIn(req);
            case "api/server/confirmAttend.json":
                return confirmAttend(req);
            case "api/server/confirmComplete.json":
                return confirmComplete(req);
            case "api/server/applyCancelServer.json":
                return askCancel(req.me(), mine(req.me(), req.i("orderId")));
            case "api/server/handleCancelServer.json":
                return answerCancel(req);
            case "api/server/remainCancelServer.json":
                return forceCancel(req);
            case "api/server/myOrderEvaluateServer.json":
                return evaluate(req);
            case "api/myZoe/serverSkills.json":
                return userSkills(req);
            default:
                throw new Fail("未知接口");
        }
    }

    private Store.Skill skill(int id) {
        Store.Skill s = store.skills.get(id);
        if (s == null) {
            throw new Fail("技能不存在");
        }
        return s;
    }

    /** A booking the caller is the buyer or the seller of. */
    private Store.SkillOrder mine(Store.User me, int id) {
        Store.SkillOrder o = store.skillOrders.get(id);
        if (o == null || o.status == 0) {
            throw new Fail("订单不存在");
        }
        if (o.buyerId != me.id && o.sellerId != me.id) {
            throw new Fail("无权查看该订单");
        }
        return o;
    }

    /** The state as this user sees it: a cancel he asked for and that is still open shows as 6. */
    static int statusFor(Store.SkillOrder o, Store.User me) {
        if (o.cancelStatus == 1 && o.cancelBy == me.id) {
            return 6;
        }
        // rated by one side only: done for that side, still to rate for the other
        if (o.status == 4 && (o.buyerId == me.id ? o.buyerEvaluated : o.sellerEvaluated)) {
            return 5;
        }
        return o.status;
    }

    private void checkStatus(boolean ok) {
        if (!ok) {
            throw new Fail(Fail.STATE_CHANGED, "订单状态已改变，请刷新");
        }
    }

    // ---- skills ----

    private Object edit(Req req) {
        Store.User me = req.me();
        if (me.realName == null) {
            throw new Fail("发布技能需要先完成实名认证");
        }
        if (req.s("itemName").trim().isEmpty()) {
            throw new Fail("请输入技能名称");
        }
        if (req.d("unitFit") < 0) {
            throw new Fail("请输入正确的价格");
        }
        Store.Skill s;
        int id = req.i("id");
        if (id > 0) {
            s = skill(id);
            if (s.userId != me.id) {
                throw new Fail("无权修改该技能");
            }
        } else {
            s = new Store.Skill();
            s.id = store.id();
            s.userId = me.id;
            s.createTime = Store.now();
            store.skills.put(s.id, s);
            WalletArea.addPoints(store, me, Catalog.POINTS_PUBLISH, "发布技能");
        }
        s.catPropName = req.s("catPropName");
        Catalog.Category cat = store.catalog.category(s.catPropName);
        s.catTitle = cat == null ? s.catPropName : cat.catName;
        s.catId = cat == null ? 0 : cat.id;
        s.itemName = req.s("itemName").trim();
        s.itemIntroduce = req.s("itemIntroduce");
        s.contentType = req.i("contentType");
        s.image = req.sOrNull("image");
        s.videoImg = req.sOrNull("videoImg");
        s.videoTime = req.sOrNull("videoTime");
        s.videos = req.sOrNull("videos");
        s.relax = req.s("relax");
        s.itemLng = req.d("itemLongitude");
        s.itemLat = req.d("itemLatitude");
        s.itemProvince = req.s("itemProvince");
        s.itemCity = req.s("itemCity");
        s.itemDistrict = req.s("itemDistrict");
        s.itemAddress = req.s("itemAddress");
        s.itemSimpleAddress = req.s("itemSimpleAddress");
        s.unitFit = WalletArea.round(req.d("unitFit"));
        s.unitId = req.i("unitId", 1);
        s.province = req.s("province");
        s.city = req.s("city");
        s.district = req.s("district");
        s.lat = req.d("latitude");
        s.lng = req.d("longitude");
        s.address = req.s("address");
        return s.id;
    }

    private Object mySkills(Req req) {
        Store.User me = req.me();
        List<Store.Skill> list = new ArrayList<>();
        for (Store.Skill s : store.skills.values()) {
            if (s.userId == me.id) {
                list.add(0, s);
            }
        }
        List<J> rows = new ArrayList<>();
        for (Store.Skill s : WalletArea.page(list, req)) {
            rows.add(new J().with("serverId", s.id).with("catPropName", s.catPropName).with("serverName", s.itemName)
                    .with("title", s.itemName).with("image", Views.first(s.image)).with("videoImg", s.videoImg)
                    .with("unitFit", s.unitFit).with("unitId", s.unitId).with("serverStatus", s.status)
                    .with("scanNum", s.views).with("joinNum", s.sales).with("hxId", me.hxId)
                    .with("collectionNum", UserArea.collectors(store, 2, s.id))
                    .with("evaluateNum", evaluations(s).size()));
        }
        return rows;
    }

    /** status 1 on offer again, 2 paused. */
    private Object updateState(Req req) {
        Store.User me = req.me();
        Store.Skill s = skill(req.i("serverId"));
        if (s.userId != me.id) {
            throw new Fail("无权修改该技能");
        }
        int status = req.i("status");
        if (status != 1 && status != 2) {
            throw new Fail("状态有误");
        }
        s.status = status;
        return null;
    }

    private List<Store.Evaluation> evaluations(Store.Skill s) {
        List<Store.Evaluation> list = new ArrayList<>();
        for (Store.Evaluation e : store.evaluations) {
            if (e.orderType == 2) {
                Store.SkillOrder o = store.skillOrders.get(e.orderId);
                if (o != null && o.serverId == s.id && e.toUserId == s.userId) {
                    list.add(0, e);
                }
            }
        }
        return list;
    }

    static J evaluationDto(Store store, Store.Evaluation e) {
        Store.User from = store.users.get(e.fromUserId);
        boolean anonymous = e.anony == 1;
        return new J().with("id", e.id)
                .with("userId", from.id)
                .with("evaluatorAvatar", anonymous ? null : from.avatar)
                .with("evaluatorNickname", anonymous ? "匿名用户" : from.nickname)
                .with("avatar", anonymous ? null : from.avatar)
                .with("nickname", anonymous ? "匿名用户" : from.nickname)
                .with("sex", from.sex)
                .with("createTime", e.time)
                .with("context", e.content)
                .with("content", e.content)
                .with("anony", e.anony)
                .with("tag", e.tags)
                .with("startNum", e.stars)
                .with("score", e.stars);
    }

    private Object detail(Req req) {
        Store.User me = req.meOrNull();
        Store.Skill s = skill(req.i("serverId"));
        if (me == null || me.id != s.userId) {
            s.views++;
        }
        J j = Views.skill(store, s, req.d("longitude"), req.d("latitude"));
        List<Store.Evaluation> evaluations = evaluations(s);
        List<J> list = new ArrayList<>();
        for (Store.Evaluation e : WalletArea.page(evaluations, req)) {
            list.add(evaluationDto(store, e));
        }
        j.with("isServerOwner", me != null && me.id == s.userId ? 1 : 2)
                .with("isFoucus", me != null && UserArea.collected(store, me.id, 2, s.id) ? 1 : 0)
                .with("evaluateNum", evaluations.size())
                .with("userEvaluateList", list);
        return j;
    }

    /** orderByType for skills: 1 most viewed, 2 best rated, 3 newest, 4 nearest; 0 newest. */
    private Object search(Req req, String title, boolean extended) {
        double lng = req.d("longitude");
        double lat = req.d("latitude");
        String prop = req.s("propName");
        int sex = req.i("sex");
        int distance = req.i("distance");
        int catId = req.i("catId");
        String city = req.s("city");
        List<Store.Skill> found = new ArrayList<>();
        for (Store.Skill s : store.skills.values()) {
            if (s.status != 1) {
                continue;
            }
            if (title != null && !title.isEmpty() && (s.itemName == null || !s.itemName.contains(title))
                    && (s.itemIntroduce == null || !s.itemIntroduce.contains(title))) {
                continue;
            }
            if (!prop.isEmpty() && !prop.equals("quanbu") && !prop.equals("remen") && !prop.equals(s.catPropName)) {
                continue;
            }
            Catalog.Category cat = store.catalog.category(s.catPropName);
            if (catId == 1 && cat != null && cat.group != 1) {
                continue;
            }
            if (!OrderArea.sameCity(city, s.itemCity)) {
                continue;
            }
            if (sex != 0 && store.users.get(s.userId).sex != sex) {
                continue;
            }
            if (distance > 0 && Views.distance(lng, lat, s.itemLng, s.itemLat) > distance) {
                continue;
            }
            found.add(s);
        }
        sort(found, req.i("orderByType"), lng, lat);
        List<J> list = new ArrayList<>();
        for (Store.Skill s : WalletArea.page(found, req)) {
            list.add(extended ? extended(s, lng, lat) : Views.skill(store, s, lng, lat));
        }
        return list;
    }

    /** A skill as the home lists and the title search show it (images as {path} objects). */
    J extended(Store.Skill s, double lng, double lat) {
        J j = Views.skill(store, s, lng, lat);
        j.remove("images");
        return j;
    }

    void sort(List<Store.Skill> list, int orderBy, final double lng, final double lat) {
        Comparator<Store.Skill> c;
        switch (orderBy) {
            case 1:
                c = new Comparator<Store.Skill>() {
                    @Override
                    public int compare(Store.Skill a, Store.Skill b) {
                        return b.views - a.views;
                    }
                };
                break;
            case 2:
                c = new Comparator<Store.Skill>() {
                    @Override
                    public int compare(Store.Skill a, Store.Skill b) {
                        return Float.compare(Views.score(store, b.userId), Views.score(store, a.userId));
                    }
                };
                break;
            case 4:
                c = new Comparator<Store.Skill>() {
                    @Override
                    public int compare(Store.Skill a, Store.Skill b) {
                        return Double.compare(Views.distance(lng, lat, a.itemLng, a.itemLat), Views.distance(lng, lat, b.itemLng, b.itemLat));
                    }
                };
                break;
            default:
                c = new Comparator<Store.Skill>() {
                    @Override
                    public int compare(Store.Skill a, Store.Skill b) {
                        return Long.compare(b.createTime, a.createTime);
                    }
                };
        }
        Collections.sort(list, c);
    }

    private Object userSkills(Req req) {
        double lng = req.d("longitude");
        double lat = req.d("latitude");
        List<J> list = new ArrayList<>();
        for (Store.Skill s : store.skills.values()) {
            if (s.userId == req.i("id") && s.status == 1) {
                list.add(0, Views.skill(store, s, lng, lat));
            }
        }
        return list;
    }

    // ---- bookings ----

    /** The buyer books a skill and pays; only a balance payment completes here. */
    private Object book(Req req) {
        Store.User me = req.me();
        Store.Skill s = skill(req.i("serverId"));
        if (s.userId == me.id) {
            throw new Fail("不能预约自己的技能");
        }
        if (s.status != 1) {
            throw new Fail(Fail.SKILL_STATE, "该技能已暂停服务");
        }
        double price = WalletArea.round(req.d("myPrice"));
        if (price <= 0) {
            price = s.unitFit;
        }
        Store.SkillOrder o = new Store.SkillOrder();
        o.id = store.id();
        o.orderBn = store.orderBn("JN");
        o.serverId = s.id;
        o.buyerId = me.id;
        o.sellerId = s.userId;
        o.content = req.s("content");
        o.phone = req.has("phone") ? req.s("phone") : me.phone;
        o.itemLng = req.d("itemLongitude");
        o.itemLat = req.d("itemLatitude");
        o.itemAddress = req.s("itemAddress");
        o.itemProvince = req.s("itemProvince");
        o.itemCity = req.s("itemCity");
        o.itemDistrict = req.s("itemDistrict");
        o.lng = req.d("longitude");
        o.lat = req.d("latitude");
        o.address = req.s("address");
        o.expectTime = req.l("exceptTime");
        o.price = price;
        o.payType = req.i("paymentId");
        o.createTime = Store.now();
        double toPay = WalletArea.useCoupon(store, me, req.i("userCouponId"), price);
        o.couponAmount = WalletArea.round(price - toPay);
        String url = "";
        if (o.payType == 3 || toPay <= 0) {
            if (toPay > 0) {
                WalletArea.payFromBalance(store, me, toPay, 6, "预约技能：" + s.itemName);
            }
            store.skillOrders.put(o.id, o);
            paid(o);
        } else if (o.payType == 1 || o.payType == 2) {
            store.skillOrders.put(o.id, o);
            store.lastUnpaid.put(me.id, o.orderBn);
            url = WalletArea.thirdPartyOrder(o.orderBn, toPay, o.payType, s.itemName);
        } else {
            throw new Fail("请选择支付方式");
        }
        return new J().with("orderId", o.id).with("url", url);
    }

    private void paid(Store.SkillOrder o) {
        Store.Skill s = store.skills.get(o.serverId);
        o.payStatus = 2;
        o.status = 1;
        Notices.skill(store, o.sellerId, 1, o, s.catPropName, store.users.get(o.buyerId).nickname + "预约了您的技能“" + s.itemName + "”，请处理");
    }

    /** The provider confirmed a WeChat or Alipay payment of a booking. */
    boolean paidByProvider(String orderBn) {
        for (Store.SkillOrder o : store.skillOrders.values()) {
            if (o.orderBn.equals(orderBn) && o.status == 0) {
                paid(o);
                return true;
            }
        }
        return false;
    }

    /** type 1 the bookings of my skills (I sell), 2 those I made (I buy); orderStatus 0 all. */
    private Object myOrders(Req req) {
        Store.User me = req.me();
        boolean selling = req.i("type") != 2;
        int wanted = req.i("orderStatus");
        int[] counts = new int[7];
        List<J> rows = new ArrayList<>();
        List<Store.SkillOrder> all = new ArrayList<>(store.skillOrders.values());
        Collections.reverse(all);
        for (Store.SkillOrder o : all) {
            if (o.status == 0 || (selling ? o.sellerId : o.buyerId) != me.id) {
                continue;
            }
            int status = statusFor(o, me);
            counts[status]++;
            if (wanted > 0 && status != wanted) {
                continue;
            }
            rows.add(row(o, me));
        }
        return new J().with("sigUpMessage", counts[1]).with("serverMessage", counts[2]).with("conformMessage", counts[3])
                .with("evaluateMessage", counts[4]).with("cancelMessage", counts[6])
                .with("serverOrderDetails", WalletArea.page(rows, req));
    }

    private J row(Store.SkillOrder o, Store.User me) {
        Store.Skill s = store.skills.get(o.serverId);
        Store.User other = store.users.get(o.buyerId == me.id ? o.sellerId : o.buyerId);
        return Views.user(other).with("orderId", o.id)
                .with("orderBn", o.orderBn)
                .with("orderStatus", statusFor(o, me))
                .with("cancelStatus", o.cancelStatus)
                .with("statusString", statusString(o))
                .with("serverId", s.id)
                .with("images", Views.split(s.image))
                .with("catPropName", s.catPropName)
                .with("catTitle", s.catTitle)
                .with("title", s.itemName)
                .with("itemName", s.itemName)
                .with("unitFit", s.unitFit)
                .with("unitId", s.unitId)
                .with("price", o.price)
                .with("joinNum", 1)
                .with("expectTime", o.expectTime)
                .with("itemSimpleAddress", o.itemAddress);
    }

    private String statusString(Store.SkillOrder o) {
        switch (o.status) {
            case 1:
                return "待通过";
            case 2:
                return "待服务";
            case 3:
                return "待确认";
            case 4:
                return "待评价";
            case 5:
                return "已完成";
            default:
                return o.cancelReason != null ? o.cancelReason : "已取消";
        }
    }

    private Object orderDetail(Req req) {
        Store.User me = req.me();
        Store.SkillOrder o = mine(me, req.i("orderId"));
        Store.Skill s = store.skills.get(o.serverId);
        boolean buyer = o.buyerId == me.id;
        Store.User other = store.users.get(buyer ? o.sellerId : o.buyerId);
        J j = Views.user(other);
        Store.Evaluation e = null;
        for (Store.Evaluation x : store.evaluations) {
            if (x.orderType == 2 && x.orderId == o.id && x.fromUserId == o.buyerId) {
                e = x;
            }
        }
        int agree = o.cancelBy == 0 ? 1 : o.cancelAgree;
        j.with("serverId", s.id)
                .with("orderId", o.id)
                .with("orderBn", o.orderBn)
                .with("catPropName", s.catPropName)
                .with("title", s.itemName)
                .with("relax", s.relax)
                .with("createTime", o.createTime)
                .with("expectTime", o.expectTime)
                .with("content", o.content)
                .with("unitFit", s.unitFit)
                .with("itemLatitude", o.itemLat)
                .with("itemLongitude", o.itemLng)
                .with("itemSimpleAddress", o.itemAddress)
                .with("itemAddress", o.itemAddress)
                .with("phone", buyer ? other.phone : o.phone)
                .with("images", Views.split(s.image))
                .with("payStatus", o.payStatus)
                .with("price", o.price)
                .with("costStr", costStr(o))
                .with("completeStr", o.isConfirm == 1 ? "服务已完成" : o.status == 6 ? "订单已取消" : "服务未完成")
                .with("isConfirm", o.isConfirm)
                .with("status", buyer ? o.arrivalConfirmed : (o.arrivalConfirmed == 2 ? 2 : 1))
                .with("statusString", statusString(o))
                .with("cancelStatus", o.cancelStatus)
                // self is the seller and ouser the buyer, whoever asks
                .with("selfSign", o.sellerSign)
                .with("ouserSign", o.buyerSign)
                .with("selfCancel", o.cancelBy == o.sellerId ? 2 : 1)
                .with("ouserCancel", o.cancelBy == o.buyerId ? 2 : 1)
                .with("ouserAgreeCancelStatus", agree)
                .with("ruserAgreeCancelStatus", agree)
                .with("startNum", e == null ? 0 : e.stars)
                .with("context", e == null ? null : e.content)
                .with("tag", e == null ? "" : e.tags);
        return j;
    }

    private String costStr(Store.SkillOrder o) {
        if (o.payStatus == 3) {
            return "已退款" + Views.money(o.price - o.couponAmount) + "元";
        }
        if (o.isConfirm == 1) {
            return "已结算" + Views.money(o.price) + "元";
        }
        if (o.payStatus == 2) {
            return "已支付" + Views.money(o.price) + "元";
        }
        return "未支付";
    }

    /** The seller answers a booking (type 1 accept, 2 refuse); the buyer may withdraw it with type 2. */
    private Object agreeApply(Req req) {
        Store.User me = req.me();
        Store.SkillOrder o = mine(me, req.i("orderId"));
        Store.Skill s = store.skills.get(o.serverId);
        int type = req.i("type");
        if (o.sellerId == me.id) {
            checkStatus(o.status == 1 && o.cancelStatus == 0);
            if (type == 1) {
                o.status = 2;
                Notices.skill(store, o.buyerId, 2, o, s.catPropName, "对方接受了您对“" + s.itemName + "”的预约");
            } else {
                cancel(o, "卖家已拒绝");
                Notices.skill(store, o.buyerId, 2, o, s.catPropName, "对方拒绝了您对“" + s.itemName + "”的预约，费用已退回");
            }
            return null;
        }
        if (type != 2) {
            throw new Fail("无权操作该订单");
        }
        if (o.status == 1 && o.cancelStatus == 0) {
            cancel(o, "买家已取消");
            Notices.skill(store, o.sellerId, 1, o, s.catPropName, "对方取消了对“" + s.itemName + "”的预约");
            return null;
        }
        return askCancel(me, o);
    }

    /** The booking ends cancelled; the buyer gets back what he paid. */
    private void cancel(Store.SkillOrder o, String reason) {
        if (o.payStatus == 2 && o.isConfirm == 0) {
            Store.User buyer = store.users.get(o.buyerId);
            WalletArea.credit(store, buyer, WalletArea.round(o.price - o.couponAmount), 5,
                    "技能退款：" + store.skills.get(o.serverId).itemName, "余额");
            o.payStatus = 3;
        }
        o.status = 6;
        o.cancelStatus = 2;
        o.cancelReason = reason;
    }

    private Object signIn(Req req) {
        Store.User me = req.me();
        Store.SkillOrder o = mine(me, req.i("orderId"));
        checkStatus((o.status == 2 || o.status == 3) && o.cancelStatus != 2);
        Store.Skill s = store.skills.get(o.serverId);
        if (o.buyerId == me.id) {
            o.buyerSign = 2;
            Notices.skill(store, o.sellerId, 1, o, s.catPropName, "对方已到达预约地址");
        } else {
            o.sellerSign = 2;
            if (o.status == 2) {
                o.status = 3;
            }
            Notices.skill(store, o.buyerId, 2, o, s.catPropName, "对方已到达预约地址");
        }
        return null;
    }

    /** The buyer confirms the seller came. */
    private Object confirmAttend(Req req) {
        Store.User me = req.me();
        Store.SkillOrder o = mine(me, req.i("orderId"));
        if (o.buyerId != me.id) {
            throw new Fail("无权操作该订单");
        }
        checkStatus((o.status == 2 || o.status == 3) && o.cancelStatus != 2);
        o.arrivalConfirmed = 2;
        if (o.status == 2) {
            o.status = 3;
        }
        return null;
    }

    /** The buyer confirms the service done: the seller is paid. */
    private Object confirmComplete(Req req) {
        Store.User me = req.me();
        Store.SkillOrder o = mine(me, req.i("orderId"));
        if (o.buyerId != me.id) {
            throw new Fail("无权操作该订单");
        }
        checkStatus((o.status == 2 || o.status == 3) && o.cancelStatus != 2);
        Store.Skill s = store.skills.get(o.serverId);
        Store.User seller = store.users.get(o.sellerId);
        WalletArea.credit(store, seller, o.price, 7, "技能收入：" + s.itemName, "余额");
        o.isConfirm = 1;
        o.status = 4;
        o.cancelBy = 0;
        o.cancelStatus = 0;
        o.finishTime = Store.now();
        s.sales++;
        WalletArea.addPoints(store, seller, Catalog.POINTS_FINISH, "完成订单");
        WalletArea.addPoints(store, me, Catalog.POINTS_FINISH, "完成订单");
        Notices.skill(store, o.sellerId, 1, o, s.catPropName, "“" + s.itemName + "”已确认完成，收入" + Views.money(o.price) + "元已到账");
        return null;
    }

    private Object askCancel(Store.User me, Store.SkillOrder o) {
        if (o.cancelStatus == 1) {
            throw new Fail(Fail.ALREADY_HANDLED, "已有取消申请，请等待处理");
        }
        checkStatus(o.status >= 1 && o.status <= 3 && o.cancelStatus == 0);
        o.cancelBy = me.id;
        o.cancelAgree = 1;
        o.cancelStatus = 1;
        Store.Skill s = store.skills.get(o.serverId);
        boolean buyer = o.buyerId == me.id;
        Notices.skill(store, buyer ? o.sellerId : o.buyerId, buyer ? 1 : 2, o, s.catPropName, "对方申请取消“" + s.itemName + "”，请处理");
        return null;
    }

    /** The other party answers a cancel request: type 1 agree, 2 refuse. */
    private Object answerCancel(Req req) {
        Store.User me = req.me();
        Store.SkillOrder o = mine(me, req.i("orderId"));
        if (o.cancelStatus != 1 || o.cancelBy == me.id) {
            throw new Fail(Fail.STATE_CHANGED, "订单状态已改变，请刷新");
        }
        if (o.cancelAgree != 1) {
            throw new Fail(Fail.ALREADY_HANDLED, "该申请已处理");
        }
        Store.Skill s = store.skills.get(o.serverId);
        boolean toBuyer = o.cancelBy == o.buyerId;
        if (req.i("type") == 1) {
            o.cancelAgree = 2;
            cancel(o, "双方协商取消");
            Notices.skill(store, o.cancelBy, toBuyer ? 2 : 1, o, s.catPropName, "对方同意了您的取消申请");
        } else {
            o.cancelAgree = 3;
            Notices.skill(store, o.cancelBy, toBuyer ? 2 : 1, o, s.catPropName, "对方拒绝了您的取消申请");
        }
        return null;
    }

    /** The one who asked to cancel ends the booking without consent, at a cost to his credit. */
    private Object forceCancel(Req req) {
        Store.User me = req.me();
        Store.SkillOrder o = mine(me, req.i("orderId"));
        checkStatus(o.cancelStatus == 1 && o.cancelBy == me.id);
        cancel(o, "对方强制取消");
        WalletArea.addCredit(me, -10);
        Store.Skill s = store.skills.get(o.serverId);
        boolean buyer = o.buyerId == me.id;
        Notices.skill(store, buyer ? o.sellerId : o.buyerId, buyer ? 1 : 2, o, s.catPropName, "对方强制取消了“" + s.itemName + "”");
        return null;
    }

    private Object evaluate(Req req) {
        Store.User me = req.me();
        Store.SkillOrder o = mine(me, req.i("orderId"));
        checkStatus(o.status == 4 || o.status == 5);
        boolean buyer = o.buyerId == me.id;
        if (buyer ? o.buyerEvaluated : o.sellerEvaluated) {
            throw new Fail(Fail.ALREADY_HANDLED, "已经评价过了");
        }
        ((OrderArea) server.area("api/order/myOrderAll.json")).evaluate(me.id, buyer ? o.sellerId : o.buyerId, 2, o.id, 0, req);
        if (buyer) {
            o.buyerEvaluated = true;
        } else {
            o.sellerEvaluated = true;
        }
        if (o.buyerEvaluated && o.sellerEvaluated) {
            o.status = 5;
        }
        WalletArea.addPoints(store, me, Catalog.POINTS_EVALUATE, "评价订单");
        return null;
    }
}
