/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Requirements: publishing, the hall and search, details, applications, and the order that follows,
 * seen by its publisher (by order id, states 1..6) and by each joiner (by application id, states 1..6).
 */
class OrderArea extends StubServer.Area {

    OrderArea(StubServer server) {
        super(server);
    }

    @Override
    List<String> paths() {
        return Arrays.asList(
                "api/index/searchOrder.json",
                "api/index/searchOrderByTitle.json",
                "api/index/getOrderDetail.json",
                "api/order/applyOrder.json",
                "api/order/publishOrder.json",
                "api/order/returnOrderIdGeoologicalPeople.json",
                "api/order/myOrderAll.json",
                "api/order/submitOrder.json",
                "api/order/getMyPublishShowStatus.json",
                "api/order/getMyPublishOrderStatus.json",
                "api/order/mySigUpOrder.json",
                "api/order/mySigUpOrderCancel.json",
                "api/order/isCreateGroup.json",
                "api/order/isSecondCreateGroup.json",
                "api/order/myServerMessageOrder.json",
                "api/order/myServerMessageCancelOrder.json",
                "api/order/myServerMessageForceSignOrder.json",
                "api/order/myServerMessageAgreeCancelOrder.json",
                "api/order/myServerMessageRefuseCancelOrder.json",
                "api/order/myServerMessageSignOrder.json",
                "api/order/myServerMessageConfirOrder.json",
                "api/order/myServerMessageEvaluatedOrder.json",
                "api/order/myServerMessageEvaluateSomeOneOrder.json",
                "api/order/myServerMessageEvaluateAllOrder.json",
                "api/order/myServerMessageEenddingOrder.json",
                "api/order/myServerMessageCancelByOrder.json",
                "api/order/remainCancelOrder.json",
                "api/order/myStayByOrder.json",
                "api/order/myStayByOrderCancel.json",
                "api/order/myStayByServerOrder.json",
                "api/order/myStayByServerSignOrder.json",
                "api/order/myStayByServerCancelOrder.json",
                "api/order/myStayByServerAgreeOrder.json",
                "api/order/myStayByServerDisAgreeOrder.json",
                "api/order/myStayByServerByEvaluateOrder.json",
                "api/order/myStayByServerSignEvaluateOrder.json",
                "api/order/myStayByServerByEndOrder.json",
                "api/order/myStayByServerByJoinCancelOrder.json",
                "api/order/myJoinRemainCancelOrder.json",
                "api/order/evaluateValueList.json");
    }

    @Override
    Object handle(String path, Req req) {
        expire();
        switch (path) {
            case "api/index/searchOrder.json":
                return search(req, null);
            case "api/index/searchOrderByTitle.json":
                return search(req, req.s("title").trim());
            case "api/index/getOrderDetail.json":
                return detail(req);
            case "api/order/applyOrder.json":
                return apply(req);
            case "api/order/publishOrder.json":
                return publish(req);
            case "api/order/returnOrderIdGeoologicalPeople.json":
                return notified(req);
            case "api/order/myOrderAll.json":
                return myOrders(req);
            case "api/order/submitOrder.json":
                return submit(req);
            case "api/order/getMyPublishShowStatus.json":
                return myApply(req, "orderItemId").status;
            case "api/order/getMyPublishOrderStatus.json":
                return myOrder(req).status;
            case "api/order/mySigUpOrder.json":
                return pushDetail(req, 1);
            case "api/order/mySigUpOrderCancel.json":
                return cancelWaitJoin(req);
            case "api/order/isCreateGroup.json":
                return createGroup(req, false);
            case "api/order/isSecondCreateGroup.json":
                return createGroup(req, true);
            case "api/order/myServerMessageOrder.json":
                return pushDetail(req, 2);
            case "api/order/myServerMessageCancelOrder.json":
                return ownerAskCancel(req);
            case "api/order/myServerMessageForceSignOrder.json":
                return confirmArrival(req);
            case "api/order/myServerMessageAgreeCancelOrder.json":
                return ownerAnswerCancel(req, true);
            case "api/order/myServerMessageRefuseCancelOrder.json":
                return ownerAnswerCancel(req, false);
            case "api/order/myServerMessageSignOrder.json":
                return ownerSignIn(req);
            case "api/order/myServerMessageConfirOrder.json":
                return confirmFinish(req);
            case "api/order/myServerMessageEvaluatedOrder.json":
                return pushDetail(req, 4);
            case "api/order/myServerMessageEvaluateSomeOneOrder.json":
                return ownerEvaluate(req, false);
            case "api/order/myServerMessageEvaluateAllOrder.json":
                return ownerEvaluate(req, true);
            case "api/order/myServerMessageEenddingOrder.json":
                return pushDetail(req, 5);
            case "api/order/myServerMessageCancelByOrder.json":
                return pushDetail(req, 6);
            case "api/order/remainCancelOrder.json":
                return ownerForceCancel(req);
            case "api/order/myStayByOrder.json":
                return joinDetail(req);
            case "api/order/myStayByOrderCancel.json":
                return withdraw(req);
            case "api/order/myStayByServerOrder.json":
                return joinDetail(req);
            case "api/order/myStayByServerSignOrder.json":
                return joinerSignIn(req);
            case "api/order/myStayByServerCancelOrder.json":
                return joinerAskCancel(req);
            case "api/order/myStayByServerAgreeOrder.json":
                return joinerAnswerCancel(req, true);
            case "api/order/myStayByServerDisAgreeOrder.json":
                return joinerAnswerCancel(req, false);
            case "api/order/myStayByServerByEvaluateOrder.json":
                return joinDetail(req);
            case "api/order/myStayByServerSignEvaluateOrder.json":
                return joinerEvaluate(req);
            case "api/order/myStayByServerByEndOrder.json":
                return joinDetail(req);
            case "api/order/myStayByServerByJoinCancelOrder.json":
                return joinDetail(req);
            case "api/order/myJoinRemainCancelOrder.json":
                return joinerForceCancel(req);
            case "api/order/evaluateValueList.json": {
                List<J> tags = new ArrayList<>();
                for (Catalog.Tag t : store.catalog.tags) {
                    tags.add(new J().with("id", t.id).with("title", t.name).with("type", t.kind));
                }
                return tags;
            }
            default:
                throw new Fail("未知接口");
        }
    }

