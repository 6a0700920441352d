/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

/** System messages the server leaves for users when something happens to their orders or wallet. */
class Notices {

    static Store.SysMessage add(Store store, int toUserId, int messageType, String title, String content) {
        Store.SysMessage m = new Store.SysMessage();
        m.id = store.id();
        m.toUserId = toUserId;
        m.messageType = messageType;
        m.title = title;
        m.content = content;
        m.avatar = "";
        m.time = Store.now();
        store.messages.put(m.id, m);
        return m;
    }

    /** A notice about a requirement: target 1 goes to its publisher, 2 to a joiner (with his application). */
    static void requirement(Store store, int toUserId, int target, Store.Requirement r, Store.Apply a, String content) {
        Store.SysMessage m = add(store, toUserId, 5, "需求订单通知", content);
        m.orderType = 1;
        m.orderTarget = target;
        m.orderId = r.id;
        m.orderItemId = a == null ? 0 : a.id;
        m.avatar = r.catPropName == null ? "" : r.catPropName;
    }

    /** A notice about a skill booking: target 1 goes to the seller, 2 to the buyer. */
    static void skill(Store store, int toUserId, int target, Store.SkillOrder o, String catPropName, String content) {
        Store.SysMessage m = add(store, toUserId, 5, "技能订单通知", content);
        m.orderType = 2;
        m.orderTarget = target;
        m.orderId = o.id;
        m.avatar = catPropName == null ? "" : catPropName;
    }

    static void wallet(Store store, int toUserId, String content) {
        add(store, toUserId, 14, "钱包通知", content);
    }
}
