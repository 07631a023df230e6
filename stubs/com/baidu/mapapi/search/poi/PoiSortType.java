package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the map SDK's order of nearby results.
 */
public enum PoiSortType {
    comprehensive, distance_from_near_to_far
}
