/*
 * Full-screen pager over the images of the AlbumAdapter obtained from ImageGridActivity, with a
 * select toggle and page dots. initPager builds one ImageView per entry of the album's image map,
 * in key-set order. onPageSelected walks the same key set to turn a page index back into an image
 * id, so pages and ids stay aligned only while the map is unchanged during the preview.
 * currentImageId ties the pager to the select button, whose clicks flip the item's selection and
 * add it to or remove it from the album's selection. The IM service helper is connected in
 * onCreate and disconnected in onDestroy.
 */
package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvilio.im.R;
import com.dalvilio.im.adapter.album.AlbumAdapter;
import com.dalvilio.im.adapter.album.ImageItem;
import com.dalvilio.im.log.Logger;
import com.dalvilio.im.ui.emoji.BitmapLoader;
import com.dalvilio.im.ui.widget.ActivityHelper;
import com.dalvilio.im.ui.widget.IMServiceListener;
import com.dalvilio.im.widget.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PreviewActivity extends Activity implements ViewPager.OnPageChangeListener, IMServiceListener {
    
    private CustomViewPager viewPager;
    private ImageView backButton;
    ImageView selectButton;
    private ImageView[] indicators;
    private ViewGroup indicatorContainer;
    /**
     * Taken from a static getter at construction, so this screen works on the same album object
     * that ImageGridActivity hands out.
     */
    final AlbumAdapter album = ImageGridActivity.getAlbumAdapter();
    Map<Integer, Integer> positionMap = new HashMap<Integer, Integer>();
    /**
     * Image-map key of the page on screen; it is -1 until initPager sets it to the first key.
     */
    int currentImageId = -1;
    ImageView[] photoViews;
    protected com.readystatesoftware.systembartint.SystemBarTintManager swipeBackHelper;
    
    private ActivityHelper statusHelper = new ActivityHelper();
    private Logger logger = Logger.getLogger(PreviewActivity.class);
    
    private void bindViews(){
        viewPager = (CustomViewPager)findViewById(R.id.view_pager);
        indicatorContainer = (ViewGroup) findViewById(R.id.indicator_container); 
        backButton = (ImageView)findViewById(R.id.back_btn);
        selectButton = (ImageView)findViewById(R.id.select_btn);
        // Reports the map size once, before any toggle.
        onImageCountChanged(album.getImageMap().size());
        backButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                finish();
                
            }
        });
        selectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Boxed so the map lookup uses the Integer key; if no item is stored for this id,
                // the click does nothing.
                Integer imageId = currentImageId;
                
                ImageItem item = album.getImageMap().get(imageId);
                if(item != null){
                    int tempSize = 0;
                    // The item's flag is flipped first, then the album is told. Both select and
                    // removeSelectAlbum return a size that goes to onImageCountChanged, and the
                    // checkbox image follows the new state.
                    boolean selected = item.isSelected();
                    item.setSelect(!selected);
                    if(item.isSelected()){
                        tempSize = album.select(item);
                        selectButton.setImageResource(R.drawable.cb_checked);
                    }else{
                        tempSize = album.removeSelectAlbum(item);
                        selectButton.setImageResource(R.drawable.cb_normal);
                    }
                    onImageCountChanged(tempSize);
                    
                }
            }
        });
    }
    private void initPager() {
        photoViews = new ImageView[album.getImageMap().size()];
        
        // Dots are made only when there is more than one image; with a single image, indicators
        // stays null.
        if (album.getImageMap().size() > 1) {
            indicators = new ImageView[album.getImageMap().size()];
            
            for (int i = 0; i < indicators.length; i++) {
                ImageView indicator = new ImageView(this);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(10, 10);
                indicator.setLayoutParams(layoutParams);
                indicators[i] = indicator;
                // The first dot starts highlighted to match page 0.
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.drawable.dot_groundcolor);
                } else {
                    indicators[i].setBackgroundResource(R.drawable.dot_normal);
                }
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                // The margin params passed to addView give each dot 5-pixel left and right
                // margins.
                margin.leftMargin = 5;
                margin.rightMargin = 5;
                indicatorContainer.addView(indicator, margin);
            }
        }
        // index counts keys in iteration order, so photoViews[k] shows the k-th key. If the keys
        // are met as 5, 9, 12, page 1 is image 9.
        int index = -1;
        for (int cur : album.getImageMap().keySet()) {
            ImageItem item = album.getImageMap().get(cur);
                ImageView photoView = new ImageView(this);
                photoViews[++index] = photoView;
    
                // Falls back to the thumbnail when the full image cannot be loaded; if both fail,
                // the page shows an empty ImageView.
                Bitmap bitmap = BitmapLoader.getInstance(this).load(item.getImagePath());
                if(bitmap==null){
                    bitmap = BitmapLoader.getInstance(this).load(item.getThumbnailPath());
                }
                if(bitmap!=null){
                    photoView.setImageBitmap(bitmap);
                }

                if(index == 0){
                    currentImageId = cur;
                }
        }
        // Serves the prebuilt views by position, and the view itself is the page key.
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View v, Object arg1) {

                return v == arg1;
            }

            @Override
            public int getCount() {
                return photoViews.length;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                 ((ViewPager) container).removeView(photoViews[position]);
            }
            
            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager) container).addView(photoViews[position], 0);
                return photoViews[position];
            }

        });

        viewPager.setOnPageChangeListener(this);
        // setScanScroll gets false for exactly one image and true otherwise.
        if(album.getImageMap().size() == 1){
            viewPager.setScanScroll(false);
        }else{
            viewPager.setScanScroll(true);
        }
        viewPager.setCurrentItem(0);
        
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("pic#PreviewActivity onCreate");
        super.onCreate(savedInstanceState);

        // connect runs before setContentView and is paired with disconnect in onDestroy.
        statusHelper.connect(this, null, -1, this);
        setContentView(R.layout.preview_activity_layout); 
        
        swipeBackHelper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        swipeBackHelper.setStatusBarTintEnabled(true);
        swipeBackHelper.setNavigationBarTintEnabled(true);
        swipeBackHelper.setTintColor(Color.argb(255, 0, 179, 255));
        
        bindViews();
        initPager();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        statusHelper.disconnect(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onAction(String action, Intent intent, BroadcastReceiver receiver) {
        
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Not Used
        
    }
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Not Used
        
    }
    private void updateIndicators(int position){
        // Highlights the dot at position and resets all the others.
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setBackgroundResource(R.drawable.dot_groundcolor);
            } else {
                indicators[i].setBackgroundResource(R.drawable.dot_normal);
            }
        }
    }


    @Override
    public void onPageSelected(int arg0) {
        int index = -1;
        // Walks the whole key set, counting positions until one equals arg0. It takes that key as
        // currentImageId and sets the checkbox from that item's selection.
        for (int i : album.getImageMap().keySet()) {
            ++index;
            if(index == arg0){
                currentImageId = i;

                ImageItem item = album.getImageMap().get(i);
                if(item.isSelected()){
                    selectButton.setImageResource(R.drawable.cb_checked);
                }else{
                    selectButton.setImageResource(R.drawable.cb_normal);
                }
                
            }
        }
        updateIndicators(arg0);
        
    }
    final void onImageCountChanged(int size){
    }

    @Override
    public void onIMServiceConnected() {
        
    }
    
}
