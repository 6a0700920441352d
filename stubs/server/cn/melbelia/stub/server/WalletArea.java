/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Wallet, pay password, recharge and withdraw, points and vouchers, dinner orders. */
class WalletArea extends StubServer.Area {

    /** How long a checked pay password allows one balance payment. */
    static final long PAY_CHECK_LIFE = 10 * 60 * 1000L;
    static final double MIN_WITHDRAW = 1;
    static final double WITHDRAW_FEE_PERCENT = 0;

    WalletArea(StubServer server) {
        super(server);
    }

    @Override
    List<String> paths() {
        return Arrays.asList(
                "api/wallet/getWallet.json",
                "api/wallet/getWalletLogList.json",
                "api/wallet/getPriceList.json",
                "api/wallet/toRecharge.json",
                "api/wallet/toWithdraw.json",
                "api/wallet/getWithdrawAccount.json",
                "api/wallet/setWithdrawAccount.json",
                "api/wallet/removeBinding.json",
                "api/wallet/getAlipayAuthRequestParam.json",
                "api/common/hasPayPassword.json",
                "api/common/verifyPayPassword.json",
                "api/common/changePayPassword.json",
                "api/userIntegral/myIntegralAccountLog.json",
                "api/userIntegral/myIntegralCount.json",
                "api/userIntegral/integralExchange.json",
                "api/userIntegral/myIntegralAccount.json",
                "api/user/couponList.json",
                "api/user/myCoupon.json",
                "api/userCredit/myCredit.json",
                "api/dinnerOrder/submitOrder.json",
                "api/dinnerOrder/paymentStatus.json",
                "pay/notify");
    }

    @Override
    Object handle(String path, Req req) {
        switch (path) {
            case "api/wallet/getWallet.json": {
                Store.User me = req.me();
                return new J().with("balance", Views.money(me.balance)).with("hasPayPassword", me.payPassword != null);
            }
            case "api/wallet/getWalletLogList.json":
                return walletLogs(req);
            case "api/wallet/getPriceList.json": {
                req.me();
                J j = new J();
                double[][] prices = store.catalog.prices;
                for (int i = 0; i < prices.length; i++) {
                    j.with("price" + (i + 1), Views.money(prices[i][0])).with("vouchers" + (i + 1), Views.money(prices[i][1]));
                }
                return j;
            }
            case "api/wallet/toRecharge.json":
                return recharge(req);
            case "api/wallet/toWithdraw.json":
                return withdraw(req);
            case "api/wallet/getWithdrawAccount.json":
                return withdrawAccounts(req.me());
            case "api/wallet/setWithdrawAccount.json":
                return setWithdrawAccount(req);
            case "api/wallet/removeBinding.json":
                return removeBinding(req);
            case "api/wallet/getAlipayAuthRequestParam.json": {
                Store.User me = req.me();
                // The sign field here is the fixed text "stub" and app_id and pid are fixed too,
                // whereas Alipay expects these auth parameters to be signed with RSA2 using the
                // merchant's private key.
                return "apiname=com.alipay.account.auth&app_id=stub&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                        + "&pid=stub&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + me.id + "&sign_type=RSA2&sign=stub";
            }
            case "api/common/hasPayPassword.json":
                if (req.me().payPassword == null) {
                    throw new Fail("未设置支付密码");
                }
                return null;
            case "api/common/verifyPayPassword.json": {
                Store.User me = req.me();
                if (me.payPassword == null) {
                    throw new Fail("未设置支付密码");
                }
                if (!me.payPassword.equals(req.s("password"))) {
                    throw new Fail("支付密码错误");
                }
                me.payVerifiedAt = Store.now();
                return null;
            }
            case "api/common/changePayPassword.json": {
                Store.User me = req.me();
                if (req.s("password").isEmpty()) {
                    throw new Fail("请输入支付密码");
                }
                if (me.payPassword != null && !((AuthArea) server.area("api/common/msg.json")).recentlyVerified(me.phone)) {
                    throw new Fail("请先验证手机号");
                }
                store.codes.remove(me.phone);
                me.payPassword = req.s("password");
                return null;
            }
            case "api/userIntegral/myIntegralAccountLog.json":
                return integralLogs(req);
            case "api/userIntegral/myIntegralCount.json":
                return integralCount(req);
            case "api/userIntegral/integralExchange.json":
                return exchange(req);
            case "api/userIntegral/myIntegralAccount.json":
                return req.me().integral;
            case "api/user/couponList.json": {
                req.me();
                List<J> list = new ArrayList<>();
                for (Catalog.Coupon c : store.catalog.coupons) {
                    list.add(new J().with("id", String.valueOf(c.id)).with("name", c.name).with("type", c.type)
                            .with("value", Views.money(c.value)).with("endTime", c.validDays + "天")
                            .with("exchangeCredit", String.valueOf(c.exchangeCredit)));
                }
                return list;
            }
            case "api/user/myCoupon.json":
                return myCoupons(req.me());
            case "api/userCredit/myCredit.json":
                return req.me().credit;
            case "api/dinnerOrder/submitOrder.json":
                return dinnerOrder(req);
            case "api/dinnerOrder/paymentStatus.json": {
                Store.User me = req.me();
                Store.DinnerOrder last = null;
                for (Store.DinnerOrder o : store.dinnerOrders.values()) {
                    if (o.userId == me.id && o.dinnerId.equals(req.s("dinnerId"))) {
                        last = o;
                    }
                }
                // the app reads 1 as "awaiting payment", anything else as paid
                return last != null && last.status == 1 ? 2 : 1;
            }
            case "pay/notify":
                return notifyPaid(req.s("out_trade_no"));
            default:
                throw new Fail("未知接口");
        }
    }

