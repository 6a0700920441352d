/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the server knows, in memory. Requests run one at a time under this object's lock. */
class Store {

    String host;
    private int nextId = 1000;
    private int nextBn = 1;

    final Map<String, SmsCode> codes = new LinkedHashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new LinkedHashMap<>();
    /** The session of the latest request that named one: calls declared without a sessionId field act for it. */
    String lastSessionId;
    final Map<String, Integer> socialAccounts = new LinkedHashMap<>();
    final Map<Integer, Requirement> requirements = new LinkedHashMap<>();
    final Map<Integer, Apply> applies = new LinkedHashMap<>();
    final Map<Integer, Skill> skills = new LinkedHashMap<>();
    final Map<Integer, SkillOrder> skillOrders = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, SysMessage> messages = new LinkedHashMap<>();
    final List<Evaluation> evaluations = new ArrayList<>();
    final List<Collection> collections = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Map<Integer, Recharge> recharges = new LinkedHashMap<>();
    final Map<Integer, Withdraw> withdraws = new LinkedHashMap<>();
    final Map<Integer, UserCoupon> userCoupons = new LinkedHashMap<>();
    final Map<Integer, DinnerOrder> dinnerOrders = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    /** Per user, the number of his latest WeChat or Alipay payment still waiting for the provider. */
    final Map<Integer, String> lastUnpaid = new LinkedHashMap<>();
    final Catalog catalog = new Catalog();

    synchronized int id() {
        return ++nextId;
    }

