/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** The user's own profile and settings, other users' pages, collections, reports, feedback, location. */
class UserArea extends StubServer.Area {

    UserArea(StubServer server) {
        super(server);
    }

    @Override
    List<String> paths() {
        return Arrays.asList(
                "api/myZoe/myZoe.json",
                "api/user/getPersonalData.json",
                "api/user/changePersonalData.json",
                "api/user/addImageVideo.json",
                "api/myZoe/homePage.json",
                "api/myZoe/searchUserOrderList.json",
                "api/n_fragment_home/getUserEvaluateList.json",
                "api/myZoe/myCollection.json",
                "api/myZoe/removeCollection.json",
                "api/order/foucusServer.json",
                "api/order/foucusOrder.json",
                "api/myZoe/focusUser.json",
                "api/user/getShareInfo.json",
                "api/common/feedback.json",
                "api/user/getMacAddress.json",
                "api/common/changePassword.json",
                "api/common/changePhone.json",
                "api/common/getPrivacy.json",
                "api/common/changeLoginOrPrivacy.json",
                "api/user/authenticationCentre.json",
                "api/user/getIdentityAuthInfo.json",
                "api/user/realNameAuthentication.json",
                "api/user/weixinAuthentication.json",
                "api/user/alipayAuthentication.json",
                "api/myZoe/tipOff.json",
                "api/index/getLocation.json");
    }

    @Override
    Object handle(String path, Req req) {
        switch (path) {
            case "api/myZoe/myZoe.json":
                return simpleInfo(req.me());
            case "api/user/getPersonalData.json":
                return fullInfo(req.me());
            case "api/user/changePersonalData.json":
                return update(req);
            case "api/user/addImageVideo.json":
                return imageVideo(req);
            case "api/myZoe/homePage.json":
                return homePage(req);
            case "api/myZoe/searchUserOrderList.json":
                return userRequirements(req);
            case "api/n_fragment_home/getUserEvaluateList.json":
                return userEvaluations(req);
            case "api/myZoe/myCollection.json":
                return myCollections(req);
            case "api/myZoe/removeCollection.json": {
                Store.User me = req.me();
                if (!remove(me.id, kind(req.i("type")), req.i("targetId"))) {
                    throw new Fail("未收藏");
                }
                return "取消收藏成功";
            }
            case "api/order/foucusServer.json":
                return toggle(req, 2, "serverId");
            case "api/order/foucusOrder.json":
                return toggle(req, 3, "orderId");
            case "api/myZoe/focusUser.json":
                return toggle(req, 1, "id");
            case "api/user/getShareInfo.json":
                return share(req);
            case "api/common/feedback.json": {
                Store.User me = req.me();
                if (req.s("content").trim().isEmpty()) {
                    throw new Fail("请输入反馈内容");
                }
                Store.Feedback f = new Store.Feedback();
                f.userId = me.id;
                f.content = req.s("content");
                f.image = req.sOrNull("image");
                f.time = Store.now();
                store.feedbacks.add(f);
                return null;
            }
            case "api/user/getMacAddress.json": {
                Store.User me = req.me();
                me.macAddress = req.sOrNull("macAddress");
                if (me.inviterPhone == null && req.has("inviterPhone")) {
                    Store.User inviter = store.userByPhone(req.s("inviterPhone"));
                    if (inviter != null && inviter != me) {
                        me.inviterPhone = inviter.phone;
                        WalletArea.addPoints(store, inviter, 50, "邀请好友");
                    }
                }
                return null;
            }
            case "api/common/changePassword.json": {
                Store.User me = req.me();
                if (req.s("password").isEmpty()) {
                    throw new Fail("请输入密码");
                }
                me.password = req.s("password");
                return null;
            }
            case "api/common/changePhone.json":
                return changePhone(req);
            case "api/common/getPrivacy.json": {
                Store.User me = req.me();
                return new J().with("id", String.valueOf(me.id))
                        .with("secretAddfriendsAuthentication", me.addFriendNeedsCheck)
                        .with("secretFaceswipingAuthentication", me.faceToFace)
                        .with("secretActivitysharingAuthentication", 1);
            }
            case "api/common/changeLoginOrPrivacy.json": {
                Store.User me = req.me();
                int status = req.i("status");
                if (status != 1 && status != 2) {
                    throw new Fail("设置有误");
                }
                if (req.i("type") == 3) {
                    me.addFriendNeedsCheck = status;
                } else if (req.i("type") == 4) {
                    me.faceToFace = status;
                } else {
                    throw new Fail("设置有误");
                }
                return null;
            }
            case "api/user/authenticationCentre.json": {
                Store.User me = req.me();
                return new J().with("realName", me.realName)
                        .with("weChatNickName", me.weixinNickname)
                        .with("weixinNickname", me.weixinNickname)
                        .with("alipayNickName", me.alipayNickname != null ? me.alipayNickname : me.alipayUserId)
                        .with("isIdentityAuthentication", me.realName != null ? 1 : 0)
                        .with("isIdentityWeixin", me.weixinUnionId != null ? 1 : 0)
                        .with("isIdentityZhifubao", me.alipayUserId != null ? 1 : 0);
            }
            case "api/user/getIdentityAuthInfo.json": {
                Store.User me = req.me();
                if (me.realName == null) {
                    throw new Fail("尚未实名认证");
                }
                return new J().with("name", me.realName).with("idCard", mask(me.idCard));
            }
            case "api/user/realNameAuthentication.json":
                return realName(req);
            case "api/user/weixinAuthentication.json": {
                Store.User me = req.me();
                if (req.s("unionId").isEmpty()) {
                    throw new Fail("微信授权失败");
                }
                me.weixinUnionId = req.s("unionId");
                me.weixinNickname = req.sOrNull("nickname");
                return null;
            }
            case "api/user/alipayAuthentication.json": {
                Store.User me = req.me();
                if (req.s("userId").isEmpty() && req.s("authCode").isEmpty()) {
                    throw new Fail("支付宝授权失败");
                }
                me.alipayUserId = req.has("userId") ? req.s("userId") : req.s("authCode");
                return null;
            }
            case "api/myZoe/tipOff.json": {
                Store.User me = req.me();
                Store.Report r = new Store.Report();
                r.userId = me.id;
                r.targetId = req.i("targetId");
                r.targetType = req.i("targetType");
                r.type = req.s("type");
                r.content = req.s("content");
                r.time = Store.now();
                store.reports.add(r);
                Notices.add(store, me.id, 12, "举报反馈", "您的举报已收到，我们会尽快处理");
                return null;
            }
            case "api/index/getLocation.json": {
                Store.User me = req.meOrNull();
                if (me != null) {
                    me.lng = req.has("locLng") ? req.d("locLng") : req.d("longitude");
                    me.lat = req.has("locLat") ? req.d("locLat") : req.d("latitude");
                }
                return null;
            }
            default:
                throw new Fail("未知接口");
        }
    }