    // ---- lookups ----

    private Store.Requirement order(int id) {
        Store.Requirement r = store.requirements.get(id);
        if (r == null) {
            throw new Fail("订单不存在");
        }
        return r;
    }

    /** The caller's own published order named by the orderId field. */
    private Store.Requirement myOrder(Req req) {
        Store.User me = req.me();
        Store.Requirement r = order(req.i("orderId"));
        if (r.userId != me.id) {
            throw new Fail("无权查看该订单");
        }
        return r;
    }

    /** The caller's own application named by this field. */
    private Store.Apply myApply(Req req, String field) {
        Store.User me = req.me();
        Store.Apply a = store.applies.get(req.i(field));
        if (a == null) {
            throw new Fail("订单不存在");
        }
        if (a.userId != me.id) {
            throw new Fail("无权查看该订单");
        }
        return a;
    }

    private List<Store.Apply> applies(Store.Requirement r) {
        List<Store.Apply> list = new ArrayList<>();
        for (Store.Apply a : store.applies.values()) {
            if (a.orderId == r.id && !a.withdrawn) {
                list.add(a);
            }
        }
        return list;
    }

    /** The chosen (paid) places of an order. */
    private List<Store.Apply> chosen(Store.Requirement r) {
        List<Store.Apply> list = new ArrayList<>();
        for (Store.Apply a : applies(r)) {
            if (a.chosen) {
                list.add(a);
            }
        }
        return list;
    }

    /** The chosen places still going (not cancelled). */
    private List<Store.Apply> active(Store.Requirement r) {
        List<Store.Apply> list = new ArrayList<>();
        for (Store.Apply a : chosen(r)) {
            if (!(a.status == 6 && a.showStatus == 6)) {
                list.add(a);
            }
        }
        return list;
    }

    private static void state(Store.Apply a, int status, int showStatus) {
        a.status = status;
        a.showStatus = showStatus;
    }

    /** An order still taking sign-ups whose time has passed closes: expired if nobody was chosen. */
    private void expire() {
        long now = Store.now();
        for (Store.Requirement r : store.requirements.values()) {
            if (r.status == 1 && r.expectTime > 0 && r.expectTime + 3600 * 1000L < now) {
                r.status = 5;
                r.finishTime = now;
                for (Store.Apply a : applies(r)) {
                    state(a, 5, 7);
                }
            }
        }
    }

    private void checkStatus(boolean ok) {
        if (!ok) {
            throw new Fail(Fail.STATE_CHANGED, "订单状态已改变，请刷新");
        }
    }

    // ---- hall, search, detail ----

    private Object search(Req req, String title) {
        Store.User me = req.meOrNull();
        double lng = req.d("longitude");
        double lat = req.d("latitude");
        String prop = req.s("propName");
        int catId = req.i("catId");
        int itemTimeType = req.i("itemTimeType");
        int timeType = req.i("timeType");
        int sex = req.i("sex");
        int distance = req.i("distance");
        int paymentMethod = req.i("paymentMethod");
        String city = req.s("city");
        List<Store.Requirement> found = new ArrayList<>();
        for (Store.Requirement r : store.requirements.values()) {
            if (r.status != 1) {
                continue;
            }
            if (title != null && !title.isEmpty() && (r.title == null || !r.title.contains(title))
                    && (r.content == null || !r.content.contains(title))) {
                continue;
            }
            if (!prop.isEmpty() && !prop.equals("quanbu") && !prop.equals("remen") && !prop.equals(r.catPropName)) {
                continue;
            }
            Catalog.Category cat = store.catalog.category(r.catPropName);
            if (catId == 1 && cat != null && cat.group != 1) {
                continue;
            }
            if (!sameCity(city, r.itemCity)) {
                continue;
            }
            if (itemTimeType != 0 && r.itemTimeType != itemTimeType) {
                continue;
            }
            if (!inTime(timeType, r.expectTime)) {
                continue;
            }
            Store.User owner = store.users.get(r.userId);
            if (sex != 0 && owner.sex != sex) {
                continue;
            }
            if (distance > 0 && Views.distance(lng, lat, r.itemLng, r.itemLat) > distance) {
                continue;
            }
            if (paymentMethod != 0 && r.paymentMethod != paymentMethod) {
                continue;
            }
            found.add(r);
        }
        sort(found, req.i("orderByType"), lng, lat);
        List<J> list = new ArrayList<>();
        for (Store.Requirement r : WalletArea.page(found, req)) {
            J j = Views.requirement(store, r, lng, lat);
            j.with("isJoin", me != null && applied(me, r) != null ? 1 : 0);
            list.add(j);
        }
        return list;
    }

