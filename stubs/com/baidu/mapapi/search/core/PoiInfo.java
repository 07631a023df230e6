package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the map SDK's point of interest, as the POI data file gives it; type is its category.
 */
public class PoiInfo {
    public String uid;
    public String name;
    public String city;
    public String address;
    public String phoneNum;
    public String postCode;
    public String type;
    public LatLng location;
    public boolean hasCaterDetails;
    public boolean isPano;
}
