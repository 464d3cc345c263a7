package backend;

import backend.StandInServer.Fail;
import backend.StandInServer.Req;
import backend.Store.Game;
import backend.Store.Gift;
import backend.Store.Goods;
import backend.Store.Order;
import backend.Store.UCoupon;
import backend.Store.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static backend.AppRoutes.P;
import static backend.StandInServer.m;
import static backend.StandInServer.ok;
import static backend.StandInServer.page;
import static backend.Store.E_FAIL;
import static backend.Store.dbl;
import static backend.Store.expand;
import static backend.Store.list;
import static backend.Store.map;
import static backend.Store.money;
import static backend.Store.str;
import static backend.Store.time;

/**
 * The app's endpoints, part 2: points mall and exchanges, tasks and sign-in, VIP, wallet and
 * recharge, records and prizes, notices and messages, referral and withdraw, QQ groups, the
 * user's home page and feedback. Paths are those of Config.
 */
final class MoreRoutes {

    private MoreRoutes() {
    }

    static void register(StandInServer s) {
        Store st = s.store();
        mall(s, st);
        tasks(s, st);
        vip(s, st);
        wallet(s, st);
        notices(s, st);
        referral(s, st);
        referralLists(s, st);
        user(s, st);
    }

    // ------------------------------------------------------------ mall

    static Map<String, Object> goodsMap(Goods g, String base) {
        return m("id", g.id, "name", g.name, "pic", base + "/img/goods-" + g.id + ".png", "score", String.valueOf(g.score),
                "coin", g.coin, "price", g.price, "salenum", String.valueOf(g.salenum), "totalnum", String.valueOf(g.totalnum),
                "category", g.category, "type", g.type);
    }

    static Goods goods(Store st, String id) {
        Goods g = st.goods.get(id);
        if (g == null) throw new Fail(E_FAIL, "商品不存在");
        return g;
    }

    static Map<String, Object> exchangeOf(User u, String goodsid) {
        for (Map<String, Object> e : u.exchanges) if (goodsid.equals(e.get("goodsid"))) return e;
        return null;
    }