    String orderBn(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + String.format("%06d", nextBn++);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User userByHxId(String hxId) {
        for (User u : users.values()) {
            if (hxId != null && hxId.equals(u.hxId)) {
                return u;
            }
        }
        return null;
    }

    Group groupByHxId(String hxGroupId) {
        for (Group g : groups.values()) {
            if (hxGroupId != null && hxGroupId.equals(g.hxGroupId)) {
                return g;
            }
        }
        return null;
    }

    boolean friends(User a, User b) {
        return a.friends.contains(b.id) && b.friends.contains(a.id);
    }

    static class SmsCode {
        String phone;
        String code;
        int type;
        long time;
    }

    static class User {
        int id;
        String phone;
        String password;
        String payPassword;
        String nickname;
        String avatar;
        int sex;
        String birthday;
        String occupation;
        String fullAddress;
        String introduce;
        String expertise;
        String hobby;
        String images;
        String introduceVideo;
        String videoTime;
        String videoImg;
        String background;
        String hxId;
        String realName;
        String idCard;
        String weixinUnionId;
        String weixinNickname;
        String alipayUserId;
        String alipayNickname;
        int addFriendNeedsCheck = 1;
        int faceToFace = 1;
        double balance;
        int integral;
        int credit = 100;
        double lng;
        double lat;
        String province;
        String city;
        String district;
        String address;
        String macAddress;
        String inviterPhone;
        long createTime;
        long payVerifiedAt;
        final Set<Integer> friends = new LinkedHashSet<>();
        final Map<Integer, String> notes = new LinkedHashMap<>();
        final List<WalletLog> walletLogs = new ArrayList<>();
        final List<IntegralLog> integralLogs = new ArrayList<>();
    }

    static class WalletLog {
        int id;
        double amount;
        double balance;
        /** 1 money in, 2 money out */
        int amountType;
        /** what moved it: 1 recharge, 2 withdraw, 3 order payment, 4 order income, 5 refund, 6 skill payment, 7 skill income, 8 dinner */
        int kind;
        String content;
        String payType;
        long time;
    }

    static class IntegralLog {
        int id;
        int amount;
        String content;
        long time;
    }

    /** A published requirement (the app's "order"). */
    static class Requirement {
        int id;
        String orderBn;
        int userId;
        String catPropName;
        String catTitle;
        int catId;
        String title;
        String content;
        int contentType;
        String contentUrl;
        String videoImg;
        String videoTime;
        String address;
        String province;
        String city;
        String district;
        double lng;
        double lat;
        double itemLng;
        double itemLat;
        String itemAddress;
        String itemSimpleAddress;
        String itemProvince;
        String itemCity;
        String itemDistrict;
        int targetSex;
        int itemTimeType;
        long expectTime;
        int itemPeopleNum;
        int paymentMethod;
        double itemAmount;
        int isCreateGroup;
        String hxGroupId;
        String secondHxGroupId;
        /** publisher's state: 1 taking sign-ups, 2 waiting to serve, 3 waiting to confirm, 4 to evaluate, 5 done, 6 cancelled */
        int status = 1;
        /** 0 unpaid, 2 prepaid */
        int paymentStatus;
        int payType;
        double paidAmount;
        /** a WeChat or Alipay prepayment waiting for the provider: its number and the places it pays */
        String pendingBn;
        List<Integer> pendingItems;
        /** 1 not signed, 2 signed in */
        int ownerSign = 1;
        /** 0 none, 1 the publisher asked the chosen joiners to cancel */
        int ownerCancel;
        boolean cancelled;
        int views;
        long createTime;
        long finishTime;
    }

    /** One application to a requirement (the app's "order item"). */
    static class Apply {
        int id;
        int orderId;
        int userId;
        double myPrice;
        String content;
        String phone;
        double lng;
        double lat;
        String address;
        String province;
        String city;
        String district;
        double itemLng;
        double itemLat;
        String itemAddress;
        /** joiner's state: 1 applied, 2 waiting to serve, 3 waiting to confirm, 4 to evaluate, 5 done, 6 cancelled or not chosen */
        int status = 1;
        /** 6 cancelled, 9 cancelling */
        int showStatus;
        boolean chosen;
        /** 1 unpaid, 2 prepaid, 3 refunded */
        int paymentStatus = 1;
        /** 1 not signed, 2 signed in */
        int isSign = 1;
        /** 1 not confirmed by the publisher, 2 arrival confirmed */
        int forceSign = 1;
        /** who asked to cancel: 0 nobody, 1 the joiner, 2 the publisher */
        int cancelBy;
        /** 2 asked, 3 forced */
        int cancelType;
        /** answer to the cancel request: 1 pending, 2 agreed, 3 refused */
        int agreeStatus = 1;
        /** 1 once the money for this place is settled */
        int isConfirm;
        String costStr;
        boolean joinerEvaluated;
        boolean ownerEvaluated;
        boolean withdrawn;
        long createTime;
    }

    /** A published skill (the app's "server"). */
    static class Skill {
        int id;
        int userId;
        String catPropName;
        String catTitle;
        int catId;
        String itemName;
        String itemIntroduce;
        int contentType;
        String image;
        String videoImg;
        String videoTime;
        String videos;
        String relax;
        double itemLng;
        double itemLat;
        String itemProvince;
        String itemCity;
        String itemDistrict;
        String itemAddress;
        String itemSimpleAddress;
        double unitFit;
        int unitId;
        String province;
        String city;
        String district;
        double lat;
        double lng;
        String address;
        /** 1 on offer, 2 paused */
        int status = 1;
        int sales;
        int views;
        long createTime;
    }

    /** A booking of a skill. */
    static class SkillOrder {
        int id;
        String orderBn;
        int serverId;
        int buyerId;
        int sellerId;
        String content;
        String phone;
        double itemLng;
        double itemLat;
        String itemAddress;
        String itemProvince;
        String itemCity;
        String itemDistrict;
        double lng;
        double lat;
        String address;
        long expectTime;
        double price;
        int payType;
        int couponId;
        double couponAmount;
        /** 1 waiting for the seller, 2 waiting to serve, 3 waiting to confirm, 4 to evaluate, 5 done, 6 cancelled */
        int status;
        /** 1 unpaid, 2 paid, 3 refunded */
        int payStatus = 1;
        int buyerSign = 1;
        int sellerSign = 1;
        /** 2 once the buyer confirmed the seller's arrival */
        int arrivalConfirmed = 1;
        /** 0 nobody, else the id of the user who asked to cancel */
        int cancelBy;
        int cancelAgree = 1;
        /** 1 cancelling, 2 cancelled */
        int cancelStatus;
        String cancelReason;
        int isConfirm;
        boolean buyerEvaluated;
        boolean sellerEvaluated;
        long createTime;
        long finishTime;
    }

    static class Post {
        int id;
        int userId;
        int releaseType;
        int contentType;
        String title;
        String content;
        int times;
        String voiceUrls;
        String urls;
        String profileUrl;
        double lng;
        double lat;
        String width;
        String height;
        boolean deleted;
        long createTime;
        final List<Integer> likes = new ArrayList<>();
        final Map<Integer, Long> likeTimes = new LinkedHashMap<>();
    }

    static class Comment {
        int id;
        int postId;
        int userId;
        String content;
        int type;
        /** the comment this one answers, 0 for a top-level comment */
        int parentId;
        int toUserId;
        long createTime;
    }

    static class Group {
        int id;
        String hxGroupId;
        String name;
        String logo;
        String describes;
        int ownerId;
        int orderId;
        final List<Integer> members = new ArrayList<>();
        long createTime;
    }

    /** A system message: friend requests, group notices, and notices of orders and the wallet. */
    static class SysMessage {
        int id;
        int toUserId;
        int fromUserId;
        /** 2 friend request, 3 group notice, 5 order, 12 report feedback, 14 wallet */
        int messageType;
        /** 1 a request I sent, 2 one I received */
        int type = 2;
        /** for requests: 1 waiting, 2 accepted, 3 refused */
        int operations = 1;
        /** 1 requirement, 2 skill */
        int orderType;
        /** 1 I published it (or sell the skill), 2 I joined it (or bought it) */
        int orderTarget;
        int orderId;
        int orderItemId;
        String avatar;
        String title;
        String content;
        String hxId;
        /** the request this row mirrors (the sender's copy of a friend request) */
        int pairId;
        boolean read;
        boolean deleted;
        long time;
    }

    static class Evaluation {
        int id;
        int fromUserId;
        int toUserId;
        /** 1 requirement, 2 skill */
        int orderType;
        int orderId;
        int itemId;
        float stars;
        String tags;
        String content;
        int anony;
        long time;
    }

    static class Collection {
        int userId;
        /** 1 user, 2 skill, 3 requirement, 4 dinner */
        int type;
        int targetId;
        long time;
    }

    static class Report {
        int userId;
        int targetId;
        int targetType;
        String type;
        String content;
        long time;
    }

    static class Feedback {
        int userId;
        String content;
        String image;
        long time;
    }

    static class Recharge {
        int id;
        String orderBn;
        int userId;
        int forUserId;
        double amount;
        int payType;
        boolean paid;
        long time;
    }

    static class Withdraw {
        int id;
        String orderBn;
        int userId;
        double amount;
        int type;
        String account;
        long time;
    }

    static class UserCoupon {
        int id;
        int userId;
        int couponId;
        /** 1 usable, 2 used, 3 expired */
        int status = 1;
        long time;
        long endTime;
    }

    static class DinnerOrder {
        int id;
        int userId;
        String dinnerId;
        int joinNum;
        String name;
        String phone;
        String email;
        int payMethod;
        /** 0 unpaid, 1 paid */
        int status;
        long time;
    }

    static class Upload {
        String key;
        String name;
        String mime;
        byte[] data;
    }
}
