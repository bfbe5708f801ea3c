/*
 * Backend stand-in, message part: it stands in for the app service's chat side (conversations, friends, group chats,
 * the chat history and sends with their uploads, and the chat websocket /imwss that relays each sent message to the
 * members bound to its chat) and for the FM audio side (sound categories, my sounds, search, listen counts).
 * Seed keys: msg_users (more chat users), follows (who follows whom, shared with the parts that answer Live/Shouting:
 * the friends), msg_groups, msg_rooms (one-to-one chats), msg_messages, fm_categories, fm_sounds, fm_user_sounds.
 */
package server;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Backend.*;

@SuppressWarnings("unchecked")
public class MessageApi {
    static final String SOCKET = "/imwss";

    public static void register(Backend b) {
        chat(b);
        conversations(b);
        groups(b);
        friends(b);
        sounds(b);
        b.socket(SOCKET, new SocketHandler() {
            @Override
            public void onOpen(Sock s) {
                s.userId = s.query.get("user_id");
            }

            @Override
            public void onMessage(Sock s, String text) {
                Map<String, Object> frame = (Map<String, Object>) plain(new com.google.gson.JsonParser().parse(text));
                if ("bind".equals(frame.get("type"))) s.room = str(frame.get("groupid"));
            }
        });
    }

    /** A route other parts may answer too: the first part to register it answers it. */
    static void shared(Backend b, String route, Route handler) {
        try {
            b.on(route, handler);
        } catch (IllegalStateException alreadyThere) {
            log("MessageApi leaves " + route + " to the part that registered it first");
        }
    }

    // ------------------------------------------------------------------ people

    /** name and head_img_url of any user id: an app user, a teacher, a chat user or the customer service. */
    static Map<String, Object> person(Backend b, Object id) {
        Map<String, Object> u = b.user(id);
        if (u == null) u = b.first("teachers", "user_id", id);
        if (u == null) u = b.first("msg_users", "user_id", id);
        Map<String, Object> service = b.object("service");
        if (u == null && str(id).equals(str(service.get("service_id"))))
            return row("user_id", str(id), "name", service.get("username"), "head_img_url", service.get("avatar"), "phone", "");
        if (u == null) return row("user_id", str(id), "name", "用户" + str(id), "head_img_url", "", "phone", "");
        return row("user_id", str(id), "name", u.get("name"), "head_img_url", u.get("head_img_url"), "phone", str(u.get("phone")),
                "letter", str(u.get("letter")), "jigou", str(u.get("jigou")), "job", str(u.get("job")));
    }

    static boolean isService(Backend b, String id) {
        return id.equals(str(b.object("service").get("service_id")));
    }

    static Map<String, Object> groupUser(Backend b, Object id) {
        Map<String, Object> p = person(b, id);
        return row("user_id", p.get("user_id"), "nickname", p.get("name"), "name", p.get("name"), "head_img_url", p.get("head_img_url"));
    }

    // ------------------------------------------------------------------ chats: groups and one-to-one rooms

    static Map<String, Object> group(Backend b, String id) {
        return b.byId("msg_groups", id);
    }

    static List<Map<String, Object>> members(Map<String, Object> group) {
        return (List<Map<String, Object>>) group.computeIfAbsent("users", k -> new ArrayList<>());
    }

    static Map<String, Object> member(Map<String, Object> group, String uid) {
        for (Map<String, Object> m : members(group)) if (str(m.get("user_id")).equals(uid)) return m;
        return null;
    }

    static List<String> roomUsers(Map<String, Object> room) {
        List<String> out = new ArrayList<>();
        for (Object o : (List<Object>) room.get("users")) out.add(str(o));
        return out;
    }

    /** The users of a chat (group members or the two of a room), or a failure when uid is not one of them. */
    static List<String> chatUsers(Backend b, String chatId, String uid) {
        Map<String, Object> g = group(b, chatId);
        List<String> users = new ArrayList<>();
        if (g != null) {
            for (Map<String, Object> m : members(g)) users.add(str(m.get("user_id")));
        } else {
            Map<String, Object> room = b.byId("msg_rooms", chatId);
            if (room == null) throw new Fail(0, "会话不存在");
            users = roomUsers(room);
        }
        if (!users.contains(uid)) throw new Fail(0, g != null ? "您已不在该群聊中" : "会话不存在");
        return users;
    }

    static String other(List<String> users, String uid) {
        for (String u : users) if (!u.equals(uid)) return u;
        return "";
    }

