/*
 * A mutable holder for one download's data, with plain getters and setters. equals and hashCode
 * read only the video id, quality and format, so changes to progress, status, size or save path
 * leave an info's identity in sets and maps unchanged. getIndex and getSortIndex both return
 * getQualityIndex.
 */
package com.DalleRex.dallerex.aliyunplayer;

import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

/**
 * One download: a video in one definition (quality) and format, its size in bytes, progress in percent, status and,
 * once done, the saved file. Two infos are the same download when video id, quality and format match. Saved as JSON.
 */
public class AliyunDownloadMediaInfo {

    public enum Status {
        Prepare, Wait, Start, Stop, Complete, Error
    }

    private String vid;
    private String title;
    private String coverUrl;
    private String quality;
    private String format;
    /**
     * In bytes; AddDownloadView turns it into KB or MB.
     */
    private long size;
    private int progress;
    /**
     * A new info starts in Prepare.
     */
    private Status status = Status.Prepare;
    private String savePath;
    private boolean encrypted;
    /** The track's place among the video's definitions. */
    private int qualityIndex;
    private VidSts vidSts;
    private VidAuth vidAuth;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public int getQualityIndex() {
        return qualityIndex;
    }

    public int getIndex() {
        return getQualityIndex();
    }

    public int getSortIndex() {
        return getQualityIndex();
    }

    public void setQualityIndex(int qualityIndex) {
        this.qualityIndex = qualityIndex;
    }

    public VidSts getVidSts() {
        return vidSts;
    }

    public void setVidSts(VidSts vidSts) {
        this.vidSts = vidSts;
    }

    public VidAuth getVidAuth() {
        return vidAuth;
    }

    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AliyunDownloadMediaInfo)) return false;
        AliyunDownloadMediaInfo other = (AliyunDownloadMediaInfo) o;
        // same() counts two nulls as equal, so two infos that all lack vid, quality and format are
        // equal.
        return same(vid, other.vid) && same(quality, other.quality) && same(format, other.format);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal infos hash alike. A null field
        // becomes the text null; for example, vid "a", no quality and format "mp4" hash as
        // "a/null/mp4".
        return (vid + "/" + quality + "/" + format).hashCode();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        // For example, "Intro HD Start 40%".
        return title + " " + quality + " " + status + " " + progress + "%";
    }
}
