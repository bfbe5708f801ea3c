/*
 * Backend stand-in, core endpoints: it stands in for the app service's sign-in side (SMS code and WeChat login), the user
 * profile and account, visit/share/crash logs, uploads, the billing side (which only ever answers unpaid) and the
 * live-room chat websockets /videowss and /livewss. Seed keys: users, teachers, coupons, service, orders, funeng,
 * categories, settle_options, member_ranks, degrees, degree_table, medals, score_rules, certificates, cards (and the
 * lists its endpoints fill: learning, collections, applications, works, account_log, points_log, withdrawals, ...).
 * The user's lists join other parts' items through b.good(type, id) (order types: 1 voice class, 2 live room,
 * 3 special/training course, 4 video course, 5 college, 17 member rank); CoreApi.collected(..) tells a detail page
 * whether the user collected it. Every route that needs the user answers 999 (sign in again) for an unknown user_id.
 */
package server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Backend.*;

/**
 * Registers the app's core routes and the two chat socket paths on a Backend, keeping all state in
 * its in-memory tables and rows, which the handlers change in place. Most handlers first look up
 * the caller through me and then read or update that user's map. SendSmscode puts codes into
 * b.smsCodes, and checkCode removes each one once it matches, so a code passes one check. A
 * purchase goes from pay/payment's quote to pay/pay, which stores an order with status "0"; that
 * order's balance, points and coupon are taken only in paid, which register hooks to b.onPaid, and
 * user/Buylist lists only orders with status "1". Amounts pass through num and money, so
 * unparsable text counts as 0 and results are rounded to cents. A socket enters a live room with a
 * "join" frame, and frames that carry a room are passed to the room's other members through
 * b.toRoom.
 */
@SuppressWarnings("unchecked")
public class CoreApi {
    static final SecureRandom RANDOM = new SecureRandom();
    /** Points per yuan, when points are spent or bought. */
    static final int POINTS_PER_YUAN = 10;

    public static void register(Backend b) {
        login(b);
        profile(b);
        logs(b);
        uploads(b);
        pay(b);
        account(b);
        lists(b);
        approve(b);
        member(b);
        liveRooms(b, "/videowss");
        liveRooms(b, "/livewss");
    }

    // ------------------------------------------------------------------ sign-in

    static void login(Backend b) {
        b.on("login/SendSmscode", q -> {
            String phone = q.get("phone").trim();
            if (!phone.matches("1\\d{10}")) return err(0, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            b.smsCodes.put(phone, code);
            log("SMS code for " + phone + ": " + code);
            return ok("验证码已发送", null);
        });
        b.on("login/login", q -> {
            String phone = q.get("phone").trim();
            checkCode(b, phone, q.get("code"));
            Map<String, Object> u = b.first("users", "phone", phone);
            if (u == null) { // the first login by phone makes the account
                String id = b.nextId("users");
                u = b.insert("users", newUser(b, id, phone));
            }
            Map<String, Object> info = loginInfo(u);
            u.put("is_login_app", "1");
            return ok("登录成功", info);
        });
        // WeChat login: the code comes from WeChat's sign-in; no WeChat side stands behind this server, so every code
        // is one it does not know, and it answers as that side does for an unknown code.
        b.on("login/AppBack", q -> {
            if (!q.has("code")) return err(41008, "missing code");
            return err(40029, "微信授权失败: invalid code");
        });
    }

    /** Checks (and uses up) the code SendSmscode issued for phone. */
    static void checkCode(Backend b, String phone, String code) {
        if (phone.isEmpty()) throw new Fail(0, "请输入手机号");
        if (code == null || code.trim().isEmpty()) throw new Fail(0, "请输入验证码");
        String issued = b.smsCodes.get(phone);
        if (issued == null || !issued.equals(code.trim())) throw new Fail(0, "验证码错误");
        b.smsCodes.remove(phone);
    }

    static Map<String, Object> newUser(Backend b, String id, String phone) {
        Map<String, Object> u = copy(b.list("users").get(b.list("users").size() - 1));
        for (Map.Entry<String, Object> e : u.entrySet())
            e.setValue(e.getValue() instanceof List ? new ArrayList<>() : "");
        u.putAll(row("id", id, "user_id", id, "app_user_id", id, "phone", phone, "name", "用户" + phone.substring(7),
                "head_img_url", b.url() + "/img/user" + id + ".png", "genre", "0", "level_id", "0", "shareid", id,
                "is_login_app", "0", "balance", "0", "freeze_money", "0", "points", "0", "member_rankname", "普通会员",
                "is_vip_rank", "0", "approve_stats", "0", "share_url", b.url() + "/share/user/" + id));
        return u;
    }

    /** The profile login answers with (ui.login.bean.MyInfoBean.InfoBean), plus the session token. */
    static Map<String, Object> loginInfo(Map<String, Object> u) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        u.put("token", token);
        Map<String, Object> info = row("token", token);
        for (String k : new String[]{"name", "user_id", "genre", "level_id", "phone", "jigou", "job", "head_img_url",
                "app_user_id", "shareid", "is_login_app"})
            info.put(k, str(u.get(k)));
        return info;
    }

