/*
 * Converts JSON text to objects and objects to JSON through one shared Gson instance; fromJson and
 * toObj make the same call.
 */
package com.DalleRex.dallerex.utils;

import com.google.gson.Gson;

/**
 * JSON to beans and back with one shared Gson.
 */
public class GsonUtils {
    /**
     * Gson instances are thread-safe, so every caller on any thread can share this one static
     * instance.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T toObj(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
