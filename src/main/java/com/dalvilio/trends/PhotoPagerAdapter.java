/*
 * Builds ViewPager pages from the url array, one photo_pager_ page per url. Loading is handed to
 * activity.loadPhoto, and activity.loadedViews is kept in step with the pages currently alive.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per image url; each page loads its photo when it is created.
 */
class PhotoPagerAdapter extends PagerAdapter {
	final PhotoPagerActvity activity;
	final String[] urls;

	PhotoPagerAdapter(PhotoPagerActvity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity comparison matches
		// them.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewGroup page = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.photo_pager_, container, false);
		activity.loadPhoto(page, urls, position);
		activity.loadedViews.add(page);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		// Removed here so loadedViews holds only pages still in the container.
		activity.loadedViews.remove(object);
	}
}
