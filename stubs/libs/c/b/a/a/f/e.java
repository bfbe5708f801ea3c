// Plain stand-in for the AMap search SDK under its obfuscated name: the place search (c = set listener,
// b = search asynchronously). It reaches no map service, so every search answers with no places.
package c.b.a.a.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.z(new d_2(query, new ArrayList<>()), CODE_SUCCESS);
        });
    }
}
