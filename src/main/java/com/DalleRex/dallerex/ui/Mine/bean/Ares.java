/*
 * Loads a bundled asset file as text and maps it to a typed object: getList passes whatever
 * getJson returns straight to GsonUtils.fromJson with the requested class, so any bean type can be
 * built from an asset.
 */
package com.DalleRex.dallerex.ui.Mine.bean;

import android.content.Context;

import com.DalleRex.dallerex.utils.GsonUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Ares {

    // Reads an asset file into one string; on failure the file name itself is returned.
    public static String getJson(Context context, String fileNme) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                context.getResources().getAssets().open(fileNme)))) {
            String line;
            // Lines are appended with no separator, so line breaks are dropped.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return fileNme;
        }

        return stringBuilder.toString();
    }

    public static <T> T getList(Context context, String path, Class<T> cls) {
        T fromJson = GsonUtils.fromJson(getJson(context, path), cls);

        return fromJson;
    }
}