    /** The user of the request's user_id, or the answer the app takes for a lost login (999: sign in again). */
    static Map<String, Object> me(Backend b, Q q) {
        Map<String, Object> u = b.first("users", "user_id", q.userId());
        if (u == null) u = b.first("users", "app_user_id", q.userId());
        if (u == null) throw new Fail(999, "用户信息丢失，请重新登录");
        return u;
    }

    // ------------------------------------------------------------------ profile

    static void profile(Backend b) {
        b.on("user/UserCenter", q -> {
            Map<String, Object> u = me(b, q);
            Map<String, Object> d = copy(u);
            d.remove("token");
            d.put("icon", str(u.get("head_img_url")));
            String stats = str(u.get("approve_stats"));
            d.put("approve_stats", row("stats", stats, "msg", stats.equals("2") ? "已认证" : stats.equals("1") ? "认证审核中" : "您还未进行医师认证"));
            d.put("account", row("money", money(num(u.get("balance"))), "points", str(u.get("points")),
                    "coupon", String.valueOf(usable(b, u).size())));
            d.put("fans", String.valueOf(b.where("follows", "fid", u.get("user_id")).size()));
            d.put("focus", String.valueOf(b.where("follows", "user_id", u.get("user_id")).size()));
            d.put("like_comment", str(u.getOrDefault("like_comment", "0")));
            d.put("service", b.object("service"));
            d.put("detai_qrcode", str(b.object("service").get("detai_qrcode")));
            d.putIfAbsent("rank_img", new ArrayList<>());
            d.putIfAbsent("funeng", b.list("funeng"));
            Map<String, Object> rank = rank(b, u.get("user_id"));
            d.put("is_vip_rank", rank == null ? "0" : "1");
            d.put("member_rankname", rankName(b, u.get("user_id")));
            d.put("rankname", rank == null ? u.get("rankname") : rank.get("rankname"));
            return d;
        });
        b.on("user/editPhone", q -> {
            Map<String, Object> u = me(b, q);
            String phone = q.get("phone").trim();
            if (!phone.matches("1\\d{10}")) return err(0, "手机号格式不正确");
            Map<String, Object> other = b.first("users", "phone", phone);
            if (other != null && other != u) return err(0, "该手机号已被使用");
            checkCode(b, phone, q.get("code"));
            u.put("phone", phone);
            return ok("修改成功", null);
        });
        b.on("user/Authentication", q -> {
            Map<String, Object> u = me(b, q);
            if (!q.has("name")) return err(0, "请输入姓名");
            String phone = q.get("phone").trim(); // empty when the user already has a phone
            if (!phone.isEmpty()) {
                checkCode(b, phone, q.get("code"));
                u.put("phone", phone);
            }
            u.put("name", q.get("name"));
            u.put("view_diqu", q.get("diqu_ids"));
            u.put("jigou", q.get("jigou"));
            u.put("gangwei", q.get("gangwei"));
            u.put("job", q.get("job"));
            u.put("autograph", q.get("autograph"));
            u.put("note", q.get("note"));
            return ok("提交成功", null);
        });
        b.on("user/clearUser", q -> {
            Map<String, Object> u = me(b, q);
            b.insert("clear_requests", row("user_id", u.get("user_id"), "add_time", now(), "stats", "0"));
            return ok("注销申请已提交", null);
        });
        b.on("user/complain", q -> {
            if (!q.has("content")) return err(0, "请输入举报内容");
            Map<String, Object> c = row("add_time", now());
            c.putAll(q.params);
            b.insert("complaints", c);
            return ok("举报成功", null);
        });
    }

    // ------------------------------------------------------------------ visits, shares, crash logs

    static void logs(Backend b) {
        b.on("visits/visits", q -> {
            b.insert("visits", row("user_id", q.userId(), "pageurl", q.get("pageurl"), "source", q.get("source"),
                    "add_time", now()));
            return ok(null);
        });
        b.on("share/share", q -> {
            b.insert("shares", row("user_id", q.userId(), "type", q.get("type"), "source", q.get("source"),
                    "typeid", q.get("typeid"), "add_time", now()));
            return ok("分享成功", null);
        });
        b.on("log/write", q -> {
            Map<String, Object> l = row("add_time", now());
            l.putAll(q.params);
            b.insert("crash_logs", l);
            log("crash log from the app: " + q.get("message").split("\n")[0]);
            return ok(null);
        });
    }

    // ------------------------------------------------------------------ uploads (served back by URL)

    static void uploads(Backend b) {
        b.on("upload/uploadImg", q -> {
            if (q.files.isEmpty()) return err(0, "请选择文件");
            List<String> urls = new ArrayList<>();
            for (Upload u : q.files.values()) urls.add(b.saveUpload(u));
            return ok("上传成功", row("file_path", urls));
        });
        b.on("upload/audio", q -> {
            Upload f = q.file("audio") != null ? q.file("audio") : q.file();
            if (f == null) return err(0, "请选择文件");
            String url = b.saveUpload(f);
            return ok("上传成功", row("file_path", url, "full_path", url));
        });
        // a picture sent as base64 text in "uploadImg" with its extension in "ext"
        b.on("blog/Upload", q -> {
            if (!q.has("uploadImg")) return err(0, "请选择图片");
            byte[] bytes = picture(q.get("uploadImg"));
            String ext = q.get("ext", "jpg");
            return ok("上传成功", row("path", b.saveFile("upload." + ext, "image/" + ext, bytes)));
        });
    }