    static String mask(String idCard) {
        if (idCard == null || idCard.length() < 8) {
            return idCard;
        }
        return idCard.substring(0, 4) + "**********" + idCard.substring(idCard.length() - 4);
    }

    private Object simpleInfo(Store.User me) {
        return new J().with("nickname", me.nickname)
                .with("avatar", me.avatar)
                .with("storeStatus", 0)
                .with("isIdentityZhifubao", me.alipayUserId != null ? 1 : 0)
                .with("isIdentityWeixin", me.weixinUnionId != null ? 1 : 0)
                .with("isIdentityAuthentication", me.realName != null ? 1 : 0)
                .with("isSesameCreditAuth", 0)
                .with("creditScore", String.valueOf(me.credit));
    }

    private Object fullInfo(Store.User me) {
        return new J().with("id", me.id)
                .with("avatar", me.avatar)
                .with("nickname", me.nickname)
                .with("sex", me.sex)
                .with("birthday", Views.text(me.birthday))
                .with("occupation", Views.text(me.occupation))
                .with("introduce", Views.text(me.introduce))
                .with("expertise", me.expertise)
                .with("hobby", me.hobby)
                .with("phone", me.phone)
                .with("fullAddress", Views.text(me.fullAddress))
                .with("images", Views.split(me.images))
                .with("introduceVideo", me.introduceVideo)
                .with("videoImg", me.videoImg)
                .with("videoTime", me.videoTime);
    }

