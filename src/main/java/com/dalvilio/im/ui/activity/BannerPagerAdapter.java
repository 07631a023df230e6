/*
 * Feeds a ViewPager from LoginActivity's pageLayouts array. The count it reports is effectively
 * endless, and every position maps back into the array by remainder. Paging therefore wraps around
 * the same few views.
 */
package com.dalvilio.im.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class BannerPagerAdapter extends PagerAdapter {

	final LoginActivity loginActivity;
	
    public BannerPagerAdapter(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    // endless paging over the login page layouts
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Adds the layout at position modulo the array length and returns that same view as the page
     * key, which isViewFromObject matches by identity. With 3 layouts, position 7 yields layout 1.
     * destroyItem removes its view using the same remainder.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(loginActivity.pageLayouts[position % loginActivity.pageLayouts.length], 0,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return loginActivity.pageLayouts[position % loginActivity.pageLayouts.length];
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(loginActivity.pageLayouts[position % loginActivity.pageLayouts.length]);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    

}
