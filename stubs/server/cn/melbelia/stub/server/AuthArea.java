/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/** Sign-in: SMS codes, login or register by code, social accounts, sessions, upload tokens, boot page. */
class AuthArea extends StubServer.Area {

    /** How long an SMS code stays good, and how long a checked code lets a follow-up call through. */
    static final long CODE_LIFE = 10 * 60 * 1000L;

    private final Random random = new Random();

    AuthArea(StubServer server) {
        super(server);
    }

    @Override
    List<String> paths() {
        return Arrays.asList(
                "api/common/msg.json",
                "api/common/verifyCode.json",
                "api/auths/loginRegistration.json",
                "api/auths/userLogin.json",
                "api/auths/socialLogin.json",
                "api/auths/socialRegister.json",
                "api/auths/userLogout.json",
                "api/common/getUploads.json",
                "api/common/getBootpage.json");
    }

    @Override
    Object handle(String path, Req req) {
        switch (path) {
            case "api/common/msg.json":
                return msg(req);
            case "api/common/verifyCode.json":
                return verifyCode(req);
            case "api/auths/loginRegistration.json":
                return loginOrRegister(req);
            case "api/auths/userLogin.json":
                return userLogin(req);
            case "api/auths/socialLogin.json":
                return socialLogin(req);
            case "api/auths/socialRegister.json":
                return socialRegister(req);
            case "api/auths/userLogout.json":
                return logout(req);
            case "api/common/getUploads.json":
                return uploads(req);
            case "api/common/getBootpage.json":
                return new J().with("image", store.host + "/" + Uploads.STATIC + store.catalog.bootImage + ".png");
            default:
                throw new Fail("未知接口");
        }
    }

    /** msgType: 11 login or register, 1 register, 3 reset password, 4 bind a new phone, 5 bind a social account, 7 pay password, 8 check the current phone. */
    private Object msg(Req req) {
        String phone = req.s("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号码");
        }
        int type = req.i("msgType");
        Store.User owner = store.userByPhone(phone);
        if ((type == 1 || type == 4) && owner != null) {
            throw new Fail("该手机号已被注册");
        }
        if (type == 3 && owner == null) {
            throw new Fail("该手机号尚未注册");
        }
        if (type == 7 || type == 8) {
            Store.User me = req.me();
            if (!phone.equals(me.phone)) {
                throw new Fail("请输入当前绑定的手机号");
            }
        }
        Store.SmsCode code = new Store.SmsCode();
        code.phone = phone;
        code.code = String.format("%06d", random.nextInt(1000000));
        code.type = type;
        code.time = Store.now();
        store.codes.put(phone, code);
        // No SMS is sent: the code is only printed to the stub server's standard output, so a
        // tester reads it there; the six digits keep leading zeros, e.g. 4821 becomes 004821.
        System.out.println("[stub-server] SMS code for " + phone + " (type " + type + "): " + code.code);
        return null;
    }

    /** Checks a code without using it up; the follow-up call (register, bind, change) uses it. */
    private Object verifyCode(Req req) {
        checkCode(req.s("phone").trim(), req.s("verifyCode").trim(), false);
        return null;
    }

    void checkCode(String phone, String given, boolean use) {
        Store.SmsCode code = store.codes.get(phone);
        if (code == null || Store.now() - code.time > CODE_LIFE) {
            throw new Fail("验证码已失效，请重新获取");
        }
        if (!code.code.equals(given)) {
            throw new Fail("验证码错误");
        }
        if (use) {
            store.codes.remove(phone);
        }
    }

    /** True while a code checked for this phone is fresh (the follow-up of verifyCode). */
    boolean recentlyVerified(String phone) {
        Store.SmsCode code = store.codes.get(phone);
        return code != null && Store.now() - code.time <= CODE_LIFE;
    }

    private Object loginOrRegister(Req req) {
        String phone = req.s("phone").trim();
        checkCode(phone, req.s("code").trim(), true);
        Store.User user = store.userByPhone(phone);
        boolean existing = user != null;
        if (user == null) {
            user = register(phone, null, null);
        }
        return new J().with("loginUser", userDto(user, login(user))).with("notRegistered", existing);
    }

    private Object userLogin(Req req) {
        Store.User user = store.userByPhone(req.s("phone").trim());
        if (user == null) {
            throw new Fail("该手机号尚未注册");
        }
        if (user.password == null || !user.password.equals(req.s("password"))) {
            throw new Fail("账号或密码错误");
        }
        return userDto(user, login(user));
    }

    private Object socialLogin(Req req) {
        Integer userId = store.socialAccounts.get(socialKey(req));
        if (userId == null) {
            throw new Fail(Fail.SOCIAL_NOT_BOUND, "请先绑定手机号");
        }
        Store.User user = store.users.get(userId);
        return userDto(user, login(user));
    }

    private Object socialRegister(Req req) {
        String phone = req.s("phone").trim();
        if (!recentlyVerified(phone)) {
            throw new Fail("请先验证手机号");
        }
        store.codes.remove(phone);
        if (!req.has("unionId") && !req.has("ucode")) {
            throw new Fail("第三方账号信息有误");
        }
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            user = register(phone, req.sOrNull("nickname"), req.sOrNull("avatar"));
        }
        store.socialAccounts.put(socialKey(req), user.id);
        if (req.i("type") == 1 && user.weixinUnionId == null) {
            user.weixinUnionId = req.s("unionId");
            user.weixinNickname = req.sOrNull("nickname");
        }
        return userDto(user, login(user));
    }

    private Object logout(Req req) {
        String id = req.sessionId();
        if (id == null) {
            id = store.lastSessionId;
        }
        if (id != null) {
            store.sessions.remove(id);
            if (id.equals(store.lastSessionId)) {
                store.lastSessionId = null;
            }
        }
        return null;
    }

    private Object uploads(Req req) {
        req.me();
        return new J().with("token", Tokens.uploadToken("handshake", 3600))
                .with("prefix", store.host + "/" + Uploads.FILES);
    }

    /** A social account's key: its unionId when the app sends one (WeChat), else its ucode (QQ, Weibo). */
    static String socialKey(Req req) {
        return req.i("type") + ":" + (req.has("unionId") ? req.s("unionId") : req.s("ucode"));
    }

    Store.User register(String phone, String nickname, String avatar) {
        Store.User user = new Store.User();
        user.id = store.id();
        user.phone = phone;
        user.nickname = nickname != null ? nickname : "握手用户" + phone.substring(phone.length() - 4);
        user.avatar = avatar;
        user.hxId = "hs" + user.id;
        user.createTime = Store.now();
        store.users.put(user.id, user);
        WalletArea.addPoints(store, user, Catalog.POINTS_SIGN_UP, "注册奖励");
        return user;
    }

    String login(Store.User user) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(sessionId, user.id);
        store.lastSessionId = sessionId;
        return sessionId;
    }

    static J userDto(Store.User user, String sessionId) {
        return new J().with("id", user.id)
                .with("sessionId", sessionId)
                .with("hxId", user.hxId)
                .with("avatar", user.avatar)
                .with("nickname", user.nickname)
                .with("phone", user.phone)
                .with("sex", user.sex)
                .with("isInfoComplete", user.avatar != null && user.sex != 0 ? 1 : 0)
                .with("isIdentityAuthentication", user.realName != null ? 1 : 0);
    }
}
