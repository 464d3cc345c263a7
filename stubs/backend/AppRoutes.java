package backend;

import backend.StandInServer.Env;
import backend.StandInServer.Fail;
import backend.StandInServer.Part;
import backend.StandInServer.Raw;
import backend.StandInServer.Req;
import backend.Store.Comment;
import backend.Store.Coupon;
import backend.Store.Game;
import backend.Store.Gift;
import backend.Store.Played;
import backend.Store.Server;
import backend.Store.UCoupon;
import backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.StandInServer.m;
import static backend.StandInServer.ok;
import static backend.StandInServer.page;
import static backend.Store.E_CAPTCHA;
import static backend.Store.E_FAIL;
import static backend.Store.E_NO_PHONE;
import static backend.Store.dbl;
import static backend.Store.expand;
import static backend.Store.isMobile;
import static backend.Store.list;
import static backend.Store.map;
import static backend.Store.str;
import static backend.Store.time;

/**
 * The app's endpoints, part 1: sign-in, register, passwords, captcha and SMS codes, tokens,
 * profile, phone, real name and addresses; home, themes, search, categories, game lists, topics
 * and open-service lists; game detail, favourites, gifts, coupons, servers, my games; comments;
 * share, app update, splash ad and teen mode. Paths are those of Config.
 */
final class AppRoutes {

    static final String A = "/api/appuser/";
    static final String P = "/app/";

