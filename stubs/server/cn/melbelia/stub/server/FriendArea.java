/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Friends and friend requests, phone contacts, chat names, groups, and the system messages. */
class FriendArea extends StubServer.Area {

    /** Phones invited by SMS, per inviting user. */
    private final Map<Integer, Set<String>> invited = new LinkedHashMap<>();

    FriendArea(StubServer server) {
        super(server);
    }

    @Override
    List<String> paths() {
        return Arrays.asList(
                "api/app/friends/searchUser.json",
                "api/app/friends/addFriend.json",
                "api/app/friends/delFriend.json",
                "api/app/friends/toMobileDirectory.json",
                "api/app/friends/sysMessageUserList.json",
                "api/app/friends/inviteFriend.json",
                "api/app/friends/agreeFriends.json",
                "api/app/friends/getFriends.json",
                "api/app/friends/getInfoByHxId.json",
                "api/app/friends/getLastMessage.json",
                "api/app/group/groupList.json",
                "api/app/group/createGroup.json",
                "api/app/group/applyAddGroup.json",
                "api/app/group/groupDetails.json",
                "api/app/group/quitGroup.json",
                "api/app/group/deleteGroup.json",
                "api/app/group/removeUsersFromGroup.json",
                "api/app/group/removeUsersFromGroups.json",
                "api/app/group/inviteFriendsList.json",
                "api/app/group/inviteFriends.json",
                "api/app/group/groupMembers.json",
                "api/app/group/getGroupQrcodeById.json",
                "api/app/group/updateGroup.json");
    }

