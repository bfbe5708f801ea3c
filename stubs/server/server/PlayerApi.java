/*
 * Backend stand-in, video player part: it stands in for the app service's training-video page (trainvideo/video),
 * the live/replay room (video/live), the live stream of another definition (aliyun/getLiveAuthKey, a signed stream
 * address), the trial counter of paid live rooms (video/SeeTimes), and the player credentials (aliyun/getStsInfo:
 * temporary STS keys; aliyun/getPlayAuth: a play auth for one video). Training videos sell as goods type "4".
 * Seed keys: pl_train_videos (what cs_trains' videos hold besides: a video id or a file address, note, share),
 * pl_live_rooms (the playing side of cs_video_rooms' rooms: room type 1 live, 2 not started, 3 replay, 5 gone;
 * stream, replay parts, ads; rooms 405 to 407 only here), pl_see_times ({user_id, room_id, seconds}).
 * Uses users, orders and follows of the core part and cs_trains, cs_video_rooms, cs_grants of the classroom screens.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.Backend.*;

@SuppressWarnings("unchecked")
public class PlayerApi {
    /** Trial seconds of a paid live room. */
    static final int TRIAL_SECONDS = 600;
    /** The key live stream addresses are signed with. */
    static final String STREAM_KEY = "stand-in-stream-key";

    public static void register(Backend b) {
        b.goods("4", id -> {
            Map<String, Object> v = trainVideo(b, id);
            return v == null ? null : row("title", v.get("video_title"), "price", v.get("video_price"), "img_path", v.get("video_img"));
        });
        b.on("trainvideo/video", q -> {
            String uid = CoreApi.me(b, q).get("user_id").toString();
            Map<String, Object> v = trainVideo(b, q.get("video_id"));
            if (v == null) throw new Fail(0, "视频不存在");
            Map<String, Object> course = (Map<String, Object>) v.remove("course");
            String id = str(v.get("id"));
            boolean needPay = ClassroomScreensApi.needPay(b, uid, "4", id, str(v.get("video_price")))
                    && ClassroomScreensApi.needPay(b, uid, "3", id, str(v.get("video_price")))
                    && ClassroomScreensApi.needPay(b, uid, "3", str(course.get("id")), str(course.get("price")));
            v.put("is_need_pay", needPay ? "1" : "0");
            v.put("soecial_id", course.get("id"));
            v.put("special_room_list", course.get("videos"));
            return ok(v);
        });
        b.on("video/live", q -> {
            String uid = CoreApi.me(b, q).get("user_id").toString();
            Map<String, Object> room = liveRoom(b, q.get("room_id"));
            if (room == null) throw new Fail(0, "直播间不存在");
            String id = str(room.get("id"));
            room.put("is_need_pay", ClassroomScreensApi.needPay(b, uid, "2", id, str(room.get("fee_money"))) ? "1" : "0");
            room.put("is_shouting", ClassroomScreensApi.follows(b, uid, room.get("user_id")) ? "1" : "0");
            room.put("createinfo", ClassroomScreensApi.createInfo(b, room.get("user_id")));
            room.put("has_seetimes", String.valueOf(seeTimes(b, uid, id, 0)));
            return ok(room);
        });
        b.on("aliyun/getLiveAuthKey", q -> {
            String vhost = q.need("vhost_id");
            String definition = q.need("zhuanma_type");
            for (Map<String, Object> r : b.list("pl_live_rooms")) {
                if (vhost.equals(str(r.get("vhost_id")))) {
                    return ok(row("live_url", signedStream(b, vhost, definition)));
                }
            }
            throw new Fail(0, "直播流不存在");
        });
        b.on("video/SeeTimes", q -> {
            String uid = CoreApi.me(b, q).get("user_id").toString();
            Map<String, Object> room = liveRoom(b, q.need("room_id"));
            if (room == null) throw new Fail(0, "直播间不存在");
            long seen = seeTimes(b, uid, str(room.get("id")), Math.max(0, q.num("per", 0)));
            if (seen >= TRIAL_SECONDS && ClassroomScreensApi.needPay(b, uid, "2", str(room.get("id")), str(room.get("fee_money")))) {
                return err(10031, "试看时间已结束，请购买后观看");
            }
            return ok(row("has_seetimes", String.valueOf(seen)));
        });
        b.on("aliyun/getStsInfo", q -> {
            CoreApi.me(b, q);
            return ok(row("AccessKeyId", "STS." + token(16), "AccessKeySecret", token(30), "SecurityToken", token(60),
                    "Expiration", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new java.util.Date(System.currentTimeMillis() + 3600_000))));
        });
        b.on("aliyun/getPlayAuth", q -> {
            Map<String, Object> u = CoreApi.me(b, q);
            String vid = q.need("videoId");
            String auth = "{\"VideoId\":\"" + vid + "\",\"UserId\":\"" + u.get("user_id") + "\",\"ExpireTime\":" + (time() + 3600)
                    + ",\"Nonce\":\"" + token(12) + "\"}";
            return ok(row("playauth", Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8))));
        });
    }

    /** A training video as its page shows it: the course's video row under pl_train_videos' fields, with "course". */
    static Map<String, Object> trainVideo(Backend b, String id) {
        for (Map<String, Object> course : b.list("cs_trains")) {
            for (Map<String, Object> v : (List<Map<String, Object>>) course.get("videos")) {
                if (!str(v.get("id")).equals(id)) continue;
                Map<String, Object> page = copy(v);
                Map<String, Object> more = b.byId("pl_train_videos", id);
                if (more != null) page.putAll(more);
                page.put("course", course);
                return page;
            }
        }
        return null;
    }

    /** A room as video/live shows it: cs_video_rooms' row (if any) under pl_live_rooms' fields. */
    static Map<String, Object> liveRoom(Backend b, String id) {
        Map<String, Object> base = b.byId("cs_video_rooms", id);
        Map<String, Object> more = b.byId("pl_live_rooms", id);
        if (base == null && more == null) return null;
        Map<String, Object> room = base == null ? row() : copy(base);
        if (more != null) room.putAll(copy(more));
        return room;
    }

    /** Adds seconds to the user's trial time in the room and returns the total. */
    static long seeTimes(Backend b, String uid, String roomId, int add) {
        Map<String, Object> rec = null;
        for (Map<String, Object> r : b.where("pl_see_times", "user_id", uid)) {
            if (str(r.get("room_id")).equals(roomId)) rec = r;
        }
        if (rec == null) {
            if (add == 0) return 0;
            rec = b.insert("pl_see_times", row("user_id", uid, "room_id", roomId, "seconds", "0"));
        }
        long total = (long) CoreApi.num(rec.get("seconds")) + add;
        rec.put("seconds", String.valueOf(total));
        return total;
    }

    /** The stream of the vhost in one definition, signed: auth_key = expiry-rand-uid-md5(path-expiry-rand-uid-key). */
    static String signedStream(Backend b, String vhost, String definition) throws Exception {
        String path = "/live/" + vhost + "_" + definition + ".m3u8";
        long expiry = time() + 1800;
        String rand = token(8);
        byte[] md5 = MessageDigest.getInstance("MD5").digest((path + "-" + expiry + "-" + rand + "-0-" + STREAM_KEY).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte x : md5) hex.append(String.format("%02x", x));
        return b.url() + path + "?auth_key=" + expiry + "-" + rand + "-0-" + hex;
    }

    static String token(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) s.append(UUID.randomUUID().toString().replace("-", ""));
        return s.substring(0, length);
    }
}
