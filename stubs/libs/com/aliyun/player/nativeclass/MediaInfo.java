// Stand-in for the Aliyun player SDK's MediaInfo (com.aliyun.player.nativeclass): what the player and the downloader
// know of a prepared media: id, title, cover, status, length in ms (0 for a live stream) and its tracks.
// The stand-in decodes nothing, so describe() makes this up from the source alone: a live address (rtmp://, artp://,
// .flv, .m3u8) lasts for ever and has no tracks; any other address and any video id last STAND_IN_DURATION_MS; a video
// id offers the definitions LD, SD and HD as mp4 files sized by their bitrates.
package com.aliyun.player.nativeclass;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {
    /** The length the stand-in gives an on-demand media: 20 minutes. */
    public static final long STAND_IN_DURATION_MS = 20 * 60 * 1000L;
    private static final String[] DEFINITIONS = {"LD", "SD", "HD"};
    private static final int[] KBITS_PER_SECOND = {400, 800, 1500};

    private String videoId;
    private String title;
    private String coverUrl;
    private String status;
    private long duration;
    private final List<TrackInfo> trackInfos = new ArrayList<>();

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** "Normal" for a media that can be played. */
    public String getStatus() {
        return status;
    }

    public long getDuration() {
        return duration;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }

    /** Why the source cannot be opened, or null when it can. */
    public static ErrorInfo check(Object source) {
        if (source instanceof UrlSource) {
            return empty(((UrlSource) source).getUri()) ? new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty url") : null;
        }
        if (source instanceof VidSts) {
            VidSts sts = (VidSts) source;
            if (empty(sts.getVid())) return new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty vid");
            if (empty(sts.getAccessKeyId()) || empty(sts.getAccessKeySecret()) || empty(sts.getSecurityToken())) {
                return new ErrorInfo(ErrorCode.ERROR_SERVER_POP_UNKNOWN, "sts credentials missing");
            }
            return null;
        }
        if (source instanceof VidAuth) {
            VidAuth auth = (VidAuth) source;
            if (empty(auth.getVid())) return new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "empty vid");
            return empty(auth.getPlayAuth()) ? new ErrorInfo(ErrorCode.ERROR_SERVER_POP_UNKNOWN, "play auth missing") : null;
        }
        return new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "no source");
    }

    /** The media of a source that check() accepts. */
    public static MediaInfo describe(Object source) {
        MediaInfo info = new MediaInfo();
        info.status = "Normal";
        if (source instanceof UrlSource) {
            UrlSource url = (UrlSource) source;
            info.videoId = "";
            info.title = url.getTitle();
            info.coverUrl = url.getCoverPath();
            info.duration = isLive(url.getUri()) ? 0 : STAND_IN_DURATION_MS;
            return info;
        }
        String vid = source instanceof VidSts ? ((VidSts) source).getVid() : ((VidAuth) source).getVid();
        String title = source instanceof VidSts ? ((VidSts) source).getTitle() : null;
        info.videoId = vid;
        info.title = empty(title) ? vid : title;
        info.coverUrl = "";
        info.duration = STAND_IN_DURATION_MS;
        for (int i = 0; i < DEFINITIONS.length; i++) {
            long bytes = STAND_IN_DURATION_MS / 1000 * KBITS_PER_SECOND[i] * 1000 / 8;
            info.trackInfos.add(new TrackInfo(i, DEFINITIONS[i], "mp4", bytes));
        }
        return info;
    }

    static boolean isLive(String uri) {
        String u = uri.toLowerCase();
        return u.startsWith("rtmp://") || u.startsWith("artp://") || u.contains(".flv") || u.contains(".m3u8");
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
