package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.StandInServer.m;

/**
 * The stand-in backend's state: the seed (games, categories, tags, gifts, coupons, servers,
 * topics, banners, notices, goods, tasks, VIP cards) and everything calls change (users, tokens,
 * codes, favourites, comments, takes, exchanges, orders, logs). Used under the server's lock.
 */
public final class Store {

    static final int E_FAIL = 1;
    static final int E_LOGIN = 10001;
    static final int E_CAPTCHA = 101096;
    static final int E_NO_PHONE = 130007;
    static final long DAY = 24L * 3600 * 1000;

    // ------------------------------------------------------------ seed types (fields = seed keys)

    static final class Seed {
        List<Map<String, Object>> categories, tags, topics, cards, notices, messages, goods_categories,
                mall_slides, qq_groups, articles, quotas, comments, users;
        List<Game> games;
        List<Gift> gifts;
        List<Coupon> coupons;
        List<Server> servers;
        List<Goods> goods;
        Map<String, Object> newbie_coupons, theme, home, search, tasks, vip, recharge, share, agent, sdk;
        Map<String, Object> release;
        List<String> mall_hot_words;
        String mall_placeholder;
    }

    static final class Game {
        long id;
        String name, os, category, size, discountratio, comment, welfare, rebate, introduce, opentime,
                appid, service_qq;
        String _package;
        int publish, download_count, hot, rating;
        List<String> tags, gift_tags;

        boolean h5() {
            return "3".equals(os);
        }
    }

    static final class Gift {
        String id, gift_name, description, manual;
        long gameid;
        int days, total, taken;
    }

    static final class Coupon {
        String id, name, value, condition, type;
        long gameid;
        int count, days;
    }

    static final class Server {
        long gameid;
        String name, time;
        int day;
    }

    static final class Goods {
        String id, name, category, coin, price, detail, tips;
        int type, kind, value, score, totalnum, salenum, limit;
        long gameid;
        boolean guess;
    }

    // ------------------------------------------------------------ state types

    static final class User {
        String id, username, mobile = "", password = "", nickname = "", pic = "", realname = "", certno = "",
                certFront = "", certBack = "", teenCode = "", agentRel = "";
        double money, coin, totalcoin, agentMoney, agentDraw;
        int score, totalscore, failedLogins;
        long vipExpire, created = System.currentTimeMillis();
        Map<String, String> bank;
        final Set<String> openids = new HashSet<>();
        final Set<Long> favGames = new LinkedHashSet<>();
        final Set<String> favGoods = new LinkedHashSet<>();
        final Set<String> likes = new HashSet<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final Map<String, Map<String, Object>> gifts = new LinkedHashMap<>();
        final Set<String> takenCoupons = new HashSet<>();
        final List<UCoupon> coupons = new ArrayList<>();
        boolean newbieTaken;
        final TreeSet<String> signDays = new TreeSet<>();
        final Map<String, Integer> events = new HashMap<>();
        final Set<String> awarded = new HashSet<>();
        final Set<String> quotaTaken = new HashSet<>();
        final Set<String> rechargedTiers = new HashSet<>();
        final List<Map<String, Object>> scoreLogs = new ArrayList<>(), walletLogs = new ArrayList<>(),
                tradeLogs = new ArrayList<>(), exchanges = new ArrayList<>(), messages = new ArrayList<>(),
                withdraws = new ArrayList<>(), vipLogs = new ArrayList<>();
        final Map<Long, Played> played = new LinkedHashMap<>();
    }

    static final class UCoupon {
        String id, name, value, condition, type;
        long gameid, expire, added;
        boolean used;
    }

    static final class Played {
        long gameid, added;
        double recharge;
        boolean quit;
        Map<String, Object> info = new LinkedHashMap<>();
    }

    static final class Comment {
        String id, target, userId, nickname, pic, content, highlight = "0", score = "0", parent = "0";
        List<String> images = new ArrayList<>();
        long added;
        int view, seedLikes;
        final Set<String> likers = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    static final class Order {
        String tradelogno, bizno, kind, name, couponId = "";
        User user;
        int paytype;
        double amount;
        long gameid, added;
        String cardId = "";
        boolean paid, cancelled;
        Map<String, String> extra = new LinkedHashMap<>();
    }

