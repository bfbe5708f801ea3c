/*
 * Backend stand-in, classroom screens: it stands in for the app service's course screens (voice lessons and their
 * room, video courses, specials, training courses, colleges, brands), search "more" lists, articles, experts and the
 * teacher home page, service reminders, invites and the invite poster, invite codes and discount codes (the billing
 * side of a discount stays unpaid). Seed keys: cs_voice_rooms, cs_video_rooms, cs_specials, cs_trains, cs_colleges,
 * cs_brands, cs_brand_banner, cs_articles, cs_service_reminders, cs_invites, cs_invite_poster, cs_comments,
 * cs_servicers, cs_room_chat, cs_ppt, cs_invite_codes, cs_favour_codes, cs_grants, cs_share_rank, cs_groups,
 * cs_calendar (lessons by day from today), cs_subscriptions, cs_places (the map's place search, which stands in for
 * AMap's place search server: the AMap stand-in asks here when the setting amap.server points at this server).
 * Uses teachers, users, orders, follows and collections of the core part, and mf_blogs of the find part.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Backend.*;

@SuppressWarnings("unchecked")
public class ClassroomScreensApi {
    public static void register(Backend b) {
        goods(b);
        brands(b);
        lists(b);
        details(b);
        teachers(b);
        codes(b);
        room(b);
        calendar(b);
        places(b);
    }

    /** A route other parts may also answer (the app calls it from their screens too): the first registration wins. */
    static void shared(Backend b, String route, Route handler) {
        try {
            b.on(route, handler);
        } catch (IllegalStateException alreadyThere) {
            log("classroom screens: " + route + " is answered by another part");
        }
    }

    /** search/live for teachers, voice lessons, videos and specials; ClassroomListsApi answers the route and calls this for them. */
    static Route searchLive;

    static Map<String, Object> copy(Map<String, Object> m) {
        return m == null ? null : new LinkedHashMap<>(m);
    }

    static String price(Map<String, Object> item) {
        Object p = item.get("price");
        if (p == null) p = item.get("fee_money");
        if (p == null) p = item.get("dingjin");
        return str(p);
    }

    /** Pay types as the detail screens hand them to PayMoneyActivity: 1 voice lesson, 2 video course, 3 special or
     * training course, 5 college deposit. */
    static Map<String, Object> good(Backend b, String type, String id) {
        Map<String, Object> item;
        switch (type) {
            case "1": item = b.byId("cs_voice_rooms", id); return item == null ? null : row("title", item.get("room_name"),
                    "price", item.get("fee_money"), "fee_money", item.get("fee_money"), "img_path", item.get("img_path"));
            case "2": item = b.byId("cs_video_rooms", id); return item == null ? null : row("title", item.get("subject"),
                    "price", item.get("fee_money"), "fee_money", item.get("fee_money"), "img_path", item.get("img_url"));
            case "3": item = b.byId("cs_specials", id);
                if (item == null) item = b.byId("cs_trains", id);
                return item == null ? null : row("title", item.get("special_name"), "price", item.get("price"),
                        "img_path", item.get("img_path"));
            case "5": item = b.byId("cs_colleges", id); return item == null ? null : row("title", item.get("title"),
                    "price", item.get("dingjin"), "img_path", item.get("img_path"));
        }
        return null;
    }

    static void goods(Backend b) {
        for (String type : new String[]{"1", "2", "3", "5"}) {
            try {
                b.goods(type, id -> good(b, type, id));
            } catch (IllegalStateException alreadyThere) {
                log("classroom screens: goods type " + type + " is sold by another part");
            }
        }
    }

    /** Class types of the invite/discount codes -> the pay type of what they open. */
    static String payType(String classType) {
        switch (classType) {
            case "8": return "1";
            case "9": return "2";
            case "5": return "5";
            default: return "3"; // 1 and 101101 training courses, 6 specials
        }
    }

    /** Whether the user still has to pay for the item: it has a price, and no paid order and no code opened it. */
    static boolean needPay(Backend b, String uid, String payType, String id, String price) {
        if (CoreApi.num(price) <= 0) return false;
        if (b.paid(uid, payType, id)) return false;
        for (Map<String, Object> g : b.where("cs_grants", "user_id", uid))
            if (str(g.get("type")).equals(payType) && str(g.get("id")).equals(id)) return false;
        return true;
    }

    static void grant(Backend b, String uid, String payType, String id, String how) {
        if (!needPay(b, uid, payType, id, "1")) return;
        b.insert("cs_grants", row("user_id", uid, "type", payType, "id", id, "how", how, "add_time", now()));
    }

    static boolean follows(Backend b, Object uid, Object fid) {
        for (Map<String, Object> f : b.where("follows", "user_id", uid))
            if (str(f.get("fid")).equals(str(fid))) return true;
        return false;
    }

    static Map<String, Object> teacher(Backend b, Object id) {
        Map<String, Object> t = b.first("teachers", "user_id", id);
        return t != null ? t : b.user(id);
    }

    static Map<String, Object> createInfo(Backend b, Object uid) {
        Map<String, Object> t = teacher(b, uid);
        if (t == null) return row("user_id", str(uid), "name", "", "head_img_url", "", "note", "", "icon", "", "jigou", "", "job", "");
        return row("user_id", t.get("user_id"), "name", t.get("name"), "head_img_url", t.get("head_img_url"),
                "note", str(t.get("note")), "icon", str(t.get("icon")), "jigou", str(t.get("jigou")), "job", str(t.get("job")));
    }

    /** The member tip of a course: the first member rank on offer, shown (need_pay "1") while the user still has to pay
     * for the course and holds no rank. */
    static Map<String, Object> rankInfo(Backend b, String uid, boolean needPay) {
        boolean member = CoreApi.rank(b, uid) != null;
        Map<String, Object> rank = b.list("member_ranks").get(0), share = (Map<String, Object>) rank.get("share");
        return row("id", rank.get("id"), "text", share.get("share_title") + "，" + share.get("share_description"),
                "url", rank.get("hfiveurl"), "need_pay", needPay && !member ? "1" : "0");
    }

    // ------------------------------------------------------------------ brands

    static void brands(Backend b) {
        // start carries the page number (0 and 1 both the first page)
        b.on("brand/list", q -> {
            int size = q.num("limit", 10);
            int pageNo = Math.max(1, q.num("start", 1));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> br : b.list("cs_brands"))
                rows.add(row("id", br.get("id"), "title", br.get("title"), "type", br.get("type"), "img", br.get("img")));
            Map<String, Object> data = row("banner", pageNo == 1 ? b.object("cs_brand_banner").get("img") : "",
                    "list", slice(rows, (pageNo - 1) * size, size));
            return ok(data).with("code", 1).with("message", "");
        });
        b.on("brand/info", q -> {
            Map<String, Object> br = b.byId("cs_brands", q.get("brand_id"));
            if (br == null || !"0".equals(br.get("type"))) return err(0, "品牌不存在").with("code", 0).with("message", "品牌不存在");
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Object vid : (List<Object>) br.get("video_ids")) {
                Map<String, Object> v = b.byId("cs_video_rooms", vid);
                if (v != null) videos.add(row("id", v.get("id"), "img_url", v.get("img_url"), "subject", v.get("subject")));
            }
            Map<String, Object> info = copy(br);
            info.remove("video_ids");
            info.remove("news");
            Map<String, Object> data = row("brand_info", info, "video_course_list", videos,
                    "share_info", row("share_title", br.get("share_title"), "share_desc", br.get("share_desc"),
                            "share_icon", br.get("share_icon"), "share_link", br.get("share_link")),
                    "news", br.get("news"));
            return ok(data).with("code", 1).with("message", "");
        });
    }

    // ------------------------------------------------------------------ plain lists

    static Reply listOrEmpty(List<?> rows) {
        return rows.isEmpty() ? err(11030, "暂无数据") : ok(row("list", rows));
    }

    static void lists(Backend b) {
        b.on("article/list", q -> ok(row("list", page(b.list("cs_articles"), q))));
        b.on("service/servicesList", q -> listOrEmpty(page(b.where("cs_service_reminders", "user_id", q.userId()), q)));
        b.on("user/myInviteList", q -> listOrEmpty(page(b.where("cs_invites", "inviter_id", q.userId()), q)));
        b.on("activity/invitePoster", q -> {
            if (b.user(q.userId()) == null) return err(999, "用户信息丢失，请重新登录");
            return ok(b.object("cs_invite_poster"));
        });
        b.on("Live/ShareList", q -> ok(row("list", page(b.where("cs_share_rank", "room_id", q.get("room_id")), q))));
        b.on("special/SpecialList", q -> {
            String type = q.get("type", "1");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : b.where("cs_specials", "type", type)) {
                Map<String, Object> r = copy(s);
                r.remove("rooms");
                rows.add(r);
            }
            return ok(row("top_img", "3".equals(type) ? b.object("cs_brand_banner").get("img") : "", "list", page(rows, q)));
        });
        b.on("trainvideo/TrainList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : b.list("cs_trains")) {
                Map<String, Object> r = copy(t);
                r.remove("videos");
                rows.add(r);
            }
            return ok(row("top_img", b.object("cs_brand_banner").get("img"), "list", page(rows, q)));
        });
        // the search "more" list of one kind: special (teachers), live (voice lessons), video, zhuanti (specials)
        shared(b, "search/live", searchLive = q -> {
            String kw = q.get("keyword").trim();
            String tag = q.get("tagid");
            Map<String, Object> data = row();
            List<Map<String, Object>> rows = new ArrayList<>();
            if (tag.equals("special")) {
                for (Map<String, Object> t : b.list("teachers"))
                    if (str(t.get("name")).contains(kw) || str(t.get("jigou")).contains(kw) || str(t.get("job")).contains(kw))
                        rows.add(row("user_id", t.get("user_id"), "name", t.get("name"), "head_img_url", t.get("head_img_url"),
                                "job", t.get("job"), "icon", str(t.get("icon")), "live_num", "1", "beishouting_num", str(t.get("fans")),
                                "is_shouting", follows(b, q.userId(), t.get("user_id")) ? "1" : "0"));
                data.put("special_list", page(rows, q));
            } else if (tag.equals("live")) {
                for (Map<String, Object> v : b.list("cs_voice_rooms"))
                    if (str(v.get("room_name")).contains(kw)) rows.add(row("id", v.get("id"), "img_url", v.get("img_path"),
                            "qishu", v.get("list_nums"), "name", createInfo(b, v.get("user_id")).get("name"), "fee_money", v.get("fee_money"),
                            "room_name", v.get("room_name"), "time_info", ClassroomListsApi.time(v.get("begin_time")),
                            "total_users", v.get("total_users")));
                data.put("live_list", page(rows, q));
            } else if (tag.equals("video")) {
                for (Map<String, Object> v : b.list("cs_video_rooms"))
                    if (str(v.get("subject")).contains(kw)) rows.add(row("id", v.get("id"), "img_url", v.get("img_url"),
                            "room_name", v.get("subject"), "name", createInfo(b, v.get("user_id")).get("name"),
                            "time_info", ClassroomListsApi.time(v.get("start_time")),
                            "my_total_users", v.get("my_total_users"), "fee_money", v.get("fee_money")));
                data.put("video_list", page(rows, q));
            } else {
                // a row's type says which detail opens it: "1" a special (special/SpecialDetail), "3" a training course
                // (trainvideo/TrainSpecialDetail)
                List<Map<String, Object>> all = new ArrayList<>(b.list("cs_specials"));
                all.addAll(b.list("cs_trains"));
                for (Map<String, Object> s : all)
                    if (str(s.get("special_name")).contains(kw)) rows.add(row("id", s.get("id"), "type", s.containsKey("videos") ? "3" : "1",
                            "img_path", s.get("img_path"), "name", createInfo(b, s.get("teach_id")).get("name"),
                            "special_name", s.get("special_name"), "count_room", s.get("nums"), "buycounts", s.get("buycounts"),
                            "price", s.get("price")));
                data.put("zhuanti_list", page(rows, q));
            }
            return ok(data);
        });
        shared(b, "live/commentList", q -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> c : b.where("cs_comments", "type", q.get("type")))
                if (str(c.get("typeid")).equals(q.get("typeid"))) all.add(c);
            return ok(row("count", String.valueOf(all.size()), "list", page(all, q)));
        });
        shared(b, "search/servicerList", q -> ok(row("list", b.where("cs_servicers", "servicer_type", q.get("servicer_type", "1")))));
    }

    // ------------------------------------------------------------------ course details

    static void details(Backend b) {
        // voice lesson (WktDetailsActivity, WktActivity)
        b.on("Live/LiveDetail", q -> {
            String uid = q.userId();
            Map<String, Object> d = copy(b.need("cs_voice_rooms", q.get("id")));
            d.put("is_need_pay", needPay(b, uid, "1", str(d.get("id")), str(d.get("fee_money"))) ? "1" : "0");
            d.put("is_collection", CoreApi.collected(b, uid, "1", d.get("id")) ? "1" : "0");
            d.put("is_shouting", follows(b, uid, d.get("user_id")) ? "1" : "0");
            d.put("createinfo", createInfo(b, d.get("user_id")));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> s : b.where("cs_share_rank", "room_id", d.get("id")))
                users.add(row("head_img_url", s.get("head_img_url"), "name", s.get("name")));
            d.put("room_users_info", users);
            d.put("share_list", users);
            List<Map<String, Object>> like = new ArrayList<>();
            for (Map<String, Object> v : b.list("cs_voice_rooms"))
                if (!v.get("id").equals(d.get("id"))) like.add(row("id", v.get("id"), "room_type", "1", "type", "1",
                        "img_url", v.get("img_path"), "room_name", v.get("room_name"), "name", createInfo(b, v.get("user_id")).get("name"),
                        "time_info", ClassroomListsApi.time(v.get("begin_time")), "total_users", v.get("total_users"), "activity_money",
                        v.get("activity_money"), "fee_money", v.get("fee_money"), "stats", "1", "room_counts", v.get("list_nums")));
            d.put("tujian_live_list", like);
            return ok(d);
        });
        // video course (VideoDetailActivity)
        b.on("video/LiveDetail", q -> {
            String uid = q.userId();
            Map<String, Object> d = copy(b.need("cs_video_rooms", q.get("room_id")));
            d.put("is_need_pay", needPay(b, uid, "2", str(d.get("id")), str(d.get("fee_money"))) ? "1" : "0");
            d.put("is_collection", CoreApi.collected(b, uid, "2", d.get("id")) ? "1" : "0");
            d.put("is_shouting", follows(b, uid, d.get("user_id")) ? "1" : "0");
            d.put("beishoutingNum", String.valueOf(b.where("follows", "fid", d.get("user_id")).size()));
            d.put("createinfo", createInfo(b, d.get("user_id")));
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> s : b.where("cs_share_rank", "room_id", d.get("id")))
                users.add(row("id", s.get("user_id"), "head_img_url", s.get("head_img_url")));
            d.put("room_users_list", users);
            List<Map<String, Object>> like = new ArrayList<>();
            for (Map<String, Object> v : b.list("cs_video_rooms"))
                if (!v.get("id").equals(d.get("id"))) like.add(row("id", v.get("id"), "name", createInfo(b, v.get("user_id")).get("name"),
                        "room_name", v.get("subject"), "subject", v.get("subject"), "room_type", "2",
                        "type", ClassroomListsApi.roomType(b, v), "stats", "1", "img_url", v.get("img_url"),
                        "my_total_users", v.get("my_total_users"), "time_info", ClassroomListsApi.time(v.get("start_time")),
                        "fee_money", v.get("fee_money"), "activity_money", v.get("activity_money"), "start_time", v.get("start_time"),
                        "room_counts", v.get("list_nums")));
            d.put("tuijian_live_list", like);
            d.put("rank_info", rankInfo(b, uid, "1".equals(d.get("is_need_pay"))));
            return ok(d);
        });
        b.on("special/SpecialDetail", q -> {
            String uid = q.userId();
            Map<String, Object> s = b.need("cs_specials", q.get("special_id"));
            Map<String, Object> info = copy(s);
            info.remove("rooms");
            Map<String, Object> t = teacher(b, s.get("teach_id"));
            List<Map<String, Object>> rooms = new ArrayList<>(), roomList = new ArrayList<>();
            for (Map<String, Object> r : (List<Map<String, Object>>) s.get("rooms")) {
                rooms.add(row("room_id", r.get("room_id"), "room_name", r.get("room_name"), "room_title", r.get("room_name"),
                        "note", "", "special_id", s.get("id"), "room_type", r.get("room_type")));
                roomList.add(row("id", r.get("room_id"), "qishu", String.valueOf(roomList.size() + 1), "room_name", r.get("room_name"),
                        "user_id", s.get("teach_id")));
            }
            return ok(row("special_info", info,
                    "teachinfo", row("user_id", t.get("user_id"), "name", t.get("name"), "head_img_url", t.get("head_img_url"),
                            "jigou", str(t.get("jigou")), "job", str(t.get("job")), "note", str(t.get("note")), "catids", "",
                            "level_id", "1", "phone", "", "tiwen_money", "0"),
                    "beishoutingNum", String.valueOf(b.where("follows", "fid", s.get("teach_id")).size()),
                    "is_shouting", follows(b, uid, s.get("teach_id")) ? 1 : 0,
                    "is_need_pay", needPay(b, uid, "3", str(s.get("id")), str(s.get("price"))) ? 1 : 0,
                    "rank_info", row("id", "", "text", "", "url", "", "need_pay", "0"),
                    "special_room", rooms, "special_room_list", roomList, "special_video_list", new ArrayList<>(),
                    "share_title", s.get("share_title"), "share_url", s.get("share_url"), "share_icon", s.get("share_icon"),
                    "share_desc", s.get("share_desc"), "nums", rooms.size(), "list_nums", rooms.size(),
                    "special_buy_info", row("num", s.get("buycounts"), "list", new ArrayList<>())));
        });
        b.on("trainvideo/TrainSpecialDetail", q -> {
            String uid = q.userId();
            Map<String, Object> t = b.need("cs_trains", q.get("special_id"));
            Map<String, Object> info = copy(t);
            info.remove("videos");
            List<Map<String, Object>> videos = (List<Map<String, Object>>) t.get("videos");
            // the college the training belongs to: the one whose videos are the training's
            Map<String, Object> college = null;
            for (Map<String, Object> c : b.list("cs_colleges"))
                for (Map<String, Object> cv : (List<Map<String, Object>>) c.get("course_video")) {
                    Map<String, Object> tv = PlayerApi.trainVideo(b, str(cv.get("video_id")));
                    if (college == null && tv != null && tv.get("course") == t) college = c;
                }
            return ok(row("special_info", info, "list_nums", String.valueOf(videos.size()), "firstid", videos.get(0).get("id"),
                    "share_title", t.get("share_title"), "share_desc", t.get("share_desc"), "share_icon", t.get("share_icon"),
                    "share_url", t.get("share_url"),
                    "is_need_pay", needPay(b, uid, "3", str(t.get("id")), str(t.get("price"))) ? 1 : 0,
                    "special_buy_info", row("num", t.get("buycounts"), "list", new ArrayList<>()),
                    "course_info", college == null ? null : row("id", college.get("id"), "img_path", college.get("img_path"),
                            "title", college.get("title"), "into", college.get("share_desc")),
                    "special_room_list", videos));
        });
        b.on("train/trainDetail", q -> {
            Map<String, Object> c = copy(b.need("cs_colleges", q.get("id")));
            // status 1: the deposit is paid (the special link shows); else is_need_sign 0 offers the deposit
            boolean signed = !needPay(b, q.userId(), "5", str(c.get("id")), str(c.get("dingjin")));
            c.put("status", signed ? "1" : "0");
            c.put("is_need_sign", signed ? "1" : "0");
            return ok(c);
        });
    }

    // ------------------------------------------------------------------ experts and the teacher home page

    static Map<String, Object> courseRow(Object id, Object title, Object img, Object watch) {
        return row("id", id, "title", title, "img_url", img, "watch", watch);
    }

    static void teachers(Backend b) {
        b.on("search/teachersList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : b.list("teachers"))
                rows.add(row("user_id", t.get("user_id"), "name", t.get("name"), "head_img_url", t.get("head_img_url"),
                        "jigou", str(t.get("jigou")), "job", str(t.get("job")), "icon", str(t.get("icon")), "phone", "",
                        "is_shouting", follows(b, q.userId(), t.get("user_id")) ? 1 : 0,
                        "beishouting_num", String.valueOf(b.where("follows", "fid", t.get("user_id")).size()),
                        "live_num", String.valueOf(b.where("cs_voice_rooms", "user_id", t.get("user_id")).size()),
                        "answer_num", "0", "catids", "", "catids_list", new ArrayList<>()));
            return ok(row("list", page(rows, q)));
        });
        b.on("user/TeacherInfo", q -> {
            Map<String, Object> t = teacher(b, q.get("target_id"));
            if (t == null) return err(0, "用户不存在");
            Object tid = t.get("user_id");
            return ok(row("user_id", tid, "name", t.get("name"), "head_img_url", t.get("head_img_url"), "note", str(t.get("note")),
                    "icon", str(t.get("icon")), "jigou", str(t.get("jigou")), "job", str(t.get("job")), "share_url", str(t.get("share_url")),
                    "course", String.valueOf(b.where("cs_voice_rooms", "user_id", tid).size() + b.where("cs_video_rooms", "user_id", tid).size()),
                    "focus", String.valueOf(b.where("follows", "user_id", tid).size()),
                    "fans", String.valueOf(b.where("follows", "fid", tid).size()),
                    "is_shouting", follows(b, q.userId(), tid) ? "1" : "0",
                    "catids_desc", t.get("catids_desc") instanceof List ? t.get("catids_desc") : new ArrayList<>()));
        });
        // the teacher's shared courses: 1 video, 2 voice, 3 colleges (training classes) the teacher teaches, 4 groups
        b.on("user/usersharelist", q -> {
            String tid = q.get("target_id");
            List<Map<String, Object>> video = new ArrayList<>(), voice = new ArrayList<>(), train = new ArrayList<>();
            for (Map<String, Object> v : b.where("cs_video_rooms", "user_id", tid))
                video.add(courseRow(v.get("id"), v.get("subject"), v.get("img_url"), v.get("my_total_users")));
            for (Map<String, Object> v : b.where("cs_voice_rooms", "user_id", tid))
                voice.add(courseRow(v.get("id"), v.get("room_name"), v.get("img_path"), v.get("total_users")));
            Map<String, Object> t = teacher(b, tid);
            for (Map<String, Object> c : b.where("cs_colleges", "teacher", t == null ? "" : t.get("name")))
                train.add(row("id", c.get("id"), "title", c.get("title"), "img_path", c.get("img_path"), "time", c.get("time"),
                        "city", c.get("city"), "qishu", c.get("qishu"), "share_desc", c.get("share_desc"), "teacher", c.get("teacher")));
            List<Map<String, Object>> groups = b.where("cs_groups", "user_id", tid);
            Map<String, Object> data = row("video_count", String.valueOf(video.size()), "sound_count", String.valueOf(voice.size()),
                    "yxb_count", String.valueOf(train.size()), "group_count", String.valueOf(groups.size()));
            switch (q.get("type")) {
                case "1": data.put("list", video); break;
                case "2": data.put("list", voice); break;
                case "3": data.put("list", train); break;
                default: data.put("list", groups); break;
            }
            return ok(data);
        });
        // the teacher's blog feed: the find part's blogs (mf_blogs) by this author, as its feed shows them
        b.on("blog/UcenterList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> blog : b.where("mf_blogs", "user_id", q.get("target_id")))
                rows.add(MainFindApi.blogView(b, blog, q.userId(), false));
            return ok(row("list", page(rows, q)));
        });
        shared(b, "Live/Shouting", q -> {
            String uid = q.userId(), fid = q.get("fid");
            if (b.user(uid) == null) return err(999, "用户信息丢失，请重新登录");
            if (fid.isEmpty() || fid.equals(uid)) return err(0, "不能关注自己");
            for (Map<String, Object> f : b.where("follows", "user_id", uid))
                if (str(f.get("fid")).equals(fid)) {
                    b.list("follows").remove(f);
                    return ok("取消关注成功", null);
                }
            b.insert("follows", row("user_id", uid, "fid", fid, "add_time", now()));
            return ok("关注成功", null);
        });
    }

    // ------------------------------------------------------------------ invite codes and discount codes

    static Reply useInviteCode(Backend b, Q q, String classType) {
        String code = q.get("invitecode").trim(), id = q.get("room_id");
        if (b.user(q.userId()) == null) return err(999, "用户信息丢失，请重新登录");
        // a training video (TeachActivity sends its id) takes the codes of its course
        Map<String, Object> video = classType.equals("101101") ? PlayerApi.trainVideo(b, id) : null;
        if (video != null) id = str(((Map<String, Object>) video.get("course")).get("id"));
        for (Map<String, Object> c : b.where("cs_invite_codes", "code", code))
            if (str(c.get("class_type")).equals(classType) && str(c.get("room_id")).equals(id)) {
                grant(b, q.userId(), payType(classType), id, "invite:" + code);
                return ok("邀请码使用成功", null);
            }
        return err(0, "邀请码无效");
    }

    static Map<String, Object> favour(Backend b, Q q) {
        for (Map<String, Object> c : b.where("cs_favour_codes", "code", q.get("invitecode").trim())) return c;
        return null;
    }

    static void codes(Backend b) {
        b.on("special/inviteCode", q -> useInviteCode(b, q, "2".equals(q.get("type")) ? "1" : "6"));
        b.on("Live/InviteCode", q -> useInviteCode(b, q, "8"));
        b.on("video/InviteCode", q -> useInviteCode(b, q, "9"));
        b.on("trainvideo/inviteCode", q -> useInviteCode(b, q, "101101"));
        // a discount code: what is left to pay; when something is left an unpaid order is made for it
        b.on("wxpay/favourCode", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            Map<String, Object> c = favour(b, q);
            if (c == null) return err(0, "优惠码无效");
            String type = payType(q.get("favtype")), id = q.get("id");
            Map<String, Object> g = good(b, type, id);
            if (g == null) return err(0, "课程不存在");
            double left = CoreApi.num(price(g)) * CoreApi.num(c.get("rate"));
            Map<String, Object> data = row("need_pay_money", CoreApi.money(left));
            if (left > 0) {
                Map<String, Object> order = b.insert("orders", row("order_id", "DR" + System.currentTimeMillis() + b.nextId("orders"),
                        "user_id", u.get("user_id"), "type", type, "typeid", id, "title", g.get("title"), "method", "wxpay",
                        "money", CoreApi.money(left), "kind", "favour", "favour_code", c.get("code"), "status", "0", "add_time", now()));
                data.putAll(CoreApi.payData(order, "wxpay"));
            } else {
                data.put("sign", row());
            }
            return ok(data);
        });
        // the code is taken: free when nothing was left to pay, else only once its order was paid
        b.on("wxpay/updateFavourCode", q -> {
            Map<String, Object> c = favour(b, q);
            if (c == null) return err(0, "优惠码无效");
            String type = payType(q.get("favtype")), id = q.get("id"), uid = q.userId();
            if (CoreApi.num(c.get("rate")) > 0) {
                boolean paid = false;
                for (Map<String, Object> o : b.where("orders", "user_id", uid))
                    if ("favour".equals(o.get("kind")) && str(o.get("typeid")).equals(id) && "1".equals(str(o.get("status")))) paid = true;
                if (!paid) return err(0, "订单未支付");
            }
            grant(b, uid, type, id, "favour:" + c.get("code"));
            return ok("优惠码使用成功", null);
        });
    }

    // ------------------------------------------------------------------ the voice lesson room (WktActivity)

    static void room(Backend b) {
        b.on("Live/PptList", q -> ok(row("list", b.object("cs_ppt").getOrDefault(q.get("room_id"), new ArrayList<>()))));
        // the room's messages by channel (type 1 the lecture, 2 the discussion, 3 the questions), oldest first; a
        // message's own type is its content (1 voice, 2 text, 3 picture, 4/5 video), msgType 0 = sent
        b.on("Live/ChatList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : b.where("cs_room_chat", "room_id", q.get("room_id")))
                if (str(m.get("channel")).equals(q.get("type", "1"))) rows.add(m);
            rows.sort((x, y) -> Long.compare(Long.parseLong(str(x.get("msectime"))), Long.parseLong(str(y.get("msectime")))));
            return new Reply(1, "成功", page(rows, q));
        });
        b.on("Live/SaveText", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            String text = q.get("message").trim(), type = q.get("type", "2");
            if (text.isEmpty()) return err(0, "请输入内容");
            b.need("cs_voice_rooms", q.get("room_id"));
            Map<String, Object> m = b.insert("cs_room_chat", row("room_id", q.get("room_id"), "channel", type, "type", "2", "msgType", "0",
                    "message", text, "name", u.get("name"), "head_img_url", u.get("head_img_url"), "add_time", now(),
                    "identity", "0", "user_id", u.get("user_id"), "user_type", "0", "msectime", String.valueOf(System.currentTimeMillis()),
                    "long_time", "0", "voice_path", "", "is_listened", "0", "listener_here", "0", "pic_path", "", "video_img", "",
                    "video_path", "", "width", "0", "height", "0", "ppt_goto", "-1", "question", "3".equals(type) ? "1" : "0",
                    "question_id", ""));
            List<Object> one = new ArrayList<>();
            one.add(m);
            return new Reply(1, "发送成功", one);
        });
        // the barrage: the latest discussion lines
        b.on("Live/userMessage", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : b.where("cs_room_chat", "room_id", q.get("room_id")))
                if (!"1".equals(m.get("channel")))
                    rows.add(row("name", m.get("name"), "message", m.get("message"), "type", m.get("channel"), "question", m.get("question")));
            return ok(row("list", slice(rows, 0, q.num("limit", 6))));
        });
    }

    // ------------------------------------------------------------------ the course calendar (ClassScheduleActivity)

    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** A seed entry on its day (day = days from today, hour, minutes), with start and end in epoch seconds. */
    static Map<String, Object> timed(Map<String, Object> c) {
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.add(java.util.Calendar.DAY_OF_MONTH, (int) CoreApi.num(c.get("day")));
        at.set(java.util.Calendar.HOUR_OF_DAY, (int) CoreApi.num(c.get("hour")));
        at.set(java.util.Calendar.MINUTE, 0);
        at.set(java.util.Calendar.SECOND, 0);
        long start = at.getTimeInMillis() / 1000;
        Map<String, Object> r = copy(c);
        r.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(at.getTime()));
        r.put("week", WEEK[at.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
        r.put("start_time", String.valueOf(start));
        r.put("end_time", String.valueOf(start + 60 * (long) CoreApi.num(c.get("minutes"))));
        return r;
    }

    /** A calendar entry on its day, booked or not by the user. */
    static Map<String, Object> lesson(Backend b, Map<String, Object> c, String uid) {
        Map<String, Object> r = timed(c);
        boolean booked = false;
        for (Map<String, Object> sub : b.where("cs_subscriptions", "user_id", uid))
            if (str(sub.get("type")).equals(str(c.get("type"))) && str(sub.get("id")).equals(str(c.get("id")))) booked = true;
        r.put("is_yuyue", booked ? "1" : "0");
        return r;
    }

    /** Places whose city + name or city + address holds the keywords, in the city when one is given; offset at most. */
    static void places(Backend b) {
        b.on("v3/place/text", q -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : b.list("cs_places")) {
                // Only one page of results comes back: offset caps the count as AMap's page size
                // does, with the same default of 20, but AMap's page argument is never read, so a
                // request for a later page gets the first page again.
                if (found.size() == q.num("offset", 20)) break;
                String city = str(p.get("city"));
                // A given city filters strictly here. AMap by default only ranks places in that
                // city first and still returns other cities' places unless citylimit is true; this
                // stub never reads citylimit.
                if (q.has("city") && !q.get("city").equals(city)) continue;
                if ((city + p.get("name")).contains(q.get("keywords")) || (city + p.get("address")).contains(q.get("keywords")))
                    found.add(p);
            }
            return found;
        });
    }

    static void calendar(Backend b) {
        // the voice lessons' and video courses' times are seeded as the calendar's lessons are, from the stand-in's start
        for (String key : new String[]{"cs_voice_rooms", "cs_video_rooms"})
            for (Map<String, Object> c : b.list(key)) {
                Map<String, Object> t = timed(c);
                c.put(key.equals("cs_voice_rooms") ? "begin_time" : "start_time", t.get("start_time"));
                c.put("end_time", t.get("end_time"));
            }
        // the days that have lessons
        b.on("calendar/timelist", q -> {
            List<Object> days = new ArrayList<>();
            for (Map<String, Object> c : b.list("cs_calendar")) {
                Object d = lesson(b, c, q.userId()).get("date");
                if (!days.contains(d)) days.add(d);
            }
            return ok(days);
        });
        // the lessons of one day (time = yyyy-MM-dd), paged by page/limit
        b.on("calendar/datalist", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : b.list("cs_calendar")) {
                Map<String, Object> l = lesson(b, c, q.userId());
                if (str(l.get("date")).equals(q.get("time"))) rows.add(l);
            }
            List<Map<String, Object>> one = page(rows, q);
            return one.isEmpty() ? err(0, "暂无更多数据~") : ok(one);
        });
        b.on("calendar/subscribe", q -> {
            if (b.user(q.userId()) == null) return err(999, "用户信息丢失，请重新登录");
            Map<String, Object> c = null;
            for (Map<String, Object> x : b.list("cs_calendar"))
                if (str(x.get("type")).equals(q.get("type")) && str(x.get("id")).equals(q.get("id"))) c = x;
            if (c == null) return err(0, "课程不存在");
            if ("1".equals(lesson(b, c, q.userId()).get("is_yuyue"))) return err(0, "您已预约");
            b.insert("cs_subscriptions", row("user_id", q.userId(), "type", q.get("type"), "id", q.get("id"), "add_time", now()));
            c.put("yuyue_num", String.valueOf((long) CoreApi.num(c.get("yuyue_num")) + 1));
            return ok("预约成功", null);
        });
    }
}
