/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The circle: posts with photos or voice, hot / newest / nearby lists, likes, comments and replies. */
class CircleArea extends StubServer.Area {

    CircleArea(StubServer server) {
        super(server);
    }

    @Override
    List<String> paths() {
        return Arrays.asList(
                "api/app/dynamic/getDynamicList.json",
                "api/app/dynamic/getDynamicInfo.json",
                "api/app/dynamic/newGetDynamicInfo.json",
                "api/app/dynamic/getSaveCommentList.json",
                "api/app/dynamic/getLikeList.json",
                "api/app/dynamic/toDynamic.json",
                "api/app/dynamic/toDynamicComment.json",
                "api/app/dynamic/toSupport.json",
                "api/app/dynamic/cancelSupport.json",
                "api/app/dynamic/deleteDynamic.json",
                "api/app/dynamic/getPersonalDynamicList.json");
    }

    @Override
    Object handle(String path, Req req) {
        switch (path) {
            case "api/app/dynamic/getDynamicList.json":
                return list(req, 0);
            case "api/app/dynamic/getPersonalDynamicList.json":
                return list(req, req.i("uId"));
            case "api/app/dynamic/getDynamicInfo.json":
                return detail(req);
            case "api/app/dynamic/newGetDynamicInfo.json":
                return comments(req);
            case "api/app/dynamic/getSaveCommentList.json":
            case "api/app/dynamic/toDynamicComment.json":
                return comment(req);
            case "api/app/dynamic/getLikeList.json":
                return likes(req);
            case "api/app/dynamic/toDynamic.json":
                return push(req);
            case "api/app/dynamic/toSupport.json": {
                Store.User me = req.me();
                Store.Post p = post(req.i("dId"));
                if (p.likes.contains(me.id)) {
                    throw new Fail("已经赞过了");
                }
                p.likes.add(me.id);
                p.likeTimes.put(me.id, Store.now());
                return null;
            }
            case "api/app/dynamic/cancelSupport.json": {
                Store.User me = req.me();
                Store.Post p = post(req.i("dId"));
                if (!p.likes.remove(Integer.valueOf(me.id))) {
                    throw new Fail("还没有赞过");
                }
                p.likeTimes.remove(me.id);
                return null;
            }
            case "api/app/dynamic/deleteDynamic.json": {
                Store.User me = req.me();
                Store.Post p = post(req.i("dId"));
                if (p.userId != me.id) {
                    throw new Fail("只能删除自己的动态");
                }
                p.deleted = true;
                return null;
            }
            default:
                throw new Fail("未知接口");
        }
    }

    private Store.Post post(int id) {
        Store.Post p = store.posts.get(id);
        if (p == null || p.deleted) {
            throw new Fail("动态不存在或已删除");
        }
        return p;
    }

