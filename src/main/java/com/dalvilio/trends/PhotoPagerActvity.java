/*
 * Shows a mood's images in a swipeable pager with a page counter. onCreate inflates the layout and
 * calls setupViews, which binds the views and ends in initData. initData reads the serialized mood
 * and the start index from the intent, builds a PhotoPagerAdapter over the image paths and
 * registers this activity for page changes. loadPhoto fills one page: it wires a tap listener to
 * the page's PhotoView and loads the upload base URL plus the path through the shared image
 * loader.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilio.im.imlib.IMApplication;
import com.dalvilio.trends.bean.MoodBean;

import java.util.HashSet;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerActvity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private MoodBean mood;
	private TextView titleText;
	private TextView subtitleText;
	private TextView hintText;
	private TextView totalText;
	private TextView pageNumberText;
	ProgressBar progressBar;
	private PhotoPagerAdapter adapter;
	ViewPager viewPager;
	String[] imageUrls;
	HashSet<ViewGroup> loadedViews = new HashSet<ViewGroup>();
	boolean loading = false;
	
	private void initData(){
		mood = (MoodBean) getIntent().getSerializableExtra("mood");
		imageUrls = mood.getImg();
		totalText.setText(imageUrls.length + "");
		// The start page comes from the picpostion extra and defaults to 0.
		int id = getIntent().getIntExtra("picpostion", 0);
		adapter = new PhotoPagerAdapter(this, imageUrls);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// This is set after the adapter, since the pager has no pages before that.
		viewPager.setCurrentItem(id);
	}
	
	void loadPhoto(View layout, String[] urls, int id){
		PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo);
		photoView.setOnPhotoTapListener(new PhotoTapListener(this, photoView));
		IMApplication.imageLoader.displayImage("http://www.app.example/service/upload" + urls[id], photoView, new PhotoLoadCallback(this));
	}
	
	@Override
	protected void setupViews(){
		super.setupViews();
		titleView.setText("查看图片");
		rightButton.setText("保存");
		// rightContainer holds only the right icon, so the save button stays shown.
		rightContainer.setVisibility(View.GONE);
		rightButton.setOnClickListener(new PhotoSaveClickListener(this));
		titleText = (TextView) findViewById(R.id.titleText);
		subtitleText = (TextView) findViewById(R.id.subtitleText);
		hintText = (TextView) findViewById(R.id.hintText);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		totalText = (TextView) findViewById(R.id.totalText);
		pageNumberText = (TextView) findViewById(R.id.pageNumberText);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Called last because it writes to totalText and viewPager, which must be bound first.
		initData();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_pager);
		setupViews();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are 0-based, so page 0 shows 1.
		pageNumberText.setText((position + 1) + "");
	}
}