    static final class Code {
        final String code;
        final long time = System.currentTimeMillis();

        Code(String code) {
            this.code = code;
        }

        boolean valid(String given) {
            return given != null && code.equalsIgnoreCase(given.trim())
                    && System.currentTimeMillis() - time < 10 * 60 * 1000;
        }
    }

    // ------------------------------------------------------------ the state

    final Seed seed;
    final Map<Long, Game> games = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, User> sdkTokens = new HashMap<>();
    final Map<String, User> orderTokens = new HashMap<>();
    final Map<String, Code> sms = new HashMap<>();
    final Map<String, Code> captchaBySession = new HashMap<>();
    final Map<String, String> captchaByKey = new HashMap<>();
    Code lastCaptcha;
    /** The app's published release (version, is_force, upgrade_remark, package_url, upload_time), or null. */
    Map<String, Object> release;
    final Map<String, StandInServer.Part> uploads = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextId = 1000;
    private final SecureRandom rnd = new SecureRandom();

    private Store(Seed seed) {
        this.seed = seed;
        for (Game g : seed.games) games.put(g.id, g);
        for (Goods g : seed.goods) goods.put(g.id, g);
        long now = System.currentTimeMillis();
        publish(str(seed.release.get("version")), "1".equals(seed.release.get("is_force")), str(seed.release.get("upgrade_remark")));
        for (Map<String, Object> su : seed.users) {
            User u = newUser(str(su.get("mobile")), str(su.get("password")));
            u.username = str(su.get("username"));
            u.nickname = str(su.get("nickname"));
            u.money = dbl(su.get("money"));
            u.coin = u.totalcoin = dbl(su.get("coin"));
            u.score += (int) dbl(su.get("score"));
            u.totalscore += (int) dbl(su.get("score"));
            u.agentMoney = dbl(su.get("agent_money"));
            for (Object id : list(su.get("played"))) played(u, (long) dbl(id), now - 3 * DAY);
            for (Object id : list(su.get("favorites"))) u.favGames.add((long) dbl(id));
        }
        for (Map<String, Object> sc : seed.comments) {
            Comment c = new Comment();
            c.id = nextId();
            c.target = sc.containsKey("gameid") ? "g" + (long) dbl(sc.get("gameid")) : "n" + str(sc.get("noticeid"));
            c.userId = "";
            c.nickname = str(sc.get("nickname"));
            c.pic = "/img/avatar-" + c.id + ".png";
            c.content = str(sc.get("content"));
            c.highlight = str(sc.get("highlight"));
            c.score = str(sc.get("score"));
            c.added = now - (long) dbl(sc.get("days_ago")) * DAY;
            c.seedLikes = (int) dbl(sc.get("likes"));
            c.view = 10 + c.seedLikes * 3;
            comments.add(c);
        }
    }

