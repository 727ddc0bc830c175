// Stand-in for the AMap search SDK's PoiSearch (com.amap.api.services.poisearch): searches the stand-in's place list
// (core.Places) instead of the AMap web service and answers on the main looper with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Page numbers count from 1; 0 also means the first page. With no place found, the cities that have some are suggested. */
    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<PoiItem> found = Places.find(query.keyword, query.city);
            int from = Math.min(Math.max(query.pageNum - 1, 0) * query.pageSize, found.size());
            List<SuggestionCity> cities = found.isEmpty() ? Places.cities(query.keyword) : Collections.emptyList();
            listener.onPoiSearched(new PoiResult(query, new ArrayList<>(found.subList(from,
                    Math.min(from + query.pageSize, found.size()))), cities), 1000);
        });
    }

    public static class Query {
        final String keyword;
        final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** The category is not used: the place list has none. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