    static Map<String, Object> roomFor(Backend b, String uid, String touid) {
        for (Map<String, Object> room : b.list("msg_rooms")) {
            List<String> users = roomUsers(room);
            if (users.contains(uid) && users.contains(touid)) return room;
        }
        return b.insert("msg_rooms", row("id", String.valueOf(Math.max(6001, Integer.parseInt(b.nextId("msg_rooms")))),
                "users", new ArrayList<>(Arrays.asList(uid, touid)), "hidden", new ArrayList<>()));
    }

    static List<Map<String, Object>> messagesOf(Backend b, String chatId) {
        List<Map<String, Object>> out = b.where("msg_messages", "groupid", chatId);
        out.sort(Comparator.comparingLong(m -> Long.parseLong(str(m.get("id")))));
        return out;
    }

    static List<Object> readBy(Map<String, Object> m) {
        return (List<Object>) m.computeIfAbsent("read_by", k -> new ArrayList<>());
    }

    static boolean readByOther(Map<String, Object> m) {
        for (Object o : readBy(m)) if (!str(o).equals(str(m.get("user_id")))) return true;
        return false;
    }

    /** Stores a sent message, shows the chat to everyone again and relays it to the members bound to the chat. */
    static Map<String, Object> send(Backend b, Q q, String type, String message, Map<String, Object> more, String framePath) {
        String uid = q.userId();
        String chatId = q.get("groupid", q.get("room_id"));
        chatUsers(b, chatId, uid);
        Map<String, Object> p = person(b, uid);
        Map<String, Object> m = row("id", b.nextId("msg_messages"), "groupid", chatId, "groupchat_id", chatId, "user_id", uid,
                "name", p.get("name"), "head_img_url", p.get("head_img_url"), "message", message, "msgtype", type,
                "add_time", now("HH:mm"), "times", String.valueOf(time()), "issys", "0",
                "source_path", "", "video_path", "", "width", "", "height", "", "long_time", "",
                "read_by", new ArrayList<>(Arrays.asList(uid)));
        m.putAll(more);
        b.list("msg_messages").add(m);
        Map<String, Object> chat = group(b, chatId) != null ? group(b, chatId) : b.byId("msg_rooms", chatId);
        chat.put("hidden", new ArrayList<>());
        Map<String, Object> frame = row("type", "msg", "msgtype", type, "user_id", uid, "groupid", chatId,
                "message", framePath != null ? framePath : message, "add_time", m.get("add_time"), "head_img_url", p.get("head_img_url"),
                "width", m.get("width"), "height", m.get("height"), "long_time", m.get("long_time"), "video_path", m.get("video_path"));
        b.toRoom(SOCKET, chatId, GSON.toJson(frame), null);
        return m;
    }

    /** A group system notice ("handlechat") to the chat's members and to the named users wherever they are bound. */
    static void notice(Backend b, String groupId, String text, List<String> alsoUsers) {
        String frame = GSON.toJson(row("type", "handlechat", "groupid", groupId, "message", text));
        for (Sock s : b.socks(SOCKET))
            if (groupId.equals(s.room) || alsoUsers.contains(s.userId)) s.send(frame);
    }

    static String pathOf(String url) {
        return url.replaceFirst("^https?://[^/]+/", "");
    }