    // ------------------------------------------------------------------ billing (answers unpaid; only Backend.markPaid pays)

    static void pay(Backend b) {
        b.onPaid(order -> paid(b, order));
        // the quote for an item: price less the balance, points and coupon the user chose to use
        b.on("pay/payment", q -> {
            Map<String, Object> u = me(b, q);
            Map<String, Object> g = b.good(q.get("type"), q.get("typeid"));
            if (g == null) return err(0, "商品不存在");
            Map<String, Object> quote = quote(b, u, g, q);
            Reply r = b.paid(u.get("user_id"), q.get("type"), q.get("typeid")) ? new Reply(998, "您已购买", quote) : ok(quote);
            return r;
        });
        // creates the order; the app then hands the sign to the WeChat/Alipay client, which never reports it paid here
        b.on("pay/pay", q -> {
            Map<String, Object> u = me(b, q);
            String type = q.get("type");
            String method = q.get("method", "wxpay");
            double amount;
            String title;
            Map<String, Object> order = row();
            if (q.has("money")) { // a recharge of the balance
                amount = num(q.get("money"));
                if (amount <= 0) return err(0, "请选择充值金额");
                title = "余额充值";
                order.put("kind", "recharge");
            } else {
                Map<String, Object> g = b.good(type, q.get("typeid"));
                if (g == null) return err(0, "商品不存在");
                if (b.paid(u.get("user_id"), type, q.get("typeid"))) return err(998, "您已购买");
                Map<String, Object> quote = quote(b, u, g, q);
                amount = num(quote.get("pay_money"));
                title = str(g.get("title"));
                order.putAll(row("used_money", quote.get("used_money"), "used_points", quote.get("used_points"),
                        "coupon_id", q.get("coupon_id", "0")));
            }
            order.putAll(row("order_id", "DR" + System.currentTimeMillis() + b.nextId("orders"), "user_id", u.get("user_id"),
                    "type", type, "typeid", q.get("typeid"), "title", title, "method", method, "money", money(amount),
                    "share_id", q.get("share_id"), "extra_param", q.get("extra_param"), "status", "0",
                    "add_time", now()));
            b.insert("orders", order);
            return ok("订单已创建", payData(order, method));
        });
        // a tip to a teacher or host: an order like any other, left unpaid
        b.on("wxpay/reward", q -> {
            Map<String, Object> u = me(b, q);
            double amount = num(q.get("pay_money"));
            if (amount < 1) return err(0, "打赏金额不能小于1元");
            Map<String, Object> order = b.insert("orders", row("order_id", "DR" + System.currentTimeMillis() + b.nextId("orders"),
                    "user_id", u.get("user_id"), "type", q.get("type"), "typeid", q.get("pay_typeid"),
                    "to_pay_userid", q.get("to_pay_userid"), "kind", "reward", "title", "打赏", "method", "wxpay", "money", money(amount),
                    "status", "0", "add_time", now()));
            return ok("订单已创建", payData(order, "wxpay"));
        });
    }

    /** A paid order takes the balance, points and coupon it used; a paid recharge adds to the balance. */
    static void paid(Backend b, Map<String, Object> order) {
        Map<String, Object> u = b.user(order.get("user_id"));
        if (u == null) return;
        if ("recharge".equals(order.get("kind"))) {
            u.put("balance", money(num(u.get("balance")) + num(order.get("money"))));
            b.insert("account_log", row("user_id", u.get("user_id"), "info", "余额充值", "money", "+" + order.get("money"), "add_time", now()));
            return;
        }
        double usedMoney = num(order.get("used_money"));
        long usedPoints = (long) num(order.get("used_points"));
        if (usedMoney > 0) {
            u.put("balance", money(num(u.get("balance")) - usedMoney));
            b.insert("account_log", row("user_id", u.get("user_id"), "info", str(order.get("title")), "money", "-" + money(usedMoney), "add_time", now()));
        }
        if (usedPoints > 0) {
            u.put("points", String.valueOf((long) num(u.get("points")) - usedPoints));
            b.insert("points_log", row("user_id", u.get("user_id"), "explain", str(order.get("title")), "points", "-" + usedPoints, "time", now()));
        }
        Map<String, Object> coupon = b.byId("coupons", order.get("coupon_id"));
        if (coupon != null && str(coupon.get("user_id")).equals(str(u.get("user_id")))) {
            coupon.put("state", "2");
            coupon.put("state_name", "已使用");
        }
    }

