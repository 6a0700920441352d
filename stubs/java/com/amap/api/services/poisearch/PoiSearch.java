/*
 * Stand-in for AMap search's PoiSearch (the AMap search SDK only asks AMap's servers): it looks
 * through the stand-in place list (standin.places.Places). A place matches when its name, address,
 * district or city holds the keyword (an empty keyword matches all), and lies within the search
 * bound if one is set (nearest first), else in the query's city (a city code or name; empty means
 * everywhere). The page asked for (numbered from 1) goes to the listener on the main looper.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import standin.places.Places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Serves each search from the in-app place list on the main looper and always reports code 1000,
 * AMap's success code, while the AMap SDK queries its servers and passes an error code when a
 * request fails; the Context is not used.
 */
public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The category is ignored here, while the AMap SDK limits the search to POIs of that type.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(search()), CODE_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (!keyword.isEmpty() && !place.title.contains(keyword) && !place.snippet.contains(keyword)
                    && !place.adName.contains(keyword) && !place.city.contains(keyword)) {
                continue;
            }
            if (bound != null) {
                if (distanceToCenter(place) > bound.radiusInMeters) {
                    continue;
                }
            } else if (query.city != null && !query.city.isEmpty() && !query.city.equals(place.cityCode)
                    && !place.city.startsWith(query.city)) {
                continue;
            }
            found.add(place);
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<Places.Place>() {
                @Override
                public int compare(Places.Place a, Places.Place b) {
                    return Double.compare(distanceToCenter(a), distanceToCenter(b));
                }
            });
        }

        ArrayList<PoiItem> page = new ArrayList<>();
        int from = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) {
            Places.Place place = found.get(i);
            page.add(new PoiItem(place.title, place.snippet, place.province, place.city, place.adName,
                    new LatLonPoint(place.lat, place.lng)));
        }
        return page;
    }

    private double distanceToCenter(Places.Place place) {
        return Places.distance(bound.center.getLatitude(), bound.center.getLongitude(), place.lat, place.lng);
    }
}