    static String[] size(byte[] image) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new ByteArrayInputStream(image));
            if (img != null) return new String[]{String.valueOf(img.getWidth()), String.valueOf(img.getHeight())};
        } catch (Exception ignored) {
        }
        return new String[]{"", ""};
    }

    static void chat(Backend b) {
        // message/getData: the chat side, by "action"
        b.on("message/getData", q -> {
            String uid = q.userId();
            switch (q.get("action")) {
                case "message/im": {
                    String chatId = q.get("groupid");
                    Map<String, Object> data = row("app", row("server_userids", str(b.object("service").get("service_id"))),
                            "is_server", isService(b, uid) ? "1" : "0", "servicegroupid", "", "touid", "");
                    if (!chatId.isEmpty() && !"0".equals(chatId)) {
                        List<String> users = chatUsers(b, chatId, uid);
                        if (group(b, chatId) == null) data.put("touid", other(users, uid));
                    } else {
                        String touid = q.need("touid");
                        if (touid.equals(uid)) return err(0, "不能和自己聊天");
                        chatId = str(roomFor(b, uid, touid).get("id"));
                        data.put("touid", touid);
                    }
                    data.put("groupid", chatId);
                    if (group(b, chatId) == null && (isService(b, uid) || isService(b, str(data.get("touid")))))
                        data.put("servicegroupid", chatId);
                    return data;
                }
                case "message/im-extra": {
                    Map<String, Object> p = person(b, q.get("touid"));
                    return row("title", p.get("name"), "fastmenu", new ArrayList<>(), "user_identity_label", CoreApi.rankName(b, q.get("touid")),
                            "touser_info", row("id", p.get("user_id"), "username", p.get("name"), "nickname", p.get("name"),
                                    "head_img_url", p.get("head_img_url"), "telphone", p.get("phone"), "sex", 0, "source_path", ""));
                }
                case "message/msg-read": {
                    String chatId = q.get("groupid", q.get("servicegroupid"));
                    for (Map<String, Object> m : messagesOf(b, chatId))
                        if (!readBy(m).contains(uid)) readBy(m).add(uid);
                    return null;
                }
                case "message/delete-chat": {
                    String chatId = q.get("groupid", q.get("groupchatid"));
                    Map<String, Object> chat = group(b, chatId) != null ? group(b, chatId) : b.need("msg_rooms", chatId);
                    ((List<Object>) chat.computeIfAbsent("hidden", k -> new ArrayList<>())).add(uid);
                    return null;
                }
                case "im-socket/save-text": {
                    if (!q.has("message")) return err(0, "请输入内容");
                    return row("id", send(b, q, "2", q.get("message"), row(), null).get("id"));
                }
                case "im-socket/save-img": {
                    Upload f = q.file("upload-img");
                    if (f == null) return err(0, "请选择图片");
                    String url = b.saveUpload(f);
                    String[] wh = size(f.bytes);
                    return row("id", send(b, q, "3", url, row("width", wh[0], "height", wh[1]), pathOf(url)).get("id"));
                }
                case "im-socket/save-voice": {
                    Upload f = q.file("upload-voice");
                    if (f == null) return err(0, "请录制语音");
                    String url = b.saveUpload(f);
                    return row("id", send(b, q, "1", url, row("long_time", q.get("long_time")), null).get("id"));
                }
                case "im-socket/save-video": {
                    Upload f = q.file("upload-video");
                    if (f == null) return err(0, "请选择视频");
                    String url = b.saveUpload(f);
                    return row("id", send(b, q, "5", url, row("width", q.get("width"), "height", q.get("height")), pathOf(url)).get("id"));
                }
                case "im-socket/save-message-back":
                    return null;
                default:
                    return err(0, "未知操作 " + q.get("action"));
            }
        });
    }

    // ------------------------------------------------------------------ conversation list and history (message/getList)

    static String summary(Map<String, Object> m) {
        switch (str(m.get("msgtype"))) {
            case "1": return "[语音]";
            case "3": return "[图片]";
            case "4":
            case "5": return "[视频]";
            default: return str(m.get("message"));
        }
    }

    static Map<String, Object> chatRow(Backend b, String uid, String chatId, Map<String, Object> g, String touid) {
        List<Map<String, Object>> msgs = messagesOf(b, chatId);
        Map<String, Object> last = msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
        int unread = 0;
        for (Map<String, Object> m : msgs) if (!readBy(m).contains(uid)) unread++;
        Map<String, Object> r = row("id", chatId, "uid", uid, "noread_num", String.valueOf(unread),
                "last_msg", last == null ? "" : summary(last), "last_time", last == null ? "" : last.get("add_time"),
                "lasttimes", last == null ? "0" : last.get("times"), "is_user_del", "0", "is_touid_del", "0", "is_disturb", "0");
        if (g != null) {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> m : members(g)) if (users.size() < 9) users.add(groupUser(b, m.get("user_id")));
            Map<String, Object> me = member(g, uid);
            r.putAll(row("type", "2", "username", g.get("group_name"), "touid", "", "head_img_url", "", "groupchat_id", chatId,
                    "group_users_list", users, "groupchat_info", info(g), "is_disturb", me == null ? "0" : me.get("is_disturb")));
        } else {
            Map<String, Object> p = person(b, touid);
            r.putAll(row("type", isService(b, touid) ? "3" : "1", "username", p.get("name"), "touid", touid,
                    "head_img_url", p.get("head_img_url"), "groupchat_id", ""));
        }
        return r;
    }

    static Map<String, Object> info(Map<String, Object> g) {
        return row("id", g.get("id"), "group_sn", g.get("group_sn"), "user_id", g.get("user_id"), "group_name", g.get("group_name"),
                "qrcode_img", g.get("qrcode_img"), "notice", g.get("notice"), "add_time", g.get("add_time"));
    }

    static boolean hiddenFor(Map<String, Object> chat, String uid) {
        for (Object o : (List<Object>) chat.getOrDefault("hidden", new ArrayList<>())) if (str(o).equals(uid)) return true;
        return false;
    }

    static void conversations(Backend b) {
        b.on("message/getList", q -> {
            String uid = q.userId();
            if ("message/get-message".equals(q.get("action"))) {
                String chatId = q.need("groupid");
                chatUsers(b, chatId, uid);
                long before = Long.parseLong(q.get("uptime", "0"));
                List<Map<String, Object>> page = new ArrayList<>();
                List<Map<String, Object>> all = messagesOf(b, chatId);
                for (int i = all.size() - 1; i >= 0 && page.size() < q.num("limit", 10); i--) {
                    Map<String, Object> m = all.get(i);
                    if (before > 0 && Long.parseLong(str(m.get("id"))) >= before) continue;
                    Map<String, Object> out = copy(m);
                    out.remove("read_by");
                    out.put("is_read", readByOther(m) ? "1" : "0");
                    out.put("read_status", readByOther(m) ? "已读" : "未读");
                    out.put("is_service", isService(b, str(m.get("user_id"))) ? "1" : "0");
                    page.add(out);
                }
                String uptime = page.isEmpty() ? q.get("uptime", "0") : str(page.get(page.size() - 1).get("id"));
                return row("list", page, "uptime", uptime);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : b.list("msg_groups"))
                if (member(g, uid) != null && !hiddenFor(g, uid)) rows.add(chatRow(b, uid, str(g.get("id")), g, null));
            for (Map<String, Object> room : b.list("msg_rooms")) {
                List<String> users = roomUsers(room);
                if (users.contains(uid) && !hiddenFor(room, uid) && !messagesOf(b, str(room.get("id"))).isEmpty())
                    rows.add(chatRow(b, uid, str(room.get("id")), null, other(users, uid)));
            }
            rows.sort((x, y) -> Long.compare(Long.parseLong(str(y.get("lasttimes"))), Long.parseLong(str(x.get("lasttimes")))));
            return row("list", rows);
        });
    }

    // ------------------------------------------------------------------ group chats (chat/..., message/GroupchatList)

    static Map<String, Object> needGroup(Backend b, String id) {
        Map<String, Object> g = group(b, id);
        if (g == null) throw new Fail(0, "群聊不存在");
        return g;
    }

    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    static Map<String, Object> newMember(String uid) {
        return row("user_id", uid, "is_disturb", "0", "is_save_txunlu", "0");
    }

    static List<Map<String, Object>> usersOf(Backend b, Map<String, Object> g) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : members(g)) out.add(groupUser(b, m.get("user_id")));
        return out;
    }

    static void groups(Backend b) {
        b.on("message/GroupchatList", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : b.list("msg_groups"))
                if (member(g, q.userId()) != null)
                    list.add(row("id", g.get("id"), "group_name", g.get("group_name"), "group_users_list", usersOf(b, g)));
            return row("list", list);
        });
        b.on("chat/SearchGroupchat", q -> {
            String keyword = q.need("keyword");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : search(b.list("msg_groups"), keyword, "group_name"))
                list.add(row("id", g.get("id"), "group_name", g.get("group_name"), "total_users", String.valueOf(members(g).size()),
                        "is_groupchat_member", member(g, q.userId()) != null ? "1" : "0", "group_users_list", usersOf(b, g)));
            return row("list", list);
        });
        b.on("chat/ChatDetail", q -> {
            String uid = q.userId();
            Map<String, Object> g = needGroup(b, q.need("groupchatid"));
            Map<String, Object> me = member(g, uid);
            if (me == null) return err(0, "您已不在该群聊中");
            Map<String, Object> p = person(b, uid);
            return row("useringroupinfo", row("is_disturb", me.get("is_disturb"), "is_save_txunlu", me.get("is_save_txunlu"),
                            "head_img_url", p.get("head_img_url"), "name", p.get("name"), "nickname", p.get("name")),
                    "info", info(g), "total_users", String.valueOf(members(g).size()),
                    "groupmanager", uid.equals(str(g.get("user_id"))) ? "1" : "0", "group_users_list", usersOf(b, g));
        });
        b.on("chat/EditGroup", q -> {
            String uid = q.userId();
            Map<String, Object> g = needGroup(b, q.need("groupchatid"));
            Map<String, Object> me = member(g, uid);
            if (me == null) return err(0, "您已不在该群聊中");
            String field = q.need("field");
            switch (field) {
                case "group_name":
                case "notice":
                    if (!uid.equals(str(g.get("user_id")))) return err(0, "只有群主可以修改");
                    if (!q.has("value")) return err(0, "输入不能为空");
                    g.put(field, q.get("value"));
                    return null;
                case "is_disturb":
                case "is_save_txunlu":
                    me.put(field, "1".equals(q.get("value")) ? "1" : "0");
                    return null;
                default:
                    return err(0, "不能修改 " + field);
            }
        });
        b.on("chat/QuitChat", q -> {
            Map<String, Object> g = needGroup(b, q.need("groupchatid"));
            Map<String, Object> me = member(g, q.userId());
            if (me == null) return err(0, "您已不在该群聊中");
            members(g).remove(me);
            return null;
        });
        b.on("chat/GroupUsers", q -> {
            Map<String, Object> g = needGroup(b, q.need("groupchatid"));
            if (member(g, q.userId()) == null) return err(0, "您已不在该群聊中");
            return row("list", usersOf(b, g));
        });
        b.on("chat/HandleJoinChat", q -> {
            String uid = q.userId();
            Map<String, Object> g = needGroup(b, q.need("groupchatid"));
            if (member(g, uid) == null) return err(0, "您已不在该群聊中");
            List<String> added = ids(q.need("users_ids"));
            for (String id : added) {
                if (member(g, id) != null) continue;
                members(g).add(newMember(id));
                notice(b, str(g.get("id")), person(b, uid).get("name") + " 邀请 " + person(b, id).get("name") + " 加入了群聊", added);
            }
            return null;
        });
        b.on("chat/HandleKickChat", q -> {
            String uid = q.userId();
            Map<String, Object> g = needGroup(b, q.need("groupchatid"));
            if (!uid.equals(str(g.get("user_id")))) return err(0, "只有群主可以删除成员");
            for (String id : ids(q.need("users_ids"))) {
                Map<String, Object> m = member(g, id);
                if (m == null || id.equals(uid)) continue;
                members(g).remove(m);
                notice(b, str(g.get("id")), person(b, uid).get("name") + " 把 " + person(b, id).get("name") + " 移出了群聊", new ArrayList<>());
            }
            return null;
        });
        b.on("chat/CreateGroupchat", q -> {
            String uid = q.userId();
            String name = q.need("group_name");
            List<String> invited = ids(q.need("users_ids"));
            Map<String, Object> g = b.insert("msg_groups", row("group_sn", String.valueOf(time()), "user_id", uid,
                    "group_name", name, "qrcode_img", b.url() + "/img/group_qrcode.png", "notice", "", "add_time", now(),
                    "users", new ArrayList<>(Arrays.asList(newMember(uid))), "hidden", new ArrayList<>()));
            for (String id : invited) {
                if (member(g, id) != null) continue;
                members(g).add(newMember(id));
                notice(b, str(g.get("id")), person(b, uid).get("name") + " 邀请 " + person(b, id).get("name") + " 加入了群聊", invited);
            }
            return row("room_id", g.get("id"));
        });
        b.on("chat/HandleEnterGroupchat", q -> {
            Map<String, Object> g = needGroup(b, q.need("groupchatid"));
            if (member(g, q.userId()) != null) return err(0, "您已在该群聊中");
            members(g).add(newMember(q.userId()));
            return null;
        });
    }

    // ------------------------------------------------------------------ friends (follows; Live/Shouting is another part's), user search

    static List<Map<String, Object>> followsOf(Backend b, String uid) {
        return b.where("follows", "user_id", uid);
    }

    static boolean follows(Backend b, String uid, String fid) {
        for (Map<String, Object> f : followsOf(b, uid)) if (str(f.get("fid")).equals(fid)) return true;
        return false;
    }

    static void friends(Backend b) {
        b.on("message/friends", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : followsOf(b, q.userId())) {
                Map<String, Object> p = person(b, f.get("fid"));
                String letter = str(p.get("letter"));
                list.add(row("user_id", q.userId(), "friend_id", str(f.get("fid")), "name", p.get("name"),
                        "avatar", p.get("head_img_url"), "sortLetters", letter.isEmpty() ? "#" : letter));
            }
            return row("list", list);
        });
        shared(b, "search/TeachersList", q -> {
            List<Map<String, Object>> people = new ArrayList<>();
            people.addAll(b.list("teachers"));
            people.addAll(b.list("msg_users"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : search(people, q.get("keyword"), "name", "jigou")) {
                String id = str(t.get("user_id"));
                if (id.equals(q.userId())) continue;
                int fans = b.where("follows", "fid", id).size();
                list.add(row("user_id", id, "name", t.get("name"), "head_img_url", t.get("head_img_url"), "jigou", str(t.get("jigou")),
                        "job", str(t.get("job")), "phone", "", "catids", "", "answer_num", "0", "live_num", str(t.getOrDefault("live_num", "0")),
                        "beishouting_num", String.valueOf(fans), "is_shouting", follows(b, q.userId(), id) ? "1" : "0",
                        "catids_list", new ArrayList<>()));
            }
            return row("list", page(list, q));
        });
        b.on("message/PhoneFriends", q -> {
            List<String> phones = ids(q.get("phones"));
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> people = new ArrayList<>(b.list("users"));
            people.addAll(b.list("msg_users"));
            for (Map<String, Object> u : people)
                if (phones.contains(str(u.get("phone"))) && !str(u.get("user_id")).equals(q.userId()))
                    list.add(row("name", u.get("name"), "user_id", str(u.get("user_id")),
                            "is_add", follows(b, q.userId(), str(u.get("user_id"))) ? "1" : "0"));
            return row("list", list);
        });
    }

    // ------------------------------------------------------------------ FM sounds (sound/...)

    static Map<String, Object> soundRow(Backend b, Map<String, Object> s, String uid) {
        Map<String, Object> r = copy(s);
        boolean collected = false;
        for (Map<String, Object> c : b.where("fm_user_sounds", "user_id", uid)) if (str(c.get("sound_id")).equals(str(s.get("id")))) collected = true;
        r.put("collect", collected ? "1" : "0");
        r.put("sound_id", str(s.get("id")));
        return r;
    }

    static Map<String, Object> category(Backend b, String type) {
        Map<String, Object> c = copy(b.first("fm_categories", "type", type));
        if (c == null) throw new Fail(0, "分类不存在");
        c.put("count", String.valueOf(soundsOf(b, type).size()));
        return c;
    }

    static List<Map<String, Object>> soundsOf(Backend b, String type) {
        return "0".equals(type) ? new ArrayList<>(b.list("fm_sounds")) : b.where("fm_sounds", "type", type);
    }

    static void sounds(Backend b) {
        b.on("sound/soundList", q -> {
            String type = q.get("type", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : page(soundsOf(b, type), q)) list.add(soundRow(b, s, q.userId()));
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : b.list("fm_categories")) categories.add(category(b, str(c.get("type"))));
            return row("list", list, "category", categories, "curr_category", category(b, type));
        });
        b.on("sound/search", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : page(search(b.list("fm_sounds"), q.need("keyword"), "room_name", "teacherName"), q))
                list.add(soundRow(b, s, q.userId()));
            return row("list", list);
        });
        b.on("sound/soundListen", q -> {
            Map<String, Object> s = b.need("fm_sounds", q.need("sound_id"));
            s.put("click", String.valueOf(Integer.parseInt(str(s.getOrDefault("click", "0")).isEmpty() ? "0" : str(s.get("click"))) + 1));
            return null;
        });
        b.on("sound/userList", q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : b.where("fm_user_sounds", "user_id", q.userId())) {
                Map<String, Object> s = b.byId("fm_sounds", c.get("sound_id"));
                if (s == null) continue;
                Map<String, Object> r = soundRow(b, s, q.userId());
                r.put("id", c.get("id"));
                r.put("add_time", c.get("add_time"));
                list.add(r);
            }
            return row("list", list);
        });
        // type is the collect state the app shows: "0" adds the sounds to my list, "1" takes them out.
        b.on("sound/userSound", q -> {
            String uid = q.userId();
            List<String> soundIds = ids(q.need("sound_id"));
            for (String id : soundIds) {
                b.need("fm_sounds", id);
                Map<String, Object> mine = null;
                for (Map<String, Object> c : b.where("fm_user_sounds", "user_id", uid)) if (str(c.get("sound_id")).equals(id)) mine = c;
                if ("1".equals(q.get("type"))) {
                    if (mine != null) b.list("fm_user_sounds").remove(mine);
                } else if (mine == null) {
                    b.insert("fm_user_sounds", row("user_id", uid, "sound_id", id, "add_time", now("yyyy-MM-dd")));
                }
            }
            return ok("操作成功", null);
        });
    }
}
