/*
 * Backend stand-in, classroom lists: it stands in for the app service's classroom home (Live/Index with its "换一换"),
 * the paged course lists of a category (voice lessons Live/List, video courses video/VideoList, colleges
 * train/trainList), the keyword search of every kind (search/live), the chat of a video live room (history, questions,
 * text and picture messages, entering the room) and a heard voice message of a voice lesson (Live/AddListened).
 * Seed keys: cl_index (the home's version, banner, menu, middle ad, section names and the chengxian top image),
 * cl_course_cats (course id -> category id), cl_video_chat (the video rooms' chat); at run time it adds
 * cl_recommend_offsets and cl_room_members. Reads the courses, colleges, articles, chat and service reminders of the
 * classroom screens part, the video rooms' state of the player part, teachers and follows of the core part, fm_sounds
 * of the music part, mf_blogs of the find part.
 */
package server;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static server.Backend.*;

@SuppressWarnings("unchecked")
public class ClassroomListsApi {

    public static void register(Backend b) {
        home(b);
        courseLists(b);
        searches(b);
        videoChat(b);
        listened(b);
    }

    static String teacherName(Backend b, Object uid) {
        return str(ClassroomScreensApi.createInfo(b, uid).get("name"));
    }

    static String day(Object unixSeconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(str(unixSeconds)) * 1000));
    }

    static String time(Object unixSeconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(str(unixSeconds)) * 1000));
    }

    /** Category filter: cat_id 0 (or none) is every course. */
    static boolean inCategory(Backend b, Map<String, Object> course, String catId) {
        return catId.isEmpty() || catId.equals("0") || catId.equals(str(b.object("cl_course_cats").get(str(course.get("id")))));
    }

    /** Price filter of the free / best pages: "free" only free courses, "best" only paid ones, else all. */
    static boolean priced(Map<String, Object> course, String type) {
        boolean free = CoreApi.num(course.get("fee_money")) == 0;
        return type.equals("free") ? free : !type.equals("best") || !free;
    }

    // ------------------------------------------------------------------ the classroom home

    /** A course card of the home lists: room_type "1" a voice lesson, "2" a video course. */
    static Map<String, Object> card(Backend b, Map<String, Object> c) {
        boolean voice = c.containsKey("begin_time");
        return row("id", c.get("id"), "title", voice ? c.get("room_name") : c.get("subject"),
                "note", c.get("special_name"), "name", teacherName(b, c.get("user_id")),
                "img_url", voice ? c.get("img_path") : c.get("img_url"), "total_users", c.get("total_users"),
                "room_type", voice ? "1" : "2", "time_info", time(voice ? c.get("begin_time") : c.get("start_time")),
                "activity_money", c.get("activity_money"), "fee_money", c.get("fee_money"));
    }

    /** A video room's state as the player part keeps it: 1 live, 2 not started, 3 replay. */
    static String roomType(Backend b, Map<String, Object> videoRoom) {
        return str(PlayerApi.liveRoom(b, str(videoRoom.get("id"))).get("type"));
    }

    static List<Map<String, Object>> allCourses(Backend b) {
        List<Map<String, Object>> all = new ArrayList<>(b.list("cs_voice_rooms"));
        all.addAll(b.list("cs_video_rooms"));
        return all;
    }

    /** The next cards of the recommendation for a user: each call moves on by four, round the whole course list. */
    static List<Map<String, Object>> recommend(Backend b, String uid, boolean next) {
        List<Map<String, Object>> all = allCourses(b);
        Map<String, Object> offsets = b.object("cl_recommend_offsets");
        int from = (int) CoreApi.num(offsets.get(uid));
        if (next) offsets.put(uid, from = (from + 4) % Math.max(1, all.size()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < Math.min(4, all.size()); i++) out.add(card(b, all.get((from + i) % all.size())));
        return out;
    }

    static List<Map<String, Object>> colleges(Backend b, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : b.where("cs_colleges", "type", type)) out.add(copy(c));
        return out;
    }

    static void home(Backend b) {
        b.on("Live/Index", q -> {
            String uid = q.userId();
            Map<String, Object> cfg = b.object("cl_index");
            List<Map<String, Object>> reminders = b.where("cs_service_reminders", "user_id", uid);
            Map<String, Object> service = reminders.isEmpty() ? row("title", "", "content", "", "type", "", "add_time", "", "href", "", "typeid", "")
                    : copy(reminders.get(0));
            Map<String, Object> data = row("ads_list", cfg.get("ads_list"), "middle_menu", cfg.get("middle_menu"),
                    "middle_ads", cfg.get("middle_ads"), "head_names", cfg.get("head_names"),
                    "recomend_list", recommend(b, uid, false), "specialist", specialists(b, uid),
                    "traincourse_list", colleges(b, "2"), "cx_course_list", colleges(b, "1"),
                    "article_list", slice(b.list("cs_articles"), 0, 3), "fm_list", slice(b.list("fm_sounds"), 0, 6),
                    "indexService", service, "is_checkined", MainFindApi.checkedToday(b, uid) ? "1" : "0");
            courseSections(b, data);
            return ok(data).with("version", cfg.get("version")).with("android_downUrl", cfg.get("android_downUrl"))
                    .with("android_updateinfo", cfg.get("android_updateinfo")).with("android_packagesize", cfg.get("android_packagesize"));
        });
        // "换一换": the next recommended courses
        b.on("Live/refreshRecomend", q -> ok(row("list", recommend(b, q.userId(), true))));
    }

    /** The live, today's and newest (four) courses of a home page, from the stored voice lessons and video courses. */
    static void courseSections(Backend b, Map<String, Object> d) {
        List<Map<String, Object>> living = new ArrayList<>(), today = new ArrayList<>(), newest = new ArrayList<>();
        for (Map<String, Object> c : allCourses(b)) {
            boolean voice = c.containsKey("begin_time");
            if (voice ? "0".equals(str(c.get("is_end"))) : "1".equals(roomType(b, c))) living.add(card(b, c));
            if (day(voice ? c.get("begin_time") : c.get("start_time")).equals(now("yyyy-MM-dd"))) today.add(card(b, c));
            newest.add(0, card(b, c));
        }
        d.put("living_list", living);
        d.put("today_list", today);
        d.put("newing_list", slice(newest, 0, 4));
    }

    /** The teachers of a home page, with their followers and whether the user follows them. */
    static List<Map<String, Object>> specialists(Backend b, String uid) {
        List<Map<String, Object>> specialists = new ArrayList<>();
        for (Map<String, Object> t : b.list("teachers"))
            specialists.add(row("user_id", t.get("user_id"), "name", t.get("name"), "head_img_url", t.get("head_img_url"),
                    "beishouting_num", String.valueOf(b.where("follows", "fid", t.get("user_id")).size()),
                    "is_shouting", ClassroomScreensApi.follows(b, uid, t.get("user_id")) ? "1" : "0"));
        return specialists;
    }

    // ------------------------------------------------------------------ course lists of a category

    static void courseLists(Backend b) {
        // voice lessons (OtherTypeWktFragment)
        b.on("Live/List", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : b.list("cs_voice_rooms"))
                if (inCategory(b, v, q.get("cat_id")) && priced(v, q.get("type")))
                    rows.add(row("id", v.get("id"), "room_name", v.get("room_name"), "img_url", v.get("img_path"),
                            "time_info", time(v.get("begin_time")), "is_end", (int) CoreApi.num(v.get("is_end")),
                            "name", teacherName(b, v.get("user_id")), "room_counts", str(v.get("list_nums")),
                            "total_users", v.get("total_users"), "activity_money", v.get("activity_money"), "fee_money", v.get("fee_money")));
            return ok(row("list", page(rows, q)));
        });
        // video courses (OtherTypeVideoFragment, ChengxianClassroomFragment): live and coming ones in list, replays in
        // historylist
        b.on("video/VideoList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : b.list("cs_video_rooms"))
                if (inCategory(b, v, q.get("cat_id")) && priced(v, q.get("type")))
                    rows.add(row("id", v.get("id"), "img_url", v.get("img_url"), "subject", v.get("subject"),
                            "room_name", v.get("subject"), "name", teacherName(b, v.get("user_id")),
                            "head_img_url", ClassroomScreensApi.createInfo(b, v.get("user_id")).get("head_img_url"),
                            "my_total_users", v.get("my_total_users"), "total_users", v.get("total_users"),
                            "fee_money", v.get("fee_money"), "activity_money", v.get("activity_money"), "type", roomType(b, v),
                            "start_time", v.get("start_time"), "time_info", time(v.get("start_time")),
                            "record_time", (Long.parseLong(str(v.get("end_time"))) - Long.parseLong(str(v.get("start_time")))) / 60 + "分钟",
                            "record_fens", "0", "gmt_end_time", "0", "stats", "1", "verify", "0"));
            List<Map<String, Object>> list = new ArrayList<>(), history = new ArrayList<>();
            for (Map<String, Object> r : page(rows, q)) ("3".equals(str(r.get("type"))) ? history : list).add(r);
            return ok(row("cxtop_img", "chengxian".equals(q.get("type")) ? b.object("cl_index").get("cxtop_img") : "",
                    "list", list, "historylist", history));
        });
        // colleges (ZhiHuiSchoolMorFragment): source is the college type; status "0" while sign-up is open (the course
        // day has not passed), "1" after; tab type 1 the open ones, 2 the ended ones, 0 all
        b.on("train/trainList", q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            int tab = q.num("type", 0);
            for (Map<String, Object> c : colleges(b, q.get("source", "1"))) {
                boolean open = str(c.get("time")).compareTo(now("yyyy-MM-dd")) >= 0;
                c.put("status", open ? "0" : "1");
                if (tab == 0 || (tab == 1) == open) rows.add(c);
            }
            return ok(row("list", page(rows, q)));
        });
    }

    // ------------------------------------------------------------------ search

    static void searches(Backend b) {
        // One kind (tagid) per request; every list comes back (the others empty), as SearchMoreAdapter adds them all.
        b.on("search/live", q -> {
            String kw = q.get("keyword").trim(), tag = q.get("tagid");
            Map<String, Object> data = row();
            for (String k : new String[]{"special_list", "live_list", "video_list", "zhuanti_list", "article_list",
                    "short_video_list", "dynamic_list", "train_course_list"})
                data.put(k, new ArrayList<>());
            switch (tag) {
                case "train_course":
                    data.put("train_course_list", page(search(b.list("cs_colleges"), kw, "title", "teacher", "city"), q));
                    break;
                case "article":
                    data.put("article_list", page(search(b.list("cs_articles"), kw, "title", "note"), q));
                    break;
                case "dynamic":
                case "short_video":
                    List<Map<String, Object>> blogs = new ArrayList<>();
                    for (Map<String, Object> blog : search(b.list("mf_blogs"), kw, "content", "name"))
                        if ("1".equals(str(blog.get("type"))) == tag.equals("short_video")) {
                            Map<String, Object> v = MainFindApi.blogView(b, blog, q.userId(), false);
                            // objects the app reads as beans: one a blog lacks stays out (an empty text would not parse)
                            for (String k : new String[]{"video_info", "share_content"}) if ("".equals(v.get(k))) v.remove(k);
                            blogs.add(v);
                        }
                    data.put(tag + "_list", page(blogs, q));
                    break;
                default:
                    data.putAll((Map<String, Object>) ((Reply) ClassroomScreensApi.searchLive.handle(q)).data);
            }
            return ok(data);
        });
    }

    // ------------------------------------------------------------------ the chat of a video live room

    /** A voice message of a voice lesson's chat heard (LiveChatAdapter, LiveDiscussAdapter, LiveChatChildAdapter). */
    static void listened(Backend b) {
        b.on("Live/AddListened", q -> {
            CoreApi.me(b, q);
            Map<String, Object> m = b.need("cs_room_chat", q.need("msg_id"));
            m.put("is_listened", "1");
            return ok(row("id", m.get("id"), "is_listened", "1"));
        });
    }

    /** A chat row as VideoChatBean.VideoChat reads it. */
    static Map<String, Object> chatRow(Map<String, Object> m) {
        Map<String, Object> r = copy(m);
        List<Map<String, Object>> info = new ArrayList<>();
        if (!"0".equals(str(m.get("question_id"))) && !str(m.get("question_id")).isEmpty())
            info.add(row("name", m.get("question_uname"), "message", m.get("question_message"), "question", "1"));
        r.put("question_info", info);
        return r;
    }

    static void videoChat(Backend b) {
        // history: the 10 messages before uptime (the newest first; uptime "0" the latest); uptime of the answer is the
        // oldest one's id
        b.on("video/UpGetMessage", q -> {
            long before = "0".equals(q.get("uptime", "0")) ? Long.MAX_VALUE : Long.parseLong(q.get("uptime"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : b.where("cl_video_chat", "room_id", q.need("room_id")))
                if (Long.parseLong(str(m.get("id"))) < before && rows.size() < 10) rows.add(chatRow(m));
            String uptime = rows.isEmpty() ? q.get("uptime", "0") : str(rows.get(rows.size() - 1).get("id"));
            return ok(row("list", rows, "uptime", uptime));
        });
        // the questions of the room, newest first, paged by time (the count already sent)
        b.on("video/userMessage", q -> {
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> m : b.where("cl_video_chat", "room_id", q.need("room_id")))
                if ("1".equals(str(m.get("is_question")))) questions.add(chatRow(m));
            int from = q.num("time", 0);
            List<Map<String, Object>> rows = slice(questions, from, q.num("limit", 10));
            return ok(row("list", rows, "msg_count", String.valueOf(questions.size()), "time", String.valueOf(from + rows.size())));
        });
        b.on("video/SaveText", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            String message = q.get("message").trim();
            if (message.isEmpty()) return err(0, "请输入内容");
            boolean question = "1".equals(q.get("is_question"));
            String questionId = question ? "0" : q.get("question_id", "0");
            Map<String, Object> asked = "0".equals(questionId) ? null : b.byId("cl_video_chat", questionId);
            Map<String, Object> m = b.insert("cl_video_chat", row("room_id", q.need("room_id"), "user_id", u.get("user_id"),
                    "name", u.get("name"), "head_img_url", u.get("head_img_url"), "message", message, "add_time", now("HH:mm"),
                    "type", "msg", "identity", q.get("user_identity", "0"), "pic", "", "width", "", "height", "",
                    "question", question ? "1" : "0", "is_question", question ? "1" : "0", "question_id", asked == null ? "0" : questionId,
                    "question_message", asked == null ? "" : asked.get("message"), "question_uname", asked == null ? "" : asked.get("name")));
            return ok(row("id", m.get("id"), "is_question", m.get("is_question"), "question_id", m.get("question_id"),
                    "question_message", m.get("question_message"), "question_uname", m.get("question_uname")));
        });
        b.on("video/SaveImg", q -> {
            Upload file = q.file("filename");
            if (file == null) return err(0, "请选择图片");
            Map<String, Object> sender = b.user(q.userId());
            String url = b.saveUpload(file);
            Map<String, Object> m = b.insert("cl_video_chat", row("room_id", q.need("room_id"), "user_id", q.userId(),
                    "name", sender == null ? "" : sender.get("name"), "head_img_url", sender == null ? "" : sender.get("head_img_url"),
                    "message", url, "add_time", now("HH:mm"), "type", "pic", "identity", q.get("user_identity", "0"), "pic", url,
                    "width", "", "height", "", "question", "0", "is_question", "0", "question_id", "0"));
            return ok(row("id", m.get("id"), "path", url));
        });
        // entering the room: each user is counted once on top of the room's seeded count; answers the count
        b.on("video/AddRoomUser", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            Map<String, Object> room = PlayerApi.liveRoom(b, q.need("room_id"));
            if (room == null) return err(0, "直播间不存在");
            List<Object> members = (List<Object>) b.object("cl_room_members").computeIfAbsent(str(room.get("id")), k -> new ArrayList<>());
            if (!members.contains(str(u.get("user_id")))) members.add(str(u.get("user_id")));
            return ok(row("total_users", String.valueOf((long) CoreApi.num(room.get("total_users")) + members.size())));
        });
    }
}
