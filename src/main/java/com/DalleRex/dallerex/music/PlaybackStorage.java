/*
 * Saves playback state in the private shared-preferences file ENV_OBJ and reads it back: the
 * playlist as a JSON array, the playlist position, and a playback time. loadPlaylist only decodes
 * the playlist when a position has been saved, so the list and position are meant to be written
 * together through savePlaylist.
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

public class PlaybackStorage {

    /**
     * The caller passes a concrete class because the list is saved as AbstractMusic and each JSON
     * element must be decoded into a type Gson can instantiate.
     */
    public static <T> List<T> loadPlaylist(Class<T> cls) {
        List<T> list = new ArrayList<>();
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("ENV_OBJ", Context.MODE_PRIVATE);
        String data = preferences.getString("ENV_KEY", "");
        int position = preferences.getInt("ENV_KEY_POSITION", -1);
        // The position gates loading: if it is -1 (never saved, or saved as -1), an empty list is
        // returned even when JSON is stored.
        if (position > -1) {
            try {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(data).getAsJsonArray();
                // If parsing or decoding fails, the error is logged and the list parsed so far is
                // returned. If the array itself fails to parse, that list is empty.
                for (JsonElement elem : array) {
                    T t = gson.fromJson(elem, cls);
                    list.add(t);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static int getSavedPosition() {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("ENV_OBJ", Context.MODE_PRIVATE);
        return preferences.getInt("ENV_KEY_POSITION", -1);
    }

    public static void savePlaylist(List<AbstractMusic> playlist, int position) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("ENV_OBJ", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ENV_KEY", GsonUtils.toJson(playlist));
        editor.putInt("ENV_KEY_POSITION", position);
        // Playlist and position are written in one edit; apply() persists them asynchronously.
        editor.apply();

    }


    public static int getSavedTime() {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("ENV_OBJ", Context.MODE_PRIVATE);
        // Returns -1 when no time has been saved.
        return preferences.getInt("ENV_KEY_TIME", -1);
    }

    public static void saveTime(int t) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("ENV_OBJ", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("ENV_KEY_TIME", t);
        editor.apply();

    }


}