    static boolean sameCity(String a, String b) {
        if (a == null || b == null || a.isEmpty() || b.isEmpty()) {
            return true;
        }
        String x = a.replaceAll("市$", "");
        String y = b.replaceAll("市$", "");
        return x.contains(y) || y.contains(x);
    }

    /** timeType: 0 or 1 any time, 2 today, 3 tomorrow, 4 the weekend, 5 mornings, 6 afternoons. */
    static boolean inTime(int timeType, long time) {
        if (timeType <= 1 || time == 0) {
            return true;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_YEAR);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        switch (timeType) {
            case 2:
                return c.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day == today.get(Calendar.DAY_OF_YEAR);
            case 3:
                today.add(Calendar.DAY_OF_YEAR, 1);
                return c.get(Calendar.YEAR) == today.get(Calendar.YEAR) && day == today.get(Calendar.DAY_OF_YEAR);
            case 4:
                return c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
            case 5:
                return hour < 12;
            case 6:
                return hour >= 12 && hour < 18;
            default:
                return true;
        }
    }

    /** orderByType for requirements: 1 newest, 2 nearest, 3 most viewed, 4 highest reward; 0 newest. */
    private void sort(List<Store.Requirement> list, int orderBy, final double lng, final double lat) {
        Comparator<Store.Requirement> c;
        switch (orderBy) {
            case 2:
                c = new Comparator<Store.Requirement>() {
                    @Override
                    public int compare(Store.Requirement a, Store.Requirement b) {
                        return Double.compare(Views.distance(lng, lat, a.itemLng, a.itemLat), Views.distance(lng, lat, b.itemLng, b.itemLat));
                    }
                };
                break;
            case 3:
                c = new Comparator<Store.Requirement>() {
                    @Override
                    public int compare(Store.Requirement a, Store.Requirement b) {
                        return b.views - a.views;
                    }
                };
                break;
            case 4:
                c = new Comparator<Store.Requirement>() {
                    @Override
                    public int compare(Store.Requirement a, Store.Requirement b) {
                        return Double.compare(b.itemAmount, a.itemAmount);
                    }
                };
                break;
            default:
                c = new Comparator<Store.Requirement>() {
                    @Override
                    public int compare(Store.Requirement a, Store.Requirement b) {
                        return Long.compare(b.createTime, a.createTime);
                    }
                };
        }
        Collections.sort(list, c);
    }

    private Store.Apply applied(Store.User me, Store.Requirement r) {
        for (Store.Apply a : store.applies.values()) {
            if (a.orderId == r.id && a.userId == me.id && !a.withdrawn) {
                return a;
            }
        }
        return null;
    }

    private Object detail(Req req) {
        Store.User me = req.meOrNull();
        Store.Requirement r = order(req.i("orderId"));
        if (me == null || me.id != r.userId) {
            r.views++;
        }
        J j = Views.requirement(store, r, req.d("longitude"), req.d("latitude"));
        Store.Apply mine = me == null ? null : applied(me, r);
        // status: 2 the caller may apply, 1 he has applied and waits, 3 his application went further
        int status;
        if (mine == null) {
            status = 2;
        } else if (mine.status == 1) {
            status = 1;
        } else {
            status = 3;
        }
        j.with("status", status)
                .with("orderItemId", mine == null ? 0 : mine.id)
                .with("isCancel", r.status != 1 && mine == null ? 2 : 1)
                .with("isFoucus", me != null && UserArea.collected(store, me.id, 3, r.id) ? 1 : 0)
                .with("isFriend", me != null && store.friends(me, store.users.get(r.userId)) ? 1 : 0)
                .with("payType", r.payType);
        List<String> avatars = new ArrayList<>();
        for (Store.Apply a : applies(r)) {
            Store.User u = store.users.get(a.userId);
            avatars.add(u.avatar == null ? "" : u.avatar);
        }
        j.with("serverScaners", avatars);
        return j;
    }

    // ---- publishing and applying ----

    private Object publish(Req req) {
        Store.User me = req.me();
        if (req.s("title").trim().isEmpty()) {
            throw new Fail("请输入标题");
        }
        if (req.i("itemPeopleNum") <= 0) {
            throw new Fail("请输入人数");
        }
        if (req.d("itemAmount") < 0) {
            throw new Fail("请输入正确的金额");
        }
        Store.Requirement r = new Store.Requirement();
        r.id = store.id();
        r.orderBn = store.orderBn("XQ");
        r.userId = me.id;
        r.catPropName = req.s("propName");
        Catalog.Category cat = store.catalog.category(r.catPropName);
        r.catTitle = cat == null ? r.catPropName : cat.catName;
        r.catId = cat == null ? 0 : cat.id;
        r.title = req.s("title").trim();
        r.content = req.s("content");
        r.contentType = req.i("contenType");
        r.contentUrl = req.sOrNull("contentUrl");
        if (r.contentUrl != null && r.contentType == 0) {
            r.contentType = 1;
        }
        r.videoImg = req.sOrNull("videoImg");
        r.videoTime = req.sOrNull("videoTime");
        r.address = req.s("address");
        r.province = req.s("province");
        r.city = req.s("city");
        r.district = req.s("dstrict");
        r.lng = req.d("longitude");
        r.lat = req.d("latitude");
        r.itemLng = req.d("itemLongitude");
        r.itemLat = req.d("itemLatitude");
        r.itemAddress = req.s("itemAddress");
        r.itemSimpleAddress = req.s("itemSimpleAddress");
        r.itemProvince = req.s("itemProvince");
        r.itemCity = req.s("itemCity");
        r.itemDistrict = req.s("itemDistrict");
        r.targetSex = req.i("sex");
        r.itemTimeType = req.i("itemTimeType");
        r.expectTime = req.l("expectTime");
        r.itemPeopleNum = req.i("itemPeopleNum");
        r.paymentMethod = req.i("paymentMethod");
        r.itemAmount = WalletArea.round(req.d("itemAmount"));
        r.isCreateGroup = 0;
        r.createTime = Store.now();
        store.requirements.put(r.id, r);
        me.lng = r.lng;
        me.lat = r.lat;
        WalletArea.addPoints(store, me, Catalog.POINTS_PUBLISH, "发布需求");
        return r.id;
    }

