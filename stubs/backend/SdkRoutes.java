/*
 * Maps each SDK path to a handler that reads request parameters and answers from the shared Store,
 * so every route sees the same users, games, coupons and orders. A sign-in or register call must
 * come first: signIn puts a fresh random token into sdkTokens, and sdkUser later fails with the
 * login error for any token not in that map. The game is found by scanning all games for a
 * matching appid, and its Played record's quit flag links the routes: signIn clears it, the quit
 * route sets it, and the polling route reports it. The price step applies the game's discountratio
 * as a percent only when publish is 3, then the coupon; for example 100 at ratio 90 gives 90, and
 * a type "1" coupon of value "8" removes 90 × 0.2 = 18, leaving 72. Orders paid from balance or
 * platform coin go through paid at once, which marks the coupon used, adds the amount to the
 * game's recharge total and credits the referrer by the seed's rate percent.
 */
package backend;

import backend.StandInServer.Env;
import backend.StandInServer.Fail;
import backend.StandInServer.Req;
import backend.Store.Game;
import backend.Store.Order;
import backend.Store.Played;
import backend.Store.UCoupon;
import backend.Store.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.StandInServer.m;
import static backend.StandInServer.ok;
import static backend.Store.E_FAIL;
import static backend.Store.E_LOGIN;
import static backend.Store.dbl;
import static backend.Store.expand;
import static backend.Store.isMobile;
import static backend.Store.money;
import static backend.Store.time;

/**
 * The in-game SDK's endpoints (paths of URLConstants): sign-in with the platform app's token,
 * register and password screens, profile and member-center columns, ads, coupons, price check,
 * orders (balance pays at once; Alipay, WeChat and UnionPay orders stay unpaid), enter game,
 * polling and launch counting. The SDK's token arrives as the global "token" parameter and its
 * game as "appid". Every answer carries both "errmsg" and "msg".
 */
final class SdkRoutes {

    static final String L = "/api/";

    private SdkRoutes() {
    }

    static User sdkUser(Store st, Req r) {
        User u = st.sdkTokens.get(r.s("token"));
        if (u == null) throw new Fail(E_LOGIN, "登录态失效，请重新登录");
        return u;
    }

    static Game sdkGame(Store st, Req r) {
        for (Game g : st.games.values()) if (g.appid.equals(r.s("appid"))) return g;
        return null;
    }

    /** The SDK's sign-in answer: its own token, the H5 user sign and the game user. */
    static Env signIn(Store st, Req r, User u, String msg) {
        String token = Store.hex(16);
        st.sdkTokens.put(token, u);
        Game g = sdkGame(st, r);
        if (g != null) st.played(u, g.id, System.currentTimeMillis()).quit = false;
        return ok(msg, m("token", token, "userSign", Store.hex(8),
                "user", m("gameuserid", u.id, "username", u.username, "mobile", u.mobile, "nickname", u.nickname),
                "user_info", m("userid", u.id, "username", u.username)));
    }

    static void sms(Store st, Req r, String purpose) {
        if (!isMobile(r.s("mobile"))) throw new Fail(E_FAIL, "请输入正确的手机号");
        st.sendSms(r.s("mobile"), purpose);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's coupons usable in this game, with status and condition_status for the amount. */
    static List<Map<String, Object>> coupons(Store st, User u, Game g, double total) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (UCoupon c : u.coupons) {
            if (c.used || c.expire < System.currentTimeMillis()) continue;
            boolean forGame = c.gameid == 0 || (g != null && c.gameid == g.id);
            boolean reached = dbl(c.condition) <= total;
            out.add(m("id", c.id, "name", c.name, "type", c.type, "value", c.value, "condition", c.condition,
                    "expire_time", time(c.expire), "status", forGame ? "1" : "0", "condition_status", reached ? "1" : "0"));
        }
        return out;
    }

    static UCoupon usable(User u, Game g, String id, double total) {
        for (UCoupon c : u.coupons) {
            if (c.id.equals(id) && !c.used && c.expire >= System.currentTimeMillis()
                    && (c.gameid == 0 || (g != null && c.gameid == g.id)) && dbl(c.condition) <= total) return c;
        }
        return null;
    }

    /** The price after the game's discount and the coupon; never below 0.01. */
    static double[] price(Store st, Req r, User u, double total, String couponId) {
        Game g = sdkGame(st, r);
        double discounted = g != null && g.publish == 3 ? total * dbl(g.discountratio) / 100 : total;
        UCoupon c = couponId.isEmpty() || couponId.equals("0") ? null : usable(u, g, couponId, total);
        double reduce = c == null ? 0 : "1".equals(c.type) ? discounted * (1 - dbl(c.value) / 10) : dbl(c.value);
        reduce = Math.min(reduce, discounted);
        return new double[]{Math.max(0.01, Math.round((discounted - reduce) * 100) / 100.0), reduce};
    }

