package com.DalleRex.dallerex.ui.chat;

import com.DalleRex.dallerex.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emotion codes typed into messages ("[name]") and their images: a still image for the panel
 * and text, and a GIF (raw resource) for animated text.
 */
public class EmotionUtils {
    private static final String[] NAMES = {"[微笑]", "[大笑]", "[流泪]", "[生气]", "[惊讶]", "[害羞]", "[点赞]", "[爱心]"};

    public static final Map<String, Integer> EMOTION_STATIC_MAP = new LinkedHashMap<>();
    public static final Map<String, Integer> EMPTY_GIF_MAP = new LinkedHashMap<>();

    static {
        for (String name : NAMES) {
            EMOTION_STATIC_MAP.put(name, R.mipmap.icon_chat_expression);
            EMPTY_GIF_MAP.put(name, R.raw.emotion_gif);
        }
    }
}