    /** type: 0 the first profile (all given fields), 1 avatar, 2 nickname, 3 sex, 4 occupation, 5 expertise, 6 hobby, 8 introduce, 9 birthday, 10 address. */
    private Object update(Req req) {
        Store.User me = req.me();
        int type = req.i("type");
        boolean all = type == 0 || type == 7 || type > 10;
        if (type == 2 || all && req.has("nickname")) {
            if (req.s("nickname").trim().isEmpty()) {
                throw new Fail("昵称不能为空");
            }
            me.nickname = req.s("nickname").trim();
        }
        if (type == 1 || all && req.has("avatar")) {
            me.avatar = req.sOrNull("avatar");
        }
        if (type == 3 || all && req.i("sex") != 0) {
            if (req.i("sex") < 1 || req.i("sex") > 2) {
                throw new Fail("性别有误");
            }
            me.sex = req.i("sex");
        }
        if (type == 4 || all && req.has("occupation")) {
            me.occupation = req.sOrNull("occupation");
        }
        if (type == 5 || all && req.has("expertise")) {
            me.expertise = req.sOrNull("expertise");
        }
        if (type == 6 || all && req.has("hobby")) {
            me.hobby = req.sOrNull("hobby");
        }
        if (type == 8 || all && req.has("introduce")) {
            me.introduce = req.sOrNull("introduce");
        }
        if (type == 9 || all && req.has("birthday")) {
            me.birthday = req.sOrNull("birthday");
        }
        if (type == 10 || all && req.has("fullAddress")) {
            me.fullAddress = req.sOrNull("fullAddress");
        }
        return me.avatar != null && me.sex != 0 ? 1 : 0;
    }

    private Object imageVideo(Req req) {
        Store.User me = req.me();
        if (req.params.containsKey("images")) {
            me.images = req.sOrNull("images");
        }
        if (req.params.containsKey("introduceVideo")) {
            me.introduceVideo = req.sOrNull("introduceVideo");
            me.videoTime = req.sOrNull("videoTime");
            me.videoImg = req.sOrNull("videoImg");
        }
        return new J().with("images", Views.split(me.images)).with("introduceVideo", me.introduceVideo)
                .with("videoImg", me.videoImg).with("videoTime", me.videoTime).with("result", 1);
    }

    private Store.User target(Req req) {
        Store.User u = store.users.get(req.i("id"));
        if (u == null && req.has("hxId")) {
            u = store.userByHxId(req.s("hxId"));
        }
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    private Object homePage(Req req) {
        Store.User me = req.meOrNull();
        Store.User u = target(req);
        List<Store.Evaluation> evaluations = evaluationsOf(u.id);
        List<J> evaluationList = new ArrayList<>();
        for (int i = 0; i < Math.min(5, evaluations.size()); i++) {
            evaluationList.add(SkillArea.evaluationDto(store, evaluations.get(i)));
        }
        List<J> categories = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Store.Skill s : store.skills.values()) {
            if (s.userId == u.id && s.status == 1) {
                if (!seen.contains(s.catPropName)) {
                    seen.add(s.catPropName);
                    categories.add(new J().with("catPropName", s.catPropName).with("CN", s.catTitle).with("catPropId", s.id));
                }
            }
        }
        Store.Requirement latest = null;
        for (Store.Requirement r : store.requirements.values()) {
            if (r.userId == u.id && r.status == 1) {
                latest = r;
            }
        }
        Store.Post post = null;
        for (Store.Post p : store.posts.values()) {
            if (p.userId == u.id && !p.deleted) {
                post = p;
            }
        }
        int appointments = 0;
        for (Store.SkillOrder o : store.skillOrders.values()) {
            if (o.sellerId == u.id && o.isConfirm == 1) {
                appointments++;
            }
        }
        for (Store.Apply a : store.applies.values()) {
            if (a.userId == u.id && a.isConfirm == 1) {
                appointments++;
            }
        }
        J j = new J().with("id", u.id)
                .with("hxId", u.hxId)
                .with("avatar", u.avatar)
                .with("nickname", u.nickname)
                .with("sex", u.sex)
                .with("isMyHomePage", me != null && me.id == u.id ? 1 : 0)
                .with("isFriend", me != null && store.friends(me, u) ? 1 : 0)
                .with("isFocus", me != null && collected(store, me.id, 1, u.id) ? 1 : 0)
                .with("fullAddress", u.fullAddress)
                .with("distance", Views.distance(req.d("longitude"), req.d("latitude"), u.lng, u.lat))
                .with("isIdentityAuthentication", u.realName != null ? 1 : 0)
                .with("isIdentityZhifubao", u.alipayUserId != null ? 1 : 0)
                .with("isIdentityWeixin", u.weixinUnionId != null ? 1 : 0)
                .with("occupation", u.occupation)
                .with("introduce", u.introduce)
                .with("introduceVideo", u.introduceVideo)
                .with("videoImg", u.videoImg)
                .with("videoTime", u.videoTime)
                .with("images", Views.split(u.images))
                .with("appointmentNum", appointments)
                .with("userServerList", categories)
                .with("dynamicTitle", post == null ? null : (post.title != null && !post.title.isEmpty() ? post.title : post.content))
                .with("dynamicCreateTime", post == null ? null : Views.date(post.createTime))
                .with("syntheticalScore", Views.score(store, u.id))
                .with("evaluateNum", evaluations.size())
                .with("userEvaluateList", evaluationList);
        if (latest != null) {
            j.with("requirement", new J().with("id", latest.id).with("itemName", latest.title)
                    .with("unitFit", Views.money(latest.itemAmount)).with("unitId", 4).with("catPropName", latest.catPropName));
        }
        return j;
    }

