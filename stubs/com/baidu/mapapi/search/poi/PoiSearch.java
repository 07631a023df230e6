package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the map SDK's POI search: searches the POI data file pois.txt (stubs/, on the class
 * path; one POI a line: name, city, address, latitude, longitude, category, tab-separated) by
 * keyword (in the name, address or category) and city, or by keyword within a radius of a point.
 * The result reaches the listener on the main thread, as the SDK's does; no hit gives no POI list.
 */
public class PoiSearch {
    private static List<PoiInfo> pois;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PoiInfo poi : pois()) {
            if (option.city != null && (poi.city.contains(option.city) || option.city.contains(poi.city))
                    && matches(poi, option.keyword)) {
                found.add(poi);
            }
        }
        return deliver(found, option.pageCapacity);
    }

    public boolean searchNearby(final PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        for (PoiInfo poi : pois()) {
            if (distance(option.location, poi.location) <= option.radius && matches(poi, option.keyword)) {
                found.add(poi);
            }
        }
        if (option.sortType == PoiSortType.distance_from_near_to_far) {
            Collections.sort(found, new Comparator<PoiInfo>() {
                @Override
                public int compare(PoiInfo a, PoiInfo b) {
                    return Double.compare(distance(option.location, a.location), distance(option.location, b.location));
                }
            });
        }
        return deliver(found, option.pageCapacity);
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Gives only the first page; the SDK's page numbers and total page counts have no counterpart
     * here.
     */
    private boolean deliver(List<PoiInfo> found, int capacity) {
        final PoiResult result = new PoiResult(found.isEmpty() ? null : found.subList(0, Math.min(capacity, found.size())));
        return handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    private static boolean matches(PoiInfo poi, String keyword) {
        return keyword == null || poi.name.contains(keyword) || poi.address.contains(keyword) || poi.type.contains(keyword);
    }

    /** Great-circle distance in metres. */
    static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(h));
    }

    private static synchronized List<PoiInfo> pois() {
        if (pois == null) {
            pois = new ArrayList<PoiInfo>();
            try {
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(PoiSearch.class.getResourceAsStream("/pois.txt"), "UTF-8"));
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] f = line.split("\t");
                    if (f.length < 6 || line.startsWith("#")) {
                        continue;
                    }
                    PoiInfo poi = new PoiInfo();
                    poi.uid = String.valueOf(pois.size() + 1);
                    poi.name = f[0];
                    poi.city = f[1];
                    poi.address = f[2];
                    poi.location = new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                    poi.type = f[5];
                    pois.add(poi);
                }
                reader.close();
            } catch (IOException e) {
                throw new IllegalStateException("pois.txt", e);
            }
        }
        return pois;
    }
}
