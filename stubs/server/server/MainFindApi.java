/*
 * Backend stand-in, the home / discover / Q&A / check-in part (ui/main, ui/Find, ui/checkin): the home tab's pages
 * (live/indexExtra, live/newIndex, live/courseIndex, Live/yxbIndex, live/MeetingIndex), the feed (blog/*, topic/*),
 * articles written in the app (Article/ImageUpload, Article/Publish: into the cs_articles list article/list serves), the
 * questions and answers (Question/*, question*, QuestionComment/*) and the daily check-in (checkin/*).
 * Seed data: the mf_* keys of seed.json (mf_meetings: the meetings, own "1" ours; mf_releases: the app's releases, oldest
 * first, whose packages this server serves). Follows go to the shared "follows" list ({user_id, fid}) CoreApi counts. The
 * home pages list the classroom part's courses and colleges (as its Live/Index does), the teachers, the categories and
 * what the user watched (CoreApi's learning).
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Backend.*;

@SuppressWarnings("unchecked")
public class MainFindApi {

    public static void register(Backend b) {
        index(b);
        blogs(b);
        articles(b);
        questions(b);
        checkin(b);
    }

    /** The seeded user or teacher with this id: name, head_img_url, jigou, job (null when unknown). */
    static Map<String, Object> person(Backend b, Object id) {
        Map<String, Object> u = b.user(id);
        if (u == null) u = b.first("teachers", "user_id", id);
        return u;
    }

    static String name(Backend b, Object id) {
        Map<String, Object> p = person(b, id);
        return p == null ? "" : str(p.get("name"));
    }

    static boolean follows(Backend b, Object userId, Object fid) {
        for (Map<String, Object> f : b.where("follows", "user_id", userId))
            if (str(f.get("fid")).equals(str(fid))) return true;
        return false;
    }

    /** Follows fid, or stops following when already following; true when now following. */
    static boolean toggleFollow(Backend b, String userId, String fid) {
        for (Map<String, Object> f : b.where("follows", "user_id", userId))
            if (str(f.get("fid")).equals(fid)) {
                b.list("follows").remove(f);
                return false;
            }
        b.insert("follows", row("user_id", userId, "fid", fid, "add_time", now()));
        return true;
    }

    /** Adds or removes userId in the list under key of row; true when now in it. */
    static boolean toggle(Map<String, Object> row, String key, String userId) {
        List<Object> users = (List<Object>) row.computeIfAbsent(key, k -> new ArrayList<>());
        for (Object u : users)
            if (str(u).equals(userId)) {
                users.remove(u);
                return false;
            }
        users.add(userId);
        return true;
    }

    static boolean in(Map<String, Object> row, String key, String userId) {
        Object l = row.get(key);
        if (l instanceof List) for (Object u : (List<Object>) l) if (str(u).equals(userId)) return true;
        return false;
    }

    static int count(Map<String, Object> row, String key) {
        Object l = row.get(key);
        return l instanceof List ? ((List<Object>) l).size() : 0;
    }

    /** A picture sent as base64 text: stored, and its path on this server (without the host) returned. */
    static String saveBase64(Backend b, String base64, String ext) {
        return b.saveFile("image." + ext, "image/" + ext, picture(base64)).replaceFirst("^https?://[^/]+/", "");
    }

    // ================================================================== home tab

    static void index(Backend b) {
        // each release's package (no build of the app stands behind it: its bytes are the release's notes)
        for (Map<String, Object> r : b.list("mf_releases"))
            r.put("url", b.saveFile("DalleRex-" + r.get("version") + ".apk", "application/vnd.android.package-archive",
                    GSON.toJson(r).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // the certification entry, ads and flags of the home tab, per user
        b.on("live/indexExtra", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            Map<String, Object> d = copy((Map<String, Object>) b.object("mf_index").get("extra"));
            String stats = str(u.get("approve_stats")).isEmpty() ? "0" : str(u.get("approve_stats"));
            d.put("approve_stats", row("stats", stats, "msg", "", "stats_name",
                    "2".equals(stats) ? "已认证" : "1".equals(stats) ? "认证审核中" : "立即认证"));
            d.put("is_bind_mobile", str(u.get("phone")).isEmpty() ? 0 : 1);
            d.put("is_checkined", checkedToday(b, str(u.get("user_id"))) ? "1" : "0");
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : b.list("categories")) categories.add(row("cat_id", num(c.get("cat_id")), "cat_name", c.get("cat_name")));
            d.put("category", categories);
            // the newest release (mf_releases, oldest first) and its package, which this server serves
            List<Map<String, Object>> releases = b.list("mf_releases");
            Map<String, Object> r = releases.get(releases.size() - 1);
            return ok(d).with("version", r.get("version")).with("android_updateinfo", r.get("updateinfo"))
                    .with("android_packagesize", r.get("packagesize")).with("android_downUrl", r.get("url"));
        });
        // 首页: the seeded sections, the menu, courses and colleges, with the newest posts and short videos of the feed
        b.on("live/newIndex", q -> {
            Map<String, Object> d = copy((Map<String, Object>) b.object("mf_index").get("new_index"));
            sections(b, d);
            d.put("traincourse_list", b.list("cs_colleges"));
            List<Map<String, Object>> friends = new ArrayList<>();
            List<Map<String, Object>> videos = new ArrayList<>();
            for (Map<String, Object> blog : b.list("mf_blogs")) {
                if (friends.size() < 4)
                    friends.add(row("id", blog.get("id"), "name", blog.get("name"), "head_img_url", blog.get("head_img_url"),
                            "content", blog.get("content")));
                Map<String, Object> vi = (Map<String, Object>) blog.get("video_info");
                if ("1".equals(str(blog.get("type"))) && vi != null && videos.size() < 4)
                    videos.add(row("id", blog.get("id"), "user_id", blog.get("user_id"), "name", blog.get("name"),
                            "head_img_url", blog.get("head_img_url"), "content", blog.get("content"),
                            "video_info", row("img_width", num(vi.get("img_width")), "img_height", num(vi.get("img_height")),
                                    "source_path", vi.get("source_path"))));
            }
            d.put("pengyouquan_list", friends);
            d.put("short_video", videos);
            d.put("article_list", slice(b.list("cs_articles"), 0, 3));
            return d;
        });
        // 课程: the courses, the teachers and what the user watched
        b.on("live/courseIndex", q -> {
            Map<String, Object> d = copy((Map<String, Object>) b.object("mf_index").get("course_index"));
            sections(b, d);
            d.put("recomend_list", ClassroomListsApi.recommend(b, q.userId(), false));
            d.put("specialist", ClassroomListsApi.specialists(b, q.userId()));
            // learning types (visits/learning): 1 a live room, 2 a voice lesson
            Map<Object, Map<String, Object>> watched = new LinkedHashMap<>();
            for (Map<String, Object> l : b.where("learning", "user_id", q.userId())) {
                String type = str(l.get("type"));
                Map<String, Object> c = type.equals("1") || type.equals("2") ? b.byId(type.equals("2") ? "cs_voice_rooms" : "cs_video_rooms", l.get("typeid")) : null;
                if (c == null) continue;
                Map<String, Object> card = ClassroomListsApi.card(b, c);
                watched.putIfAbsent(card.get("room_type") + "/" + card.get("id"), row("live_id", card.get("id"), "room_name", card.get("title"),
                        "room_type", card.get("room_type"), "img_url", card.get("img_url")));
            }
            d.put("watch_history", new ArrayList<>(watched.values()));
            return d;
        });
        // 研修班: the colleges of 明远书院 (source 1, where its "more" leads)
        b.on("Live/yxbIndex", q -> {
            Map<String, Object> d = copy((Map<String, Object>) b.object("mf_index").get("yxb"));
            d.put("train_course_list", ClassroomListsApi.colleges(b, "1"));
            return d;
        });
        // 活动: the stored meetings, own ones and others
        b.on("live/MeetingIndex", q -> {
            Map<String, Object> d = copy((Map<String, Object>) b.object("mf_index").get("meeting"));
            List<Map<String, Object>> own = new ArrayList<>(), other = new ArrayList<>();
            for (Map<String, Object> m : b.list("mf_meetings")) {
                Map<String, Object> v = copy(m);
                v.put("is_free", num(m.get("money")) == 0 ? "1" : "0");
                ("1".equals(str(m.get("own"))) ? own : other).add(v);
            }
            d.put("ymq_meeting", own);
            d.put("other_meeting", other);
            return d;
        });
    }

    /** The middle menu and the course lists of the home pages, from the stored voice lessons and video courses. */
    static void sections(Backend b, Map<String, Object> d) {
        ClassroomListsApi.courseSections(b, d);
        d.put("middle_menu", b.object("mf_index").get("middle_menu"));
    }

    static int num(Object o) {
        try {
            return (int) Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ================================================================== the feed

    static final String[] BLOG_KEYS = {"id", "user_id", "name", "head_img_url", "icon", "jigou", "type", "topic_id", "content",
            "share", "visit", "status", "created_time", "update_time", "desc", "note_url", "share_id", "share_title", "share_desc",
            "video_url", "video_info", "share_content", "image"};

    /** The comments of a blog as the app reads them: top-level ones, each with its replies under "one". */
    static List<Map<String, Object>> comments(Backend b, Object blogId) {
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> all = b.where("mf_blog_comments", "blog_id", blogId);
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> c = all.get(i);
            if (!str(c.get("parent_id")).isEmpty() && !"0".equals(str(c.get("parent_id")))) continue;
            Map<String, Object> v = copy(c);
            List<Map<String, Object>> one = new ArrayList<>();
            for (int j = all.size() - 1; j >= 0; j--)
                if (str(all.get(j).get("parent_id")).equals(str(c.get("id")))) one.add(copy(all.get(j)));
            v.put("one", one);
            v.put("count", String.valueOf(one.size()));
            v.put("comment", String.valueOf(one.size()));
            top.add(v);
        }
        return top;
    }

    /** A stored blog as the viewer sees it (FindIndexBean.BlogDataBean.DynamicBean / FindDetailBean.FindDetailData). */
    static Map<String, Object> blogView(Backend b, Map<String, Object> blog, String viewer, boolean detail) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : BLOG_KEYS)
            v.put(k, blog.containsKey(k) ? blog.get(k) : k.equals("image") ? new ArrayList<>() : k.equals("video_info") ? null : "");
        // every post carries a share card object (the app reads it unchecked, e.g. a video post's share text); empty where
        // nothing is shared
        if (!(blog.get("share_content") instanceof Map))
            v.put("share_content", row("title", str(blog.get("share_title")), "desc", str(blog.get("share_desc")), "image", "",
                    "name", "", "voice_url", ""));
        v.put("share", num(blog.get("share")));
        v.put("praise", String.valueOf(count(blog, "praisers")));
        v.put("isPraise", in(blog, "praisers", viewer) ? "1" : "0");
        boolean following = follows(b, viewer, blog.get("user_id"));
        v.put("isFollow", detail ? (following ? "1" : "0") : (Object) (following ? 1 : 0));
        List<Map<String, Object>> praiseList = new ArrayList<>();
        if (blog.get("praisers") instanceof List)
            for (Object uid : (List<Object>) blog.get("praisers")) {
                Map<String, Object> p = person(b, uid);
                praiseList.add(row("id", uid, "user_id", uid, "name", p == null ? "" : p.get("name"),
                        "head_img_url", p == null ? "" : p.get("head_img_url")));
            }
        v.put("praise_list", praiseList);
        List<Map<String, Object>> list = comments(b, blog.get("id"));
        v.put("comment", String.valueOf(b.where("mf_blog_comments", "blog_id", blog.get("id")).size()));
        v.put("list", detail ? list : slice(list, 0, 4));
        if (detail) {
            v.put("staus", blog.get("status"));
            v.put("genre", "0");
            v.put("is_recommend", "0");
            v.put("visible", "1");
        }
        return v;
    }

    /** The first seeded topic, shown above the recommended feed (FindIndexBean.BlogDataBean.TopPicBean). */
    static Map<String, Object> topTopic(Backend b) {
        List<Map<String, Object>> topics = b.list("mf_topics");
        return topics.isEmpty() ? null : row("id", topics.get(0).get("id"), "name", topics.get(0).get("name"));
    }

    static List<Map<String, Object>> feed(Backend b, String role, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> blog : b.list("mf_blogs")) {
            switch (role) {
                case "3": // 我的
                    if (!str(blog.get("user_id")).equals(viewer)) continue;
                    break;
                case "4": // 关注
                    if (!follows(b, viewer, blog.get("user_id"))) continue;
                    break;
                case "5": // 短视频
                    if (!"1".equals(str(blog.get("type")))) continue;
                    break;
                default: // 推荐 (2), 热门 (1)
                    break;
            }
            out.add(blog);
        }
        if ("1".equals(role)) out.sort(Comparator.comparingInt((Map<String, Object> x) -> -count(x, "praisers")));
        return out;
    }

    static Object feedPage(Backend b, Q q, String role) {
        String viewer = q.userId();
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> blog : page(feed(b, role, viewer), q)) page.add(blogView(b, blog, viewer, false));
        Map<String, Object> d = row("dynamic_list", page);
        d.put("topic_list", topTopic(b));
        return d;
    }

    static void blogs(Backend b) {
        // role 2 推荐, 3 我的, 4 关注, 5 短视频
        b.on("blog/getList", q -> feedPage(b, q, q.get("role", "2")));
        b.on("blog/LiveList", q -> feedPage(b, q, "1"));
        b.on("blog/Detail", q -> {
            Map<String, Object> blog = b.byId("mf_blogs", q.need("id"));
            if (blog == null) return err(0, "该动态已删除");
            blog.put("visit", String.valueOf(num(blog.get("visit")) + 1));
            return blogView(b, blog, q.userId(), true);
        });
        b.on("blog/Praise", q -> {
            Map<String, Object> blog = b.need("mf_blogs", q.need("blog_id"));
            boolean now = toggle(blog, "praisers", CoreApi.me(b, q).get("user_id").toString());
            return ok(now ? "点赞成功" : "已取消点赞", row("praise", String.valueOf(count(blog, "praisers")), "isPraise", now ? "1" : "0"));
        });
        b.on("blog/Follow", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            String to = q.need("touid");
            if (to.equals(str(u.get("user_id")))) return err(0, "不能关注自己");
            boolean now = toggleFollow(b, str(u.get("user_id")), to);
            return ok(now ? "关注成功" : "已取消关注", row("isFollow", now ? "1" : "0"));
        });
        b.on("blog/Delete", q -> {
            Map<String, Object> blog = b.need("mf_blogs", q.need("blog_id"));
            if (!str(blog.get("user_id")).equals(str(CoreApi.me(b, q).get("user_id")))) return err(0, "只能删除自己的动态");
            b.list("mf_blogs").remove(blog);
            b.list("mf_blog_comments").removeAll(b.where("mf_blog_comments", "blog_id", blog.get("id")));
            return ok("删除成功", null);
        });
        // a comment on a blog, or (with parent_id and to_uid) a reply to one
        b.on("blog/Comment", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            Map<String, Object> blog = b.need("mf_blogs", q.need("blog_id"));
            if (q.get("content").trim().isEmpty()) return err(0, "请输入评论内容");
            String parent = q.get("parent_id", "0");
            if (!"0".equals(parent) && b.byId("mf_blog_comments", parent) == null) return err(0, "评论不存在");
            Map<String, Object> c = b.insert("mf_blog_comments", row("parent_id", parent, "blog_id", blog.get("id"),
                    "user_id", u.get("user_id"), "to_uid", q.get("to_uid"), "content", q.get("content").trim(),
                    "share", "0", "comment", "0", "praise", "0", "status", "1", "created_time", now(), "update_time", now(),
                    "name", u.get("name"), "head_img_url", u.get("head_img_url"), "uname", name(b, q.get("to_uid"))));
            return ok("评论成功", java.util.Collections.singletonList(str(c.get("id")))); // the app reads data[0] as the new id
        });
        // the video of a post or an answer (multipart "file"), with its size
        b.on("blog/Upvideo", q -> {
            Upload f = q.file("file") != null ? q.file("file") : q.file();
            if (f == null) return err(0, "请选择视频");
            String url = b.saveUpload(f);
            // no frame is taken from the video here: its cover is the placeholder picture
            return ok("上传成功", row("video_url", url, "video_img", b.url() + "/img/video_cover.png",
                    "img_width", num(q.get("img_width")), "img_height", num(q.get("img_height"))));
        });
        // a new post: text with pictures (type 0), a video (1) or a shared article (3)
        b.on("blog/Create", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            String content = q.get("content").trim();
            if (content.isEmpty()) return err(0, "请输入内容");
            String type = q.get("type", "0");
            List<Map<String, Object>> sizes = q.has("img_size") && q.json("img_size") instanceof List
                    ? (List<Map<String, Object>>) q.json("img_size") : new ArrayList<>();
            List<Map<String, Object>> images = new ArrayList<>();
            int i = 0;
            for (String url : q.get("uploadImg").split(",")) {
                if (url.trim().isEmpty()) continue;
                Map<String, Object> size = i < sizes.size() ? sizes.get(i) : row();
                images.add(row("id", String.valueOf(i + 1), "img_path", url.trim(), "small_img_path", url.trim(),
                        "source_path", url.trim(), "img_width", str(size.get("img_width")), "img_height", str(size.get("img_height"))));
                i++;
            }
            Map<String, Object> blog = row("user_id", u.get("user_id"), "name", u.get("name"), "head_img_url", u.get("head_img_url"),
                    "icon", "", "jigou", u.get("jigou"), "type", type, "topic_id", q.get("topic_id"), "content", content, "share_id", q.get("share_id"),
                    "share", 0, "visit", "0", "status", "1", "created_time", now(), "update_time", now(), "image", images,
                    "praisers", new ArrayList<>());
            if ("1".equals(type)) {
                if (!q.has("video_url")) return err(0, "请选择视频");
                Map<String, Object> cover = images.isEmpty() ? row() : images.get(0);
                blog.put("video_url", q.get("video_url"));
                blog.put("video_info", row("source_path", str(cover.get("source_path")), "video_url", q.get("video_url"),
                        "img_width", str(cover.get("img_width")), "img_height", str(cover.get("img_height"))));
            } else if ("3".equals(type)) {
                blog.put("note_url", q.get("note_url"));
                blog.put("share_title", q.get("title"));
                blog.put("share_desc", q.get("desc"));
                blog.put("share_content", row("title", q.get("title"), "desc", q.get("desc"), "image", q.get("img"),
                        "name", q.get("title"), "voice_url", ""));
            }
            b.insert("mf_blogs", blog);
            return ok("发布成功", row("id", blog.get("id")));
        });
        b.on("topic/list", q -> b.list("mf_topics"));
        b.on("topic/BlogList", q -> {
            Map<String, Object> topic = b.byId("mf_topics", q.need("topic_id"));
            if (topic == null) return err(0, "话题不存在");
            List<Map<String, Object>> blogs = b.where("mf_blogs", "topic_id", topic.get("id"));
            Map<String, Object> info = copy(topic);
            info.put("discuss", String.valueOf(blogs.size()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> blog : page(blogs, q)) list.add(blogView(b, blog, q.userId(), false));
            return row("topic_info", info, "dynamic_list", list);
        });
        // the articles under a post's detail
        b.on("blog/recommendArticle", q -> slice(b.list("cs_articles"), 0, 3));
    }

    // ================================================================== articles

    static void articles(Backend b) {
        // a picture of an article, question or answer, sent as base64 text
        b.on("Article/ImageUpload", q -> {
            if (!q.has("upload_img")) return err(0, "请选择图片");
            return ok("上传成功", row("path", saveBase64(b, q.get("upload_img"), q.get("ext", "jpg"))));
        });
        b.on("Article/Publish", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            if (q.get("title").trim().isEmpty()) return err(0, "请输入标题");
            if (q.get("content").trim().isEmpty()) return err(0, "请输入正文");
            String id = b.nextId("cs_articles");
            // the cover comes as the path Article/ImageUpload answered, without the host
            String img = q.get("img").isEmpty() || q.get("img").matches("^https?://.*") ? q.get("img") : b.url() + "/" + q.get("img");
            b.insert("cs_articles", row("id", id, "title", q.get("title").trim(), "note", q.get("title").trim(),
                    "source", q.get("source", str(u.get("name"))), "create_time", now("yyyy-MM-dd"), "read", "0",
                    "img", img, "url", q.has("url") ? q.get("url") : b.url() + "/article/" + id, "praise", "0",
                    "isPraise", "0", "content", q.get("content"), "user_id", u.get("user_id")));
            return ok("发布成功", row("id", id));
        });
    }

    // ================================================================== questions and answers

    static Map<String, Object> answerView(Backend b, Map<String, Object> a, String viewer) {
        Map<String, Object> p = person(b, a.get("user_id"));
        Map<String, Object> v = row("id", a.get("id"), "user_id", a.get("user_id"), "name", p == null ? "" : p.get("name"),
                "head_img_url", p == null ? "" : p.get("head_img_url"), "jigou", p == null ? "" : str(p.get("jigou")),
                "job", p == null ? "" : str(p.get("job")), "is_focus", follows(b, viewer, a.get("user_id")) ? "1" : "0",
                "like", String.valueOf(count(a, "likers")), "is_like", in(a, "likers", viewer) ? "1" : "0",
                "collect", String.valueOf(count(a, "collectors")), "is_collect", in(a, "collectors", viewer) ? "1" : "0",
                "comment_num", String.valueOf(b.where("mf_answer_comments", "answer_id", a.get("id")).size()),
                "create_time", a.get("create_time"), "type", a.get("type"), "content", a.get("content"),
                "img", a.get("img") instanceof List ? a.get("img") : new ArrayList<>(), "look", a.get("look"));
        List<Map<String, Object>> comments = commentTree(b, a.get("id"), viewer);
        v.put("comment", slice(comments, 0, 3));
        Map<String, Object> q = b.byId("mf_questions", a.get("question_id"));
        v.put("share_info", row("img", p == null ? "" : p.get("head_img_url"), "title", q == null ? "" : q.get("title"),
                "description", str(a.get("content")).replaceAll("<[^>]*>", ""), "url", b.url() + "/answer/" + a.get("id")));
        return v;
    }

    /** The comments of an answer (ui.main.bean.QuestionComment), newest first, each with its replies under children. */
    static List<Map<String, Object>> commentTree(Backend b, Object answerId, String viewer) {
        List<Map<String, Object>> all = b.where("mf_answer_comments", "answer_id", answerId);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : all) {
            if (!str(c.get("floor_id")).isEmpty() && !"0".equals(str(c.get("floor_id")))) continue;
            Map<String, Object> v = commentView(b, c, viewer);
            List<Map<String, Object>> children = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--)
                if (str(all.get(i).get("floor_id")).equals(str(c.get("id")))) children.add(commentView(b, all.get(i), viewer));
            v.put("children", children);
            out.add(v);
        }
        return out;
    }

    static Map<String, Object> commentView(Backend b, Map<String, Object> c, String viewer) {
        Map<String, Object> p = person(b, c.get("user_id"));
        Map<String, Object> parent = b.byId("mf_answer_comments", c.get("pid"));
        return row("id", c.get("id"), "nickname", p == null ? "" : p.get("name"), "head_img_url", p == null ? "" : p.get("head_img_url"),
                "content", c.get("content"), "create_time", c.get("create_time"), "zan", String.valueOf(count(c, "zans")),
                "is_zan", in(c, "zans", viewer) ? "1" : "0",
                "reply_username", parent == null ? "" : name(b, parent.get("user_id")));
    }

    /** A question of the list (QuestionListBean.DataBean) with its best answer. */
    static Map<String, Object> questionView(Backend b, Map<String, Object> qu) {
        Map<String, Object> asker = person(b, qu.get("user_id"));
        Map<String, Object> v = row("id", qu.get("id"), "title", qu.get("title"), "content", qu.get("content"),
                "user_info", row("head_img_url", asker == null ? "" : asker.get("head_img_url"), "name", asker == null ? "" : asker.get("name")));
        List<Map<String, Object>> answers = b.where("mf_answers", "question_id", qu.get("id"));
        if (!answers.isEmpty()) {
            Map<String, Object> a = answers.get(answers.size() - 1);
            for (Map<String, Object> x : answers) if (count(x, "likers") > count(a, "likers")) a = x;
            Map<String, Object> p = person(b, a.get("user_id"));
            v.put("answer", row("type", a.get("type"), "content", a.get("content"), "collect", String.valueOf(count(a, "collectors")),
                    "look", str(a.get("look")), "person", row("name", p == null ? "" : p.get("name"),
                            "jigou", p == null ? "" : str(p.get("jigou")), "head_img_url", p == null ? "" : p.get("head_img_url"))));
        }
        return v;
    }

    static int heat(Backend b, Map<String, Object> qu) {
        int h = 0;
        for (Map<String, Object> a : b.where("mf_answers", "question_id", qu.get("id")))
            h += 1 + count(a, "likers") + count(a, "collectors") + num(a.get("look"));
        return h;
    }

    static void questions(Backend b) {
        // order_mode 1: newest first, 0: most answered, liked and read first; offset is the page (from 1)
        b.on("Question/QuestionList", q -> {
            List<Map<String, Object>> all = search(b.list("mf_questions"), q.get("keyword").trim(), "title", "content");
            if (!"1".equals(q.get("order_mode"))) all.sort(Comparator.comparingInt((Map<String, Object> x) -> -heat(b, x)));
            int size = q.num("limit", 10);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> qu : slice(all, (Math.max(1, q.num("offset", 1)) - 1) * size, size)) out.add(questionView(b, qu));
            return out;
        });
        b.on("Question/submit", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            if (q.get("title").trim().isEmpty()) return err(0, "请输入问题！");
            b.insert("mf_questions", row("title", q.get("title").trim(), "content", q.get("content"), "img", q.get("img"),
                    "tags", q.get("tags"), "video_url", q.get("video_url"), "user_id", u.get("user_id"), "create_time", now()));
            return ok("提问成功,审核员审核后他人方可阅读", null);
        });
        // a question with one page of its answers (offset: the page, from 0)
        b.on("Question/QuestionInfo", q -> {
            Map<String, Object> qu = b.byId("mf_questions", q.need("question_id"));
            if (qu == null) return err(0, "问题不存在");
            List<Map<String, Object>> answers = b.where("mf_answers", "question_id", qu.get("id"));
            int size = q.num("limit", 10);
            List<Map<String, Object>> page = slice(answers, Math.max(0, q.num("offset", 0)) * size, size);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : page) {
                a.put("look", String.valueOf(num(a.get("look")) + 1));
                out.add(answerView(b, a, q.userId()));
            }
            return row("id", qu.get("id"), "title", qu.get("title"), "content", qu.get("content"), "answer", out);
        });
        b.on("questionAnswer/create", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            Map<String, Object> qu = b.byId("mf_questions", q.need("question_id"));
            if (qu == null) return err(0, "问题不存在");
            if (q.get("content").trim().isEmpty()) return err(0, "请输入回答内容");
            List<Object> img = new ArrayList<>();
            if (q.has("img")) img.add(q.get("img"));
            b.insert("mf_answers", row("question_id", qu.get("id"), "user_id", u.get("user_id"), "type", q.get("type", "0"),
                    "content", q.get("content"), "img", img, "img_width", q.get("img_width"), "img_height", q.get("img_height"),
                    "look", "0", "likers", new ArrayList<>(), "collectors", new ArrayList<>(), "create_time", now()));
            return ok("回答成功", null);
        });
        b.on("questionLike/like", q -> {
            Map<String, Object> a = b.need("mf_answers", q.need("target_id"));
            boolean now = toggle(a, "likers", str(CoreApi.me(b, q).get("user_id")));
            return ok(now ? "点赞成功" : "已取消点赞", row("like", String.valueOf(count(a, "likers"))));
        });
        b.on("QuestionCollect/collect", q -> {
            Map<String, Object> a = b.need("mf_answers", q.need("target_id"));
            boolean now = toggle(a, "collectors", str(CoreApi.me(b, q).get("user_id")));
            return ok(now ? "收藏成功" : "已取消收藏", row("collect", String.valueOf(count(a, "collectors"))));
        });
        // the comments of an answer, page offset (from 1)
        b.on("QuestionComment/List", q -> {
            if (b.byId("mf_answers", q.need("answer_id")) == null) return err(0, "回答不存在");
            int size = q.num("limit", 10);
            return slice(commentTree(b, q.get("answer_id"), q.userId()), (Math.max(1, q.num("offset", 1)) - 1) * size, size);
        });
        // a comment on an answer; pid (the comment answered) and floor_id (its top-level comment) for a reply
        b.on("questionComment/create", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            Map<String, Object> a = b.byId("mf_answers", q.need("answer_id"));
            if (a == null) return err(0, "回答不存在");
            if (q.get("content").trim().isEmpty()) return err(0, "评论不能为空~");
            String pid = q.get("pid", "0");
            String floor = q.get("floor_id", "0");
            if ("0".equals(floor) && !"0".equals(pid)) {
                Map<String, Object> parent = b.byId("mf_answer_comments", pid);
                floor = parent == null ? "0" : "0".equals(str(parent.get("floor_id"))) ? pid : str(parent.get("floor_id"));
            }
            Map<String, Object> c = b.insert("mf_answer_comments", row("answer_id", a.get("id"), "user_id", u.get("user_id"),
                    "pid", pid, "floor_id", floor, "content", q.get("content").trim(), "create_time", now(), "zans", new ArrayList<>()));
            return ok("评论成功", commentView(b, c, str(u.get("user_id"))));
        });
        b.on("questionComment/Like", q -> {
            Map<String, Object> c = b.need("mf_answer_comments", q.need("id"));
            boolean now = toggle(c, "zans", str(CoreApi.me(b, q).get("user_id")));
            return ok(now ? "点赞成功" : "已取消点赞", row("zan", String.valueOf(count(c, "zans"))));
        });
    }

    // ================================================================== daily check-in

    static String day(int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The user's check-in record: {dates: [yyyy-MM-dd...], points: earned}. */
    static Map<String, Object> record(Backend b, String userId) {
        Map<String, Object> all = b.object("mf_checkin_users");
        return (Map<String, Object>) all.computeIfAbsent(userId, k -> row("dates", new ArrayList<>(), "points", "0"));
    }

    static boolean checkedToday(Backend b, String userId) {
        return ((List<Object>) record(b, userId).get("dates")).contains(day(0));
    }

    /** Days in a row up to today (or up to yesterday when today is not checked in yet). */
    static int streak(Backend b, String userId) {
        List<Object> dates = (List<Object>) record(b, userId).get("dates");
        int n = 0;
        for (int i = dates.contains(day(0)) ? 0 : -1; dates.contains(day(i)); i--) n++;
        return n;
    }

    static int pointsFor(Backend b, int dayOfStreak) {
        List<Object> points = (List<Object>) b.object("mf_checkin").get("day_points");
        return num(points.get(Math.min(dayOfStreak, points.size()) - 1));
    }

    static void checkin(Backend b) {
        b.on("checkin/index", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            String uid = str(u.get("user_id"));
            boolean today = checkedToday(b, uid);
            int streak = streak(b, uid);
            // the week strip: the streak's days so far, then today and the days to come
            int done = today ? streak - 1 : streak;
            int first = -(done % 7);
            List<Map<String, Object>> days = new ArrayList<>();
            List<Object> dates = (List<Object>) record(b, uid).get("dates");
            for (int i = 0; i < 7; i++) {
                String d = day(first + i);
                days.add(row("day", d.substring(5).replace('-', '.'), "points", String.valueOf(pointsFor(b, (done / 7) * 7 + i + 1)),
                        "is_now", first + i == 0 ? "1" : "0", "checked", dates.contains(d) ? "1" : "0"));
            }
            int userPoints = num(u.get("points")) + num(record(b, uid).get("points"));
            return row("userpoint", String.valueOf(userPoints), "checkin_days", String.valueOf(streak),
                    "checkin_points", String.valueOf(pointsFor(b, today ? streak : streak + 1)),
                    "is_checkined", today ? "1" : "0", "day_list", days, "task_list", b.object("mf_checkin").get("tasks"));
        });
        b.on("checkin/checkin", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            String uid = str(u.get("user_id"));
            if (checkedToday(b, uid)) return err(0, "今天已经签到过了，明天再来吧");
            int points = pointsFor(b, streak(b, uid) + 1);
            Map<String, Object> rec = record(b, uid);
            ((List<Object>) rec.get("dates")).add(day(0));
            rec.put("points", String.valueOf(num(rec.get("points")) + points));
            return ok("签到成功", row("points", String.valueOf(points), "checkin_days", String.valueOf(streak(b, uid))));
        });
        // who checked in: the seeded board and every user of the stand-in that has checked in, most days in a row first
        b.on("checkin/checkinList", q -> {
            List<Map<String, Object>> board = new ArrayList<>();
            for (Map<String, Object> r : (List<Map<String, Object>>) b.object("mf_checkin").get("board")) board.add(copy(r));
            for (Map.Entry<String, Object> e : b.object("mf_checkin_users").entrySet()) {
                List<Object> dates = (List<Object>) ((Map<String, Object>) e.getValue()).get("dates");
                if (dates.isEmpty()) continue;
                Map<String, Object> p = person(b, e.getKey());
                board.add(row("user_id", e.getKey(), "name", p == null ? "" : p.get("name"), "head_img_url", p == null ? "" : p.get("head_img_url"),
                        "checkin_days", String.valueOf(streak(b, e.getKey())), "num", String.valueOf(dates.size())));
            }
            board.sort(Comparator.comparingInt((Map<String, Object> x) -> -num(x.get("checkin_days"))));
            return row("list", page(board, q));
        });
    }
}