    private List<Store.Evaluation> evaluationsOf(int userId) {
        List<Store.Evaluation> list = new ArrayList<>();
        for (Store.Evaluation e : store.evaluations) {
            if (e.toUserId == userId) {
                list.add(0, e);
            }
        }
        return list;
    }

    private Object userEvaluations(Req req) {
        List<J> list = new ArrayList<>();
        for (Store.Evaluation e : WalletArea.page(evaluationsOf(req.i("userId")), req)) {
            list.add(SkillArea.evaluationDto(store, e));
        }
        return list;
    }

    private Object userRequirements(Req req) {
        double lng = req.d("longitude");
        double lat = req.d("latitude");
        List<Store.Requirement> found = new ArrayList<>();
        for (Store.Requirement r : store.requirements.values()) {
            if (r.userId == req.i("userId") && r.status == 1) {
                found.add(0, r);
            }
        }
        List<J> list = new ArrayList<>();
        for (Store.Requirement r : WalletArea.page(found, req)) {
            list.add(Views.requirement(store, r, lng, lat));
        }
        return list;
    }

    // ---- collections: type 1 users, 2 skills, 3 requirements, 4 dinners ----

    static boolean collected(Store store, int userId, int type, int targetId) {
        for (Store.Collection c : store.collections) {
            if (c.userId == userId && c.type == type && c.targetId == targetId) {
                return true;
            }
        }
        return false;
    }

    static int collectors(Store store, int type, int targetId) {
        int n = 0;
        for (Store.Collection c : store.collections) {
            if (c.type == type && c.targetId == targetId) {
                n++;
            }
        }
        return n;
    }

