package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the map SDK's POI search callback.
 */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