    private List<Store.Comment> commentsOf(Store.Post p) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : store.comments.values()) {
            if (c.postId == p.id) {
                list.add(c);
            }
        }
        return list;
    }

    /** releaseType 1 text and photos, 3 voice; urls and voiceUrls are ';'-joined uploads. */
    private Object push(Req req) {
        Store.User me = req.me();
        String title = req.s("title").trim();
        String content = req.s("content").trim();
        if (title.isEmpty() && content.isEmpty() && !req.has("urls") && !req.has("voiceUrls")) {
            throw new Fail("请输入内容");
        }
        Store.Post p = new Store.Post();
        p.id = store.id();
        p.userId = me.id;
        p.releaseType = req.i("releaseType");
        p.contentType = req.i("contentType");
        p.title = title;
        p.content = content;
        p.times = req.i("times");
        p.voiceUrls = req.sOrNull("voiceUrls");
        p.urls = req.sOrNull("urls");
        p.profileUrl = req.sOrNull("profileUrl");
        p.lng = req.d("longitude");
        p.lat = req.d("latitude");
        p.width = req.sOrNull("width");
        p.height = req.sOrNull("height");
        p.createTime = Store.now();
        store.posts.put(p.id, p);
        return null;
    }

    /** targetType 1 hot, 2 newest, 3 nearby; userId > 0 lists one user's posts. */
    private Object list(Req req, int userId) {
        Store.User me = req.meOrNull();
        final double lng = req.d("longitude");
        final double lat = req.d("latitude");
        List<Store.Post> found = new ArrayList<>();
        for (Store.Post p : store.posts.values()) {
            if (!p.deleted && (userId == 0 || p.userId == userId)) {
                found.add(p);
            }
        }
        int type = userId > 0 ? 2 : req.i("targetType");
        Comparator<Store.Post> c;
        if (type == 1) {
            c = new Comparator<Store.Post>() {
                @Override
                public int compare(Store.Post a, Store.Post b) {
                    int ha = a.likes.size() + commentsOf(a).size();
                    int hb = b.likes.size() + commentsOf(b).size();
                    return ha != hb ? hb - ha : Long.compare(b.createTime, a.createTime);
                }
            };
        } else if (type == 3) {
            c = new Comparator<Store.Post>() {
                @Override
                public int compare(Store.Post a, Store.Post b) {
                    return Double.compare(Views.distance(lng, lat, a.lng, a.lat), Views.distance(lng, lat, b.lng, b.lat));
                }
            };
        } else {
            c = new Comparator<Store.Post>() {
                @Override
                public int compare(Store.Post a, Store.Post b) {
                    return Long.compare(b.createTime, a.createTime);
                }
            };
        }
        Collections.sort(found, c);
        List<J> list = new ArrayList<>();
        for (Store.Post p : WalletArea.page(found, req)) {
            list.add(view(p, me, lng, lat));
        }
        return list;
    }

    private J view(Store.Post p, Store.User me, double lng, double lat) {
        Store.User u = store.users.get(p.userId);
        return new J().with("dId", p.id)
                .with("uId", u.id)
                .with("avatar", u.avatar)
                .with("nickname", u.nickname)
                .with("sex", u.sex)
                .with("uage", Views.age(u))
                .with("title", p.title)
                .with("content", p.content)
                .with("urls", p.urls == null ? "" : p.urls)
                .with("width", p.width)
                .with("height", p.height)
                .with("distance", Views.distance(lng, lat, p.lng, p.lat))
                .with("isSupport", me != null && p.likes.contains(me.id) ? 1 : 0)
                .with("supportCount", p.likes.size())
                .with("commentCount", commentsOf(p).size())
                .with("voiceUrls", p.voiceUrls)
                .with("times", String.valueOf(p.times))
                .with("releaseType", p.releaseType)
                .with("contentType", p.contentType)
                .with("createTime", p.createTime);
    }

    /** A list of one: the post with its first comments. */
    private Object detail(Req req) {
        Store.User me = req.meOrNull();
        Store.Post p = post(req.i("dId"));
        J j = view(p, me, req.d("longitude"), req.d("latitude"));
        List<J> tree = new ArrayList<>();
        for (Store.Comment c : commentsOf(p)) {
            if (c.parentId != 0) {
                continue;
            }
            List<J> replies = new ArrayList<>();
            for (Store.Comment r : commentsOf(p)) {
                if (r.parentId == c.id) {
                    replies.add(commentView(r));
                }
            }
            tree.add(commentView(c).with("appDyComment1Results", replies));
        }
        j.with("commentList", WalletArea.page(tree, req));
        List<J> one = new ArrayList<>();
        one.add(j);
        return one;
    }

    private J commentView(Store.Comment c) {
        Store.User u = store.users.get(c.userId);
        Store.User to = c.toUserId == 0 ? null : store.users.get(c.toUserId);
        return new J().with("id", c.id)
                .with("uId", u.id)
                .with("uNickname", u.nickname)
                .with("uAvatar", u.avatar)
                .with("gender", u.sex)
                .with("targetId", to == null ? 0 : to.id)
                .with("targetNickname", to == null ? null : to.nickname)
                .with("content", c.content)
                .with("createTimeString", c.createTime)
                .with("createTime", c.createTime);
    }

    private Object comments(Req req) {
        Store.Post p = post(req.i("dId"));
        List<J> list = new ArrayList<>();
        List<Store.Comment> all = commentsOf(p);
        Collections.reverse(all);
        for (Store.Comment c : WalletArea.page(all, req)) {
            list.add(commentView(c));
        }
        return list;
    }

    /** A comment on the post, or a reply to comment cId of user uId. */
    private Object comment(Req req) {
        Store.User me = req.me();
        Store.Post p = post(req.i("dId"));
        String content = req.s("content").trim();
        if (content.isEmpty()) {
            throw new Fail("请输入评论内容");
        }
        Store.Comment c = new Store.Comment();
        c.id = store.id();
        c.postId = p.id;
        c.userId = me.id;
        c.content = content;
        c.type = req.i("type");
        int parent = req.i("cId");
        Store.Comment answered = parent == 0 ? null : store.comments.get(parent);
        if (answered != null && answered.postId == p.id) {
            c.parentId = answered.parentId != 0 ? answered.parentId : answered.id;
            c.toUserId = req.i("uId") != 0 ? req.i("uId") : answered.userId;
        }
        c.createTime = Store.now();
        store.comments.put(c.id, c);
        return null;
    }

    private Object likes(Req req) {
        Store.Post p = post(req.i("dId"));
        List<Integer> ids = new ArrayList<>(p.likes);
        Collections.reverse(ids);
        List<J> list = new ArrayList<>();
        for (Integer id : WalletArea.page(ids, req)) {
            Store.User u = store.users.get(id);
            list.add(new J().with("userId", u.id).with("userName", u.nickname).with("avator", u.avatar).with("sex", u.sex));
        }
        return list;
    }
}