    /** The other users last seen within 5 km of the caller's newest requirement still taking sign-ups. */
    private Object notified(Req req) {
        Store.User me = req.me();
        Store.Requirement newest = null;
        for (Store.Requirement r : store.requirements.values()) {
            if (r.userId == me.id && r.status == 1) {
                newest = r;
            }
        }
        List<J> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (newest != null && u.id != me.id && (u.lng != 0 || u.lat != 0)
                    && Views.distance(newest.itemLng, newest.itemLat, u.lng, u.lat) <= 5) {
                list.add(new J().with("avator", u.avatar));
            }
        }
        return list;
    }

    private Object apply(Req req) {
        Store.User me = req.me();
        Store.Requirement r = order(req.i("orderId"));
        if (r.userId == me.id) {
            throw new Fail("不能报名自己发布的需求");
        }
        if (r.status != 1) {
            throw new Fail(Fail.STATE_CHANGED, "该需求已停止报名");
        }
        if (applied(me, r) != null) {
            throw new Fail("您已报名该需求");
        }
        if (r.targetSex != 0 && me.sex != 0 && me.sex != r.targetSex) {
            throw new Fail(r.targetSex == 1 ? "该需求仅限男士报名" : "该需求仅限女士报名");
        }
        Store.Apply a = new Store.Apply();
        a.id = store.id();
        a.orderId = r.id;
        a.userId = me.id;
        a.myPrice = WalletArea.round(req.has("myPrice") ? req.d("myPrice") : r.itemAmount);
        a.content = req.s("content");
        a.phone = req.has("phone") ? req.s("phone") : me.phone;
        a.lng = req.d("longitude");
        a.lat = req.d("latitude");
        a.address = req.s("address");
        a.province = req.s("province");
        a.city = req.s("city");
        a.district = req.s("dstrict");
        a.itemLng = req.d("itemLongitude");
        a.itemLat = req.d("itemLatitude");
        a.itemAddress = req.s("itemAddress");
        a.createTime = Store.now();
        state(a, 1, 1);
        store.applies.put(a.id, a);
        me.lng = a.lng;
        me.lat = a.lat;
        Notices.requirement(store, r.userId, 1, r, null, me.nickname + "报名了您的需求“" + r.title + "”");
        return null;
    }

    // ---- my orders ----

    /** type 1 the orders I published, 2 those I applied to; orderStatus 0 all, else that state. */
    private Object myOrders(Req req) {
        Store.User me = req.me();
        boolean push = req.i("type") != 2;
        int wanted = req.i("orderStatus");
        int[] counts = new int[7];
        List<J> rows = new ArrayList<>();
        List<Store.Requirement> orders = new ArrayList<>(store.requirements.values());
        Collections.reverse(orders);
        if (push) {
            for (Store.Requirement r : orders) {
                if (r.userId != me.id) {
                    continue;
                }
                counts[r.status]++;
                if (wanted > 0 && r.status != wanted) {
                    continue;
                }
                rows.add(pushRow(r));
            }
        } else {
            List<Store.Apply> mine = new ArrayList<>(store.applies.values());
            Collections.reverse(mine);
            for (Store.Apply a : mine) {
                if (a.userId != me.id || a.withdrawn && a.status != 5) {
                    continue;
                }
                counts[a.status]++;
                if (wanted > 0 && a.status != wanted) {
                    continue;
                }
                rows.add(joinRow(a));
            }
        }
        return new J().with("sigUpMessage", counts[1]).with("serverMessage", counts[2]).with("conformMessage", counts[3])
                .with("evaluateMessage", counts[4]).with("cancelMessage", counts[6])
                .with("orderMyDetailList", WalletArea.page(rows, req));
    }

    private J pushRow(Store.Requirement r) {
        return Views.requirement(store, r, 0, 0).with("orderStatus", r.status).with("showStatus", showStatus(r)).with("orderItemId", 0);
    }

    private J joinRow(Store.Apply a) {
        Store.Requirement r = store.requirements.get(a.orderId);
        return Views.requirement(store, r, a.lng, a.lat).with("orderStatus", a.status).with("showStatus", a.showStatus).with("orderItemId", a.id);
    }

    /** The publisher's state detail: 9 cancelling, 6 cancelled after payment, 8 cancelled before, 7 expired, 5 done. */
    private int showStatus(Store.Requirement r) {
        if (r.status == 6) {
            return r.cancelled ? 6 : 9;
        }
        if (r.status == 5) {
            return r.cancelled ? 8 : chosen(r).isEmpty() ? 7 : 5;
        }
        return r.status;
    }

    // ---- publisher: taking sign-ups ----

    private Object cancelWaitJoin(Req req) {
        Store.Requirement r = myOrder(req);
        checkStatus(r.status == 1);
        r.status = 5;
        r.cancelled = true;
        r.finishTime = Store.now();
        for (Store.Apply a : applies(r)) {
            state(a, 5, 10);
            Notices.requirement(store, a.userId, 2, r, a, "您报名的需求“" + r.title + "”已被发布者取消");
        }
        return null;
    }

    /** Prepays the chosen applicants (itemIds "11;12"); only a balance payment completes here. */
    private Object submit(Req req) {
        Store.User me = req.me();
        Store.Requirement r = myOrder(req);
        checkStatus(r.status == 1);
        List<Store.Apply> picked = new ArrayList<>();
        for (String id : Views.split(req.s("itemIds"))) {
            Store.Apply a = store.applies.get(Integer.parseInt(id.trim()));
            if (a == null || a.orderId != r.id || a.withdrawn || a.status != 1) {
                throw new Fail(Fail.STATE_CHANGED, "报名信息已改变，请刷新");
            }
            picked.add(a);
        }
        if (picked.isEmpty()) {
            throw new Fail("请选择报名者");
        }
        if (picked.size() > r.itemPeopleNum) {
            throw new Fail("选择人数超过订单人数");
        }
        double total = 0;
        for (Store.Apply a : picked) {
            total += a.myPrice;
        }
        total = WalletArea.round(total);
        int payType = req.i("paymentId");
        double toPay = WalletArea.useCoupon(store, me, req.i("couPonId"), total);
        if (payType == 1 || payType == 2) {
            if (toPay > 0) {
                r.pendingBn = store.orderBn("YF");
                r.pendingItems = new ArrayList<>();
                for (Store.Apply a : picked) {
                    r.pendingItems.add(a.id);
                }
                r.payType = payType;
                store.lastUnpaid.put(me.id, r.pendingBn);
                return WalletArea.thirdPartyOrder(r.pendingBn, toPay, payType, r.title);
            }
        } else if (payType == 3) {
            if (toPay > 0) {
                WalletArea.payFromBalance(store, me, toPay, 3, "需求预付：" + r.title);
            }
        } else {
            throw new Fail("请选择支付方式");
        }
        prepaid(r, picked, payType);
        return "";
    }

    /** The chosen places are paid for: they go on to be served, the others are told they were not chosen. */
    private void prepaid(Store.Requirement r, List<Store.Apply> picked, int payType) {
        double total = 0;
        for (Store.Apply a : picked) {
            total += a.myPrice;
        }
        r.status = 2;
        r.paymentStatus = 2;
        r.payType = payType;
        r.paidAmount = WalletArea.round(total);
        r.pendingBn = null;
        r.pendingItems = null;
        for (Store.Apply a : applies(r)) {
            if (picked.contains(a)) {
                a.chosen = true;
                a.paymentStatus = 2;
                state(a, 2, 2);
                Notices.requirement(store, a.userId, 2, r, a, "恭喜！您已被“" + r.title + "”的发布者选中");
            } else {
                state(a, 5, 8);
                Notices.requirement(store, a.userId, 2, r, a, "很遗憾，您报名的需求“" + r.title + "”未达成");
            }
        }
    }

    /** The provider confirmed a WeChat or Alipay prepayment. */
    boolean paidByProvider(String orderBn) {
        for (Store.Requirement r : store.requirements.values()) {
            if (orderBn.equals(r.pendingBn) && r.status == 1) {
                List<Store.Apply> picked = new ArrayList<>();
                for (Integer id : r.pendingItems) {
                    Store.Apply a = store.applies.get(id);
                    if (a != null && !a.withdrawn && a.status == 1) {
                        picked.add(a);
                    }
                }
                prepaid(r, picked, r.payType);
                return true;
            }
        }
        return false;
    }

    private Object createGroup(Req req, boolean second) {
        Store.User me = req.me();
        Store.Requirement r = myOrder(req);
        List<Integer> members = new ArrayList<>();
        members.add(me.id);
        for (Store.Apply a : second ? active(r) : applies(r)) {
            if (!members.contains(a.userId)) {
                members.add(a.userId);
            }
        }
        if (members.size() < 2) {
            throw new Fail("还没有可以拉进群的人");
        }
        String existing = second ? r.secondHxGroupId : r.hxGroupId;
        Store.Group g = existing == null ? null : store.groupByHxId(existing);
        if (g == null) {
            g = FriendArea.newGroup(store, me, r.title + (second ? "（合拍群）" : "（报名群）"), null, "");
            g.orderId = r.id;
        }
        for (Integer id : members) {
            if (!g.members.contains(id)) {
                g.members.add(id);
            }
        }
        if (second) {
            r.secondHxGroupId = g.hxGroupId;
        } else {
            r.hxGroupId = g.hxGroupId;
            r.isCreateGroup = 1;
        }
        return FriendArea.groupDto(store, g);
    }

    // ---- publisher: the order running ----

    private Object ownerSignIn(Req req) {
        Store.Requirement r = myOrder(req);
        checkStatus(r.status == 2 || r.status == 3);
        r.ownerSign = 2;
        if (r.status == 2) {
            r.status = 3;
        }
        for (Store.Apply a : active(r)) {
            Notices.requirement(store, a.userId, 2, r, a, "“" + r.title + "”的发布者已到达");
        }
        return null;
    }

    /** The publisher confirms that these joiners came ("11;12"). */
    private Object confirmArrival(Req req) {
        Store.User me = req.me();
        for (String id : Views.split(req.s("orderItemId"))) {
            Store.Apply a = store.applies.get(Integer.parseInt(id.trim()));
            if (a == null) {
                throw new Fail("订单不存在");
            }
            Store.Requirement r = order(a.orderId);
            if (r.userId != me.id) {
                throw new Fail("无权操作该订单");
            }
            checkStatus(a.chosen && (a.status == 2 || a.status == 3));
            a.forceSign = 2;
            if (a.status == 2) {
                state(a, 3, 3);
            }
        }
        return null;
    }

    /** The publisher asks every joiner still going to let him cancel. */
    private Object ownerAskCancel(Req req) {
        Store.Requirement r = myOrder(req);
        checkStatus(r.status == 2 || r.status == 3);
        r.ownerCancel = 1;
        r.status = 6;
        for (Store.Apply a : active(r)) {
            if (a.cancelBy == 1 && a.agreeStatus != 3) {
                continue;
            }
            a.cancelBy = 2;
            a.cancelType = 2;
            a.agreeStatus = 1;
            Notices.requirement(store, a.userId, 2, r, a, "“" + r.title + "”的发布者申请取消订单，请处理");
        }
        settleOwnerCancel(r);
        return null;
    }

    /** Once every joiner agreed (or left), the publisher's cancel is done and the rest is refunded. */
    private void settleOwnerCancel(Store.Requirement r) {
        for (Store.Apply a : active(r)) {
            if (a.cancelBy == 2 && a.agreeStatus != 2) {
                return;
            }
        }
        for (Store.Apply a : active(r)) {
            cancelPlace(r, a, false);
        }
        r.cancelled = true;
        r.finishTime = Store.now();
    }

    /** A place cancelled: the publisher gets its prepaid money back unless it was settled. */
    private void cancelPlace(Store.Requirement r, Store.Apply a, boolean forced) {
        if (a.isConfirm == 0 && a.paymentStatus == 2) {
            WalletArea.credit(store, store.users.get(r.userId), a.myPrice, 5, "需求退款：" + r.title, "余额");
            a.paymentStatus = 3;
            a.costStr = "已退款" + Views.money(a.myPrice) + "元";
        }
        if (forced && a.cancelType != 3) {
            a.cancelType = 3;
        }
        state(a, 6, 6);
    }

    private Object ownerAnswerCancel(Req req, boolean agree) {
        Store.User me = req.me();
        Store.Apply a = store.applies.get(req.i("orderItemId"));
        if (a == null) {
            throw new Fail("订单不存在");
        }
        Store.Requirement r = order(a.orderId);
        if (r.userId != me.id) {
            throw new Fail("无权操作该订单");
        }
        if (a.cancelBy != 1 || a.status != 6 || a.showStatus != 9) {
            throw new Fail(Fail.STATE_CHANGED, "订单状态已改变，请刷新");
        }
        if (a.agreeStatus != 1) {
            throw new Fail(Fail.ALREADY_HANDLED, "该申请已处理");
        }
        if (agree) {
            a.agreeStatus = 2;
            cancelPlace(r, a, false);
            Notices.requirement(store, a.userId, 2, r, a, "发布者同意了您的取消申请");
            closeIfEmpty(r);
        } else {
            a.agreeStatus = 3;
            Notices.requirement(store, a.userId, 2, r, a, "发布者拒绝了您的取消申请");
        }
        return null;
    }

    /** An order whose places were all cancelled ends cancelled. */
    private void closeIfEmpty(Store.Requirement r) {
        if (active(r).isEmpty() && r.status >= 2 && r.status <= 4) {
            r.status = 6;
            r.cancelled = true;
            r.finishTime = Store.now();
        }
    }

    private Object ownerForceCancel(Req req) {
        Store.User me = req.me();
        Store.Requirement r = myOrder(req);
        checkStatus(r.status == 6 && !r.cancelled);
        for (Store.Apply a : active(r)) {
            boolean forced = a.cancelBy == 2 && a.agreeStatus != 2;
            cancelPlace(r, a, forced);
            Notices.requirement(store, a.userId, 2, r, a, "“" + r.title + "”的发布者取消了订单");
        }
        r.cancelled = true;
        r.finishTime = Store.now();
        WalletArea.addCredit(me, -10);
        return null;
    }

    /** The publisher confirms the job done: every joiner still going is paid his price. */
    private Object confirmFinish(Req req) {
        Store.Requirement r = myOrder(req);
        checkStatus(r.status == 2 || r.status == 3);
        List<Store.Apply> going = active(r);
        if (going.isEmpty()) {
            throw new Fail(Fail.STATE_CHANGED, "订单状态已改变，请刷新");
        }
        for (Store.Apply a : going) {
            Store.User joiner = store.users.get(a.userId);
            WalletArea.credit(store, joiner, a.myPrice, 4, "需求收入：" + r.title, "余额");
            a.isConfirm = 1;
            a.costStr = "已结算" + Views.money(a.myPrice) + "元";
            a.cancelBy = 0;
            state(a, 4, 4);
            WalletArea.addPoints(store, joiner, Catalog.POINTS_FINISH, "完成订单");
            Notices.requirement(store, a.userId, 2, r, a, "“" + r.title + "”已确认完成，收入" + Views.money(a.myPrice) + "元已到账");
        }
        r.status = 4;
        r.finishTime = Store.now();
        WalletArea.addPoints(store, store.users.get(r.userId), Catalog.POINTS_FINISH, "完成订单");
        return null;
    }

    private Object ownerEvaluate(Req req, boolean all) {
        Store.User me = req.me();
        List<Store.Apply> targets = new ArrayList<>();
        Store.Requirement r;
        if (all) {
            r = myOrder(req);
            for (Store.Apply a : active(r)) {
                if (!a.ownerEvaluated) {
                    targets.add(a);
                }
            }
        } else {
            Store.Apply a = store.applies.get(req.i("orderItemId"));
            if (a == null) {
                throw new Fail("订单不存在");
            }
            r = order(a.orderId);
            if (r.userId != me.id) {
                throw new Fail("无权操作该订单");
            }
            if (a.ownerEvaluated) {
                throw new Fail(Fail.ALREADY_HANDLED, "已经评价过了");
            }
            targets.add(a);
        }
        checkStatus(r.status == 4);
        for (Store.Apply a : targets) {
            checkStatus(a.isConfirm == 1);
            evaluate(me.id, a.userId, 1, r.id, a.id, req);
            a.ownerEvaluated = true;
        }
        boolean done = true;
        for (Store.Apply a : active(r)) {
            done &= a.ownerEvaluated;
        }
        if (done) {
            r.status = 5;
        }
        WalletArea.addPoints(store, me, Catalog.POINTS_EVALUATE, "评价订单");
        return null;
    }

    Store.Evaluation evaluate(int from, int to, int orderType, int orderId, int itemId, Req req) {
        Store.Evaluation e = new Store.Evaluation();
        e.id = store.id();
        e.fromUserId = from;
        e.toUserId = to;
        e.orderType = orderType;
        e.orderId = orderId;
        e.itemId = itemId;
        e.stars = (float) (req.has("number") ? req.d("number") : req.d("startNum"));
        if (e.stars <= 0) {
            throw new Fail("请选择评分");
        }
        e.tags = req.s("evaluateValue");
        e.content = req.s("content");
        e.anony = req.i("anony");
        e.time = Store.now();
        store.evaluations.add(e);
        Store.User target = store.users.get(to);
        WalletArea.addCredit(target, e.stars >= 4 ? 2 : e.stars <= 2 ? -2 : 0);
        return e;
    }

    // ---- joiner ----

    private Object withdraw(Req req) {
        Store.Apply a = myApply(req, "itemId");
        Store.Requirement r = order(a.orderId);
        checkStatus(a.status == 1);
        a.withdrawn = true;
        state(a, 5, 10);
        Notices.requirement(store, r.userId, 1, r, null, store.users.get(a.userId).nickname + "取消了对“" + r.title + "”的报名");
        return null;
    }

    private Object joinerSignIn(Req req) {
        Store.Apply a = myApply(req, "orderItemId");
        checkStatus(a.status == 2 || a.status == 3);
        // the place waits to be served until the publisher confirms the arrival
        a.isSign = 2;
        Store.Requirement r = order(a.orderId);
        Notices.requirement(store, r.userId, 1, r, null, store.users.get(a.userId).nickname + "已到达“" + r.title + "”的预约地址");
        return null;
    }

    private Object joinerAskCancel(Req req) {
        Store.Apply a = myApply(req, "orderItemId");
        Store.Requirement r = order(a.orderId);
        if (a.status == 6 && a.showStatus == 9 && a.cancelBy == 1) {
            throw new Fail(Fail.ALREADY_HANDLED, "已申请取消，请等待对方处理");
        }
        checkStatus(a.status == 2 || a.status == 3);
        a.cancelBy = 1;
        a.cancelType = 2;
        a.agreeStatus = 1;
        state(a, 6, 9);
        Notices.requirement(store, r.userId, 1, r, null, store.users.get(a.userId).nickname + "申请取消“" + r.title + "”，请处理");
        return null;
    }

    private Object joinerAnswerCancel(Req req, boolean agree) {
        Store.Apply a = myApply(req, "orderItemId");
        Store.Requirement r = order(a.orderId);
        if (a.cancelBy != 2) {
            throw new Fail(Fail.STATE_CHANGED, "订单状态已改变，请刷新");
        }
        if (a.agreeStatus != 1) {
            throw new Fail(Fail.ALREADY_HANDLED, "该申请已处理");
        }
        a.agreeStatus = agree ? 2 : 3;
        Notices.requirement(store, r.userId, 1, r, null, store.users.get(a.userId).nickname + (agree ? "同意" : "拒绝") + "了您的取消申请");
        if (agree && r.status == 6 && !r.cancelled) {
            settleOwnerCancel(r);
        }
        return null;
    }

    private Object joinerForceCancel(Req req) {
        Store.Apply a = myApply(req, "orderItemId");
        Store.Requirement r = order(a.orderId);
        checkStatus(a.status == 6 && a.showStatus == 9);
        cancelPlace(r, a, true);
        WalletArea.addCredit(store.users.get(a.userId), -10);
        Notices.requirement(store, r.userId, 1, r, null, store.users.get(a.userId).nickname + "强制取消了“" + r.title + "”");
        closeIfEmpty(r);
        return null;
    }

    private Object joinerEvaluate(Req req) {
        Store.Apply a = myApply(req, "orderItemId");
        Store.Requirement r = order(a.orderId);
        if (a.joinerEvaluated) {
            throw new Fail(Fail.ALREADY_HANDLED, "已经评价过了");
        }
        checkStatus(a.status == 4);
        evaluate(a.userId, r.userId, 1, r.id, a.id, req);
        a.joinerEvaluated = true;
        state(a, 5, 5);
        WalletArea.addPoints(store, store.users.get(a.userId), Catalog.POINTS_EVALUATE, "评价订单");
        return null;
    }

    // ---- detail pages ----

    /** The publisher's view of his order: the order and the people in it. */
    private Object pushDetail(Req req, int page) {
        Store.Requirement r = myOrder(req);
        Store.User owner = store.users.get(r.userId);
        J j = Views.requirement(store, r, owner.lng, owner.lat);
        j.with("orderStatus", r.status).with("showStatus", showStatus(r))
                .with("isSign", r.ownerSign)
                .with("ouserForceRuserSign", anyConfirmed(r) ? 2 : 1)
                .with("isCanCancel", r.status == 2 || r.status == 3 ? 1 : 0);
        List<Store.Apply> people = page == 1 ? applies(r) : chosen(r);
        List<J> list = new ArrayList<>();
        boolean canAll = false;
        for (Store.Apply a : people) {
            // the rating list offers only the places that were done, the ones that can be rated
            if (page == 4 && a.isConfirm != 1) {
                continue;
            }
            J p = person(a);
            Store.Evaluation e = evaluationOf(r.userId, a);
            p.with("isEvaluate", a.ownerEvaluated ? 2 : 1)
                    .with("startNum", e == null ? 0 : e.stars)
                    .with("evaluateContent", e == null ? null : e.content)
                    .with("tagList", e == null ? new ArrayList<String>() : Views.split(e.tags))
                    .with("itemTitle", r.title)
                    .with("itemAmount", Views.money(r.itemAmount))
                    .with("catProp", r.catPropName);
            canAll |= !a.ownerEvaluated && a.isConfirm == 1;
            list.add(p);
        }
        j.with("applyPeopleList", list).with("isCanAllEvaluate", canAll ? 2 : 1);
        return j;
    }

    private boolean anyConfirmed(Store.Requirement r) {
        for (Store.Apply a : active(r)) {
            if (a.forceSign == 2) {
                return true;
            }
        }
        return false;
    }

    private J person(Store.Apply a) {
        Store.User u = store.users.get(a.userId);
        return Views.user(u).with("orderItemId", a.id)
                .with("id", a.id)
                .with("phone", a.phone)
                .with("myPrice", a.myPrice)
                .with("content", a.content)
                .with("latitude", a.lat)
                .with("longitude", a.lng)
                .with("distance", Views.distance(a.lng, a.lat, store.requirements.get(a.orderId).itemLng, store.requirements.get(a.orderId).itemLat))
                .with("isSign", a.isSign)
                .with("isCancel", a.cancelBy == 1 ? a.cancelType : 1)
                .with("agreeStatus", a.agreeStatus)
                .with("ouserForceRuserSign", a.forceSign)
                .with("isConfirm", a.isConfirm)
                .with("costStr", a.costStr)
                .with("completeStr", a.isConfirm == 1 ? "已完成" : a.status == 6 ? "已取消" : "未完成")
                .with("status", a.status)
                .with("showStatus", a.showStatus)
                .with("paymentStatus", a.paymentStatus);
    }

    private Store.Evaluation evaluationOf(int from, Store.Apply a) {
        for (Store.Evaluation e : store.evaluations) {
            if (e.orderType == 1 && e.itemId == a.id && e.fromUserId == from) {
                return e;
            }
        }
        return null;
    }

    /** The joiner's view of the order he joined: the order, its publisher, and his own place. */
    private Object joinDetail(Req req) {
        Store.Apply a = myApply(req, "orderItemId");
        Store.Requirement r = order(a.orderId);
        J j = Views.requirement(store, r, a.lng, a.lat);
        Store.Evaluation e = evaluationOf(a.userId, a);
        List<J> tags = new ArrayList<>();
        if (e != null) {
            for (String t : Views.split(e.tags)) {
                tags.add(new J().with("title", t));
            }
        }
        j.with("itemId", a.id)
                .with("orderItemId", a.id)
                .with("orderStatus", a.status)
                .with("showStatus", a.showStatus)
                .with("paymentStatus", a.paymentStatus)
                .with("myPrice", a.myPrice)
                .with("isSign", a.isSign)
                .with("ouserForceRuserSign", a.forceSign)
                .with("isCancel", a.cancelBy == 2 ? a.cancelType : 1)
                .with("agreeStatus", a.agreeStatus)
                .with("isCanCancel", a.status == 2 || a.status == 3 ? 1 : 0)
                .with("isConfirm", a.isConfirm)
                .with("costStr", a.costStr != null ? a.costStr : a.paymentStatus == 2 ? "已预付" + Views.money(a.myPrice) + "元" : "未预付")
                .with("completeStr", a.isConfirm == 1 ? "已完成，收入" + Views.money(a.myPrice) + "元" : "未完成")
                .with("isEvaluate", a.joinerEvaluated ? 1 : 0)
                .with("startNum", e == null ? 0 : e.stars)
                .with("evaluateContent", e == null ? null : e.content)
                .with("isSecondCreateGroup", r.secondHxGroupId != null ? 2 : 1);
        if (req.path.endsWith("myStayByServerByJoinCancelOrder.json")) {
            j.with("tagList", tags);
        } else {
            j.with("tagList", e == null ? new ArrayList<String>() : Views.split(e.tags));
        }
        return j;
    }
}