    static Map<String, Object> quote(Backend b, Map<String, Object> u, Map<String, Object> g, Q q) {
        double price = num(g.get("price"));
        double balance = num(u.get("balance"));
        long points = (long) num(u.get("points"));
        long canPoints = g.containsKey("can_used_points") ? (long) num(g.get("can_used_points")) : (long) (price * POINTS_PER_YUAN);
        double maxMoney = Math.min(balance, price);
        long maxPoints = Math.min(points, canPoints);
        double usedMoney = Math.max(0, Math.min(num(q.get("used_money")), maxMoney));
        long usedPoints = Math.max(0, Math.min((long) num(q.get("used_points")), maxPoints));
        double couponMoney = 0;
        List<Map<String, Object>> usable = new ArrayList<>();
        for (Map<String, Object> c : usable(b, u)) if (num(c.get("min_money")) <= price) usable.add(c);
        String couponId = q.get("coupon_id", "0");
        for (Map<String, Object> c : usable) if (str(c.get("id")).equals(couponId)) couponMoney = num(c.get("amount"));
        double pay = Math.max(0, price - usedMoney - (double) usedPoints / POINTS_PER_YUAN - couponMoney);
        return row("good_info", row("img_path", str(g.get("img_path")), "title", str(g.get("title")),
                        "can_used_points", String.valueOf(canPoints), "price", money(price),
                        "fee_money", money(num(g.getOrDefault("fee_money", g.get("price"))))),
                "used_points", String.valueOf(usedPoints), "used_money", money(usedMoney),
                "used_points_money", money((double) usedPoints / POINTS_PER_YUAN),
                "coupon_nums", String.valueOf(usable.size()), "coupon_money", money(couponMoney),
                "pay_money", money(pay), "account_balance", money(balance), "max_used_money", money(maxMoney),
                "account_points", String.valueOf(points), "max_used_points", String.valueOf(maxPoints));
    }

    /** What the app hands to the payment client: status "1" = to be paid (never "0", paid). */
    static Map<String, Object> payData(Map<String, Object> order, String method) {
        String nonce = Long.toHexString(RANDOM.nextLong());
        String prepay = "wx" + order.get("order_id");
        return row("status", "1", "order_id", order.get("order_id"), "money", order.get("money"),
                "sign", row("partnerid", "0000000000", "prepayid", prepay, "noncestr", nonce,
                        "timestamp", String.valueOf(time()), "package", "Sign=WXPay", "sign", Long.toHexString(RANDOM.nextLong())),
                "response", "alipay".equals(method) ? "out_trade_no=" + order.get("order_id") + "&total_amount=" + order.get("money")
                        + "&subject=" + order.get("title") : "");
    }

    // ------------------------------------------------------------------ account: balance, points, coupons