    private static void mall(StandInServer s, Store st) {
        StandInServer.Handler home = r -> {
            List<Map<String, Object>> cats = new ArrayList<>();
            cats.add(m("id", "-1", "name", "赚积分", "icon", r.base + "/img/gc-earn.png"));
            cats.add(m("id", "-2", "name", "积分规则", "icon", r.base + "/img/gc-rule.png"));
            for (Map<String, Object> c : st.seed.goods_categories) cats.add(map(expand(c, r.base)));
            List<Map<String, Object>> guess = new ArrayList<>();
            for (Goods g : st.goods.values()) if (g.guess) guess.add(goodsMap(g, r.base));
            return m("category", cats, "guess", guess, "slides", Store.ads(st.seed.mall_slides, r.base));
        };
        s.obj(P + "mall/homepage", home);
        s.obj(P + "mall/homepage2", home);
        s.obj(P + "mall/homepage3", r -> {
            User u = r.user();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Goods g : st.goods.values()) all.add(goodsMap(g, r.base));
            return m("score", u == null ? "0" : String.valueOf(u.score), "slides", Store.ads(st.seed.mall_slides, r.base),
                    "goods", page(all, r.page()));
        });
        s.list(P + "mall/goods", r -> {
            String kw = r.s("keyword").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Goods g : st.goods.values()) {
                if (!r.s("category").isEmpty() && !r.s("category").equals("0") && !r.s("category").equals(g.category)) continue;
                if (!r.s("type").isEmpty() && !r.s("type").equals("0") && !r.s("type").equals(String.valueOf(g.type))) continue;
                if (!kw.isEmpty() && !(g.name + " " + g.tips).contains(kw)) continue;
                out.add(goodsMap(g, r.base));
            }
            return page(out, r.page());
        });
        s.list(P + "mall/category", r -> expand(st.seed.goods_categories, r.base));
        s.list(P + "mall/hot-words", r -> st.seed.mall_hot_words);
        s.str(P + "mall/placeholder", r -> st.seed.mall_placeholder);
        s.obj(P + "mall/goods-info", r -> {
            Goods g = goods(st, r.s("id"));
            User u = r.user();
            Map<String, Object> d = goodsMap(g, r.base);
            d.put("image", r.base + "/img/goods-" + g.id + "-main.png");
            List<String> images = new ArrayList<>();
            images.add(r.base + "/img/goods-" + g.id + "-detail.png");
            d.put("images", images);
            d.put("detail", g.detail);
            d.put("tips", g.tips);
            d.put("is_favorite", u != null && u.favGoods.contains(g.id) ? 1 : 0);
            d.put("service_qq", "800000000");
            d.put("has_mobile", u == null || !u.mobile.isEmpty() ? "1" : "0");
            d.put("order_info", u != null && g.limit > 0 ? exchangeOf(u, g.id) : null);
            return d;
        });
        s.obj(P + "mall/favorite", r -> {
            User u = r.need();
            Goods g = goods(st, r.s("goodsid"));
            boolean now = !u.favGoods.remove(g.id);
            if (now) u.favGoods.add(g.id);
            return ok(now ? "收藏成功" : "已取消收藏", m("is_favorite", now ? 1 : 0));
        });
        s.list(P + "user/goods-favorite", r -> {
            User u = r.need();
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : u.favGoods) if (st.goods.containsKey(id)) out.add(0, goodsMap(st.goods.get(id), r.base));
            return page(out, r.page());
        });
        // Exchange: points (and coins, where the goods ask for them) go down, stock goes down, the
        // exchange shows in the user's orders; a wallet voucher fills the wallet, a game gift gets a code.
        s.obj(P + "mall/order-add", r -> {
            User u = r.need();
            Goods g = goods(st, r.s("goodsid"));
            if (u.mobile.isEmpty()) throw new Fail(E_FAIL, "请先绑定手机号");
            if (g.limit > 0 && exchangeOf(u, g.id) != null) throw new Fail(E_FAIL, "每个账号限兑一次");
            if (g.totalnum != 0 && g.salenum >= g.totalnum) throw new Fail(E_FAIL, "商品库存不足");
            double coin = dbl(g.coin);
            if (u.coin + 1e-9 < coin) throw new Fail(E_FAIL, "余额不足");
            if (u.score < g.score) throw new Fail(E_FAIL, "积分不足");
            Map<String, Object> inputs = m();
            if (g.type == 2) {
                try {
                    JsonElement e = JsonParser.parseString(r.s("inputs").isEmpty() ? "{}" : r.s("inputs"));
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> kv : ((JsonObject) e).entrySet()) {
                            inputs.put(kv.getKey(), kv.getValue().isJsonNull() ? "" : kv.getValue().getAsString());
                        }
                    }
                } catch (RuntimeException ex) {
                    throw new Fail(E_FAIL, "收货信息格式错误");
                }
                for (String k : new String[]{"name", "mobile", "location", "address"}) {
                    if (str(inputs.get(k)).trim().isEmpty()) throw new Fail(E_FAIL, "请填写完整的收货地址");
                }
            }
            st.score(u, -g.score, "兑换" + g.name);
            if (coin > 0) st.wallet(u, -coin, g.name, "兑换商品");
            g.salenum++;
            String code = "";
            if (g.kind == 12) {
                st.wallet(u, g.value, g.name, "充值券兑换");
            } else if (g.kind == 11) {
                code = Store.hex(4).toUpperCase() + "-" + Store.hex(4).toUpperCase();
            }
            Map<String, Object> ex = m("id", st.nextId(), "goodsid", g.id, "name", g.name, "goodsname", g.name,
                    "pic", r.base + "/img/goods-" + g.id + ".png", "score", String.valueOf(g.score), "coin", g.coin,
                    "type", g.type, "kind", g.kind, "status", g.type == 2 ? "0" : "1",
                    "statusName", g.type == 2 ? "待发货" : "已完成", "statusname", g.type == 2 ? "待发货" : "已完成", "code", code, "inputs", inputs, "remark", r.s("remark"),
                    "addtime", time(System.currentTimeMillis()));
            u.exchanges.add(0, ex);
            st.message(u, "兑换成功", "您已成功兑换" + g.name + (code.isEmpty() ? "" : "，礼包码：" + code), "");
            return ok("兑换成功", m("type", g.kind, "id", ex.get("id")));
        });
        s.list(P + "mall/order", r -> page(r.need().exchanges, r.page()));
    }

    // ------------------------------------------------------------ tasks and sign-in

    private static Map<String, Object> group(Store st, User u, String group) {
        Map<String, Object> out = m();
        for (Map.Entry<String, Object> e : map(st.seed.tasks.get(group)).entrySet()) {
            out.put(e.getKey(), st.taskItem(u, group, e.getKey(), map(e.getValue())));
        }
        return out;
    }

    private static boolean allDone(Store st, User u, String group) {
        if (u == null) return false;
        for (Map.Entry<String, Object> e : map(st.seed.tasks.get(group)).entrySet()) {
            if (!"1".equals(st.taskItem(u, group, e.getKey(), map(e.getValue())).get("take"))) return false;
        }
        return true;
    }

    /** A sign-in's place in the run of days on day t (the days from today on counted as signed). */
    private static int runAt(User u, long t) {
        int n = 1;
        for (long p = t - Store.DAY; u.signDays.contains(Store.day(p)) || Store.day(p).compareTo(Store.today()) >= 0; p -= Store.DAY) {
            n++;
        }
        return n;
    }

    /** The week's sign-in days; a day's score is what score/sign gives at its place in the run. */
    private static Map<String, Object> signHistory(Store st, User u) {
        List<Object> scores = list(st.seed.tasks.get("sign_scores"));
        Calendar c = Calendar.getInstance();
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
        long monday = System.currentTimeMillis() - offset * Store.DAY;
        List<Map<String, Object>> history = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String d = Store.day(monday + i * Store.DAY);
            int isSign = u.signDays.contains(d) ? 1 : i < offset ? -1 : 0;
            int place = runAt(u, monday + i * Store.DAY);
            history.add(m("is_sign", isSign, "score", str(scores.get((place - 1) % scores.size())), "date", d));
        }
        boolean today = u.signDays.contains(Store.today());
        int streak = st.streak(u);
        return m("total", String.valueOf(streak), "title", "已连续签到" + streak + "天", "status", today ? 1 : 0,
                "history", history);
    }

    private static void tasks(StandInServer s, Store st) {
        s.obj(P + "missions/homepage", r -> {
            User u = r.user();
            boolean signed = u != null && u.signDays.contains(Store.today());
            return m("score", u == null ? 0 : u.score, "rules", expand(st.seed.tasks.get("rules"), r.base),
                    "missions", m("sign", m("title", "每日签到", "descri", "连续签到积分更多", "status", signed ? 1 : 0),
                            "daily", m("title", "日常任务", "descri", "每天完成领积分", "status", allDone(st, u, "daily") ? 1 : 0),
                            "once", m("title", "新手任务", "descri", "完成一次领积分", "status", allDone(st, u, "once") ? 1 : 0)));
        });
        s.obj(P + "missions/sign", r -> signHistory(st, r.need()));
        s.obj(P + "missions/sign-history", r -> signHistory(st, r.need()));
        // Sign-in, once a day; the points grow with the run of days (hint and score are strings).
        s.obj(P + "score/sign", r -> {
            User u = r.need();
            if (u.signDays.contains(Store.today())) throw new Fail(E_FAIL, "今天已经签到过了", m("hint", "今天已经签到过了", "score", "0"));
            u.signDays.add(Store.today());
            List<Object> scores = list(st.seed.tasks.get("sign_scores"));
            int pts = (int) dbl(scores.get((st.streak(u) - 1) % scores.size()));
            st.score(u, pts, "每日签到");
            st.event(u, "sign");
            String hint = "签到成功，获得" + pts + "积分";
            return ok(hint, m("hint", hint, "score", String.valueOf(pts)));
        });
        s.obj(P + "missions/daily", r -> group(st, r.need(), "daily"));
        s.obj(P + "missions/once", r -> group(st, r.need(), "once"));
        s.obj(P + "missions/achieves", r -> group(st, r.need(), "achieves"));
        s.obj(P + "missions/growup-take", r -> {
            User u = r.need();
            Map<String, Object> t = map(map(st.seed.tasks.get("achieves")).get(r.s("quota")));
            if (t.isEmpty()) throw new Fail(E_FAIL, "成就不存在");
            Integer count = u.events.get("all:" + str(t.get("event")));
            if (count == null || count < dbl(t.get("limit"))) throw new Fail(E_FAIL, "尚未完成该成就");
            if (!u.awarded.add("achieves:" + r.s("quota"))) throw new Fail(E_FAIL, "奖励已领取");
            st.score(u, (int) dbl(t.get("score")), str(t.get("name")));
            return ok("领取成功", m());
        });
        s.obj(P + "score/missions", r -> {
            User u = r.need();
            Map<String, Object> out = m();
            for (String g : new String[]{"daily", "once"}) {
                for (Map.Entry<String, Object> e : map(st.seed.tasks.get(g)).entrySet()) {
                    Map<String, Object> item = st.taskItem(u, g, e.getKey(), map(e.getValue()));
                    out.put(e.getKey(), m("name", item.get("name"), "descri", item.get("descri"),
                            "score", (int) dbl(item.get("score")), "finish", Integer.parseInt(str(item.get("finish")))));
                }
            }
            return out;
        });
        // The avatar and nickname tasks are counted where the change happens (update-avatar,
        // update-nickname); these reports only confirm.
        s.obj(P + "missions/change-avatar", r -> ok("", m("done", r.need().events.containsKey("all:avatar") ? 1 : 0)));
        s.obj(P + "missions/change-nickname", r -> ok("", m("done", r.need().events.containsKey("all:nickname") ? 1 : 0)));
        s.list(P + "score/logs", r -> page(r.need().scoreLogs, r.page()));
        s.obj(P + "score/logs-info", r -> byId(r.need().scoreLogs, r.s("id"), "记录不存在"));
    }

    static Map<String, Object> byId(List<Map<String, Object>> list, String id, String missing) {
        for (Map<String, Object> x : list) if (id.equals(str(x.get("id")))) return x;
        throw new Fail(E_FAIL, missing);
    }

    // ------------------------------------------------------------ VIP

    static Map<String, Object> card(Store st, String id) {
        for (Object o : list(st.seed.vip.get("cards"))) if (id.equals(str(map(o).get("id")))) return map(o);
        throw new Fail(E_FAIL, "会员卡不存在");
    }

    /** The user of a payment's order token (the "token" URL parameter). */
    static User orderUser(Store st, Req r) {
        User u = st.orderTokens.get(r.s("token"));
        if (u == null) throw new Fail(Store.E_LOGIN, "订单已失效，请重新进入");
        return u;
    }

    static String orderToken(Store st, User u) {
        String t = Store.hex(12);
        st.orderTokens.put(t, u);
        return t;
    }

    static void openVip(Store st, User u, Map<String, Object> card, Order o) {
        long from = Math.max(System.currentTimeMillis(), u.vipExpire);
        u.vipExpire = from + (long) dbl(card.get("days")) * Store.DAY;
        u.vipLogs.add(0, m("id", o.tradelogno, "bizno", o.bizno, "name", card.get("name"), "price", money(o.amount),
                "amount", money(o.amount),
                "days", str(card.get("days")), "paytype", String.valueOf(o.paytype), "paytype_name", Store.payName(o.paytype),
                "addtime", time(System.currentTimeMillis()), "expirate", Store.day(u.vipExpire), "status", "1"));
        st.trade(u, o, "成功");
        st.message(u, "会员开通成功", card.get("name") + "已开通，有效期至" + Store.day(u.vipExpire), "");
    }

    static Map<String, Object> viplog(Store st, User u) {
        return st.vip(u) ? m("expirate", Store.day(u.vipExpire), "name", st.seed.vip.get("name")) : null;
    }

    /** Answer of a payment check: paid only when the balance paid it; third-party orders stay unpaid. */
    static Object paying(Store st, Req r) {
        orderUser(st, r);
        Order o = st.orders.get(r.s("bizno"));
        if (o == null) throw new Fail(E_FAIL, "订单不存在");
        return m("bizno", o.bizno, "is_paid", o.paid ? 1 : 0);
    }

    static Object cancel(Store st, Req r) {
        Order o = st.orderByTradelogno(r.s("tradelogno"));
        if (o == null) throw new Fail(E_FAIL, "订单不存在");
        if (o.paid) throw new Fail(E_FAIL, "订单已支付");
        o.cancelled = true;
        return ok("订单已取消", m());
    }

    private static void vip(StandInServer s, Store st) {
        s.obj(P + "vip/homepage", r -> {
            User u = r.user();
            return m("viplog", viplog(st, u), "vip", m("name", st.seed.vip.get("name"), "intro", st.seed.vip.get("intro"),
                            "medal", r.abs(str(st.seed.vip.get("medal")))),
                    "rights", expand(st.seed.vip.get("rights"), r.base), "cards", expand(st.seed.vip.get("cards"), r.base));
        });
        s.obj(P + "vip/vips", r -> {
            User u = r.need();
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Object o : list(st.seed.vip.get("cards"))) {
                Map<String, Object> c = map(expand(o, r.base));
                c.put("days", str(c.get("days")));
                c.put("check", false);
                cards.add(c);
            }
            return m("token", orderToken(st, u), "vipCardList", cards, "viplog", viplog(st, u));
        });
        s.obj(P + "vipcardpay/create", r -> {
            User u = orderUser(st, r);
            Map<String, Object> card = card(st, r.s("cardId"));
            int paytype = r.i("paytype", -1);
            Order o = st.order(u, "vip", paytype, dbl(card.get("price")), str(card.get("name")));
            o.cardId = str(card.get("id"));
            if (!Store.thirdParty(paytype)) {
                st.payFromBalance(u, o);
                openVip(st, u, card, o);
                return ok("开通成功", Store.orderData(o));
            }
            return ok("下单成功", Store.orderData(o));
        });
        s.obj(P + "vipcardpay/paying", r -> paying(st, r));
        s.obj(P + "vipcardpay/cancel", r -> cancel(st, r));
        s.list(P + "vip/logs", r -> page(r.need().vipLogs, r.page()));
        s.obj(P + "vip/logs-view", r -> byId(r.need().vipLogs, r.s("id"), "记录不存在"));
    }

    // ------------------------------------------------------------ wallet, records, prizes

    private static void wallet(StandInServer s, Store st) {
        s.obj(P + "user/assets", r -> {
            User u = r.need();
            return m("availablemoney", money(u.money), "availablecoin", money(u.coin), "totalcoin", money(u.totalcoin),
                    "availablescore", String.valueOf(u.score), "totalscore", String.valueOf(u.totalscore));
        });
        s.obj(P + "pay/auth-token", r -> {
            User u = r.need();
            Map<String, Object> rc = st.seed.recharge;
            List<Map<String, Object>> amounts = new ArrayList<>();
            for (Object o : list(rc.get("amounts"))) {
                Map<String, Object> a = map(o);
                String amount = str(a.get("amount"));
                amounts.add(m("amount", amount, "tip", a.get("tip"), "choice", amounts.size() == 1,
                        "received", u.rechargedTiers.contains(amount) ? 1 : 0,
                        "discount", a.get("discount"), "icon", r.base + "/img/amount-" + amount + ".png",
                        "icon_on", r.base + "/img/amount-" + amount + "-on.png"));
            }
            return m("token", orderToken(st, u), "tips", rc.get("tips"), "on_activity", (int) dbl(rc.get("on_activity")),
                    "warn", rc.get("warn"), "amounts", amounts);
        });
        // Recharge of the wallet: paytype 0 pays from the cash balance at once; the others make an
        // order that stays unpaid. While on_activity is 1, a tier's first recharge costs its
        // activity amount (discount) and credits the tier's amount.
        s.obj(P + "coinrecharge/create", r -> {
            User u = orderUser(st, r);
            double amount = r.d("total_fee");
            if (amount <= 0) throw new Fail(E_FAIL, "请输入充值金额");
            int paytype = r.i("paytype", -1);
            Map<String, Object> tier = null;
            for (Object t : list(st.seed.recharge.get("amounts"))) {
                if (dbl(map(t).get("amount")) == amount) tier = map(t);
            }
            boolean first = tier != null && dbl(st.seed.recharge.get("on_activity")) == 1
                    && !u.rechargedTiers.contains(str(tier.get("amount")));
            Order o = st.order(u, "recharge", paytype, first ? dbl(tier.get("discount")) : amount, "钱包充值");
            if (paytype == 0) {
                st.payFromBalance(u, o);
                if (tier != null) u.rechargedTiers.add(str(tier.get("amount")));
                st.wallet(u, amount, "钱包充值", "余额充值");
                st.event(u, "recharge");
                st.message(u, "充值成功", "钱包已到账" + money(amount) + "元", "");
                return ok("充值成功", Store.orderData(o));
            }
            return ok("下单成功", Store.orderData(o));
        });
        s.obj(P + "coinrecharge/paying", r -> paying(st, r));
        s.obj(P + "coinrecharge/cancel", r -> cancel(st, r));
        s.list(P + "recharge/logs", r -> page(r.need().walletLogs, r.page()));
        s.obj(P + "recharge/logs-info", r -> byId(r.need().walletLogs, r.s("id"), "记录不存在"));
        s.list(P + "trade/logs", r -> page(r.need().tradeLogs, r.page()));
        s.obj(P + "trade/logs-info", r -> byId(r.need().tradeLogs, r.s("id"), "记录不存在"));
        s.list(P + "gift/logs", r -> {
            User u = r.need();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> mine : u.gifts.values()) {
                Gift g = AppRoutes.gift(st, str(mine.get("giftid")));
                Map<String, Object> gm = AppRoutes.giftMap(st, g, mine);
                gm.put("gamepic", r.base + "/img/game-" + g.gameid + ".png");
                out.add(0, gm);
            }
            return page(out, r.page());
        });
        s.list(P + "coupon/logs", r -> {
            User u = r.need();
            List<Map<String, Object>> out = new ArrayList<>();
            for (UCoupon c : u.coupons) {
                Game g = st.game(c.gameid);
                String status = c.used ? "1" : c.expire < System.currentTimeMillis() ? "2" : "0";
                out.add(m("id", c.id, "name", c.name, "type", c.type, "value", c.value, "condition", c.condition,
                        "expire_time", time(c.expire), "addtime", time(c.added), "status", status,
                        "gameid", String.valueOf(c.gameid), "gamename", g == null ? "全平台通用" : g.name));
            }
            return page(out, r.page());
        });
    }

    // ------------------------------------------------------------ notices and messages

    static Map<String, Object> noticeMap(Map<String, Object> n, String base) {
        long when = System.currentTimeMillis() - (long) dbl(n.get("days_ago")) * Store.DAY;
        return m("id", str(n.get("id")), "title", n.get("title"), "message", n.get("message"), "type", str(n.get("type")),
                "type_name", n.get("type_name"), "addtime", time(when), "to", n.get("to"),
                "toval", Store.expand(str(n.get("toval")), base), "pic", base + "/img/notice-" + str(n.get("id")) + ".png");
    }

    private static void notices(StandInServer s, Store st) {
        s.list(P + "notice/index", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : st.seed.notices) {
                if (r.s("type").isEmpty() || r.s("type").equals(str(n.get("type")))) out.add(noticeMap(n, r.base));
            }
            return page(out, r.page());
        });
        s.obj(P + "notice/info", r -> {
            Map<String, Object> n = noticeMap(AppRoutes.notice(st, r.s("id")), r.base);
            n.put("comments_count", String.valueOf(st.commentCount("n" + n.get("id"))));
            n.put("toval", r.base + "/app/page/notice?id=" + n.get("id"));
            return n;
        });
        // A message's href is a page of this server: the app opens it in a WebView, so it goes out absolute.
        s.list(P + "user/message", r -> Store.expand(page(r.need().messages, r.page()), r.base));
        s.list(P + "user/notice", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : st.seed.notices) {
                Map<String, Object> nm = noticeMap(n, r.base);
                out.add(m("id", nm.get("id"), "type", "1", "title", nm.get("title"), "content", nm.get("message"),
                        "href", r.base + "/app/page/notice?id=" + nm.get("id"), "addtime", nm.get("addtime"), "is_read", "1"));
            }
            return page(out, r.page());
        });
        s.obj(P + "user/message-info", r -> {
            Map<String, Object> msg = byId(r.need().messages, r.s("id"), "消息不存在");
            msg.put("is_read", "1");
            return msg;
        });
    }

    // ------------------------------------------------------------ referral and withdraw

    private static void referral(StandInServer s, Store st) {
        s.obj(P + "agent/homepage", r -> {
            User u = r.need();
            int members = 0, month = 0, orders = 0;
            double total = 0;
            for (User x : st.users) {
                if (!u.id.equals(x.agentRel)) continue;
                members++;
                if (System.currentTimeMillis() - x.created < 30 * Store.DAY) month++;
            }
            for (Order o : st.orders.values()) {
                if (o.paid && u.id.equals(o.user.agentRel)) {
                    orders++;
                    total += o.amount;
                }
            }
            return m("avaliable_money", money(u.agentMoney), "total_coin", money(total), "draw_money", money(u.agentDraw),
                    "total_money", money(u.agentMoney + u.agentDraw), "total_order", String.valueOf(orders),
                    "total_member", String.valueOf(members), "month_member", String.valueOf(month),
                    "rate", str(st.seed.agent.get("rate")));
        });
        s.obj(P + "agent/bank", r -> {
            User u = r.need();
            if (u.bank == null) throw new Fail(E_FAIL, "未绑定提现账户");
            return u.bank;
        });
        s.obj(P + "agent/bank-bind", r -> {
            User u = r.need();
            String type = r.s("type");
            String no = r.s("bankno");
            if (!type.equals("1") && !type.equals("4")) throw new Fail(E_FAIL, "请选择账户类型");
            if (no.trim().isEmpty()) throw new Fail(E_FAIL, "请输入账号");
            u.bank = new java.util.LinkedHashMap<>();
            u.bank.put("type", type);
            u.bank.put("bankname", type.equals("1") ? "支付宝" : "微信");
            u.bank.put("bankno", no.trim());
            return ok("绑定成功", m());
        });
        s.obj(P + "agent/withdraw", r -> {
            User u = r.need();
            if (u.bank == null) throw new Fail(E_FAIL, "请先绑定提现账户");
            double amount = r.d("amount");
            double min = dbl(st.seed.agent.get("min_withdraw"));
            if (amount < min) throw new Fail(E_FAIL, "最低提现" + money(min) + "元");
            if (amount > u.agentMoney + 1e-9) throw new Fail(E_FAIL, "可提现金额不足");
            u.agentMoney -= amount;
            u.agentDraw += amount;
            Map<String, Object> w = m("id", st.nextId(), "fee", money(amount), "bankname", u.bank.get("bankname"),
                    "bankno", u.bank.get("bankno"), "status", "0", "statusName", "审核中",
                    "addtime", time(System.currentTimeMillis()), "bizno", "W" + System.currentTimeMillis());
            u.withdraws.add(0, w);
            return ok("提现申请已提交", w);
        });
        s.list(P + "agent/withdraw-logs", r -> page(r.need().withdraws, r.page()));
        s.obj(P + "agent/withdraw-info", r -> byId(r.need().withdraws, r.s("id"), "记录不存在"));
        s.obj(P + "share/spread-share", r -> AppRoutes.share(st, r, r.user() == null ? null : r.user().id));
    }

    /**
     * 我的徒弟 and 我的推广订单: the users whose referrer (agent_rel) is this user, and their paid
     * orders (the ones agent/homepage counts), newest first. The share is the referral rate of a
     * game order, the one SdkRoutes.paid credits; other orders earn none.
     */
    private static void referralLists(StandInServer s, Store st) {
        s.list(P + "agent/members", r -> {
            User u = r.need();
            List<Map<String, Object>> out = new ArrayList<>();
            for (User x : st.users) if (u.id.equals(x.agentRel)) out.add(0, m("username", x.username, "addtime", time(x.created)));
            return page(out, r.page());
        });
        s.list(P + "agent/orders", r -> {
            User u = r.need();
            String rate = str(st.seed.agent.get("rate"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Order o : st.orders.values()) {
                if (!o.paid || !u.id.equals(o.user.agentRel)) continue;
                Game g = st.game(o.gameid);
                boolean shared = "sdk".equals(o.kind);
                out.add(0, m("id", o.tradelogno, "username", o.user.username, "gameid", String.valueOf(o.gameid),
                        "game_name", g == null ? o.name : g.name, "total_fee", money(o.amount),
                        "servicearea_name", str(o.extra.get("servicearea_id")), "paytype", String.valueOf(o.paytype),
                        "direct_agent_share_ratio", shared ? rate : "0",
                        "direct_agent_share_fee", money(shared ? o.amount * dbl(rate) / 100 : 0), "addtime", time(o.added)));
            }
            return page(out, r.page());
        });
    }

    // ------------------------------------------------------------ QQ groups, user home, feedback

    static Map<String, Object> qqBean(Store st, Map<String, Object> q, String base) {
        Game g = st.game((long) dbl(q.get("gameid")));
        Map<String, Object> b = AppRoutes.qqGroup(q);
        b.put("gameid", str(q.get("gameid")));
        b.put("description", q.get("description"));
        b.put("tags", q.get("tags"));
        b.put("isfull", str(q.get("isfull")));
        b.put("gamename", g == null ? "游戏平台" : g.name);
        b.put("pic", g == null ? base + "/img/app-logo.png" : base + "/img/game-" + g.id + ".png");
        return b;
    }

    static int remarks(Store st, User u) {
        int n = 0;
        for (Store.Comment c : st.comments) if (u.id.equals(c.userId)) n++;
        return n;
    }

    static int recharged(Store st, User u) {
        double sum = 0;
        for (Order o : st.orders.values()) if (o.user == u && o.paid) sum += o.amount;
        return (int) sum;
    }

    /** The user's place among all users by a count ("" when the count is 0). */
    static String rank(Store st, User u, java.util.function.ToIntFunction<User> by) {
        int mine = by.applyAsInt(u);
        if (mine <= 0) return "";
        int place = 1;
        for (User x : st.users) if (by.applyAsInt(x) > mine) place++;
        return String.valueOf(place);
    }

    private static void user(StandInServer s, Store st) {
        s.obj(P + "qqgroup/info", r -> {
            for (Map<String, Object> q : st.seed.qq_groups) {
                if (!str(q.get("id")).equals(r.s("id"))) continue;
                Map<String, Object> d = qqBean(st, q, r.base);
                d.put("content", q.get("content"));
                Game g = st.game((long) dbl(q.get("gameid")));
                d.put("game", g != null ? st.game(g, r.base, 3) : st.blankGame(r.base));
                return d;
            }
            throw new Fail(E_FAIL, "群不存在");
        });
        // Groups of one game ("top") and the platform's own groups ("more"); one page holds all.
        s.obj(P + "qqgroup/list", r -> {
            List<Map<String, Object>> top = new ArrayList<>(), more = new ArrayList<>();
            if (r.page() == 1) {
                String gameid = "null".equals(r.s("gameid")) ? "" : r.s("gameid");
                for (Map<String, Object> q : st.seed.qq_groups) {
                    boolean ofGame = !gameid.isEmpty() && gameid.equals(str(q.get("gameid")));
                    if (ofGame || (gameid.isEmpty() && r.s("groupid").equals(str(q.get("id"))))) top.add(qqBean(st, q, r.base));
                    else if (dbl(q.get("gameid")) == 0 || gameid.isEmpty()) more.add(qqBean(st, q, r.base));
                }
            }
            return m("top", top, "more", more);
        });
        s.obj(P + "user/homepage", r -> {
            User u = r.need();
            int coupons = 0;
            for (UCoupon c : u.coupons) if (!c.used && c.expire > System.currentTimeMillis()) coupons++;
            Map<String, Object> info = AppRoutes.userMap(u, r.base);
            return m("userinfo", info, "coin", Store.num(u.coin), "score", u.score, "coupon", coupons,
                    "message", String.valueOf(st.unread(u)), "vip", m("name", st.seed.vip.get("name"),
                            "intro", st.seed.vip.get("intro"), "medal", st.vip(u) ? r.abs(str(st.seed.vip.get("medal"))) : ""),
                    "viplog", viplog(st, u));
        });
        s.str(P + "user/placeholder", r -> str(st.seed.search.get("user_placeholder")));
        // Another user's home page (or one's own without userid): counts, medals and ranks.
        s.obj(P + "zone/homepage", r -> {
            User u = r.s("userid").isEmpty() ? r.need() : st.byId(r.s("userid"));
            if (u == null) throw new Fail(E_FAIL, "用户不存在");
            int likes = 0;
            for (Store.Comment c : st.comments) if (u.id.equals(c.userId)) likes += c.likers.size();
            return m("userid", u.id, "nickname", u.nickname, "pic", AppRoutes.avatar(u, r.base),
                    "level", String.valueOf(1 + u.totalscore / 500), "medal_recharge", recharged(st, u) > 0 ? 1 : 0,
                    "medal_sign", u.signDays.size() >= 7 ? 1 : 0, "medal_remark", remarks(st, u) >= 5 ? 1 : 0,
                    "remark_ranking", rank(st, u, x -> remarks(st, x)), "tb_ranking", rank(st, u, x -> x.totalscore),
                    "recharge_ranking", rank(st, u, x -> recharged(st, x)), "footprint_count", String.valueOf(u.played.size()),
                    "remark_count", String.valueOf(remarks(st, u)), "like_count", String.valueOf(likes));
        });
        s.obj(P + "user/feedback-add", r -> {
            User u = r.need();
            if (r.s("message").trim().isEmpty()) throw new Fail(E_FAIL, "请输入反馈内容");
            st.feedback.add(m("userid", u.id, "message", r.s("message"), "addtime", time(System.currentTimeMillis())));
            return ok("感谢您的反馈", m());
        });
    }
}
