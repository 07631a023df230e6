package com.baidu.location;

/**
 * Stand-in for the location SDK's listener type: receives each fix that LocationClient reports.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