    // ---- money moves shared by the order areas ----

    static void credit(Store store, Store.User user, double amount, int kind, String content, String payType) {
        user.balance = round(user.balance + amount);
        log(user, store.id(), amount, 1, kind, content, payType);
        Notices.wallet(store, user.id, content + "，" + Views.money(amount) + "元已到账");
    }

    static void debit(Store store, Store.User user, double amount, int kind, String content, String payType) {
        if (user.balance + 1e-9 < amount) {
            throw new Fail("余额不足");
        }
        user.balance = round(user.balance - amount);
        log(user, store.id(), amount, 2, kind, content, payType);
    }

    /** A payment from the balance: it needs the pay password checked just before. */
    static void payFromBalance(Store store, Store.User user, double amount, int kind, String content) {
        if (user.payPassword == null) {
            throw new Fail("请先设置支付密码");
        }
        if (Store.now() - user.payVerifiedAt > PAY_CHECK_LIFE) {
            throw new Fail("请先验证支付密码");
        }
        debit(store, user, amount, kind, content, "余额支付");
        user.payVerifiedAt = 0;
    }

    /** What a third-party payment hands to the app's pay SDK; the payment stays unpaid until the provider confirms it. */
    static String thirdPartyOrder(String orderBn, double amount, int payType, String subject) {
        if (payType == 2) {
            // In this stub appid, partnerid and sign are fixed texts and prepayid is built locally
            // from the order number, whereas WeChat Pay issues the prepay id through its own
            // unified order call and its app SDK expects a signature computed over these fields.
            return "{\"appid\":\"stubwxappid\",\"partnerid\":\"stubpartner\",\"prepayid\":\"wx" + orderBn + "\",\"package\":\"Sign=WXPay\","
                    + "\"noncestr\":\"" + Long.toHexString(System.nanoTime()) + "\",\"timestamp\":\"" + Store.now() / 1000
                    + "\",\"sign\":\"stub\",\"out_trade_no\":\"" + orderBn + "\"}";
        }
        // The order string carries the fixed sign "stub" and app_id "stub", whereas Alipay's app
        // payment expects the parameters to be signed with RSA2 by the merchant's key.
        return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + orderBn + "&total_amount=" + Views.money(amount)
                + "&subject=" + subject + "&sign_type=RSA2&sign=stub";
    }

