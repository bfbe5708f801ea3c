package com.DalleRex.dallerex.aliyunplayer;

import android.content.Context;

/**
 * Pairs a quality code with its display name. Instances come only from getItem, because the
 * constructor is private.
 */
public class QualityItem {
    private String mQuality;// 编码
    private String mName;// 名称

    private QualityItem(String quality, String name) {
        mQuality = quality;
        mName = name;
    }

    /**
     * 获取清晰度对象
     *
     * @param context 上下文
     * @param quality 编码
     * @param isMts   是否点播 false: 点播， true: mts
     */
    public static QualityItem getItem(Context context, String quality, boolean isMts) {
        // isMts only picks which name table the code is looked up in. The code itself is stored
        // unchanged either way.
        if (isMts) {
            String name = QualityLanguage.getMtsLanguage(context, quality);
            return new QualityItem(quality, name);
        } else {
            String name = QualityLanguage.getSaasLanguage(context, quality);
            return new QualityItem(quality, name);
        }
    }

    public String getName() {
        return mName;
    }
}