    private AppRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store();
        accounts(s, st);
        profile(s, st);
        home(s, st);
        detail(s, st);
        comments(s, st);
        misc(s, st);
        wechatOAuth(s);
    }

    // ------------------------------------------------------------ shared builders

    static String avatar(User u, String base) {
        return u.pic.isEmpty() ? base + "/img/avatar-default.png" : u.pic.startsWith("/") ? base + u.pic : u.pic;
    }

    static Map<String, Object> userMap(User u, String base) {
        return m("id", u.id, "userid", u.id, "username", u.username, "nickname", u.nickname, "mobile", u.mobile,
                "pic", avatar(u, base), "realname", u.realname);
    }

    /** The user-login answer: token under both spellings, and the user. */
    static Env loginAnswer(User u, String token, String base, String msg) {
        return ok(msg, m("AppToken", token, "appToken", token, "user", userMap(u, base)));
    }

    static User mobileUser(Store st, String mobile) {
        if (!isMobile(mobile)) throw new Fail(E_FAIL, "请输入正确的手机号");
        return st.byMobile(mobile);
    }

    static void checkSms(Store st, String mobile, String code) {
        if (code == null || code.trim().isEmpty()) throw new Fail(E_FAIL, "请输入短信验证码");
        if (!st.smsOk(mobile, code)) throw new Fail(E_FAIL, "短信验证码错误或已过期");
    }

    static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) throw new Fail(E_FAIL, "密码长度为6-20位");
    }

    static Game gameOf(Store st, Req r) {
        Game g = st.game((long) r.d("gameid"));
        if (g == null) throw new Fail(E_FAIL, "游戏不存在");
        return g;
    }

    static List<Game> sorted(Store st, Comparator<Game> by) {
        List<Game> all = new ArrayList<>(st.games.values());
        all.sort(by);
        return all;
    }

    // ------------------------------------------------------------ sign-in, register, codes

    private static void accounts(StandInServer s, Store st) {
        // Picture codes: the answer's top-level "url" is "/api/..." (the app puts LOGIN_URL_HOST in
        // place of "/api/"); the code belongs to the caller's session cookie.
        StandInServer.Handler captcha = r -> new Env(0, "", m()).top("url", A + "captcha-image?v=" + st.newCaptcha(r.sid));
        s.obj(A + "captcha", captcha);
        s.obj(A + "captcha-app", captcha);
        s.prefix(A + "captcha-image", r -> {
            String code = st.captchaByKey.get(r.s("v"));
            return code == null ? StandInServer.notFound() : new Raw("image/png", StandInServer.captchaPng(code));
        });

        // SMS for sign-in and phone changes: a picture code is required (101096 asks for one).
        s.obj(A + "sms/send-code", r -> {
            String mobile = r.s("mobile");
            mobileUser(st, mobile);
            if (r.s("picVerifyCode").isEmpty()) throw new Fail(E_CAPTCHA, "请输入图片验证码");
            if (!st.captchaOk(r.sid, r.s("picVerifyCode"))) throw new Fail(E_CAPTCHA, "图片验证码错误");
            st.sendSms(mobile, "登录/验证");
            return ok("验证码已发送", m());
        });
        s.obj(A + "sms/reg-code", r -> {
            String mobile = r.s("mobile");
            if (mobileUser(st, mobile) != null) throw new Fail(E_FAIL, "该手机号已注册，请直接登录");
            if (!r.s("picVerifyCode").isEmpty() && !st.captchaOk(r.sid, r.s("picVerifyCode")))
                throw new Fail(E_FAIL, "图片验证码错误");
            st.sendSms(mobile, "注册");
            return ok("验证码已发送", m());
        });
        s.obj(A + "sms/pwd-code", r -> {
            String mobile = r.s("mobile");
            if (mobileUser(st, mobile) == null) throw new Fail(E_FAIL, "该手机号未注册");
            if (!r.s("picVerifyCode").isEmpty() && !st.captchaOk(r.sid, r.s("picVerifyCode")))
                throw new Fail(E_FAIL, "图片验证码错误");
            st.sendSms(mobile, "找回密码");
            return ok("验证码已发送", m());
        });
        s.obj(A + "sms/user-send-code", r -> {
            mobileUser(st, r.s("userName"));
            st.sendSms(r.s("userName"), "绑定");
            return ok("验证码已发送", m());
        });
        s.obj(A + "sms/check-mobile", r -> m("mobileExist", st.byMobile(r.s("mobile")) == null ? "0" : "1"));

        s.obj(A + "register", r -> {
            String mobile = r.s("mobile");
            if (mobileUser(st, mobile) != null) throw new Fail(E_FAIL, "该手机号已注册，请直接登录");
            checkSms(st, mobile, r.s("smsVerifyCode"));
            String pwd = r.s("password");
            if (!pwd.isEmpty()) checkPassword(pwd);
            if (!pwd.equals(r.s("passwordAgain"))) throw new Fail(E_FAIL, "两次输入的密码不一致");
            User u = st.newUser(mobile, pwd);
            u.agentRel = r.s("agentrel");
            if (!r.s("openid").isEmpty()) u.openids.add(r.s("openid"));
            return loginAnswer(u, st.login(u), r.base, "注册成功");
        });
        s.obj(A + "set-password", r -> {
            User u = r.need();
            checkPassword(r.s("password"));
            u.password = r.s("password");
            return ok("密码设置成功", m());
        });
        s.obj(A + "check-code", r -> {
            checkSms(st, r.s("mobile"), r.s("smsVerifyCode"));
            return ok("验证成功", m());
        });
        s.obj(A + "reset-password", r -> {
            User u = mobileUser(st, r.s("mobile"));
            if (u == null) throw new Fail(E_FAIL, "该手机号未注册");
            checkSms(st, u.mobile, r.s("smsVerifyCode"));
            checkPassword(r.s("password"));
            u.password = r.s("password");
            return ok("密码修改成功，请重新登录", m());
        });

        // Sign-in with a password (three misses ask for a picture code) or with an SMS code (an
        // unknown mobile is registered on the spot, with its referrer as register records it). A
        // failure's data is always an object.
        s.obj(A + "login", r -> {
            String name = r.s("userName").trim();
            if (name.isEmpty()) throw new Fail(E_FAIL, "请输入账号");
            User u;
            if (!r.s("smsVerifyCode").isEmpty()) {
                if (!isMobile(name)) throw new Fail(E_FAIL, "请输入正确的手机号");
                checkSms(st, name, r.s("smsVerifyCode"));
                u = st.byMobile(name);
                if (u == null) {
                    u = st.newUser(name, "");
                    u.agentRel = r.s("agentrel");
                }
            } else {
                u = st.byAccount(name);
                if (u == null) throw new Fail(E_FAIL, "账号不存在");
                if (u.password.isEmpty())
                    throw new Fail(E_FAIL, "该账号未设置密码，请使用验证码登录", m("ischeck", 1, "mobile", u.mobile));
                if (u.failedLogins >= 3 && !st.captchaOk(r.sid, r.s("picVerifyCode")))
                    throw new Fail(E_FAIL, r.s("picVerifyCode").isEmpty() ? "请输入图片验证码" : "图片验证码错误",
                            m("errorNum", u.failedLogins));
                if (!u.password.equals(r.s("password"))) {
                    u.failedLogins++;
                    throw new Fail(E_FAIL, "密码错误", m("errorNum", u.failedLogins));
                }
            }
            if (!r.s("openid").isEmpty()) u.openids.add(r.s("openid"));
            return loginAnswer(u, st.login(u), r.base, "登录成功");
        });

        // Third-party sign-in: a bound account signs in; otherwise 130007 with the openid to bind.
        s.obj(A + "qq-login", r -> thirdParty(st, r, "qq_" + r.s("openid")));
        s.obj(A + "weibo-login", r -> thirdParty(st, r, "wb_" + r.s("uid")));
        s.obj(A + "wechat-login", r -> thirdParty(st, r, "wx_" + r.any("unionid", "openid", "code")));
        s.obj(A + "jverify-login", r -> {
            throw new Fail(E_FAIL, "一键登录暂不可用，请使用手机号登录");
        });

        s.obj(P + "main/checklogin", r -> {
            User u = r.user();
            if (u == null) throw new Fail(Store.E_LOGIN, "登录已失效，请重新登录");
            return m("message", st.unread(u));
        });
    }

    private static Object thirdParty(Store st, Req r, String openid) {
        if (openid.endsWith("_")) throw new Fail(E_FAIL, "授权信息不完整");
        User u = st.byOpenid(openid);
        if (u == null) throw new Fail(E_NO_PHONE, "请绑定手机号", m("openid", openid));
        return loginAnswer(u, st.login(u), r.base, "登录成功");
    }

    // ------------------------------------------------------------ WeChat OAuth

    /**
     * WeChat's two OAuth calls (Config's api.weixin.qq.com hosts), in WeChat's own JSON, not the
     * envelope: a code gives an access token and the openid "o" + code (one code, one WeChat
     * account); the user info answers that openid with a nickname. The platform's sign-in with the
     * openid is "wechat-login" above.
     */
    private static void wechatOAuth(StandInServer s) {
        // WeChat's real token call also requires the appid and secret and accepts each code only
        // once. This stub reads only the code, so the same code can be exchanged again and again.
        s.obj("/sns/oauth2/access_token", r -> r.s("code").isEmpty()
                ? wechatJson(m("errcode", 40029, "errmsg", "invalid code"))
                : wechatJson(m("access_token", "at_" + r.s("code"), "expires_in", 7200, "refresh_token",
                        "rt_" + r.s("code"), "openid", "o" + r.s("code"), "scope", "snsapi_userinfo")));
        // WeChat's real user-info call checks the access_token sent with the openid. This stub
        // ignores any token and answers for whatever openid it is given.
        s.obj("/sns/userinfo", r -> {
            String openid = r.s("openid");
            return wechatJson(m("openid", openid, "nickname", "微信用户" + openid.substring(Math.max(0, openid.length() - 4)),
                    "sex", 0, "headimgurl", ""));
        });
    }

    private static Raw wechatJson(Map<String, Object> json) {
        return new Raw("application/json; charset=utf-8", StandInServer.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------ profile, phone, real name, addresses

    private static void profile(StandInServer s, Store st) {
        s.obj(P + "user/userinfo", r -> {
            User u = r.need();
            Map<String, Object> d = userMap(u, r.base);
            d.put("sex", "");
            return d;
        });
        s.obj(A + "update-nickname", r -> {
            User u = r.need();
            String nick = r.s("nickname").trim();
            if (nick.isEmpty() || nick.length() > 16) throw new Fail(E_FAIL, "昵称为1-16个字");
            u.nickname = nick;
            st.event(u, "nickname");
            return ok("昵称修改成功", m());
        });
        s.obj(A + "update-avatar", r -> {
            User u = r.need();
            Part pic = r.files.get("pic");
            if (pic == null || pic.bytes.length == 0) throw new Fail(E_FAIL, "请选择头像图片");
            String id = st.nextId() + ".jpg";
            st.uploads.put(id, pic);
            u.pic = "/upload/" + id;
            st.event(u, "avatar");
            return ok("头像修改成功", m("pic", r.base + u.pic));
        });
        s.obj(A + "check-mobile", r -> {
            User u = r.need();
            if (!r.s("mobile").equals(u.mobile)) throw new Fail(E_FAIL, "手机号与当前绑定的不一致");
            checkSms(st, u.mobile, r.s("smsVerifyCode"));
            return ok("验证成功", m());
        });
        s.obj(A + "update-mobile", r -> {
            User u = r.need();
            if (!u.mobile.isEmpty() && !st.smsOk(u.mobile, r.s("smsOldVerifyCode")))
                throw new Fail(E_FAIL, "原手机验证码错误或已过期");
            String mobile = r.s("mobile");
            User other = mobileUser(st, mobile);
            if (other != null && other != u) throw new Fail(E_FAIL, "该手机号已被其他账号绑定");
            checkSms(st, mobile, r.s("smsVerifyCode"));
            u.mobile = mobile;
            st.event(u, "mobile");
            return ok("手机绑定成功", m());
        });
        StandInServer.Handler agentRel = r -> {
            User u = r.user();
            if (u != null && u.agentRel.isEmpty()) u.agentRel = r.s("agent_rel");
            return ok("", m());
        };
        s.obj(P + "user/bind-mobile", agentRel);
        s.obj(P + "user/init", agentRel);
        StandInServer.Handler realname = r -> {
            User u = r.need();
            if (!u.realname.isEmpty()) throw new Fail(E_FAIL, "您已完成实名认证");
            String name = r.s("realname").trim();
            String cert = r.s("certno").trim();
            if (name.length() < 2) throw new Fail(E_FAIL, "请输入真实姓名");
            if (!cert.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Fail(E_FAIL, "身份证号格式不正确");
            u.realname = name;
            u.certno = cert;
            u.certFront = r.s("certpic_front");
            u.certBack = r.s("certpic_back");
            st.event(u, "realname");
            return ok("实名认证成功", m());
        };
        s.obj(P + "user/bind-realname", realname);
        s.obj(P + "user/bind-realname2", realname);
        s.obj(P + "user/realname2", r -> {
            User u = r.need();
            boolean done = !u.realname.isEmpty();
            return m("status", done ? "1" : "0", "realname", done ? u.realname.charAt(0) + "**" : "",
                    "certno", done ? u.certno.substring(0, 4) + "**********" + u.certno.substring(u.certno.length() - 4) : "",
                    "certpic_front", u.certFront, "certpic_back", u.certBack);
        });

        s.list(P + "mall/address", r -> r.need().addresses);
        s.obj(P + "mall/address-default", r -> {
            User u = r.need();
            for (Map<String, Object> a : u.addresses) if ("1".equals(a.get("isdefault"))) return a;
            return u.addresses.isEmpty() ? null : u.addresses.get(0);
        });
        s.obj(P + "mall/address-add", r -> {
            User u = r.need();
            Map<String, Object> a = m("id", st.nextId());
            fillAddress(r, a);
            u.addresses.add(a);
            makeDefault(u, a, "1".equals(r.s("isdefault")) || u.addresses.size() == 1);
            return ok("地址添加成功", m("id", a.get("id")));
        });
        s.obj(P + "mall/address-edit", r -> {
            User u = r.need();
            Map<String, Object> a = address(u, r.s("id"));
            fillAddress(r, a);
            makeDefault(u, a, "1".equals(r.s("isdefault")));
            return ok("地址修改成功", m());
        });
        s.obj(P + "mall/address-del", r -> {
            User u = r.need();
            Map<String, Object> a = address(u, r.s("id"));
            u.addresses.remove(a);
            if ("1".equals(a.get("isdefault")) && !u.addresses.isEmpty()) u.addresses.get(0).put("isdefault", "1");
            return ok("地址已删除", m());
        });
    }

    private static void fillAddress(Req r, Map<String, Object> a) {
        if (r.s("name").trim().isEmpty()) throw new Fail(E_FAIL, "请填写收货人");
        if (!isMobile(r.s("mobile"))) throw new Fail(E_FAIL, "请填写正确的手机号");
        if (r.s("location").trim().isEmpty() || r.s("address").trim().isEmpty()) throw new Fail(E_FAIL, "请填写完整的收货地址");
        a.put("name", r.s("name").trim());
        a.put("mobile", r.s("mobile"));
        a.put("location", r.s("location").trim());
        a.put("address", r.s("address").trim());
        if (!a.containsKey("isdefault")) a.put("isdefault", "0");
    }

    private static void makeDefault(User u, Map<String, Object> a, boolean def) {
        if (def) for (Map<String, Object> x : u.addresses) x.put("isdefault", x == a ? "1" : "0");
        else a.put("isdefault", "0");
        boolean any = false;
        for (Map<String, Object> x : u.addresses) any |= "1".equals(x.get("isdefault"));
        if (!any && !u.addresses.isEmpty()) u.addresses.get(0).put("isdefault", "1");
    }

    static Map<String, Object> address(User u, String id) {
        for (Map<String, Object> a : u.addresses) if (id.equals(a.get("id"))) return a;
        throw new Fail(E_FAIL, "地址不存在");
    }

    // ------------------------------------------------------------ home, search, lists, topics

    private static void home(StandInServer s, Store st) {
        StandInServer.Handler theme = r -> expand(st.seed.theme, r.base);
        s.obj(P + "main/entrance", theme);
        s.obj(P + "main/entrance2", theme);
        s.str(P + "search/placeholder", r -> str(st.seed.search.get("placeholder")));
        s.obj(P + "main/homepage3", r -> {
            Map<String, Object> h = st.seed.home;
            return m("slides", Store.ads(h.get("slides"), r.base), "sidebar", Store.ads(h.get("sidebar"), r.base),
                    "popup", Store.ads(h.get("popup"), r.base), "category", expand(st.seed.categories, r.base),
                    "menus", expand(h.get("menus"), r.base), "ads", Store.ads(h.get("ads"), r.base));
        });
        s.list(P + "main/card-list", r -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            int i = 0;
            for (Map<String, Object> c : st.seed.cards) cards.add(card(st, c, ++i, r.base));
            return page(cards, r.page());
        });

        // Game lists: publish ("0"/"" = all; 1 hard-core, 2 BT, 3 discount), os ("3" = H5, else
        // installable games), category, keyword, sort ("hot", "new", "download"), attr_length.
        s.list(P + "game/list", r -> page(filter(st, r), r.page()));
        s.list(P + "search/keyword", r -> page(filter(st, r), r.page()));
        s.obj(P + "game/top", r -> {
            User u = r.user();
            boolean h5 = "3".equals(r.s("os"));
            List<Map<String, Object>> recent = new ArrayList<>();
            if (u != null && h5) {
                for (Played p : u.played.values()) {
                    Game g = st.game(p.gameid);
                    if (g != null && g.h5()) recent.add(st.game(g, r.base, 3));
                }
            }
            // Who entered a game of this kind lately: every user's plays and game orders, newest
            // first, the name masked after its first character.
            List<Object[]> entered = new ArrayList<>();
            for (User x : st.users) {
                for (Played p : x.played.values()) entered.add(new Object[]{p.added, x, p.gameid});
            }
            for (Store.Order o : st.orders.values()) if ("sdk".equals(o.kind)) entered.add(new Object[]{o.added, o.user, o.gameid});
            entered.sort((a, b) -> Long.compare((long) b[0], (long) a[0]));
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Object[] e : entered) {
                Game g = st.game((long) e[2]);
                if (g == null || g.h5() != h5 || logs.size() >= 5) continue;
                logs.add(m("addtime", time((long) e[0]), "username", ((User) e[1]).nickname.charAt(0) + "**", "gamename", g.name));
            }
            Map<String, Object> group = st.seed.qq_groups.isEmpty() ? m("android_key", "") : st.seed.qq_groups.get(st.seed.qq_groups.size() - 1);
            return m("ads", Store.ads(st.seed.home.get("game_ads"), r.base), "category", expand(st.seed.categories, r.base),
                    "games", recent, "logs", logs, "group", m("android_key", group.get("android_key")));
        });
        s.list(P + "search/category3", r -> {
            List<Map<String, Object>> tabs = new ArrayList<>();
            tabs.add(m("id", "", "name", "热门", "sort", "hot"));
            tabs.add(m("id", "", "name", "最新", "sort", "new"));
            for (Map<String, Object> c : st.seed.categories) {
                for (Game g : st.games.values()) {
                    if (g.category.equals(c.get("id")) && matches(g, r.s("publish"), r.s("os"))) {
                        tabs.add(m("id", c.get("id"), "name", c.get("name"), "sort", "hot"));
                        break;
                    }
                }
            }
            return tabs;
        });
        s.obj(P + "search/category", r -> {
            String id = r.s("category");
            if (st.category(id).get("name").equals("")) id = str(st.seed.categories.get(0).get("id"));
            List<Map<String, Object>> games = new ArrayList<>();
            for (Game g : sorted(st, (a, b) -> b.hot - a.hot)) if (g.category.equals(id)) games.add(st.game(g, r.base, 3));
            List<Map<String, Object>> props = new ArrayList<>();
            for (Map<String, Object> c : st.seed.categories) props.add(m("id", c.get("id"), "name", c.get("name")));
            return m("gamelist", page(games, r.page()), "properties", props, "search", m("id", id));
        });
        s.obj(P + "search/hot-words", r -> m("words", st.seed.search.get("hot_words"),
                "ads", Store.ads(st.seed.home.get("seek_ads"), r.base)));
        StandInServer.Handler searchHome = r -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Game g : sorted(st, (a, b) -> b.hot - a.hot)) if (hot.size() < 6) hot.add(st.game(g, r.base, 3));
            return m("words", st.seed.search.get("hot_words"), "ads", Store.ads(st.seed.home.get("seek_ads"), r.base), "games", hot);
        };
        s.obj(P + "search/index", searchHome);
        s.obj(P + "search/homepage", searchHome);
        s.list(P + "topic/list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : st.seed.topics) {
                if (!r.s("is_hot").isEmpty() && !r.s("is_hot").equals("0") && dbl(t.get("hot")) == 0) continue;
                if (!r.s("channel").isEmpty() && !r.s("channel").equals("0") && !r.s("channel").equals(t.get("channel"))) continue;
                out.add(m("id", t.get("id"), "title", t.get("title"), "pic", r.abs(str(t.get("pic"))),
                        "game_count", list(t.get("games")).size()));
            }
            return out;
        });
        StandInServer.Handler topic = r -> {
            for (Map<String, Object> t : st.seed.topics) {
                if (str(t.get("id")).equals(r.s("id"))) {
                    return m("id", t.get("id"), "title", t.get("title"), "pic", r.abs(str(t.get("pic"))),
                            "game_list", st.games(list(t.get("games")), r.base, r.i("attr_length", 3)));
                }
            }
            throw new Fail(E_FAIL, "专题不存在", m("title", "", "game_list", new ArrayList<>()));
        };
        s.obj(P + "topic/info", topic);
        s.obj(P + "topic/info2", topic);
        s.list(P + "game/area-now", r -> openServers(st, r, 0));
        s.list(P + "game/area-future", r -> openServers(st, r, 1));
    }

    /** One home card; "data" holds the game(s), notice or target of its kind. */
    static Map<String, Object> card(Store st, Map<String, Object> c, int id, String base) {
        String to = str(c.get("to"));
        Game g = st.game((long) dbl(c.get("game")));
        Map<String, Object> game = g == null ? null : st.game(g, base, 3);
        String href = g != null && "game".equals(to) ? String.valueOf(g.id) : str(expand(str(c.get("href")), base));
        String pic = c.containsKey("picurl") ? str(expand(c.get("picurl"), base)) : g != null ? base + "/img/game-" + g.id + "-wide.png" : "";
        return m("id", String.valueOf(id), "title", c.get("title"), "stitle", c.get("stitle"), "picurl", pic, "to", to,
                "href", href, "data", m("href", href, "game", game,
                        "notice", c.containsKey("notice") ? m("id", str(c.get("notice"))) : null,
                        "goods", "goods".equals(to) ? m("id", href) : null, "jobs", "", "share", "", "toqq", "",
                        "game_list", st.games(list(c.get("games")), base, 3),
                        "game_h5", "game_h5".equals(to) ? game : null, "game_top", new ArrayList<>()));
    }

    static boolean matches(Game g, String publish, String os) {
        if (!publish.isEmpty() && !publish.equals("0") && !publish.equals(String.valueOf(g.publish))) return false;
        return "3".equals(os) == g.h5();
    }

    static List<Map<String, Object>> filter(Store st, Req r) {
        String sort = r.s("sort");
        Comparator<Game> by = "new".equals(sort) ? (a, b) -> Long.compare(b.id, a.id)
                : "download".equals(sort) ? (a, b) -> b.download_count - a.download_count
                : "hot".equals(sort) ? (a, b) -> b.hot - a.hot : (a, b) -> Long.compare(a.id, b.id);
        String kw = r.s("keyword").trim();
        String cat = r.s("category");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Game g : sorted(st, by)) {
            if (!kw.isEmpty()) {
                String hay = g.name + " " + g.comment + " " + st.category(g.category).get("name") + " " + g.welfare;
                if (!hay.contains(kw)) continue;
            } else if (!matches(g, r.s("publish"), r.s("os"))) {
                continue;
            }
            if (!cat.isEmpty() && !cat.equals("0") && !cat.equals(g.category)) continue;
            out.add(st.game(g, r.base, r.i("attr_length", 3)));
        }
        return out;
    }

    static List<Map<String, Object>> openServers(Store st, Req r, int day) {
        List<Server> list = new ArrayList<>();
        for (Server sv : st.seed.servers) if (sv.day == day) list.add(sv);
        list.sort(Comparator.comparing(sv -> sv.time));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Server sv : list) {
            Game g = st.game(sv.gameid);
            if (g == null) continue;
            Map<String, Object> gm = st.game(g, r.base, 3);
            gm.put("area_name", sv.name);
            gm.put("area_time", time(Store.at(sv.day, sv.time)));
            out.add(gm);
        }
        return page(out, r.page());
    }

    // ------------------------------------------------------------ game detail, gifts, coupons, my games

    private static void detail(StandInServer s, Store st) {
        s.obj(P + "gamedetail/index", r -> {
            Game g = gameOf(st, r);
            User u = r.user();
            Map<String, Object> info = st.game(g, r.base, r.i("attr_length", 8));
            info.put("introduce", g.introduce);
            info.put("gamepic", Arrays.asList(r.base + "/img/shot-" + g.id + "-1.png", r.base + "/img/shot-" + g.id + "-2.png",
                    r.base + "/img/shot-" + g.id + "-3.png"));
            int couponAmount = 0;
            for (Coupon c : st.seed.coupons) if (c.gameid == g.id) couponAmount += (int) dbl(c.value);
            List<Map<String, Object>> guess = new ArrayList<>();
            for (Game o : sorted(st, (a, b) -> b.hot - a.hot)) {
                if (o.id != g.id && o.h5() == g.h5() && guess.size() < 4) guess.add(st.game(o, r.base, 3));
            }
            List<Map<String, Object>> articles = new ArrayList<>();
            for (Map<String, Object> a : st.seed.articles) {
                if (dbl(a.get("gameid")) == g.id) articles.add(m("id", str(a.get("id")), "type", str(a.get("type")),
                        "title", a.get("title"), "addtime", time(Store.at(-1, "10:00"))));
            }
            // The avatars of the users who play the game; the detail screen reads three entries, so
            // missing ones are empty (no picture).
            List<String> avatars = new ArrayList<>();
            for (User x : st.users) if (x.played.containsKey(g.id) && avatars.size() < 5) avatars.add(avatar(x, r.base));
            while (avatars.size() < 3) avatars.add("");
            Map<String, Object> group = null;
            for (Map<String, Object> q : st.seed.qq_groups) {
                if (dbl(q.get("gameid")) == g.id && group == null) group = qqGroup(q);
            }
            Map<String, Object> couponinfo = null;
            for (Coupon c : st.seed.coupons) {
                if (c.gameid == g.id && couponinfo == null) couponinfo = m("id", c.id, "name", c.name, "count", String.valueOf(c.count));
            }
            List<Map<String, Object>> qqs = new ArrayList<>();
            if (!g.service_qq.isEmpty()) qqs.add(m("qq", g.service_qq, "name", "游戏客服"));
            return m("gameinfo", info, "is_favorite", u != null && u.favGames.contains(g.id) ? 1 : 0,
                    "commentcount", st.commentCount("g" + g.id), "couponcount", String.valueOf(st.couponCount(g.id)),
                    "couponamount", String.valueOf(couponAmount), "giftcount", String.valueOf(st.giftCount(g.id)),
                    "servercount", String.valueOf(servers(st, g.id).size()), "extra_info", "", "activity_info", "",
                    "serverlist", servers(st, g.id), "giftlist", gifts(st, u, g.id), "gamelist", guess,
                    "articlelist", articles, "userlist", avatars, "groupinfo", group, "couponinfo", couponinfo,
                    "quotas", quotas(st, u, g.id), "service_qq", g.service_qq, "service_qqs", qqs);
        });
        s.obj(P + "gamedetail/favorite", r -> {
            User u = r.need();
            Game g = gameOf(st, r);
            boolean now = !u.favGames.remove(g.id);
            if (now) u.favGames.add(g.id);
            return ok(now ? "收藏成功" : "已取消收藏", m("is_favorite", now ? 1 : 0));
        });
        s.list(P + "user/game-favorite", r -> {
            User u = r.need();
            List<Object> ids = new ArrayList<>(u.favGames);
            java.util.Collections.reverse(ids);
            return page(st.games(ids, r.base, 3), r.page());
        });
        StandInServer.Handler giftList = r -> gifts(st, r.user(), gameOf(st, r).id);
        s.list(P + "gift/code", giftList);
        s.list(P + "gift/list", giftList);
        s.obj(P + "gift/take", r -> {
            User u = r.need();
            Gift g = gift(st, r.s("giftid"));
            if (u.gifts.containsKey(g.id)) throw new Fail(E_FAIL, "您已领取过该礼包");
            if (g.taken >= g.total) throw new Fail(E_FAIL, "礼包已被领完");
            g.taken++;
            String code = Store.hex(4).toUpperCase() + "-" + Store.hex(4).toUpperCase();
            u.gifts.put(g.id, m("giftid", g.id, "code", code, "addtime", time(System.currentTimeMillis())));
            return ok("领取成功", m("code", code, "gift_name", g.gift_name));
        });
        s.list(P + "gamedetail/quotagift-list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object name : list(quota(st, r.s("quotaid")).get("gifts"))) out.add(m("name", name));
            return out;
        });
        s.obj(P + "gamedetail/get-quotagift", r -> {
            User u = r.need();
            Game g = gameOf(st, r);
            Map<String, Object> q = quota(st, r.s("quotaid"));
            Played p = u.played.get(g.id);
            if (p == null || p.recharge < dbl(q.get("amount"))) throw new Fail(E_FAIL, "尚未达成该成就");
            if (!u.quotaTaken.add(g.id + ":" + q.get("id"))) throw new Fail(E_FAIL, "您已领取过该奖励");
            String code = Store.hex(4).toUpperCase();
            st.message(u, g.name + "成就奖励", q.get("name") + "奖励礼包码：" + code, "");
            return ok("领取成功，礼包码：" + code, m("code", code));
        });
        s.list(P + "play/deposit", r -> quotas(st, r.need(), gameOf(st, r).id));

        s.list(P + "gamedetail/coupon", r -> gameCoupons(st, r.user(), gameOf(st, r).id, r.base));
        s.list(P + "gamedetail/coupon-list", r -> gameCoupons(st, r.user(), (long) r.d("gameid"), r.base));
        s.obj(P + "coupon/take", r -> {
            User u = r.need();
            Coupon c = null;
            for (Coupon x : st.seed.coupons) if (x.id.equals(r.s("id"))) c = x;
            if (c == null) throw new Fail(E_FAIL, "代金券不存在");
            if (u.takenCoupons.contains(c.id)) throw new Fail(E_FAIL, "您已领取过该代金券");
            if (c.count <= 0) throw new Fail(E_FAIL, "代金券已被领完");
            c.count--;
            u.takenCoupons.add(c.id);
            addCoupon(st, u, c.gameid, c.name, c.value, c.condition, c.type, c.days);
            return ok("领取成功", m());
        });
        // The new-user coupon pack: GET shows it while not taken (status 0); POST takes it.
        s.obj(P + "coupon/index", r -> {
            User u = r.user();
            Map<String, Object> pack = st.seed.newbie_coupons;
            if ("POST".equals(r.method)) {
                User me = r.need();
                if (me.newbieTaken) throw new Fail(E_FAIL, "您已领取过新人礼包");
                me.newbieTaken = true;
                for (Object o : list(pack.get("coupons"))) {
                    Map<String, Object> c = map(o);
                    for (int i = 0; i < (int) dbl(c.get("count")); i++) {
                        addCoupon(st, me, 0, str(c.get("name")), str(c.get("value")), str(c.get("condition")), "0", (int) dbl(c.get("days")));
                    }
                }
                return ok("领取成功，代金券已放入账户", m());
            }
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Object o : list(pack.get("coupons"))) {
                Map<String, Object> c = map(o);
                coupons.add(m("value", str(c.get("value")), "count", str(c.get("count")), "condition", str(c.get("condition"))));
            }
            return m("status", u != null && u.newbieTaken ? 1 : 0, "image", r.abs(str(pack.get("image"))),
                    "alert", r.abs(str(pack.get("alert"))), "coupons", coupons);
        });
        s.list(P + "game/service-area", r -> servers(st, gameOf(st, r).id));

        // An H5 game's play address: called with the AppToken, it answers the signed-in page.
        s.obj(P + "h5game/play", r -> {
            User u = r.need();
            Game g = gameOf(st, r);
            st.played(u, g.id, System.currentTimeMillis());
            return m("url", r.base + "/h5game/" + g.id + "?userid=" + u.id);
        });
        s.list(P + "play/list", r -> {
            User u = r.need();
            List<Map<String, Object>> out = new ArrayList<>();
            List<Played> ps = new ArrayList<>(u.played.values());
            ps.sort((a, b) -> Long.compare(b.added, a.added));
            for (Played p : ps) {
                Game g = st.game(p.gameid);
                out.add(m("id", String.valueOf(g.id), "gameid", String.valueOf(g.id), "gameuserid", u.id, "gamename", g.name,
                        "gamepic", r.base + "/img/game-" + g.id + ".png", "quit_game_cashback_ratio", "0",
                        "totalRecharge", Store.money(p.recharge), "cashback", "0.00", "is_quit_game", "0",
                        "addtime", time(p.added), "game_info", roleInfo(p), "quota_level", quotaLevel(st, p),
                        "game_detail", st.game(g, r.base, 3)));
            }
            return page(out, r.page());
        });
        s.obj(P + "play/info", r -> {
            User u = r.need();
            Played p = u.played.get((long) r.d("id"));
            if (p == null) throw new Fail(E_FAIL, "没有该游戏的记录");
            Game g = st.game(p.gameid);
            return m("id", String.valueOf(g.id), "gameid", g.id, "gameuserid", u.id, "gamename", g.name,
                    "gamepic", r.base + "/img/game-" + g.id + ".png", "saleratio", "0", "totalRecharge", Store.money(p.recharge),
                    "saleamount", "0", "is_quit_game", "0", "addtime", time(p.added), "game_info", roleInfo(p),
                    "quota_level", quotaLevel(st, p), "gamepublish", String.valueOf(g.publish), "isshow_sale_ratio", "0");
        });
        s.list(P + "play/logs", r -> {
            User u = r.need();
            long gameid = (long) r.d("gameid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Order o : st.orders.values()) {
                if (o.user == u && "sdk".equals(o.kind) && o.gameid == gameid && o.paid) {
                    out.add(0, m("id", o.tradelogno, "bizno", o.bizno, "goodsname", o.name, "total_fee", Store.money(o.amount),
                            "amount", Store.money(o.amount), "result", "成功",
                            "paytype_name", Store.payName(o.paytype), "servicearea_name", o.extra.get("servicearea_id"),
                            "addtime", time(o.added)));
                }
            }
            return page(out, r.page());
        });
    }

    static Map<String, Object> roleInfo(Played p) {
        Map<String, Object> i = m("roleBalance", "", "roleLevel", "", "roleName", "", "vipLevel", "", "serverId", "",
                "serverName", "", "roleUnion", "", "roleId", "");
        for (String k : i.keySet().toArray(new String[0])) if (p.info.containsKey(k)) i.put(k, str(p.info.get(k)));
        return i;
    }

    static int quotaLevel(Store st, Played p) {
        int level = 0;
        for (Map<String, Object> q : st.seed.quotas) if (p.recharge >= dbl(q.get("amount"))) level++;
        return level;
    }

    static Map<String, Object> quota(Store st, String id) {
        for (Map<String, Object> q : st.seed.quotas) if (str(q.get("id")).equals(id)) return q;
        throw new Fail(E_FAIL, "成就不存在");
    }

    static List<Map<String, Object>> quotas(Store st, User u, long gameid) {
        Played p = u == null ? null : u.played.get(gameid);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : st.seed.quotas) {
            boolean reached = p != null && p.recharge >= dbl(q.get("amount"));
            out.add(m("id", str(q.get("id")), "gameid", String.valueOf(gameid), "name", q.get("name"),
                    "isachieved", reached ? 1 : 0, "isget", u != null && u.quotaTaken.contains(gameid + ":" + str(q.get("id"))) ? "1" : "0",
                    "giftdetail", m("name", String.join("，", toStrings(list(q.get("gifts")))))));
        }
        return out;
    }

    static List<String> toStrings(List<Object> l) {
        List<String> out = new ArrayList<>();
        for (Object o : l) out.add(str(o));
        return out;
    }

    static Gift gift(Store st, String id) {
        for (Gift g : st.seed.gifts) if (g.id.equals(id)) return g;
        throw new Fail(E_FAIL, "礼包不存在");
    }

    /** A game's gifts; giftcode is the caller's own code once taken. */
    static List<Map<String, Object>> gifts(Store st, User u, long gameid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Gift g : st.seed.gifts) {
            if (g.gameid != gameid) continue;
            Map<String, Object> mine = u == null ? null : u.gifts.get(g.id);
            out.add(giftMap(st, g, mine));
        }
        return out;
    }

    static Map<String, Object> giftMap(Store st, Gift g, Map<String, Object> mine) {
        Game game = st.game(g.gameid);
        return m("id", g.id, "gameid", String.valueOf(g.gameid), "gamename", game == null ? "" : game.name,
                "gift_name", g.gift_name, "description", g.description, "manual", g.manual,
                "giftcode", mine == null ? "" : mine.get("code"), "start_time", time(Store.at(-1, "00:00")),
                "end_time", time(Store.at(g.days, "23:59")), "total", String.valueOf(g.total),
                "remain", String.valueOf(g.total - g.taken), "addtime", mine == null ? "" : mine.get("addtime"));
    }

    static List<Map<String, Object>> servers(Store st, long gameid) {
        List<Server> list = new ArrayList<>();
        for (Server sv : st.seed.servers) if (sv.gameid == gameid) list.add(sv);
        list.sort((a, b) -> Long.compare(Store.at(b.day, b.time), Store.at(a.day, a.time)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Server sv : list) {
            out.add(m("name", sv.name, "open_time", time(Store.at(sv.day, sv.time)), "is_now", sv.day == 0 ? "1" : "0"));
        }
        return out;
    }

    static List<Map<String, Object>> gameCoupons(Store st, User u, long gameid, String base) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Coupon c : st.seed.coupons) {
            if (gameid > 0 && c.gameid != gameid) continue;
            Game g = st.game(c.gameid);
            boolean taken = u != null && u.takenCoupons.contains(c.id);
            out.add(m("id", c.id, "gameid", String.valueOf(c.gameid), "gamename", g == null ? "" : g.name,
                    "gamepic", g == null ? "" : base + "/img/game-" + g.id + ".png", "name", c.name, "type", c.type,
                    "value", c.value, "condition", c.condition, "count", String.valueOf(c.count),
                    "expire_time", time(Store.at(c.days, "23:59")), "days", String.valueOf(c.days),
                    "is_take", taken ? 1 : 0, "status", taken ? 1 : c.count <= 0 ? 2 : 0));
        }
        return out;
    }

    static void addCoupon(Store st, User u, long gameid, String name, String value, String condition, String type, int days) {
        UCoupon c = new UCoupon();
        c.id = st.nextId();
        c.gameid = gameid;
        c.name = name;
        c.value = value;
        c.condition = condition;
        c.type = type;
        c.added = System.currentTimeMillis();
        c.expire = Store.at(days, "23:59");
        u.coupons.add(0, c);
    }

    static Map<String, Object> qqGroup(Map<String, Object> q) {
        return m("id", str(q.get("id")), "qq_group_name", q.get("qq_group_name"), "qq_group_number", str(q.get("qq_group_number")),
                "added", str(q.get("added")), "total", str(q.get("total")), "android_key", q.get("android_key"),
                "ios_key", q.get("ios_key"));
    }

    // ------------------------------------------------------------ comments

    private static void comments(StandInServer s, Store st) {
        s.obj(P + "comment/upload-img", r -> {
            r.need();
            Part f = r.files.get("file");
            if (f == null || f.bytes.length == 0) throw new Fail(E_FAIL, "请选择图片");
            String id = st.nextId() + ".jpg";
            st.uploads.put(id, f);
            return ok("上传成功", m("path", r.base + "/upload/" + id));
        });
        s.obj(P + "comment/add", r -> {
            User u = r.need();
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new Fail(E_FAIL, "请输入评论内容");
            Comment c = new Comment();
            c.id = st.nextId();
            c.userId = u.id;
            c.nickname = u.nickname;
            c.pic = avatar(u, "");
            c.content = content;
            c.added = System.currentTimeMillis();
            for (String img : r.s("images").split(",")) if (!img.trim().isEmpty()) c.images.add(img.trim());
            String parent = r.s("comment_id");
            if (!parent.isEmpty() && !parent.equals("0")) {
                Comment p = comment(st, parent);
                c.parent = p.id;
                c.target = p.target;
                p.replies.add(c);
                return ok("回复成功", m("id", c.id));
            }
            if (!r.s("noticeid").isEmpty()) {
                notice(st, r.s("noticeid"));
                c.target = "n" + r.s("noticeid");
            } else {
                c.target = "g" + gameOf(st, r).id;
            }
            st.comments.add(c);
            st.event(u, "comment");
            return ok("评论成功", m("id", c.id));
        });
        s.list(P + "comment/index", r -> {
            User u = r.user();
            String target = !r.s("noticeid").isEmpty() ? "n" + r.s("noticeid") : "g" + (long) r.d("gameid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                Comment c = st.comments.get(i);
                if (c.target.equals(target)) out.add(commentMap(st, c, u, r.base));
            }
            return page(out, r.page());
        });
        s.obj(P + "comment/like", r -> {
            User u = r.need();
            Comment c = comment(st, r.s("comment_id"));
            if (!c.likers.add(u.id)) throw new Fail(E_FAIL, "您已经点过赞了");
            st.event(u, "like");
            return ok("点赞成功", m("like", String.valueOf(c.likers.size() + c.seedLikes)));
        });
        s.obj(P + "comment/info", r -> {
            Comment c = comment(st, r.s("id"));
            c.view++;
            return commentMap(st, c, r.user(), r.base);
        });
        s.list(P + "comment/reply", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Comment c : comment(st, r.s("reply_id")).replies) out.add(replyMap(st, c, r.base));
            return page(out, r.page());
        });
        s.list(P + "user/comment", r -> {
            User u = r.need();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = st.comments.size() - 1; i >= 0; i--) {
                Comment c = st.comments.get(i);
                if (!u.id.equals(c.userId) || !c.target.startsWith("g")) continue;
                Game g = st.game(Long.parseLong(c.target.substring(1)));
                out.add(m("id", c.id, "gameid", String.valueOf(g.id), "game_name", g.name,
                        "game_pic", r.base + "/img/game-" + g.id + ".png", "game_size", g.size,
                        "game_categoryname", st.category(g.category).get("name"), "like", String.valueOf(c.likers.size() + c.seedLikes),
                        "reply", String.valueOf(c.replies.size()), "content", c.content, "addtime", time(c.added),
                        "highlight", c.highlight, "score", c.score, "images", c.images));
            }
            return page(out, r.page());
        });
    }

    static Comment comment(Store st, String id) {
        for (Comment c : st.comments) {
            if (c.id.equals(id)) return c;
            for (Comment rep : c.replies) if (rep.id.equals(id)) return rep;
        }
        throw new Fail(E_FAIL, "评论不存在");
    }

    static Map<String, Object> notice(Store st, String id) {
        for (Map<String, Object> n : st.seed.notices) if (str(n.get("id")).equals(id)) return n;
        throw new Fail(E_FAIL, "活动不存在");
    }

    static Map<String, Object> commentMap(Store st, Comment c, User viewer, String base) {
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Comment rep : c.replies) if (replies.size() < 3) replies.add(replyMap(st, rep, base));
        User author = st.byId(c.userId);
        return m("id", c.id, "userid", c.userId, "nickname", author == null ? c.nickname : author.nickname,
                "userpic", author == null ? base + c.pic : avatar(author, base), "content", c.content, "addtime", time(c.added),
                "score", c.score, "highlight", c.highlight, "like", String.valueOf(c.likers.size() + c.seedLikes),
                "reply", String.valueOf(c.replies.size()), "is_like", viewer != null && c.likers.contains(viewer.id) ? "1" : "0",
                "view", String.valueOf(c.view), "medal", st.vip(author) ? base + str(st.seed.vip.get("medal")) : "",
                "images", c.images, "replies", replies);
    }

    static Map<String, Object> replyMap(Store st, Comment c, String base) {
        User author = st.byId(c.userId);
        return m("id", c.id, "userid", c.userId, "nickname", author == null ? c.nickname : author.nickname,
                "userpic", author == null ? base + c.pic : avatar(author, base), "content", c.content, "addtime", time(c.added));
    }

    // ------------------------------------------------------------ share, update, splash, teen mode

    static Env share(Store st, Req r, String inviter) {
        Map<String, Object> sh = st.seed.share;
        String url = r.abs(str(sh.get("url"))) + (inviter == null ? "" : "?inviter=" + inviter);
        Map<String, Object> d = m("url", url, "title", sh.get("title"), "content", sh.get("content"), "icon", r.abs(str(sh.get("icon"))));
        Env env = ok("", d);
        env.top.putAll(d);
        return env;
    }

    private static void misc(StandInServer s, Store st) {
        s.obj(P + "share/share-info", r -> share(st, r, r.user() == null ? null : r.user().id));
        s.obj(P + "share/share-return", r -> {
            User u = r.user();
            if (u != null) st.event(u, "share");
            return ok("分享成功", m());
        });
        // The release the store holds (seed.json's is the version the app's manifest gives).
        s.obj(P + "release/index", r -> {
            if (st.release == null) throw new Fail(E_FAIL, "暂无发布的版本");
            return expand(st.release, r.base);
        });
        s.obj(P + "ad/index", r -> Store.ads(st.seed.home.get("splash"), r.base));
        s.obj(P + "protect/index", r -> {
            User u = r.user();
            return m("code", u == null || u.teenCode.isEmpty() ? "" : "1");
        });
        s.obj(P + "protect/create", r -> {
            User u = r.need();
            if (!r.s("code").matches("\\d{4,6}")) throw new Fail(E_FAIL, "请设置4-6位数字密码");
            u.teenCode = r.s("code");
            return ok("青少年模式已开启", m());
        });
        s.obj(P + "protect/remove", r -> {
            User u = r.need();
            if (u.teenCode.isEmpty()) throw new Fail(E_FAIL, "未开启青少年模式");
            if (!u.teenCode.equals(r.s("code"))) throw new Fail(E_FAIL, "密码错误");
            u.teenCode = "";
            return ok("青少年模式已关闭", m());
        });
    }
}
