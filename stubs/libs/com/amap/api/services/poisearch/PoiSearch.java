// Stand-in for the AMap search SDK (com.amap.api.services): the place search. The vendor's place search server
// cannot be had: it asks the server that the system property amap.server names (the backend stand-in answers
// v3/place/text from its seeded places); with no setting or no answer, it finds no places.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

public class PoiSearch {
    /** The search listener: the places found, or one place looked up by id. */
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** The query: keyword, type, city, page size. */
    public static class Query {
        private final String keyword, type, city;
        private int pageSize = 20;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    /** The code the SDK gives a search that went through. */
    public static final int CODE_SUCCESS = 1000;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<PoiItem> pois = search();
            main.post(() -> {
                if (listener != null) listener.onPoiSearched(new PoiResult(query, pois), CODE_SUCCESS);
            });
        }, "amap-search").start();
    }

    /** GET {amap.server}/v3/place/text?keywords=&city=&offset=; the answer's data lists {name, address, lat, lon}. */
    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> pois = new ArrayList<>();
        String server = System.getProperty("amap.server");
        if (server == null || server.isEmpty()) return pois;
        try {
            URL url = new URL(server + "/v3/place/text?keywords=" + URLEncoder.encode(query.keyword, "UTF-8")
                    + "&city=" + URLEncoder.encode(query.city, "UTF-8") + "&offset=" + query.pageSize);
            try (InputStream in = url.openStream(); Scanner text = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JSONArray found = new JSONObject(text.next()).getJSONArray("data");
                for (int i = 0; i < found.length(); i++) {
                    JSONObject p = found.getJSONObject(i);
                    pois.add(new PoiItem(new LatLonPoint(p.getDouble("lat"), p.getDouble("lon")),
                            p.getString("name"), p.getString("address")));
                }
            }
        } catch (IOException | JSONException noAnswer) {
            pois.clear();
        }
        return pois;
    }
}
