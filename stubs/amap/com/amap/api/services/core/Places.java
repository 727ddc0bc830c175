// Stand-in helper for the AMap search SDK (com.amap.api.services): the place list the stand-in searches instead of
// the AMap web service. Lines of places.txt (classpath root, else stubs/amap/places.txt under the working folder):
// city|cityCode|adCode|name|address|latitude|longitude; '#' starts a comment line.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Places {
    private static List<PoiItem> all;

    private static synchronized List<PoiItem> all() {
        if (all != null) return all;
        List<PoiItem> list = new ArrayList<>();
        try (InputStream raw = Places.class.getClassLoader().getResourceAsStream("places.txt");
             BufferedReader in = new BufferedReader(new InputStreamReader(
                     raw != null ? raw : new FileInputStream("stubs/amap/places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|");
                PoiItem p = new PoiItem(new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6])), f[3], f[4]);
                p.cityName = f[0];
                p.cityCode = f[1];
                p.adCode = f[2];
                list.add(p);
            }
        } catch (IOException e) {
            throw new RuntimeException("places.txt of the AMap stand-in", e);
        }
        return all = list;
    }

    /** Places whose name or address holds the keyword, in the city given by name, city code or adcode (empty: all). */
    public static List<PoiItem> find(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : all()) {
            if ((p.getTitle().contains(keyword) || p.getSnippet().contains(keyword)) && (city == null || city.isEmpty()
                    || p.cityName.contains(city) || city.equals(p.cityCode) || city.equals(p.adCode))) found.add(p);
        }
        return found;
    }

    /** The cities that have places for the keyword. */
    public static List<SuggestionCity> cities(String keyword) {
        Map<String, SuggestionCity> cities = new LinkedHashMap<>();
        for (PoiItem p : find(keyword, "")) cities.put(p.cityName, new SuggestionCity(p.cityName, p.cityCode, p.adCode));
        return new ArrayList<>(cities.values());
    }
}
