/*
 * Persists a music playlist, its current index and a playback time in one private
 * SharedPreferences file and reads them back. The list is stored as a JSON array string; the saved
 * index doubles as the marker that a list exists, since getObject parses only when the index is
 * zero or more.
 */
package com.DalleRex.dallerex.music;

import android.content.Context;
import android.content.SharedPreferences;

import com.DalleRex.dallerex.application.MyApplication;
import com.DalleRex.dallerex.utils.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SpUtils {
    private static final String ENV_OBJ = "ENV_OBJ";
    private static final String ENV_KEY = "ENV_KEY";
    private static final String ENV_KEY_POSITION = "ENV_KEY_POSITION";
    private static final String ENV_KEY_TIME = "ENV_KEY_TIME";

    /**
     * 记忆音乐列表
     */
    public static void setObject(List<AbstractMusic> object, int position) {
        // apply writes asynchronously, so list and index are committed together without blocking
        // the caller.
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(ENV_OBJ, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(ENV_KEY, GsonUtils.toJson(object));
        edit.putInt(ENV_KEY_POSITION,position);
        edit.apply();
    }

    /**
     * 记忆播放时间
     */
    public static void setTime(int time) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(ENV_OBJ, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(ENV_KEY_TIME, time);
        edit.apply();
    }


    /**
     * 获取缓存音乐列表
     */
    public static <T> List<T> getObject(Class<T> clz) {
        List<T> musicHisLists = new ArrayList<>();
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(ENV_OBJ, Context.MODE_PRIVATE);
        String data = sp.getString(ENV_KEY, "");
        int position = sp.getInt(ENV_KEY_POSITION, -1);
        // With no saved index the default -1 skips parsing and an empty list is returned.
        if(position > -1){
            try {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonArray jsonArray = parser.parse(data).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    // Each element is converted to clz on its own, so the caller must pass the
                    // type that was saved; a parse failure is printed and the elements converted
                    // before it are kept.
                    musicHisLists.add(gson.fromJson(jsonElement, clz));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return musicHisLists;
    }

    /**
     * 获得列表缓存位置
     */
    public static int getObjectIndex(){
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(ENV_OBJ, Context.MODE_PRIVATE);
        // Returns -1 when no list has been saved.
        int position = sp.getInt(ENV_KEY_POSITION, -1);
        return position;
    }

    /**
     * 获取最近播放时间
     */
    public static int getLastTime(){
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(ENV_OBJ, Context.MODE_PRIVATE);
        // Returns -1 when no time has been saved.
        int time = sp.getInt(ENV_KEY_TIME, -1);
        return time;
    }
}