    private static void log(Store.User user, int id, double amount, int amountType, int kind, String content, String payType) {
        Store.WalletLog log = new Store.WalletLog();
        log.id = id;
        log.amount = amount;
        log.balance = user.balance;
        log.amountType = amountType;
        log.kind = kind;
        log.content = content;
        log.payType = payType;
        log.time = Store.now();
        user.walletLogs.add(0, log);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static void addPoints(Store store, Store.User user, int amount, String content) {
        user.integral += amount;
        Store.IntegralLog log = new Store.IntegralLog();
        log.id = store.id();
        log.amount = amount;
        log.content = content;
        log.time = Store.now();
        user.integralLogs.add(0, log);
    }

    /** The credit score moves by this much (a penalty is negative), kept within 0..1000. */
    static void addCredit(Store.User user, int amount) {
        user.credit = Math.max(0, Math.min(1000, user.credit + amount));
    }

    // ---- endpoints ----

    private Object walletLogs(Req req) {
        Store.User me = req.me();
        List<J> list = new ArrayList<>();
        for (Store.WalletLog log : page(me.walletLogs, req)) {
            list.add(new J().with("balance", Views.money(log.amount))
                    .with("content", log.content)
                    .with("createTimeString", Views.date(log.time))
                    .with("payTypeString", log.payType)
                    .with("iconTpye", log.kind)
                    .with("amountType", log.amountType == 1 ? 2 : 1));
        }
        return list;
    }

    static <T> List<T> page(List<T> all, Req req) {
        int from = (req.page() - 1) * req.size();
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + req.size())));
    }

    private Object recharge(Req req) {
        Store.User me = req.me();
        double amount = req.d("balance");
        if (amount <= 0) {
            throw new Fail("请输入充值金额");
        }
        int payType = req.i("payType");
        if (payType != 1 && payType != 2) {
            throw new Fail("请选择支付方式");
        }
        Store.User target = me;
        String phone = req.s("phone").trim();
        if (!phone.isEmpty() && !phone.equals(me.phone)) {
            target = store.userByPhone(phone);
            if (target == null) {
                throw new Fail("该手机号尚未注册");
            }
        }
        Store.Recharge r = new Store.Recharge();
        r.id = store.id();
        r.orderBn = store.orderBn("CZ");
        r.userId = me.id;
        r.forUserId = target.id;
        r.amount = amount;
        r.payType = payType;
        r.time = Store.now();
        store.recharges.put(r.id, r);
        store.lastUnpaid.put(me.id, r.orderBn);
        return new J().with("tocodeurl", thirdPartyOrder(r.orderBn, amount, payType == 1 ? 2 : 1, "余额充值"));
    }

    /** The payment provider's confirmation of a third-party payment. */
    Object notifyPaid(String orderBn) {
        store.lastUnpaid.values().remove(orderBn);
        for (Store.Recharge r : store.recharges.values()) {
            if (r.orderBn.equals(orderBn) && !r.paid) {
                r.paid = true;
                Store.User target = store.users.get(r.forUserId);
                double bonus = 0;
                for (double[] p : store.catalog.prices) {
                    if (Math.abs(p[0] - r.amount) < 0.001) {
                        bonus = p[1];
                    }
                }
                credit(store, target, r.amount + bonus, 1, r.forUserId == r.userId ? "余额充值" : "好友代充", r.payType == 1 ? "微信支付" : "支付宝支付");
                return true;
            }
        }
        if (((OrderArea) server.area("api/order/submitOrder.json")).paidByProvider(orderBn)
                || ((SkillArea) server.area("api/server/submitServer.json")).paidByProvider(orderBn)) {
            return true;
        }
        for (Store.DinnerOrder o : store.dinnerOrders.values()) {
            if (("FJ" + o.id).equals(orderBn) && o.status == 0) {
                o.status = 1;
                return true;
            }
        }
        throw new Fail("订单不存在或已支付");
    }

    private Object withdraw(Req req) {
        Store.User me = req.me();
        double amount = req.d("amount");
        int type = req.i("type");
        if (amount < MIN_WITHDRAW) {
            throw new Fail("提现金额不能小于" + Views.money(MIN_WITHDRAW) + "元");
        }
        String account = type == 1 ? me.alipayUserId : type == 2 ? me.weixinUnionId : null;
        if (account == null) {
            throw new Fail("请先绑定提现账户");
        }
        if (Store.now() - me.payVerifiedAt > PAY_CHECK_LIFE) {
            throw new Fail("请先验证支付密码");
        }
        debit(store, me, amount, 2, "提现", type == 1 ? "支付宝" : "微信");
        me.payVerifiedAt = 0;
        Store.Withdraw w = new Store.Withdraw();
        w.id = store.id();
        w.orderBn = store.orderBn("TX");
        w.userId = me.id;
        w.amount = amount;
        w.type = type;
        w.account = account;
        w.time = Store.now();
        store.withdraws.put(w.id, w);
        Notices.wallet(store, me.id, "提现申请已提交，金额" + Views.money(amount) + "元");
        return new J().with("id", w.id).with("orderBn", w.orderBn).with("amount", Views.money(amount))
                .with("realAmount", Views.money(round(amount * (1 - WITHDRAW_FEE_PERCENT / 100))))
                .with("type", type).with("status", 1).with("createTime", w.time);
    }

    private Object withdrawAccounts(Store.User me) {
        List<J> accounts = new ArrayList<>();
        if (me.alipayUserId != null) {
            accounts.add(new J().with("type", 1).with("account", me.alipayNickname != null ? me.alipayNickname : me.alipayUserId).with("checked", false));
        }
        if (me.weixinUnionId != null) {
            accounts.add(new J().with("type", 2).with("account", me.weixinNickname != null ? me.weixinNickname : me.weixinUnionId).with("checked", false));
        }
        return new J().with("minWithdraw", MIN_WITHDRAW).with("withdrawFeePercent", WITHDRAW_FEE_PERCENT).with("accounts", accounts);
    }

    /** type 1 WeChat (unionId, nickname), 2 Alipay (userId as unionId). */
    private Object setWithdrawAccount(Req req) {
        Store.User me = req.me();
        String unionId = req.s("unionId");
        if (unionId.isEmpty()) {
            throw new Fail("账户信息有误");
        }
        if (req.i("type") == 1) {
            me.weixinUnionId = unionId;
            me.weixinNickname = req.sOrNull("nickname");
        } else if (req.i("type") == 2) {
            me.alipayUserId = unionId;
            me.alipayNickname = req.sOrNull("nickname");
        } else {
            throw new Fail("不支持的账户类型");
        }
        return null;
    }

    private Object removeBinding(Req req) {
        Store.User me = req.me();
        if (req.i("type") == 1) {
            me.weixinUnionId = null;
            me.weixinNickname = null;
        } else if (req.i("type") == 2) {
            me.alipayUserId = null;
            me.alipayNickname = null;
        } else {
            throw new Fail("不支持的账户类型");
        }
        return null;
    }

    private Object integralLogs(Req req) {
        Store.User me = req.me();
        List<J> list = new ArrayList<>();
        for (Store.IntegralLog log : page(me.integralLogs, req)) {
            list.add(new J().with("createTime", log.time).with("text", log.content)
                    .with("integralType", log.amount >= 0 ? 1 : 2).with("integralValue", Math.abs(log.amount)));
        }
        return list;
    }

    /** Points in and out in the month of dateTime. */
    private Object integralCount(Req req) {
        Store.User me = req.me();
        long when = req.l("dateTime");
        if (when == 0) {
            when = Store.now();
        }
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(when);
        int income = 0;
        int expenditure = 0;
        Calendar c = Calendar.getInstance();
        for (Store.IntegralLog log : me.integralLogs) {
            c.setTimeInMillis(log.time);
            if (c.get(Calendar.YEAR) == month.get(Calendar.YEAR) && c.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                if (log.amount >= 0) {
                    income += log.amount;
                } else {
                    expenditure -= log.amount;
                }
            }
        }
        return new J().with("showDate", when).with("income", income).with("expenditure", expenditure);
    }

    private Object exchange(Req req) {
        Store.User me = req.me();
        Catalog.Coupon coupon = store.catalog.coupon(req.i("couponId"));
        if (coupon == null) {
            throw new Fail("代金券不存在");
        }
        if (me.integral < coupon.exchangeCredit) {
            throw new Fail("积分不足");
        }
        addPoints(store, me, -coupon.exchangeCredit, "兑换" + coupon.name);
        Store.UserCoupon uc = new Store.UserCoupon();
        uc.id = store.id();
        uc.userId = me.id;
        uc.couponId = coupon.id;
        uc.time = Store.now();
        uc.endTime = uc.time + coupon.validDays * 24L * 3600 * 1000;
        store.userCoupons.put(uc.id, uc);
        return null;
    }

    private Object myCoupons(Store.User me) {
        List<J> list = new ArrayList<>();
        for (Store.UserCoupon uc : store.userCoupons.values()) {
            if (uc.userId != me.id || uc.status != 1 || uc.endTime < Store.now()) {
                continue;
            }
            Catalog.Coupon c = store.catalog.coupon(uc.couponId);
            list.add(new J().with("id", uc.id).with("couponId", c.id).with("couponName", c.name).with("couponType", c.type)
                    .with("couponValue", Views.money(c.value)).with("endTime", uc.endTime));
        }
        return list;
    }

    /** A usable voucher of this user taken off an amount: the amount left to pay. */
    static double useCoupon(Store store, Store.User me, int userCouponId, double amount) {
        if (userCouponId <= 0) {
            return amount;
        }
        Store.UserCoupon uc = store.userCoupons.get(userCouponId);
        if (uc == null || uc.userId != me.id || uc.status != 1 || uc.endTime < Store.now()) {
            throw new Fail("代金券不可用");
        }
        Catalog.Coupon c = store.catalog.coupon(uc.couponId);
        if (amount < c.full) {
            throw new Fail("未满足代金券使用条件");
        }
        uc.status = 2;
        double left = c.type == 2 ? amount * c.value / 10 : amount - c.value;
        return round(Math.max(0, left));
    }

    private Object dinnerOrder(Req req) {
        Store.User me = req.me();
        int joinNum = req.i("joinNum");
        if (joinNum <= 0) {
            throw new Fail("请选择人数");
        }
        Store.DinnerOrder o = new Store.DinnerOrder();
        o.id = store.id();
        o.userId = me.id;
        o.dinnerId = req.s("dinnerId");
        o.joinNum = joinNum;
        o.name = req.s("name");
        o.phone = req.s("phone");
        o.email = req.s("email");
        o.payMethod = req.i("payMethod");
        o.time = Store.now();
        double price = round(Catalog.DINNER_PRICE * joinNum);
        if (o.payMethod == 3) {
            payFromBalance(store, me, price, 8, "饭局报名");
            o.status = 1;
            store.dinnerOrders.put(o.id, o);
            return "";
        }
        store.dinnerOrders.put(o.id, o);
        store.lastUnpaid.put(me.id, "FJ" + o.id);
        return thirdPartyOrder("FJ" + o.id, price, o.payMethod == 1 ? 2 : 1, "饭局报名");
    }
}