    @Override
    Object handle(String path, Req req) {
        switch (path) {
            case "api/app/friends/searchUser.json":
                return search(req);
            case "api/app/friends/addFriend.json":
                return addFriend(req);
            case "api/app/friends/delFriend.json": {
                Store.User me = req.me();
                Store.User other = userByAny(req.s("uid"));
                if (!store.friends(me, other)) {
                    throw new Fail("对方还不是您的好友");
                }
                me.friends.remove(other.id);
                other.friends.remove(me.id);
                return null;
            }
            case "api/app/friends/toMobileDirectory.json":
                return contacts(req);
            case "api/app/friends/inviteFriend.json": {
                Store.User me = req.me();
                Set<String> phones = invited.get(me.id);
                if (phones == null) {
                    phones = new LinkedHashSet<>();
                    invited.put(me.id, phones);
                }
                for (String phone : Views.split(req.s("phones"))) {
                    phones.add(phone);
                    // No SMS is sent here either: each invitation is only printed to standard
                    // output, while the set above keeps the phone so the contact list reports it
                    // as invited (status 2).
                    System.out.println("[stub-server] SMS invitation to " + phone + " from " + me.nickname);
                }
                return null;
            }
            case "api/app/friends/sysMessageUserList.json":
                return messages(req);
            case "api/app/friends/agreeFriends.json":
                return answerRequest(req);
            case "api/app/friends/getFriends.json":
                return friendList(req);
            case "api/app/friends/getInfoByHxId.json": {
                req.me();
                Store.User u = store.userByHxId(req.s("hxId"));
                if (u != null) {
                    return new J().with("nickname", u.nickname).with("avatar", u.avatar).with("userId", u.id).with("hxId", u.hxId);
                }
                Store.Group g = store.groupByHxId(req.s("hxId"));
                if (g != null) {
                    return new J().with("nickname", g.name).with("avatar", g.logo).with("hxId", g.hxGroupId);
                }
                throw new Fail("用户不存在");
            }
            case "api/app/friends/getLastMessage.json":
                return lastMessage(req);
            case "api/app/group/groupList.json":
                return groupList(req);
            case "api/app/group/createGroup.json":
                return createGroup(req);
            case "api/app/group/applyAddGroup.json":
                return joinGroup(req);
            case "api/app/group/groupDetails.json":
                return groupDetail(req);
            case "api/app/group/quitGroup.json": {
                Store.User me = req.me();
                Store.Group g = group(req.s("hxGroupId"));
                if (g.ownerId == me.id) {
                    throw new Fail("群主不能退出群，请解散该群");
                }
                if (!g.members.remove(Integer.valueOf(me.id))) {
                    throw new Fail("您不在该群中");
                }
                return null;
            }
            case "api/app/group/deleteGroup.json": {
                Store.User me = req.me();
                Store.Group g = group(req.s("hxGroupId"));
                checkOwner(g, me);
                for (Integer id : g.members) {
                    if (id != me.id) {
                        Notices.add(store, id, 3, g.name, "群主已解散该群");
                    }
                }
                store.groups.remove(g.id);
                return null;
            }
            case "api/app/group/removeUsersFromGroup.json":
                return remove(req, Views.split(req.s("hxId")));
            case "api/app/group/removeUsersFromGroups.json":
                return remove(req, Views.split(req.s("hxIds")));
            case "api/app/group/inviteFriendsList.json": {
                Store.User me = req.me();
                Store.Group g = group(req.s("hxGroupId"));
                List<Store.User> friends = new ArrayList<>();
                for (Integer id : me.friends) {
                    Store.User u = store.users.get(id);
                    if (store.friends(me, u) && !g.members.contains(id)) {
                        friends.add(u);
                    }
                }
                return byLetter(friends);
            }
            case "api/app/group/inviteFriends.json":
                return invite(req);
            case "api/app/group/groupMembers.json": {
                Store.User me = req.me();
                Store.Group g = group(req.s("hxGroupId"));
                List<Store.User> members = new ArrayList<>();
                for (Integer id : g.members) {
                    if (id != me.id) {
                        members.add(store.users.get(id));
                    }
                }
                return byLetter(members);
            }
            case "api/app/group/getGroupQrcodeById.json": {
                Store.User me = req.me();
                Store.Group g = group(req.s("hxGroupId"));
                return new J().with("name", g.name).with("logo", g.logo).with("describes", g.describes)
                        .with("itemJoinNum", g.members.size()).with("isJoin", g.members.contains(me.id) ? 1 : 0)
                        .with("hxGroupId", g.hxGroupId);
            }
            case "api/app/group/updateGroup.json": {
                Store.User me = req.me();
                // groupId is the group's record id (NGroupDetailDto.id), not its chat id
                Store.Group g = store.groups.get(req.i("groupId"));
                if (g == null) {
                    throw new Fail("群不存在或已解散");
                }
                checkOwner(g, me);
                if (req.has("name")) {
                    g.name = req.s("name");
                }
                if (req.has("logo")) {
                    g.logo = req.s("logo");
                }
                if (req.params.containsKey("describes")) {
                    g.describes = req.s("describes");
                }
                return groupDto(store, g);
            }
            default:
                throw new Fail("未知接口");
        }
    }

    /** A user named by id, chat id or phone. */
    private Store.User userByAny(String key) {
        Store.User u = null;
        if (key.matches("\\d{1,9}")) {
            u = store.users.get(Integer.parseInt(key));
        }
        if (u == null) {
            u = store.userByHxId(key);
        }
        if (u == null) {
            u = store.userByPhone(key);
        }
        if (u == null) {
            throw new Fail("用户不存在");
        }
        return u;
    }