    static void register(StandInServer s) {
        Store st = s.store();

        // ---- sign-in with the platform app's token; an unknown token answers HTTP 401 so the
        // SDK reports a failed login
        s.obj(L + "sdkmuser/token", r -> {
            User u = st.userByToken(r.s("AppToken"));
            if (u == null) {
                Env env = new Env(E_LOGIN, "登录已失效，请在平台App中重新登录", m());
                env.status = 401;
                return env;
            }
            return signIn(st, r, u, "登录成功");
        });
        s.obj(L + "sdkuser/login", r -> {
            User u = st.byAccount(r.s("username"));
            if (u == null || u.password.isEmpty() || !md5(u.password).equalsIgnoreCase(r.s("password")))
                throw new Fail(E_FAIL, "账号或密码错误");
            return signIn(st, r, u, "登录成功");
        });
        s.obj(L + "sdkuser/captcha", r -> new Env(0, "", m()).top("url", AppRoutes.A + "captcha-image?v=" + st.newCaptcha(r.sid)));
        s.obj(L + "sdkuser/user-send-code", r -> {
            sms(st, r, "登录");
            return ok("验证码已发送", m());
        });
        s.obj(L + "sms/reg-code", r -> {
            if (st.byMobile(r.s("mobile")) != null) throw new Fail(E_FAIL, "该手机号已注册");
            sms(st, r, "注册");
            return ok("验证码已发送", m());
        });
        s.obj(L + "sms/send-code", r -> {
            sms(st, r, "验证");
            return ok("验证码已发送", m());
        });
        s.obj(L + "sms/pwd-code", r -> {
            if (st.byMobile(r.s("mobile")) == null) throw new Fail(E_FAIL, "该手机号未注册");
            sms(st, r, "找回密码");
            return ok("验证码已发送", m());
        });
        s.obj(L + "sdkuser/register", r -> {
            String mobile = r.s("mobile");
            if (!isMobile(mobile)) throw new Fail(E_FAIL, "请输入正确的手机号");
            if (st.byMobile(mobile) != null) throw new Fail(E_FAIL, "该手机号已注册");
            AppRoutes.checkSms(st, mobile, r.s("smsVerifyCode"));
            AppRoutes.checkPassword(r.s("password"));
            if (!r.s("password").equals(r.s("passwordAgain"))) throw new Fail(E_FAIL, "两次输入的密码不一致");
            return signIn(st, r, st.newUser(mobile, r.s("password")), "注册成功");
        });
        s.obj(L + "sdkuser/updatepwd", r -> {
            User u = st.byMobile(r.s("mobile"));
            if (u == null) throw new Fail(E_FAIL, "该手机号未注册", m("isShow", false));
            AppRoutes.checkSms(st, u.mobile, r.s("smsVerifyCode"));
            AppRoutes.checkPassword(r.s("password"));
            if (!r.s("password").equals(r.s("passwordAgain"))) throw new Fail(E_FAIL, "两次输入的密码不一致");
            u.password = r.s("password");
            return ok("密码修改成功", m("isShow", false));
        });
        s.obj(L + "sdkuser/updateusername-sdk", r -> {
            User u = st.byMobile(r.s("mobile"));
            if (u == null) throw new Fail(E_FAIL, "该手机号未注册");
            AppRoutes.checkSms(st, u.mobile, r.s("smsVerifyCode"));
            String name = r.s("username").trim();
            if (!name.matches("[A-Za-z][A-Za-z0-9_]{3,15}")) throw new Fail(E_FAIL, "用户名为4-16位字母、数字或下划线，以字母开头");
            User other = st.byAccount(name);
            if (other != null && other != u) throw new Fail(E_FAIL, "该用户名已被使用");
            u.username = name;
            return ok("用户名修改成功", m());
        });

        // ---- phone and password screens of the member center
        StandInServer.Handler code = r -> {
            User u = sdkUser(st, r);
            String action = r.s("action");
            if (("5".equals(action) || "2".equals(action)) && !r.s("mobile").equals(u.mobile))
                throw new Fail(E_FAIL, "手机号与绑定的不一致");
            if (("4".equals(action) || "7".equals(action)) && st.byMobile(r.s("mobile")) != null)
                throw new Fail(E_FAIL, "该手机号已被绑定");
            sms(st, r, "会员中心");
            return ok("验证码已发送", m());
        };
        s.obj("/siteauth/verifycode/sms", code);
        s.obj("/siteauth/verifycode/voice", code);
        s.obj("/siteauth/old-verify-mobile", r -> {
            User u = sdkUser(st, r);
            if (!r.s("mobile").equals(u.mobile)) throw new Fail(E_FAIL, "手机号与绑定的不一致");
            AppRoutes.checkSms(st, u.mobile, r.s("verifycode"));
            return ok("验证成功", m());
        });
        StandInServer.Handler changeMobile = r -> {
            User u = sdkUser(st, r);
            String mobile = r.s("mobile");
            if (!isMobile(mobile)) throw new Fail(E_FAIL, "请输入正确的手机号");
            User other = st.byMobile(mobile);
            if (other != null && other != u) throw new Fail(E_FAIL, "该手机号已被绑定");
            AppRoutes.checkSms(st, mobile, r.s("verifycode"));
            u.mobile = mobile;
            st.event(u, "mobile");
            return ok("手机绑定成功", m("mobile", mobile));
        };
        s.obj("/siteauth/change-mobile", changeMobile);
        s.obj("/siteauth/change-mobile/bindmobile", changeMobile);
        s.obj("/siteauth/change-password", r -> {
            User u = sdkUser(st, r);
            AppRoutes.checkSms(st, u.mobile, r.s("verifycode"));
            AppRoutes.checkPassword(r.s("password"));
            u.password = r.s("password");
            return ok("密码修改成功", m());
        });

        // ---- member center
        s.obj("/user/profile/get", r -> {
            User u = sdkUser(st, r);
            return m("user_info", m("userid", u.id, "username", u.username, "nickname", u.nickname, "mobile", u.mobile,
                    "pic", AppRoutes.avatar(u, ""), "coin", money(u.coin), "balance", money(u.money)),
                    "app_info", expand(st.seed.sdk.get("app_info"), r.base));
        });
        s.obj("/user/profile/edit", r -> {
            User u = sdkUser(st, r);
            if (!r.s("nickname").trim().isEmpty()) u.nickname = r.s("nickname").trim();
            return ok("修改成功", m());
        });
        StandInServer.Handler columns = r -> {
            User u = st.sdkTokens.get(r.s("token"));
            List<Object> out = new ArrayList<>();
            for (Object o : Store.list(expand(st.seed.sdk.get("columns"), r.base))) {
                Map<String, Object> c = Store.map(o);
                c.put("has_new", u != null && "公告".equals(c.get("name")) && st.unread(u) > 0 ? "1" : "0");
                out.add(c);
            }
            return out;
        };
        s.list("/user/columns/get", columns);
        s.list("/user/columns", columns);
        s.obj("/user/columns/check-update", r -> m("hasnew", st.unread(sdkUser(st, r)) > 0 ? "1" : "0"));
        StandInServer.Handler ad = r -> m("list", expand(st.seed.sdk.get("ad"), r.base));
        s.obj("/pagead/user/index", ad);
        s.obj("/pagead/index/index", ad);
        s.obj("/user/profile/get-coupon-list", r -> {
            User u = sdkUser(st, r);
            List<Map<String, Object>> all = coupons(st, u, sdkGame(st, r), r.d("total_fee"));
            int size = Math.max(1, r.i("pageSize", 10));
            int from = (Math.max(1, r.i("currentPage", 1)) - 1) * size;
            List<Map<String, Object>> pageList = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
            return m("list", pageList, "total", all.size());
        });
        s.obj("/user/profile/get-game-info", r -> {
            Game g = sdkGame(st, r);
            if (g == null) throw new Fail(E_FAIL, "游戏不存在");
            return m("name", g.name, "isshow_discount_ratio", g.publish == 3 ? 1 : 0, "discountratio", dbl(g.discountratio));
        });
        s.obj("/user/profile/get-cert", r -> {
            User u = sdkUser(st, r);
            return m("status", u.realname.isEmpty() ? "0" : "1", "realname", u.realname.isEmpty() ? "" : u.realname.charAt(0) + "**");
        });
        s.obj("/user/mygames/index", r -> {
            User u = sdkUser(st, r);
            List<Map<String, Object>> games = new ArrayList<>();
            for (Played p : u.played.values()) games.add(st.game(st.game(p.gameid), r.base, 3));
            return m("list", games);
        });

        // ---- game session
        s.obj("/user/gameinfo/edit", r -> {
            User u = sdkUser(st, r);
            Game g = sdkGame(st, r);
            if (g == null) throw new Fail(E_FAIL, "游戏不存在");
            Played p = st.played(u, g.id, System.currentTimeMillis());
            try {
                JsonElement e = JsonParser.parseString(r.s("info"));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> kv : ((JsonObject) e).entrySet()) {
                        p.info.put(kv.getKey(), kv.getValue().isJsonPrimitive() ? kv.getValue().getAsString() : kv.getValue().toString());
                    }
                } else {
                    p.info.put("roleId", r.s("info"));
                }
            } catch (RuntimeException ex) {
                p.info.put("roleId", r.s("info"));
            }
            return ok("进入游戏", m());
        });
        // quitting the game (the platform's H5 pages) ends the game's session: the SDK's polling hears it
        s.obj("/user/mygames/quit", r -> {
            User u = sdkUser(st, r);
            Game g = sdkGame(st, r);
            if (g == null) throw new Fail(E_FAIL, "游戏不存在");
            st.played(u, g.id, System.currentTimeMillis()).quit = true;
            return ok("已退出游戏", m());
        });
        s.obj("/siteauth/pollexit/is-quit-game", r -> {
            User u = st.sdkTokens.get(r.s("token"));
            Game g = sdkGame(st, r);
            Played p = u == null || g == null ? null : u.played.get(g.id);
            return m("isquit", p != null && p.quit ? "1" : "0");
        });
        s.obj("/counter/launch", r -> ok("", m()));

        // ---- pay
        s.obj("/tradelogs/create/check-coupon", r -> {
            User u = sdkUser(st, r);
            Game g = sdkGame(st, r);
            double total = r.d("total_money");
            double[] p = price(st, r, u, total, r.s("coupon_id"));
            int usable = 0;
            for (Map<String, Object> c : coupons(st, u, g, total)) {
                if ("1".equals(c.get("status")) && "1".equals(c.get("condition_status"))) usable++;
            }
            List<Map<String, Object>> types = new ArrayList<>();
            types.add(payType("余额", "0", u.money >= p[0], money(u.money), r.base));
            types.add(payType("平台币", "99", u.coin >= p[0], money(u.coin), r.base));
            types.add(payType("支付宝", "12", true, "", r.base));
            types.add(payType("微信支付", "13", true, "", r.base));
            types.add(payType("银联支付", "14", true, "", r.base));
            return m("total_fee", money(p[0]), "reduce_fee", money(p[1]), "pay_types", types,
                    "isshow_discount_ratio", g != null && g.publish == 3 ? 1 : 0,
                    "discountratio", g == null ? 100 : dbl(g.discountratio), "coupon_count", usable);
        });
        s.obj("/tradelogs/create", r -> {
            User u = sdkUser(st, r);
            Game g = sdkGame(st, r);
            if (g == null) throw new Fail(E_FAIL, "游戏不存在");
            int paytype = r.i("paytype", -1);
            double total = r.d("total_fee");
            if (total <= 0) throw new Fail(E_FAIL, "订单金额有误");
            String couponId = r.s("coupon_id");
            // the coupon's condition was met by the price before it (check-coupon); here it must still be usable
            if (!couponId.isEmpty() && !couponId.equals("0") && usable(u, g, couponId, Double.MAX_VALUE) == null)
                throw new Fail(E_FAIL, "代金券不可用");
            Order o = st.order(u, "sdk", paytype, total, r.s("goods_name").isEmpty() ? g.name + "充值" : r.s("goods_name"));
            o.gameid = g.id;
            o.couponId = couponId;
            for (String k : new String[]{"servicearea_id", "goods_price", "goods_count", "goods_data"}) o.extra.put(k, r.s(k));
            if (!Store.thirdParty(paytype)) {
                st.payFromBalance(u, o);
                paid(st, o);
                return ok("支付成功", Store.orderData(o));
            }
            return ok("下单成功", Store.orderData(o));
        });
        s.obj("/tradelogs/paying", r -> {
            sdkUser(st, r);
            Order o = st.orders.get(r.s("bizno"));
            if (o == null) throw new Fail(E_FAIL, "订单不存在");
            return ok(o.paid ? "支付成功" : "订单未支付", m("bizno", o.bizno, "is_paid", o.paid ? 1 : 0));
        });
        s.obj("/tradelogs/cancel", r -> {
            sdkUser(st, r);
            return MoreRoutes.cancel(st, r);
        });
        s.list("/tradelogs/list", r -> {
            User u = sdkUser(st, r);
            return StandInServer.page(u.tradeLogs, Math.max(1, r.i("currentPage", r.page())));
        });
        s.list("/recharge/list", r -> StandInServer.page(sdkUser(st, r).walletLogs, Math.max(1, r.i("currentPage", r.page()))));
    }

    static Map<String, Object> payType(String name, String type, boolean covers, String value, String base) {
        return m("name", name, "logo", base + "/img/pay-" + type + ".png", "type", type, "vaild", covers ? "1" : "0", "value", value);
    }

    /** A paid game order: the coupon is used, the game's total recharge and the referrer's share grow. */
    static void paid(Store st, Order o) {
        User u = o.user;
        if (!o.couponId.isEmpty()) {
            for (UCoupon c : u.coupons) if (c.id.equals(o.couponId)) c.used = true;
        }
        Played p = st.played(u, o.gameid, System.currentTimeMillis());
        if (p != null) p.recharge += o.amount;
        st.trade(u, o, "成功");
        User agent = st.byId(u.agentRel);
        if (agent != null) agent.agentMoney += o.amount * dbl(st.seed.agent.get("rate")) / 100;
    }
}