    private boolean remove(int userId, int type, int targetId) {
        boolean removed = false;
        for (Iterator<Store.Collection> it = store.collections.iterator(); it.hasNext(); ) {
            Store.Collection c = it.next();
            if (c.userId == userId && c.type == type && c.targetId == targetId) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Collects the target, or lets it go when it was collected already. */
    private Object toggle(Req req, int type, String field) {
        Store.User me = req.me();
        int targetId = req.i(field);
        boolean exists = type == 1 ? store.users.containsKey(targetId) : type == 2 ? store.skills.containsKey(targetId)
                : store.requirements.containsKey(targetId);
        if (!exists) {
            throw new Fail("收藏的内容不存在");
        }
        if (type == 1 && targetId == me.id) {
            throw new Fail("不能收藏自己");
        }
        if (!remove(me.id, type, targetId)) {
            Store.Collection c = new Store.Collection();
            c.userId = me.id;
            c.type = type;
            c.targetId = targetId;
            c.time = Store.now();
            store.collections.add(0, c);
        }
        return null;
    }

    /** The list and remove calls name kinds as the app's collection pages do: 1 requirements, 2 skills, 3 users, 4 dinners. */
    private static int kind(int listType) {
        return listType == 1 ? 3 : listType == 3 ? 1 : listType;
    }

    private Object myCollections(Req req) {
        Store.User me = req.me();
        int type = kind(req.i("type"));
        List<J> list = new ArrayList<>();
        List<Store.Collection> mine = new ArrayList<>();
        for (Store.Collection c : store.collections) {
            if (c.userId == me.id && c.type == type) {
                mine.add(c);
            }
        }
        for (Store.Collection c : WalletArea.page(mine, req)) {
            if (type == 1) {
                Store.User u = store.users.get(c.targetId);
                List<String> servers = new ArrayList<>();
                for (Store.Skill s : store.skills.values()) {
                    if (s.userId == u.id && s.status == 1) {
                        servers.add(s.itemName);
                    }
                }
                list.add(new J().with("userId", u.id).with("avatar", u.avatar).with("nickName", u.nickname).with("sex", u.sex)
                        .with("distance", Views.distance(me.lng, me.lat, u.lng, u.lat))
                        .with("isIdentityZhifubao", u.alipayUserId != null ? 1 : 0)
                        .with("isIdentityAuthentication", u.realName != null ? 1 : 0)
                        .with("isIdentityWeixin", u.weixinUnionId != null ? 1 : 0)
                        .with("creditPoints", u.credit).with("servers", servers));
            } else if (type == 2) {
                Store.Skill s = store.skills.get(c.targetId);
                if (s == null) {
                    continue;
                }
                list.add(Views.skill(store, s, me.lng, me.lat).with("nickName", store.users.get(s.userId).nickname));
            } else if (type == 3) {
                Store.Requirement r = store.requirements.get(c.targetId);
                if (r == null) {
                    continue;
                }
                Store.User owner = store.users.get(r.userId);
                Catalog.Category cat = store.catalog.category(r.catPropName);
                list.add(new J().with("orderId", r.id).with("avatar", owner.avatar).with("nickName", owner.nickname)
                        .with("catPropName", cat == null ? r.catTitle : cat.catName).with("distance", Views.distance(me.lng, me.lat, r.itemLng, r.itemLat))
                        .with("title", r.title).with("introduce", r.content).with("itemAddress", r.itemAddress)
                        .with("endTime", r.expectTime).with("price", r.itemAmount));
            }
        }
        return list;
    }

    /** type 1 a circle post, 2 a requirement, 3 a skill, 4 a user page, 7 a dinner. */
    private Object share(Req req) {
        int type = req.i("type");
        String id = req.s("targetId");
        String title;
        String content;
        String image = null;
        int targetId = req.i("targetId");
        switch (type) {
            case 1: {
                Store.Post p = store.posts.get(targetId);
                if (p == null || p.deleted) {
                    throw new Fail("动态不存在");
                }
                title = p.title != null && !p.title.isEmpty() ? p.title : "来自握手的动态";
                content = p.content;
                image = Views.first(p.urls);
                break;
            }
            case 2: {
                Store.Requirement r = store.requirements.get(targetId);
                if (r == null) {
                    throw new Fail("需求不存在");
                }
                title = r.title;
                content = r.content;
                image = r.contentType == 1 ? Views.first(r.contentUrl) : null;
                break;
            }
            case 3: {
                Store.Skill s = store.skills.get(targetId);
                if (s == null) {
                    throw new Fail("技能不存在");
                }
                title = s.itemName;
                content = s.itemIntroduce;
                image = Views.first(s.image);
                break;
            }
            case 4: {
                Store.User u = store.users.get(targetId);
                if (u == null) {
                    throw new Fail("用户不存在");
                }
                title = u.nickname + "的主页";
                content = u.introduce;
                image = u.avatar;
                break;
            }
            default:
                title = "握手饭局";
                content = "快来一起参加饭局吧";
        }
        return new J().with("title", title)
                .with("content", content == null || content.isEmpty() ? title : content)
                .with("link", store.host + "/" + Uploads.PAGES + "share.html?type=" + type + "&id=" + id)
                .with("imageUrl", image != null ? image : Views.url(store, "share"));
    }

    /** Without a phone it tells the bound phone; with one it binds that phone after its code was checked. */
    private Object changePhone(Req req) {
        Store.User me = req.me();
        if (!req.has("phone")) {
            return me.phone;
        }
        String phone = req.s("phone").trim();
        if (store.userByPhone(phone) != null) {
            throw new Fail("该手机号已被注册");
        }
        if (!((AuthArea) server.area("api/common/msg.json")).recentlyVerified(phone)) {
            throw new Fail("请先验证新手机号");
        }
        store.codes.remove(phone);
        me.phone = phone;
        return phone;
    }

    private Object realName(Req req) {
        Store.User me = req.me();
        String name = req.s("name").trim();
        String idCard = req.s("idCard").trim().toUpperCase();
        if (name.isEmpty()) {
            throw new Fail("请输入真实姓名");
        }
        if (!idCard.matches("\\d{17}[\\dX]")) {
            throw new Fail("身份证号码格式不正确");
        }
        for (Store.User u : store.users.values()) {
            if (u != me && idCard.equals(u.idCard)) {
                throw new Fail("该身份证已被认证");
            }
        }
        me.realName = name;
        me.idCard = idCard;
        return null;
    }
}