    static Store load(String path) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            Seed seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
                    .setFieldNamingStrategy(f -> f.getName().startsWith("_") ? f.getName().substring(1) : f.getName())
                    .create().fromJson(in, Seed.class);
            return new Store(seed);
        }
    }

    // ------------------------------------------------------------ small helpers

    /** A seed value as text ("" for none); seed integers are Longs, so they print without ".0". */
    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** Money as text with two decimals. */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A JSON number: integral values as integers. */
    static Object num(double v) {
        return v == Math.floor(v) ? (Object) (long) v : (Object) (Math.round(v * 100) / 100.0);
    }

    String nextId() {
        return String.valueOf(++nextId);
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(rnd.nextInt(10));
        return sb.toString();
    }

    /** "yyyy-MM-dd HH:mm:ss", the form of every time field it sends. */
    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(ms));
    }

    static String today() {
        return day(System.currentTimeMillis());
    }

    /** Midnight of today plus {@code days}, at "HH:mm". */
    static long at(int days, String hm) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        String[] p = (hm == null || !hm.contains(":") ? "10:00" : hm).split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(p[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    // ------------------------------------------------------------ users, tokens, codes

    User newUser(String mobile, String password) {
        User u = new User();
        u.id = String.valueOf(10001 + users.size());
        u.username = "u" + u.id;
        u.mobile = mobile == null ? "" : mobile;
        u.password = password == null ? "" : password;
        u.nickname = "玩家" + u.id;
        users.add(u);
        for (Map<String, Object> msg : seed.messages) message(u, str(msg.get("title")), str(msg.get("content")), str(msg.get("href")));
        if (!u.mobile.isEmpty()) event(u, "mobile");
        return u;
    }

    User userByToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    User byId(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    User byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    /** By mobile or user name. */
    User byAccount(String name) {
        User u = byMobile(name);
        if (u != null) return u;
        for (User x : users) if (x.username.equals(name)) return x;
        return null;
    }

    User byOpenid(String openid) {
        for (User u : users) if (u.openids.contains(openid)) return u;
        return null;
    }

    String login(User u) {
        String t = hex(16);
        tokens.put(t, u);
        u.failedLogins = 0;
        return t;
    }

    /** A new SMS code for the mobile, "sent" by printing it. */
    String sendSms(String mobile, String purpose) {
        String code = digits(6);
        sms.put(mobile, new Code(code));
        System.out.println("[stand-in SMS] to " + mobile + " (" + purpose + "): code " + code);
        return code;
    }

    boolean smsOk(String mobile, String code) {
        Code c = sms.get(mobile);
        return c != null && c.valid(code);
    }

    /** A new picture code for the session; returns the key that names its image. */
    String newCaptcha(String sid) {
        String code = digits(4);
        String key = hex(8);
        lastCaptcha = new Code(code);
        captchaBySession.put(sid, lastCaptcha);
        captchaByKey.put(key, code);
        System.out.println("[stand-in captcha] picture code " + code + " (session " + sid + ")");
        return key;
    }

    /** The picture code the session was last shown; a session that fetched none has no code. */
    boolean captchaOk(String sid, String given) {
        Code c = captchaBySession.get(sid);
        return c != null && c.valid(given);
    }

    /** The latest SMS code sent to a mobile (for tests), or null. */
    public synchronized String lastSms(String mobile) {
        Code c = sms.get(mobile);
        return c == null ? null : c.code;
    }

    /** The latest picture code made (for tests), or null. */
    public synchronized String lastCaptcha() {
        return lastCaptcha == null ? null : lastCaptcha.code;
    }

    /**
     * Publishes a release of the app (seed.json's at start; tests publish others): its version,
     * whether it is forced and its remark, with seed.json's apk. A null version withdraws it.
     */
    public synchronized void publish(String version, boolean force, String remark) {
        release = version == null ? null : m("version", version, "is_force", force ? "1" : "0", "upgrade_remark", remark,
                "package_url", seed.release.get("package_url"), "upload_time", time(System.currentTimeMillis()));
    }

    /** Logs a user in directly and returns the AppToken (for tests and the SDK example). */
    public synchronized String tokenFor(String account) {
        User u = byAccount(account);
        return u == null ? null : login(u);
    }

    /** Registers a user directly and returns the account name (for tests). */
    public synchronized String newAccount(String mobile, String password) {
        return newUser(mobile, password).username;
    }

    boolean vip(User u) {
        return u != null && u.vipExpire > System.currentTimeMillis();
    }

    // ------------------------------------------------------------ points, wallet, logs, messages

    void score(User u, int delta, String title) {
        u.score += delta;
        if (delta > 0) u.totalscore += delta;
        u.scoreLogs.add(0, m("id", nextId(), "goodsname", title, "title", title, "remark", title, "coin", String.valueOf(delta),
                "score", String.valueOf(delta), "result", "成功", "addtime", time(System.currentTimeMillis())));
    }

    void wallet(User u, double delta, String goodsname, String remark) {
        u.coin += delta;
        if (delta > 0) u.totalcoin += delta;
        u.walletLogs.add(0, m("id", nextId(), "goodsname", goodsname, "remark", remark, "coin", money(delta),
                "result", "成功", "addtime", time(System.currentTimeMillis())));
    }

    void trade(User u, Order o, String result) {
        Game g = games.get(o.gameid);
        u.tradeLogs.add(0, m("id", nextId(), "bizno", o.bizno, "goodsname", o.name, "gamename", g == null ? "" : g.name,
                "coin", money(-o.amount), "remark", payName(o.paytype) + "支付",
                "total_fee", money(o.amount), "amount", money(o.amount), "paytype", String.valueOf(o.paytype),
                "paytype_name", payName(o.paytype), "result", result, "status", "1", "addtime", time(System.currentTimeMillis())));
    }

    void message(User u, String title, String content, String href) {
        u.messages.add(0, m("id", nextId(), "type", "1", "title", title, "content", content, "href", href,
                "addtime", time(System.currentTimeMillis()), "is_read", "0"));
    }

    int unread(User u) {
        int n = 0;
        for (Map<String, Object> msg : u.messages) if ("0".equals(msg.get("is_read"))) n++;
        return n;
    }

    static String payName(int paytype) {
        switch (paytype) {
            case 0: return "余额";
            case 99: return "平台币";
            case 12: return "支付宝";
            case 11: return "QQ钱包";
            case 13: case 57: return "微信支付";
            case 14: return "银联支付";
            default: return "其他";
        }
    }

    /** Whether a pay type is a third party's (never completes here). */
    static boolean thirdParty(int paytype) {
        return paytype != 0 && paytype != 99;
    }

    /**
     * Pays an order from the user's own balance: paytype 0 takes the cash balance (money), 99 the
     * platform coins. Fails when the balance does not cover the amount.
     */
    void payFromBalance(User u, Order o) {
        double have = o.paytype == 99 ? u.coin : u.money;
        if (have + 1e-9 < o.amount) throw new StandInServer.Fail(E_FAIL, "余额不足");
        if (o.paytype == 99) wallet(u, -o.amount, o.name, "平台币支付");
        else u.money -= o.amount;
        o.paid = true;
    }

    Order order(User u, String kind, int paytype, double amount, String name) {
        Order o = new Order();
        o.user = u;
        o.kind = kind;
        o.paytype = paytype;
        o.amount = amount;
        o.name = name;
        o.added = System.currentTimeMillis();
        o.tradelogno = "T" + System.currentTimeMillis() + digits(4);
        o.bizno = "B" + System.currentTimeMillis() + digits(4);
        orders.put(o.bizno, o);
        return o;
    }

    Order orderByTradelogno(String no) {
        for (Order o : orders.values()) if (o.tradelogno.equals(no)) return o;
        return null;
    }

    /** Answer data of a created order; Alipay orders carry pay_params for the Alipay SDK. */
    static Map<String, Object> orderData(Order o) {
        Map<String, Object> d = m("tradelogno", o.tradelogno, "bizno", o.bizno, "is_paid", o.paid ? 1 : 0,
                "total_fee", money(o.amount));
        if (o.paytype == 12) d.put("pay_info", m("pay_params", "biz_content={\"out_trade_no\":\"" + o.bizno
                + "\",\"total_amount\":\"" + money(o.amount) + "\",\"subject\":\"" + o.name + "\"}&method=alipay.trade.app.pay"));
        return d;
    }

    // ------------------------------------------------------------ tasks

    /**
     * Counts an event (sign, comment, like, share, mobile, avatar, nickname, realname, recharge):
     * daily and newbie tasks award their points once reached; achievements wait for a claim.
     */
    void event(User u, String ev) {
        String dayKey = today() + ":" + ev;
        u.events.merge(dayKey, 1, Integer::sum);
        u.events.merge("all:" + ev, 1, Integer::sum);
        award(u, "daily", dayKey, ev, u.events.get(dayKey));
        award(u, "once", "once", ev, u.events.get("all:" + ev));
    }

    private void award(User u, String group, String scope, String ev, int count) {
        for (Map.Entry<String, Object> e : map(seed.tasks.get(group)).entrySet()) {
            Map<String, Object> t = map(e.getValue());
            if (!ev.equals(t.get("event"))) continue;
            String key = group + ":" + e.getKey() + ":" + ("daily".equals(group) ? today() : "");
            if (count >= (int) dbl(t.get("limit")) && u.awarded.add(key)) {
                score(u, (int) dbl(t.get("score")), "完成任务：" + str(t.get("name")));
            }
        }
    }

    /**
     * A task item as the task screens read it: finish and take as integer text, limit as int. An
     * achievement's take is the finish already claimed (the screen offers a claim while finish >
     * take): its finish while not reached, 0 once reached, the limit once claimed.
     */
    Map<String, Object> taskItem(User u, String group, String key, Map<String, Object> t) {
        String ev = str(t.get("event"));
        int limit = (int) dbl(t.get("limit"));
        int count = 0;
        boolean taken;
        if (u != null) {
            Integer c = u.events.get(("daily".equals(group) ? today() : "all") + ":" + ev);
            count = c == null ? 0 : c;
        }
        if ("achieves".equals(group)) taken = u != null && u.awarded.contains("achieves:" + key);
        else taken = u != null && u.awarded.contains(group + ":" + key + ":" + ("daily".equals(group) ? today() : ""));
        return m("id", key, "name", t.get("name"), "descri", t.get("descri"), "tip", "+" + str(t.get("score")) + "积分",
                "score", str(t.get("score")), "finish", String.valueOf(Math.min(count, limit)), "limit", limit,
                "take", !"achieves".equals(group) ? (taken ? "1" : "0")
                        : String.valueOf(taken || count < limit ? Math.min(count, limit) : 0));
    }

    /** Consecutive sign-in days up to today (or yesterday, when today is not signed yet). */
    int streak(User u) {
        long t = System.currentTimeMillis();
        if (!u.signDays.contains(day(t))) t -= DAY;
        int n = 0;
        while (u.signDays.contains(day(t))) {
            n++;
            t -= DAY;
        }
        return n;
    }

    // ------------------------------------------------------------ games

    Game game(long id) {
        return games.get(id);
    }

    Map<String, Object> category(String id) {
        for (Map<String, Object> c : seed.categories) if (id.equals(c.get("id"))) return c;
        return m("id", id, "name", "");
    }

    private List<Map<String, Object>> tagList(List<String> ids, int max) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            for (Map<String, Object> t : seed.tags) {
                if (id.equals(t.get("id")) && out.size() < max) out.add(m("id", id, "name", t.get("name"), "color", t.get("color")));
            }
        }
        return out;
    }

    int giftCount(long gameid) {
        int n = 0;
        for (Gift g : seed.gifts) if (g.gameid == gameid) n++;
        return n;
    }

    int couponCount(long gameid) {
        int n = 0;
        for (Coupon c : seed.coupons) if (c.gameid == gameid) n++;
        return n;
    }

    int commentCount(String target) {
        int n = 0;
        for (Comment c : comments) if (c.target.equals(target) && "0".equals(c.parent)) n++;
        return n;
    }

    /**
     * A game as the list beans read it (GamelistBean, whose "id" is a long, and HomeCardGameData,
     * whose size and gift_count are numbers): every count a JSON integer, every flag a "0"/"1" text.
     */
    Map<String, Object> game(Game g, String base, int attrLen) {
        Map<String, Object> c = category(g.category);
        String tagNames = "";
        for (Map<String, Object> t : tagList(g.tags, 99)) tagNames += (tagNames.isEmpty() ? "" : " ") + t.get("name");
        long opens = 0;
        for (Server s : seed.servers) if (s.gameid == g.id && s.day <= 0) opens = Math.max(opens, at(s.day, s.time));
        return m("id", g.id, "name", g.name, "pic", base + "/img/game-" + g.id + ".png",
                "recommend_pic", base + "/img/game-" + g.id + "-wide.png", "publish", g.publish,
                "category", c.get("name"), "categoryid", g.category, "size", num(dbl(g.size)),
                "discountratio", g.discountratio, "isshow_discount_ratio", g.publish == 3 ? "1" : "0",
                "isshow_sale_ratio", "0", "isshow_score_ratio", "0", "saleratio", "0", "scoreratio", "0",
                "gift_count", giftCount(g.id), "coupon_count", couponCount(g.id),
                "activity_count", articleCount(g.id), "comments_count", commentCount("g" + g.id),
                "comment", g.comment, "tags", tagNames, "welfare", g.welfare, "rebate", g.rebate, "videourl", "",
                "opentime", g.opentime, "download_count", g.download_count,
                "downloadurl", g.h5() ? "" : base + "/download/tsysdk/game-" + g.id + ".apk",
                "android_package_name", g._package, "ios_package_name", "", "spelling", "",
                "playurl", g.h5() ? base + "/app/h5game/play?gameid=" + g.id : "", "appid", g.appid, "score", g.rating,
                "attrs", tagList(g.tags, attrLen), "gift_attrs", tagList(g.gift_tags, attrLen),
                "area_name", "", "area_time", opens == 0 ? "" : time(opens));
    }

    private int articleCount(long gameid) {
        int n = 0;
        for (Map<String, Object> a : seed.articles) if (dbl(a.get("gameid")) == gameid) n++;
        return n;
    }

    List<Map<String, Object>> games(List<Object> ids, String base, int attrLen) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : ids) {
            Game g = games.get((long) dbl(id));
            if (g != null) out.add(game(g, base, attrLen));
        }
        return out;
    }

    Played played(User u, long gameid, long when) {
        Played p = u.played.get(gameid);
        if (p == null && games.containsKey(gameid)) {
            p = new Played();
            p.gameid = gameid;
            p.added = when;
            u.played.put(gameid, p);
        }
        return p;
    }

    /** A copy of seed values with this server's paths ("/img/..") made absolute. */
    static Object expand(Object v, String base) {
        if (v instanceof String) return ((String) v).startsWith("/") ? base + v : v;
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : map(v).entrySet()) out.put(e.getKey(), expand(e.getValue(), base));
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : list(v)) out.add(expand(o, base));
            return out;
        }
        return v;
    }

    /** Banners and ads (seed lists or one seed object) as AdsBean reads them, every key present. */
    static Object ads(Object seed, String base) {
        if (seed == null) return null;
        if (seed instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : list(seed)) out.add(ads(o, base));
            return out;
        }
        Map<String, Object> a = m("title", "", "stitle", "", "picurl", "", "href", "", "to", "href", "appid", "", "playurl", "");
        a.putAll(map(expand(seed, base)));
        return a;
    }

    /** A game-shaped object with every key empty (for a QQ group of no game). */
    Map<String, Object> blankGame(String base) {
        Map<String, Object> g = game(games.values().iterator().next(), base, 0);
        for (Map.Entry<String, Object> e : g.entrySet()) {
            Object v = e.getValue();
            e.setValue(v instanceof String ? "" : v instanceof List ? new ArrayList<>() : v instanceof Number ? (Object) 0 : v);
        }
        g.put("discountratio", "100");
        g.put("isshow_discount_ratio", "0");
        g.put("isshow_sale_ratio", "0");
        g.put("isshow_score_ratio", "0");
        return g;
    }

    // ------------------------------------------------------------ web pages

    /** Plain pages: rules, agreements, notices, articles, H5 games and the SDK's member-center pages. */
    String page(StandInServer.Req r) {
        String title = "游戏平台";
        String body = "<p>" + r.path + "</p>";
        if (r.path.startsWith("/app/page/notice") || r.path.startsWith("/app/page/activity")) {
            for (Map<String, Object> n : seed.notices) {
                if (str(n.get("id")).equals(r.s("id"))) {
                    title = str(n.get("title"));
                    body = str(n.get("content"));
                }
            }
        } else if (r.path.startsWith("/app/page/article")) {
            for (Map<String, Object> a : seed.articles) {
                if (str(a.get("id")).equals(r.s("id"))) {
                    title = str(a.get("title"));
                    body = "<p>" + title + "</p>";
                }
            }
        } else if (r.path.startsWith("/h5game/")) {
            Game g = games.get((long) dbl(r.path.substring("/h5game/".length())));
            title = g == null ? "H5" : g.name;
            body = "<p>" + title + "（H5游戏占位页）</p>";
        } else if (r.path.startsWith("/pay/") || r.path.startsWith("/app/pay/")) {
            title = "支付";
            body = "<p>订单 " + r.s("bizno") + " 等待支付。</p><p>第三方支付在此不会完成，订单保持未支付。</p>";
        } else if (r.path.startsWith("/app/page/agreement")) {
            title = "用户协议";
            body = "<p>使用本平台即表示同意本协议。</p>";
        } else if (r.path.startsWith("/app/page/service")) {
            title = "客服与帮助";
            body = "<p>客服QQ：800000000，工作时间 9:00-22:00。</p>";
        } else if (r.path.contains("rule")) {
            title = "规则说明";
            body = "<p>签到、完成任务可获得积分，积分可在商城兑换商品。推广好友充值可获得分成。</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