    static void account(Backend b) {
        b.on("account/AccountCenter", q -> {
            Map<String, Object> u = me(b, q);
            double balance = num(u.get("balance")), freeze = num(u.get("freeze_money"));
            return row("sheng_balance", balance - freeze, "account_balance", balance, "yi_jiesuan_balance", 0,
                    "freeze_money", money(freeze), "user_money", money(balance), "account_points", num(u.get("points")));
        });
        // buys points with balance (10 points a yuan)
        b.on("account/JifenChong", q -> {
            Map<String, Object> u = me(b, q);
            long points = (long) num(q.get("points"));
            if (points <= 0) return err(0, "请输入兑换积分");
            double cost = (double) points / POINTS_PER_YUAN;
            double free = num(u.get("balance")) - num(u.get("freeze_money"));
            if (cost > free) return err(0, "余额不足");
            u.put("balance", money(num(u.get("balance")) - cost));
            u.put("points", String.valueOf((long) num(u.get("points")) + points));
            b.insert("account_log", row("user_id", u.get("user_id"), "info", "兑换积分", "money", "-" + money(cost), "add_time", now()));
            b.insert("points_log", row("user_id", u.get("user_id"), "explain", "余额兑换", "points", "+" + points, "time", now()));
            return ok("兑换成功", null);
        });
        // a withdrawal request: the amount is frozen until the (absent) finance side settles it
        b.on("account/WxTiXian", q -> {
            Map<String, Object> u = me(b, q);
            double m = num(q.get("money"));
            if (m <= 0) return err(0, "请输入提现金额");
            if (m > num(u.get("balance")) - num(u.get("freeze_money"))) return err(0, "可提现金额不足");
            u.put("freeze_money", money(num(u.get("freeze_money")) + m));
            b.insert("withdrawals", row("user_id", u.get("user_id"), "type", "1", "money", money(m), "freeze_money", money(m),
                    "shouxufei", "0", "shengmoney", money(m), "user_money", u.get("balance"), "stats", "0", "stats_name", "审核中",
                    "admin_name", "", "pay_time", "", "add_time", now()));
            return ok("提现申请已提交", null);
        });
        b.on("account/couponList", q -> {
            Map<String, Object> u = me(b, q);
            String state = q.get("state", "1");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : b.where("coupons", "user_id", u.get("user_id"))) {
                if (!str(c.get("state")).equals(state)) continue;
                String type = q.get("type", "0");
                if (!type.equals("0") && !str(c.get("type")).equals("0") && !str(c.get("type")).equals(type)) continue;
                String live = q.get("live_id", "0");
                if (!live.equals("0") && !str(c.get("live_id")).equals("0") && !str(c.get("live_id")).equals(live)) continue;
                out.add(c);
            }
            return row("list", page(out, q));
        });
    }

    static List<Map<String, Object>> usable(Backend b, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : b.where("coupons", "user_id", u.get("user_id"))) if ("1".equals(str(c.get("state")))) out.add(c);
        return out;
    }

    static double num(Object o) {
        try {
            return str(o).isEmpty() ? 0 : Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Money as text: "12", "12.50", "0". */
    static String money(double m) {
        m = Math.round(m * 100) / 100.0;
        return m == Math.rint(m) ? String.valueOf((long) m) : String.format("%.2f", m);
    }

    // ------------------------------------------------------------------ the user's lists: purchases, history, collections

    /** user/Buylist kinds -> the order types (pay/payment's type) they list; kind 7 lists the balance recharges. */
    static final Map<String, List<String>> BUY_KINDS = new java.util.HashMap<>();
    /** Learning-log types (visits/learning) and collection types -> order types: 1 live room, 2 voice, 3 video course. */
    static final Map<String, String> LEARNING_GOODS = new java.util.HashMap<>(), COLLECT_GOODS = new java.util.HashMap<>();

    static {
        BUY_KINDS.put("1", java.util.Arrays.asList("1"));
        BUY_KINDS.put("2", java.util.Arrays.asList("2"));
        BUY_KINDS.put("3", java.util.Arrays.asList("3"));
        BUY_KINDS.put("4", java.util.Arrays.asList("3"));
        BUY_KINDS.put("5", java.util.Arrays.asList("5"));
        BUY_KINDS.put("8", java.util.Arrays.asList("17"));
        BUY_KINDS.put("9", java.util.Arrays.asList("4"));
        LEARNING_GOODS.put("1", "2");
        LEARNING_GOODS.put("2", "1");
        LEARNING_GOODS.put("3", "4");
        COLLECT_GOODS.put("1", "1");
        COLLECT_GOODS.put("2", "2");
    }

    /** The item (as its part answers it) with the fields of the user's record of it over it. */
    static Map<String, Object> itemRow(Backend b, String goodsType, Object typeid, Map<String, Object> record) {
        Map<String, Object> r = copy(b.good(goodsType, str(typeid)));
        if (r == null) r = row();
        r.putAll(record);
        r.put("typeid", str(typeid));
        return r;
    }

    /** Whether the user collected the item (User/Collectcourser type 1 voice class, 2 live/video). */
    public static boolean collected(Backend b, Object userId, Object type, Object id) {
        for (Map<String, Object> c : b.where("collections", "user_id", userId))
            if (str(c.get("type")).equals(str(type)) && str(c.get("id")).equals(str(id))) return true;
        return false;
    }

    static void lists(Backend b) {
        b.on("user/Buylist", q -> {
            Map<String, Object> u = me(b, q);
            String kind = q.get("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : b.where("orders", "user_id", u.get("user_id"))) {
                if (!"1".equals(str(o.get("status")))) continue;
                boolean recharge = "recharge".equals(o.get("kind"));
                if (kind.equals("7") ? !recharge
                        : o.containsKey("kind") || !BUY_KINDS.getOrDefault(kind, new ArrayList<>()).contains(str(o.get("type"))))
                    continue;
                rows.add(itemRow(b, str(o.get("type")), o.get("typeid"), row("type", o.get("type"), "pay_money", o.get("money"),
                        "pay_time", o.get("pay_time"), "status_text", "已支付", "is_paied", "1", "title", o.get("title"),
                        "order_id", o.get("order_id"))));
            }
            return row("list", page(rows, q));
        });
        // what the app's learning log (MyInfoManager.recordVisit) holds: {day: {type: {id: seconds}}}
        b.on("visits/learning", q -> {
            String uid = q.userId();
            Object data = q.json("data");
            if (!(data instanceof Map)) return err(0, "数据格式错误");
            for (Map.Entry<String, Object> day : ((Map<String, Object>) data).entrySet())
                for (Map.Entry<String, Object> type : ((Map<String, Object>) day.getValue()).entrySet())
                    for (Map.Entry<String, Object> id : ((Map<String, Object>) type.getValue()).entrySet()) {
                        Map<String, Object> rec = null;
                        for (Map<String, Object> l : b.where("learning", "user_id", uid))
                            if (str(l.get("day")).equals(day.getKey()) && str(l.get("type")).equals(type.getKey())
                                    && str(l.get("typeid")).equals(id.getKey())) rec = l;
                        if (rec == null) rec = b.insert("learning", row("user_id", uid, "day", day.getKey(),
                                "type", type.getKey(), "typeid", id.getKey(), "seconds", "0"));
                        rec.put("seconds", String.valueOf((long) (num(rec.get("seconds")) + num(id.getValue()))));
                        rec.put("into_time", now());
                    }
            return ok(null);
        });
        b.on("visits/learningComplete", q -> {
            if (b.where("learning_complete", "user_id", q.userId()).stream().noneMatch(c ->
                    str(c.get("type")).equals(q.get("type")) && str(c.get("typeid")).equals(q.get("typeid"))))
                b.insert("learning_complete", row("user_id", q.userId(), "type", q.get("type"), "typeid", q.get("typeid"),
                        "add_time", now()));
            return ok(null);
        });
        // watch history: kind 1 voice classes, 2 live rooms
        b.on("user/ListenLiveList", q -> {
            Map<String, Object> u = me(b, q);
            String learningType = q.get("type").equals("1") ? "2" : "1";
            Map<String, Map<String, Object>> byItem = new java.util.LinkedHashMap<>();
            for (Map<String, Object> l : b.where("learning", "user_id", u.get("user_id"))) {
                if (!str(l.get("type")).equals(learningType)) continue;
                Map<String, Object> r = byItem.computeIfAbsent(str(l.get("typeid")), id -> row("seconds", 0L, "into_time", ""));
                r.put("seconds", (long) r.get("seconds") + (long) num(l.get("seconds")));
                if (str(l.get("into_time")).compareTo(str(r.get("into_time"))) > 0) r.put("into_time", l.get("into_time"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> e : byItem.entrySet()) {
                boolean done = b.where("learning_complete", "user_id", u.get("user_id")).stream().anyMatch(c ->
                        str(c.get("typeid")).equals(e.getKey()));
                rows.add(itemRow(b, LEARNING_GOODS.get(learningType), e.getKey(), row("into_time", e.getValue().get("into_time"),
                        "record_time", str(e.getValue().get("seconds")), "percent", done ? "100" : "0")));
            }
            rows.sort((x, y) -> str(y.get("into_time")).compareTo(str(x.get("into_time"))));
            return row("list", page(rows, q));
        });
        b.on("visits/learningTimes", q -> {
            Map<String, Object> u = me(b, q);
            List<Map<String, Object>> logs = b.where("learning", "user_id", u.get("user_id"));
            long total = 0;
            java.util.Set<String> days = new java.util.TreeSet<>();
            java.util.Set<String>[] items = new java.util.Set[]{new java.util.HashSet<>(), new java.util.HashSet<>(), new java.util.HashSet<>()};
            Map<String, Long> perDay = new java.util.HashMap<>();
            for (Map<String, Object> l : logs) {
                long sec = (long) num(l.get("seconds"));
                total += sec;
                String day = str(l.get("day")).replaceAll("\\D", "");
                days.add(day);
                perDay.merge(day, sec, Long::sum);
                int t = (int) num(l.get("type"));
                if (t >= 1 && t <= 3) items[t - 1].add(str(l.get("typeid")));
            }
            List<Map<String, Object>> week = new ArrayList<>();
            for (int i = 6; i >= 0; i--) {
                java.time.LocalDate d = java.time.LocalDate.now().minusDays(i);
                long sec = perDay.getOrDefault(d.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE), 0L);
                week.add(row("day", d.format(java.time.format.DateTimeFormatter.ofPattern("MM-dd")), "time", (sec / 60) + "分"));
            }
            List<String> roomType = java.util.Arrays.asList(String.valueOf(items[0].size()), String.valueOf(items[1].size()),
                    String.valueOf(items[2].size()), String.valueOf(b.where("mf_blogs", "user_id", u.get("user_id")).size()));
            return row("data", row("count_time", money(total / 3600.0), "learning_days", String.valueOf(days.size()),
                    "room_type", roomType, "learning", week));
        });
        // collects or uncollects a course (type 1 voice class, 2 live/video)
        b.on("User/Collectcourser", q -> {
            Map<String, Object> u = me(b, q);
            String type = q.need("type"), id = q.need("id");
            for (Map<String, Object> c : b.where("collections", "user_id", u.get("user_id")))
                if (str(c.get("type")).equals(type) && str(c.get("id")).equals(id)) {
                    b.list("collections").remove(c);
                    return ok("已取消收藏", row("is_collection", "0"));
                }
            b.insert("collections", row("user_id", u.get("user_id"), "type", type, "id", id, "add_time", now()));
            return ok("收藏成功", row("is_collection", "1"));
        });
        b.on("User/Mycollect", q -> {
            Map<String, Object> u = me(b, q);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : b.where("collections", "user_id", u.get("user_id")))
                if (str(c.get("type")).equals(q.get("type")))
                    rows.add(itemRow(b, COLLECT_GOODS.get(q.get("type")), c.get("id"), row("into_time", c.get("add_time"))));
            return row("list", page(rows, q));
        });
        // the user's own posts (the find part's mf_blogs) and the live rooms the user hosts (the classroom part's
        // cs_video_rooms): kind 1 on now, 2 to come, 3 ended (by start_time/end_time, unix seconds)
        b.on("user/LogList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> blog : page(b.where("mf_blogs", "user_id", me(b, q).get("user_id")), q))
                rows.add(MainFindApi.blogView(b, blog, q.userId(), false));
            return row("list", rows);
        });
        // the rooms the user hosts by state: voice classes (MyLiveList: 1 upcoming, 2 on now, 3 ended) and live rooms
        // (MyLiveVideo: 1 on now, 2 upcoming, 3 ended), as the app's three tabs ask for them
        java.util.function.BiFunction<String, String, Route> myLives = (key, beginKey) -> q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            long now = time();
            boolean classes = key.equals("cs_voice_rooms");
            for (Map<String, Object> l : b.where(key, "user_id", me(b, q).get("user_id"))) {
                long start = (long) num(l.get(beginKey)), end = (long) num(l.get("end_time"));
                String kind = now < start ? (classes ? "1" : "2") : now > end ? "3" : (classes ? "2" : "1");
                if (kind.equals(q.get("type", "1"))) rows.add(l);
            }
            return row("list", page(rows, q));
        };
        b.on("user/MyLiveList", myLives.apply("cs_voice_rooms", "begin_time"));
        b.on("user/MyLiveVideo", myLives.apply("cs_video_rooms", "start_time"));
        b.on("user/UserCategory", q -> row("list", b.list("categories")));
        // a teacher's (or user's) page: who, whether the viewer follows them, and their voice rooms and live rooms
        b.on("user/Teachersinfo", q -> {
            String id = q.need("id");
            Map<String, Object> p = b.first("teachers", "user_id", id);
            if (p == null) p = b.user(id);
            if (p == null) return err(0, "用户不存在");
            boolean following = b.where("follows", "user_id", q.userId()).stream().anyMatch(f -> str(f.get("fid")).equals(id));
            return row("info", row("user_id", id, "name", p.get("name"), "head_img_url", p.get("head_img_url"),
                            "job", p.get("job"), "note", p.get("note")),
                    "is_shouting", following ? "1" : "0",
                    "beishoutingNum", String.valueOf(b.where("follows", "fid", id).size()),
                    "live", b.where("cs_voice_rooms", "user_id", id), "video", b.where("cs_video_rooms", "user_id", id));
        });
    }

    // ------------------------------------------------------------------ certification (approve) and work history

    static void approve(Backend b) {
        b.on("approve/settleinOne", q -> {
            Map<String, Object> u = me(b, q);
            Map<String, Object> d = copy(b.object("settle_options"));
            Map<String, Object> app = b.first("applications", "user_id", u.get("user_id"));
            Map<String, Object> info = row("user_id", u.get("user_id"), "name", u.get("name"), "phone", u.get("phone"),
                    "job", u.get("job"), "signature", u.get("autograph"), "intro", u.get("note"), "catids", u.get("catids"),
                    "department", "0", "position", "0", "infirmary", u.get("jigou"));
            if (app != null) info.putAll(app);
            d.put("info", info);
            return d;
        });
        b.on("approve/handelSettleinOne", q -> {
            Map<String, Object> u = me(b, q);
            if (!q.has("name")) return err(0, "请输入真实姓名");
            if (!q.has("infirmary")) return err(0, "请输入机构名称");
            Map<String, Object> app = b.first("applications", "user_id", u.get("user_id"));
            if (app == null) app = b.insert("applications", row("user_id", u.get("user_id")));
            app.putAll(q.params);
            app.put("view_diqu_ids", q.get("diqu_ids"));
            return ok("提交成功", null);
        });
        b.on("approve/handelSettleinSecond", q -> {
            Map<String, Object> u = me(b, q);
            Map<String, Object> app = b.first("applications", "user_id", u.get("user_id"));
            if (app == null) return err(0, "请先填写基本信息");
            if (!q.has("identitycard") || !q.has("idcardfan")) return err(0, "请上传身份证照片");
            app.putAll(q.params);
            u.put("approve_stats", "1"); // waiting for review
            return ok("提交成功，请等待审核", null);
        });
        b.on("approve/GetWork", q -> row("list", b.where("works", "user_id", me(b, q).get("user_id"))));
        b.on("approve/PutWorkInfo", q -> {
            Map<String, Object> u = me(b, q);
            if (!q.has("infirmary")) return err(0, "请输入机构名称");
            Map<String, Object> w = q.has("id") ? b.byId("works", q.get("id")) : null;
            if (w != null && !str(w.get("user_id")).equals(str(u.get("user_id")))) return err(0, "数据不存在");
            if (w == null) w = b.insert("works", row("user_id", u.get("user_id")));
            w.putAll(row("infirmary", q.get("infirmary"), "department", q.get("department"), "begin_time", q.get("begin_time"),
                    "beginTime", q.get("begin_time"), "end_time", q.get("end_time"), "intro", q.get("intro")));
            return ok("保存成功", null);
        });
    }

    // ------------------------------------------------------------------ member centre: ranks (bought as order type 17), degree, medals, credits

    static void member(Backend b) {
        b.goods("17", id -> b.byId("member_ranks", id));
        b.on("account/Index", q -> {
            Map<String, Object> u = me(b, q);
            Map<String, Object> rank = b.first("member_ranks", "type", q.get("type", "0"));
            if (rank == null) return err(0, "数据不存在");
            Map<String, Object> d = copy(rank);
            boolean vip = b.paid(u.get("user_id"), "17", rank.get("id"));
            long hours = learnedSeconds(b, u) / 3600;
            d.put("rank_id", rank.get("id"));
            d.put("vip_status", vip ? "1" : "0");
            d.put("vip_price", rank.get("price"));
            d.put("viptime", vip ? "已开通" : "未开通");
            d.put("learning_time", String.valueOf(hours));
            d.put("learning_degree", degree(b, u).get("name"));
            d.put("learning_medal", String.valueOf(medals(b, u)));
            d.put("learning_certificate", String.valueOf(b.where("certificates", "user_id", u.get("user_id")).size()));
            d.put("learning_score", str(u.getOrDefault("score", "0")));
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (Map<String, Object> c : usable(b, u))
                coupons.add(row("name", c.get("name"), "type_name", c.get("type_name"), "admin_name", "", "end_time", c.get("end_time")));
            d.put("coupon_list", coupons);
            return d;
        });
        b.on("account/Degree", q -> {
            Map<String, Object> u = me(b, q);
            Map<String, Object> mine = degree(b, u);
            List<List<String>> list = new ArrayList<>();
            for (Map<String, Object> g : b.list("degrees"))
                list.add(new ArrayList<>(java.util.Arrays.asList(str(g.get("name")), str(g.get("min_score")), g == mine ? "1" : "0")));
            List<Object> info = new ArrayList<>();
            List<Object> table = (List<Object>) b.db.get("degree_table");
            info.add(table.get(0));
            info.add(table.subList(1, table.size()));
            return row("degree_list", list, "degree_info", info);
        });
        b.on("account/medal", q -> {
            Map<String, Object> u = me(b, q);
            List<List<Map<String, Object>>> rows = new ArrayList<>();
            for (Map<String, Object> m : b.list("medals")) {
                if (rows.isEmpty() || rows.get(rows.size() - 1).size() == 3) rows.add(new ArrayList<>());
                boolean got = learnedSeconds(b, u) / 3600 >= num(m.get("min_hours"));
                rows.get(rows.size() - 1).add(row("img", m.get("img"), "name", m.get("name"), "got", got ? "1" : "0"));
            }
            return row("count", String.valueOf(medals(b, u)), "list", rows);
        });
        b.on("account/certificate", q -> {
            List<Map<String, Object>> list = b.where("certificates", "user_id", me(b, q).get("user_id"));
            return row("count", String.valueOf(list.size()), "list", list);
        });
        b.on("account/score", q -> row("count", str(me(b, q).getOrDefault("score", "0")), "limit", page(b.list("score_rules"), q)));
        b.on("account/AccountList", q -> row("list", page(b.where("account_log", "user_id", me(b, q).get("user_id")), q)));
        b.on("account/PointsList", q -> row("list", page(b.where("points_log", "user_id", me(b, q).get("user_id")), q)));
        b.on("account/TixianList", q -> row("list", page(b.where("withdrawals", "user_id", me(b, q).get("user_id")), q)));
        // membership cards the user holds (type 1 in use, 2 used up or expired)
        b.on("account/QuanList", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : b.where("cards", "user_id", me(b, q).get("user_id")))
                if (str(c.get("type")).equals(q.get("type", "1"))) list.add(c);
            return row("list", list);
        });
    }

    /** The highest member rank the user has a paid order for (as account/Index tells it), or null. */
    static Map<String, Object> rank(Backend b, Object userId) {
        Map<String, Object> rank = null;
        for (Map<String, Object> r : b.list("member_ranks")) if (b.paid(userId, "17", r.get("id"))) rank = r;
        return rank;
    }

    /** The name of the user's member rank: the highest one paid for, else the stored one (普通会员 for one with none). */
    static String rankName(Backend b, Object userId) {
        Map<String, Object> rank = rank(b, userId), u = b.user(userId);
        return rank != null ? str(rank.get("rankname")) : u != null ? str(u.get("member_rankname")) : "普通会员";
    }

    static long learnedSeconds(Backend b, Map<String, Object> u) {
        long s = 0;
        for (Map<String, Object> l : b.where("learning", "user_id", u.get("user_id"))) s += (long) num(l.get("seconds"));
        return s;
    }

    static int medals(Backend b, Map<String, Object> u) {
        int n = 0;
        for (Map<String, Object> m : b.list("medals")) if (learnedSeconds(b, u) / 3600 >= num(m.get("min_hours"))) n++;
        return n;
    }

    /** The highest degree the user's score reaches. */
    static Map<String, Object> degree(Backend b, Map<String, Object> u) {
        Map<String, Object> mine = b.list("degrees").get(0);
        for (Map<String, Object> g : b.list("degrees")) if (num(u.getOrDefault("score", "0")) >= num(g.get("min_score"))) mine = g;
        return mine;
    }

    // ------------------------------------------------------------------ live-room chat sockets

    /**
     * The chat of a live room. "join" {room_id, user_id} puts the socket in the room and answers {"type":"in",
     * "client_id"}. "login" (a member entered) and every other frame with a room ("msg", "pic", "reward", ...) go to the
     * other members of the room, with the sender's name and identity under the keys the receivers read ("name",
     * "identity", "user_identity", "add_time", "total_users"). "ping" is answered by nothing.
     */
    static void liveRooms(Backend b, String path) {
        b.socket(path, (s, text) -> {
            Map<String, Object> m;
            try {
                m = (Map<String, Object>) plain(new com.google.gson.JsonParser().parse(text));
            } catch (RuntimeException e) {
                return;
            }
            if (m == null) return;
            String type = str(m.get("type"));
            if (type.equals("ping")) return;
            if (type.equals("join")) {
                s.room = str(m.get("room_id"));
                s.userId = str(m.get("user_id"));
                s.sendJson(row("type", "in", "client_id", s.id, "room_id", s.room));
                return;
            }
            if (!str(m.get("room_id")).isEmpty() && s.room == null) s.room = str(m.get("room_id"));
            if (s.room == null) return;
            m.put("client_id", s.id);
            m.putIfAbsent("room_id", s.room);
            if (!m.containsKey("name")) m.put("name", str(m.containsKey("client_name") ? m.get("client_name") : m.get("name")));
            Object identity = m.containsKey("user_identity") ? m.get("user_identity") : m.getOrDefault("userIdentity", "0");
            m.putIfAbsent("user_identity", str(identity));
            m.putIfAbsent("identity", str(identity));
            m.putIfAbsent("add_time", now("HH:mm"));
            if (type.equals("login")) {
                s.attrs.put("name", m.get("name"));
                m.putIfAbsent("total_users", String.valueOf(b.members(path, s.room).size()));
            }
            b.toRoom(path, s.room, GSON.toJson(m), s);
        });
    }
}
