// Stand-in for the AMap search SDK under its obfuscated name: the place search (c = set listener,
// b = search asynchronously). The vendor's place search server cannot be had: it asks the server that the
// system property amap.server names (the backend stand-in answers v3/place/text from its seeded places);
// with no setting or no answer, it finds no places.
package c.b.a.a.f;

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

public class e {
    /** The search listener: z = places found, m = one place looked up by id. */
    public interface a_2 {
        void z(d_2 result, int rCode);

        void m(PoiItem item, int rCode);
    }

    /** The query: keyword, type, city; s = page size. */
    public static class b_2 {
        private final String keyword, type, city;
        private int pageSize = 20;

        public b_2(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void s(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryString() {
            return keyword;
        }
    }

    /** The code the SDK gives a search that went through. */
    public static final int CODE_SUCCESS = 1000;

    private final b_2 query;
    private a_2 listener;

    public e(Context context, b_2 query) {
        this.query = query;
    }

    public void c(a_2 listener) {
        this.listener = listener;
    }

    public void b() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<PoiItem> pois = search();
            main.post(() -> {
                if (listener != null) listener.z(new d_2(query, pois), CODE_SUCCESS);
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