    /** Users whose phone is the query, or whose nickname holds it. */
    private Object search(Req req) {
        Store.User me = req.me();
        String q = req.s("content").trim();
        if (q.isEmpty()) {
            throw new Fail("请输入搜索内容");
        }
        List<Store.User> found = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (q.equals(u.phone) || q.equals(u.hxId) || (u.nickname != null && u.nickname.contains(q))) {
                found.add(u);
            }
        }
        List<J> list = new ArrayList<>();
        for (Store.User u : WalletArea.page(found, req)) {
            list.add(new J().with("uid", u.id).with("name", u.nickname).with("avatar", u.avatar).with("describes", u.introduce)
                    .with("status", store.friends(me, u) ? 1 : 0).with("isOneself", u.id == me.id ? 1 : 0).with("hxId", u.hxId));
        }
        return list;
    }

    /** Sends a friend request, or makes friends at once when the other side asks no check. */
    private Object addFriend(Req req) {
        Store.User me = req.me();
        Store.User other = userByAny(req.s("uid"));
        if (other.id == me.id) {
            throw new Fail("不能添加自己为好友");
        }
        if (store.friends(me, other)) {
            throw new Fail("对方已经是您的好友");
        }
        if (other.addFriendNeedsCheck == 2) {
            befriend(me, other);
            Store.SysMessage m = Notices.add(store, other.id, 2, me.nickname, me.nickname + "已添加您为好友");
            m.fromUserId = me.id;
            m.operations = 2;
            m.avatar = me.avatar == null ? "" : me.avatar;
            m.hxId = me.hxId;
            return null;
        }
        for (Store.SysMessage m : store.messages.values()) {
            if (m.messageType == 2 && m.type == 2 && m.fromUserId == me.id && m.toUserId == other.id && m.operations == 1 && !m.deleted) {
                m.time = Store.now();
                m.read = false;
                return null;
            }
        }
        Store.SysMessage received = Notices.add(store, other.id, 2, me.nickname, "请求添加您为好友");
        received.fromUserId = me.id;
        received.avatar = me.avatar == null ? "" : me.avatar;
        received.hxId = me.hxId;
        Store.SysMessage sent = Notices.add(store, me.id, 2, other.nickname, "您请求添加对方为好友");
        sent.fromUserId = other.id;
        sent.type = 1;
        sent.read = true;
        sent.avatar = other.avatar == null ? "" : other.avatar;
        sent.hxId = other.hxId;
        sent.pairId = received.id;
        received.pairId = sent.id;
        return null;
    }

    private void befriend(Store.User a, Store.User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
    }

    /** Answers the friend request message id: type 1 accept, 2 refuse; type 3 deletes any message of mine. */
    private Object answerRequest(Req req) {
        Store.User me = req.me();
        Store.SysMessage m = store.messages.get(req.i("id"));
        if (m == null || m.toUserId != me.id || m.deleted) {
            throw new Fail("消息不存在");
        }
        int type = req.i("type", 1);
        if (type == 3) {
            m.deleted = true;
            return null;
        }
        if (m.messageType != 2 || m.type != 2) {
            throw new Fail("好友请求不存在");
        }
        if (m.operations != 1) {
            throw new Fail("该请求已处理");
        }
        boolean accept = type != 2;
        m.operations = accept ? 2 : 3;
        m.read = true;
        Store.SysMessage pair = store.messages.get(m.pairId);
        if (pair != null) {
            pair.operations = m.operations;
            pair.read = false;
            pair.time = Store.now();
        }
        if (accept) {
            befriend(me, store.users.get(m.fromUserId));
        }
        return null;
    }

    /** status: 1 to invite, 2 invited, 3 may be added, 4 a friend already. */
    private Object contacts(Req req) {
        Store.User me = req.me();
        Set<String> mine = invited.get(me.id);
        List<J> list = new ArrayList<>();
        for (String phone : Views.split(req.s("phones"))) {
            String p = phone.replaceAll("[^0-9]", "");
            if (p.startsWith("86") && p.length() == 13) {
                p = p.substring(2);
            }
            Store.User u = store.userByPhone(p);
            J j = new J().with("phone", phone);
            if (u == null) {
                j.with("status", mine != null && mine.contains(phone) ? 2 : 1);
            } else {
                j.with("status", store.friends(me, u) || u.id == me.id ? 4 : 3).with("targetHxId", u.hxId).with("targetId", u.id)
                        .with("avatar", u.avatar).with("nickname", u.nickname);
            }
            list.add(j);
        }
        return list;
    }

    private Object messages(Req req) {
        Store.User me = req.me();
        List<Store.SysMessage> mine = new ArrayList<>();
        for (Store.SysMessage m : store.messages.values()) {
            if (m.toUserId == me.id && !m.deleted) {
                mine.add(m);
            }
        }
        Collections.reverse(mine);
        List<J> list = new ArrayList<>();
        for (Store.SysMessage m : WalletArea.page(mine, req)) {
            Store.User from = m.fromUserId == 0 ? null : store.users.get(m.fromUserId);
            list.add(new J().with("id", m.id)
                    .with("type", m.type)
                    .with("messageType", m.messageType)
                    .with("operations", m.operations)
                    .with("isRead", m.read ? 1 : 0)
                    .with("orderType", m.orderType)
                    .with("orderTarget", m.orderTarget)
                    .with("createTime", m.time)
                    .with("title", m.title)
                    .with("content", m.content)
                    .with("avatar", m.avatar == null ? "" : m.avatar)
                    .with("nikeName", from != null ? from.nickname : m.title)
                    .with("hxId", m.hxId != null ? m.hxId : from != null ? from.hxId : null)
                    .with("userId", m.fromUserId)
                    .with("orderId", m.orderId)
                    .with("orderItemId", m.orderItemId));
            m.read = true;
        }
        return list;
    }

    private Object lastMessage(Req req) {
        Store.User me = req.me();
        Store.SysMessage last = null;
        int unread = 0;
        for (Store.SysMessage m : store.messages.values()) {
            if (m.toUserId == me.id && !m.deleted) {
                if (last == null || m.time >= last.time) {
                    last = m;
                }
                if (!m.read) {
                    unread++;
                }
            }
        }
        if (last == null) {
            return new J().with("message", "暂无系统消息").with("createTime", 0).with("unReadNum", 0);
        }
        String text = last.messageType == 2 && last.type == 2 ? last.title + last.content : last.content;
        return new J().with("message", text).with("createTime", last.time).with("unReadNum", unread);
    }

    private Object friendList(Req req) {
        Store.User me = req.me();
        String filter = req.s("destName").trim();
        List<Store.User> friends = new ArrayList<>();
        for (Integer id : me.friends) {
            Store.User u = store.users.get(id);
            if (store.friends(me, u) && (filter.isEmpty() || (u.nickname != null && u.nickname.contains(filter)))) {
                friends.add(u);
            }
        }
        return byLetter(friends);
    }

    /** Users grouped under the letter their name sorts by, A-Z then #. */
    private List<J> byLetter(List<Store.User> users) {
        Map<String, List<J>> groups = new java.util.TreeMap<>();
        for (Store.User u : users) {
            String letter = Pinyin.initial(u.nickname);
            List<J> list = groups.get(letter);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(letter, list);
            }
            list.add(new J().with("hxId", u.hxId).with("name", u.nickname).with("avatar", u.avatar).with("phone", u.phone)
                    .with("userId", u.id).with("id", u.id));
        }
        List<J> out = new ArrayList<>();
        List<J> other = groups.remove("#");
        for (Map.Entry<String, List<J>> e : groups.entrySet()) {
            out.add(new J().with("indexName", e.getKey()).with("fridends", e.getValue()));
        }
        if (other != null) {
            out.add(new J().with("indexName", "#").with("fridends", other));
        }
        return out;
    }

    // ---- groups ----

    private Store.Group group(String hxGroupId) {
        Store.Group g = store.groupByHxId(hxGroupId);
        if (g == null) {
            throw new Fail("群不存在或已解散");
        }
        return g;
    }

    private void checkOwner(Store.Group g, Store.User me) {
        if (g.ownerId != me.id) {
            throw new Fail("只有群主可以操作");
        }
    }

    static Store.Group newGroup(Store store, Store.User owner, String name, String logo, String describes) {
        Store.Group g = new Store.Group();
        g.id = store.id();
        g.hxGroupId = "g" + g.id;
        g.name = name;
        g.logo = logo;
        g.describes = describes;
        g.ownerId = owner.id;
        g.members.add(owner.id);
        g.createTime = Store.now();
        store.groups.put(g.id, g);
        return g;
    }

    static J groupDto(Store store, Store.Group g) {
        return new J().with("hxGroupId", g.hxGroupId).with("id", g.id).with("name", g.name).with("groupName", g.name)
                .with("logo", g.logo).with("describes", g.describes).with("joinNum", g.members.size());
    }

    private Object createGroup(Req req) {
        Store.User me = req.me();
        String name = req.s("groupName").trim();
        List<Store.User> members = new ArrayList<>();
        for (String hxId : Views.split(req.s("userHxIds"))) {
            Store.User u = store.userByHxId(hxId);
            if (u == null) {
                throw new Fail("用户不存在");
            }
            if (u.id != me.id) {
                members.add(u);
            }
        }
        if (name.isEmpty()) {
            StringBuilder sb = new StringBuilder(me.nickname);
            for (int i = 0; i < Math.min(2, members.size()); i++) {
                sb.append("、").append(members.get(i).nickname);
            }
            name = sb.toString();
        }
        Store.Group g = newGroup(store, me, name, req.sOrNull("logo"), req.s("describes"));
        for (Store.User u : members) {
            g.members.add(u.id);
            Notices.add(store, u.id, 3, g.name, me.nickname + "邀请您加入了群聊").avatar = g.logo == null ? "" : g.logo;
        }
        return groupDto(store, g);
    }

    private Object joinGroup(Req req) {
        Store.User me = req.me();
        Store.Group g = group(req.s("hxGroupId"));
        if (g.members.contains(me.id)) {
            throw new Fail("您已在该群中");
        }
        g.members.add(me.id);
        Notices.add(store, g.ownerId, 3, g.name, me.nickname + "加入了群聊").avatar = g.logo == null ? "" : g.logo;
        return null;
    }

    private Object groupList(Req req) {
        Store.User me = req.me();
        String filter = req.s("content").trim();
        List<Store.Group> mine = new ArrayList<>();
        for (Store.Group g : store.groups.values()) {
            if (g.members.contains(me.id) && (filter.isEmpty() || g.name.contains(filter))) {
                mine.add(g);
            }
        }
        List<J> list = new ArrayList<>();
        for (Store.Group g : WalletArea.page(mine, req)) {
            list.add(groupDto(store, g));
        }
        return list;
    }

    private Object groupDetail(Req req) {
        Store.User me = req.me();
        Store.Group g = group(req.s("hxGroupId"));
        List<J> users = new ArrayList<>();
        for (Integer id : g.members) {
            Store.User u = store.users.get(id);
            users.add(new J().with("hxId", u.hxId).with("nickname", u.nickname).with("avatar", u.avatar).with("userId", u.id));
        }
        return new J().with("id", g.id).with("name", g.name).with("logo", g.logo).with("describes", g.describes)
                .with("hxGroupId", g.hxGroupId).with("createTime", g.createTime).with("isOwner", g.ownerId == me.id ? 1 : 0)
                .with("groupUserResult", users);
    }

    private Object remove(Req req, List<String> hxIds) {
        Store.User me = req.me();
        Store.Group g = group(req.s("hxGroupId"));
        checkOwner(g, me);
        if (hxIds.isEmpty()) {
            throw new Fail("请选择要移除的成员");
        }
        for (String hxId : hxIds) {
            Store.User u = store.userByHxId(hxId);
            if (u == null || !g.members.contains(u.id)) {
                throw new Fail("该用户不在群中");
            }
            if (u.id == me.id) {
                throw new Fail("不能移除群主");
            }
            g.members.remove(Integer.valueOf(u.id));
            Notices.add(store, u.id, 3, g.name, "您已被移出群聊").avatar = g.logo == null ? "" : g.logo;
        }
        return null;
    }

    private Object invite(Req req) {
        Store.User me = req.me();
        Store.Group g = group(req.s("hxGroupId"));
        if (!g.members.contains(me.id)) {
            throw new Fail("您不在该群中");
        }
        for (String hxId : Views.split(req.s("userHxIds"))) {
            Store.User u = store.userByHxId(hxId);
            if (u == null) {
                throw new Fail("用户不存在");
            }
            if (!g.members.contains(u.id)) {
                g.members.add(u.id);
                Notices.add(store, u.id, 3, g.name, me.nickname + "邀请您加入了群聊").avatar = g.logo == null ? "" : g.logo;
            }
        }
        return null;
    }
}
