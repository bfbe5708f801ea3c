package com.DalleRex.dallerex.aliyunplayer;

import com.aliyun.player.source.VidSts;

/**
 * Asked for fresh STS credentials for the given video, returned as a VidSts.
 */
public interface RefreshStsCallback {
    /**
     * 刷新sts的回调
     * @param vid vid
     * @param region region
     */
    VidSts refreshSts(String vid, String quality,String format,String region, boolean definition);
}
