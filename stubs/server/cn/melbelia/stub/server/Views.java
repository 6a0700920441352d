/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** JSON shapes shared by several answers: a user's public card, a requirement, a skill. */
class Views {

    static String url(Store store, String name) {
        return store.host + "/" + Uploads.STATIC + name + ".png";
    }

    static List<String> split(String joined) {
        List<String> list = new ArrayList<>();
        if (joined != null) {
            for (String s : joined.split("[;,]")) {
                if (!s.trim().isEmpty()) {
                    list.add(s.trim());
                }
            }
        }
        return list;
    }

    static List<J> paths(String joined) {
        List<J> list = new ArrayList<>();
        for (String s : split(joined)) {
            list.add(new J().with("path", s));
        }
        return list;
    }

    /** A text the user has not set goes out empty, as the profile screens show it. */
    static String text(String s) {
        return s == null ? "" : s;
    }

    static String first(String joined) {
        List<String> list = split(joined);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Distance in km between two points, rounded to 0.01. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        if ((lng1 == 0 && lat1 == 0) || (lng2 == 0 && lat2 == 0)) {
            return 0;
        }
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double d = r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round(d * 100) / 100.0;
    }

    static String money(double v) {
        if (v == Math.floor(v)) {
            return String.valueOf((long) v);
        }
        return String.format("%.2f", v);
    }

