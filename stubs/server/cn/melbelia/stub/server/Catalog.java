/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.List;

/** The fixed configuration the server starts with: categories, banners, notices, prices, vouchers, tags. */
class Catalog {

    static class Category {
        final int id;
        final String propName;
        final String catName;
        /** 1 leisure, 3 tasks */
        final int group;

        Category(int id, String propName, String catName, int group) {
            this.id = id;
            this.propName = propName;
            this.catName = catName;
            this.group = group;
        }
    }

    static class Coupon {
        final int id;
        final String name;
        /** 1 cash off, 2 discount, 3 cash voucher */
        final int type;
        final double value;
        /** the order amount it needs */
        final double full;
        final int exchangeCredit;
        final int validDays;

        Coupon(int id, String name, int type, double value, double full, int exchangeCredit, int validDays) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.value = value;
            this.full = full;
            this.exchangeCredit = exchangeCredit;
            this.validDays = validDays;
        }
    }

    static class Tag {
        final int id;
        final String name;
        /** 1 good, 2 bad */
        final int kind;

        Tag(int id, String name, int kind) {
            this.id = id;
            this.name = name;
            this.kind = kind;
        }
    }

    final List<Category> categories = new ArrayList<>();
    final List<String[]> banners = new ArrayList<>();
    final List<String[]> entries = new ArrayList<>();
    final List<String[]> notices = new ArrayList<>();
    final double[][] prices = {{50, 5}, {100, 12}, {200, 30}, {500, 80}, {1000, 180}, {2000, 400}};
    final List<Coupon> coupons = new ArrayList<>();
    final List<Tag> tags = new ArrayList<>();
    final String bootImage = "boot";
    /** points given for actions */
    static final int POINTS_SIGN_UP = 100;
    static final int POINTS_PUBLISH = 10;
    static final int POINTS_FINISH = 20;
    static final int POINTS_EVALUATE = 5;
    /** the price of a place at any dinner */
    static final double DINNER_PRICE = 48;

    Catalog() {
        categories.add(new Category(1, "yuefan", "约饭", 1));
        categories.add(new Category(2, "dianying", "电影", 1));
        categories.add(new Category(3, "kge", "K歌", 1));
        categories.add(new Category(4, "yundong", "运动", 1));
        categories.add(new Category(5, "huwai", "户外", 1));
        categories.add(new Category(6, "zhuoyou", "桌游", 1));
        categories.add(new Category(7, "qitayule", "其他娱乐", 1));
        categories.add(new Category(8, "zhuli", "临时助理", 3));
        categories.add(new Category(9, "daiban", "代办", 3));
        categories.add(new Category(10, "paotui", "跑腿", 3));
        categories.add(new Category(11, "jianzhi", "兼职", 3));
        categories.add(new Category(12, "jiajiao", "家教", 3));
        categories.add(new Category(13, "xingxiang", "形象设计", 3));
        categories.add(new Category(14, "gongyi", "公益", 3));
        categories.add(new Category(15, "qita", "其他", 3));

        banners.add(new String[]{"1", "banner1", "欢迎来到握手"});
        banners.add(new String[]{"2", "banner2", "发布需求，找到伙伴"});
        banners.add(new String[]{"3", "banner3", "分享技能，赚取收入"});

        entries.add(new String[]{"11", "entry_funny", "约玩"});
        entries.add(new String[]{"12", "entry_dinner", "饭局"});

        notices.add(new String[]{"握手小助手", "新用户注册即送100积分"});
        notices.add(new String[]{"握手小助手", "积分可以兑换代金券啦"});

        coupons.add(new Coupon(1, "5元代金券", 3, 5, 0, 100, 30));
        coupons.add(new Coupon(2, "满50减10", 1, 10, 50, 200, 30));
        coupons.add(new Coupon(3, "9折优惠券", 2, 9, 0, 300, 15));

        tags.add(new Tag(1, "准时守约", 1));
        tags.add(new Tag(2, "热情友好", 1));
        tags.add(new Tag(3, "专业靠谱", 1));
        tags.add(new Tag(4, "沟通顺畅", 1));
        tags.add(new Tag(5, "迟到", 2));
        tags.add(new Tag(6, "态度不好", 2));
    }

    Category category(String propName) {
        for (Category c : categories) {
            if (c.propName.equals(propName)) {
                return c;
            }
        }
        return null;
    }

    Coupon coupon(int id) {
        for (Coupon c : coupons) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }
}
