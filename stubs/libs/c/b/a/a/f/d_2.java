// Plain stand-in for the AMap search SDK under its obfuscated name: a place search result (b = the places,
// a = the query).
package c.b.a.a.f;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class d_2 {
    private final e.b_2 query;
    private final ArrayList<PoiItem> pois;

    public d_2(e.b_2 query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public e.b_2 a() {
        return query;
    }

    public ArrayList<PoiItem> b() {
        return pois;
    }
}