    static int age(Store.User u) {
        if (u.birthday == null || u.birthday.length() < 4) {
            return 0;
        }
        try {
            int year;
            if (u.birthday.matches("\\d{11,}")) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(Long.parseLong(u.birthday));
                year = c.get(Calendar.YEAR);
            } else {
                year = Integer.parseInt(u.birthday.substring(0, 4));
            }
            return Math.max(0, Calendar.getInstance().get(Calendar.YEAR) - year);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int millisecondsUntil(long time) {
        long left = time - Store.now();
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, left));
    }

    /** What the other party of an order, or the author of a post, shows of himself. */
    static J user(Store.User u) {
        J j = new J();
        if (u == null) {
            return j;
        }
        return j.with("userId", u.id)
                .with("nickname", u.nickname)
                .with("nickName", u.nickname)
                .with("avatar", u.avatar)
                .with("headImg", u.avatar)
                .with("hxId", u.hxId)
                .with("phone", u.phone)
                .with("sex", u.sex)
                .with("age", age(u))
                .with("zhimaNum", u.credit)
                .with("isZhimaAuthentication", 0)
                .with("isIdentityZhifubao", u.alipayUserId != null ? 1 : 0)
                .with("isIdentityWeixin", u.weixinUnionId != null ? 1 : 0)
                .with("isIdentityAuthentication", u.realName != null ? 1 : 0);
    }

    /** A requirement with its publisher, seen from (lng, lat). */
    static J requirement(Store store, Store.Requirement r, double lng, double lat) {
        Store.User owner = store.users.get(r.userId);
        Catalog.Category cat = store.catalog.category(r.catPropName);
        int joined = 0;
        for (Store.Apply a : store.applies.values()) {
            if (a.orderId == r.id && !a.withdrawn) {
                joined++;
            }
        }
        double distance = distance(lng, lat, r.itemLng, r.itemLat);
        String images = r.contentType == 1 ? r.contentUrl : null;
        J j = user(owner);
        j.with("id", r.id)
                .with("orderId", r.id)
                .with("orderBn", r.orderBn)
                .with("bn", r.orderBn)
                .with("title", r.title)
                .with("itemTitle", r.title)
                .with("itemName", r.title)
                .with("content", r.content)
                .with("descript", r.content)
                .with("describe", r.content)
                .with("itemIntroduce", r.content)
                .with("catPropName", r.catPropName)
                .with("propName", r.catPropName)
                .with("proName", cat == null ? r.catPropName : cat.catName)
                .with("catTitle", cat == null ? r.catTitle : cat.catName)
                .with("propTitle", cat == null ? r.catTitle : cat.catName)
                .with("contentType", r.contentType)
                .with("images", images)
                .with("images1", paths(images))
                .with("fileUrls", split(images))
                .with("videos", r.contentType == 2 ? r.contentUrl : null)
                .with("videoImg", r.videoImg)
                .with("videoTime", r.videoTime)
                .with("itemAddress", r.itemAddress)
                .with("adress", r.itemAddress)
                .with("itemSimpleAddress", r.itemSimpleAddress)
                .with("area", r.itemDistrict != null && !r.itemDistrict.isEmpty() ? r.itemDistrict : r.itemCity)
                .with("itemLatitude", r.itemLat)
                .with("itemLongitude", r.itemLng)
                .with("latitude", r.itemLat)
                .with("longitude", r.itemLng)
                .with("distance", distance)
                .with("targetSex", r.targetSex)
                .with("itemTimeType", r.itemTimeType)
                .with("expectTime", r.expectTime)
                .with("itemStartTime", r.expectTime)
                .with("itemApplicationEndtime", r.expectTime)
                .with("itemEndTime", date(r.expectTime))
                .with("unitId", 4)
                .with("startTime", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(r.expectTime)))
                .with("milliseconds", millisecondsUntil(r.expectTime))
                .with("itemPeopleNum", r.itemPeopleNum)
                .with("joinPeopleNum", joined)
                .with("joinNum", joined)
                .with("paymentMethod", r.paymentMethod)
                .with("itemAmount", r.itemAmount)
                .with("amount", r.itemAmount)
                .with("unitFit", r.itemAmount)
                .with("showPriceStr", money(r.itemAmount) + "元/人")
                .with("itemTip", 0)
                .with("itemFee", 0)
                .with("createTime", r.createTime)
                .with("scanNumber", r.views)
                .with("hxGroupId", r.hxGroupId)
                .with("groupId", r.hxGroupId)
                .with("isCreateGroup", r.isCreateGroup)
                .with("isSecondCreateGroup", r.secondHxGroupId != null ? 2 : 1)
                .with("paymentStatus", r.paymentStatus);
        return j;
    }

    /** A skill with its owner, seen from (lng, lat). */
    static J skill(Store store, Store.Skill s, double lng, double lat) {
        Store.User owner = store.users.get(s.userId);
        Catalog.Category cat = store.catalog.category(s.catPropName);
        List<String> images = split(s.image);
        int published = 0;
        for (Store.Skill other : store.skills.values()) {
            if (other.userId == s.userId && other.status == 1) {
                published++;
            }
        }
        J j = user(owner);
        j.with("serverId", s.id)
                .with("id", s.id)
                .with("itemName", s.itemName)
                .with("title", s.itemName)
                .with("itemIntroduce", s.itemIntroduce)
                .with("content", s.itemIntroduce)
                .with("catPropName", s.catPropName)
                .with("propName", s.catPropName)
                .with("catPropTitle", cat == null ? s.catTitle : cat.catName)
                .with("proName", cat == null ? s.catPropName : cat.catName)
                .with("catTitle", cat == null ? s.catTitle : cat.catName)
                .with("contentType", s.contentType)
                .with("images", images)
                .with("images1", paths(s.image))
                .with("image", first(s.image))
                .with("videos", s.videos)
                .with("videoImg", s.videoImg)
                .with("videoTime", s.videoTime)
                .with("relax", s.relax)
                .with("unitFit", s.unitFit)
                .with("unitId", s.unitId)
                .with("amount", money(s.unitFit))
                .with("showPriceStr", money(s.unitFit) + unit(s.unitId))
                .with("itemAddress", s.itemAddress)
                .with("itemSimpleAddress", s.itemSimpleAddress)
                .with("itemLatitude", s.itemLat)
                .with("itemLongitude", s.itemLng)
                .with("itemProvince", s.itemProvince)
                .with("itemCity", s.itemCity)
                .with("itemDistrict", s.itemDistrict)
                .with("address", s.address)
                .with("province", s.province)
                .with("city", s.city)
                .with("district", s.district)
                .with("latitude", s.lat)
                .with("longitude", s.lng)
                .with("area", s.itemDistrict != null && !s.itemDistrict.isEmpty() ? s.itemDistrict : s.itemCity)
                .with("distance", distance(lng, lat, s.itemLng, s.itemLat))
                .with("status", s.status)
                .with("scanNum", s.views)
                .with("serverNum", published)
                .with("score", score(store, s.userId))
                .with("syntheticalScore", score(store, s.userId))
                .with("createTime", s.createTime);
        return j;
    }

    static String unit(int unitId) {
        switch (unitId) {
            case 1:
                return "元/次";
            case 2:
                return "元/小时";
            case 3:
                return "元/天";
            case 4:
                return "元/人";
            default:
                return "元";
        }
    }

    /** A user's mean rating from the reviews he got, 5 when he has none. */
    static float score(Store store, int userId) {
        float sum = 0;
        int n = 0;
        for (Store.Evaluation e : store.evaluations) {
            if (e.toUserId == userId) {
                sum += e.stars;
                n++;
            }
        }
        return n == 0 ? 5f : Math.round(sum / n * 10) / 10f;
    }

    static String date(long time) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(time));
    }
}
