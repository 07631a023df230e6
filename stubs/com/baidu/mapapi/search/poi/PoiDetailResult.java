package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the map SDK's POI detail result. The stand-in search has no detail search, so it
 * never makes one; the getters exist for the listeners that log them.
 */
public class PoiDetailResult {
    private PoiDetailResult() {
    }

    public String getAddress() { return null; }
    public int getCheckinNum() { return 0; }
    public int getCommentNum() { return 0; }
    public String getDetailUrl() { return null; }
    public LatLng getLocation() { return null; }
    public double getEnvironmentRating() { return 0; }
    public double getFacilityRating() { return 0; }
    public int getFavoriteNum() { return 0; }
    public int getGrouponNum() { return 0; }
    public double getHygieneRating() { return 0; }
    public int getImageNum() { return 0; }
    public String getName() { return null; }
    public double getOverallRating() { return 0; }
    public double getPrice() { return 0; }
    public double getServiceRating() { return 0; }
    public String getShopHours() { return null; }
    public String getTag() { return null; }
    public double getTasteRating() { return 0; }
    public double getTechnologyRating() { return 0; }
    public String getTelephone() { return null; }
    public String getType() { return null; }
    public String getUid() { return null; }
}
