/*
 * Lets the user pick photos from the device album in a list. loadIntentData reads the chat user
 * id, fetches the images from AlbumManager and decodes a placeholder bitmap. It must run before
 * initViews, which hands those images to a PhotoAdapter. Selection is toggled both by item clicks
 * and by the touch listener's ACTION_DOWN hit test. Finger lifts are posted to PickPhotoHandler,
 * and the done button is served by PickPhotoDoneClickListener.
 */
package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.adapter.album.AlbumItem;
import com.dalvilio.im.adapter.album.AlbumManager;
import com.dalvilio.im.adapter.album.PhotoAdapter;
import com.dalvilio.im.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PickPhotoActivity extends Activity implements View.OnTouchListener {
    protected com.readystatesoftware.systembartint.SystemBarTintManager swipeBackHelper;
    List<AlbumItem> albumImages = null;
    ListView photoList = null;
    PhotoAdapter photoAdapter = null;
    AlbumManager albumManager = null;
    /**
     * Static, so the decoded placeholder is shared by every instance and replaced on each
     * onCreate.
     */
    public static Bitmap defaultBitmap = null;
    TextView doneButton = null;
    Handler handler = null;
    String chatUserId = null;
    boolean multiSelect = true;
    private Logger logger = Logger.getLogger(PickPhotoActivity.class);
    
    private void loadIntentData() {
        this.chatUserId = (String) getIntent().getSerializableExtra("chat_user_id");
        this.albumManager = AlbumManager.getInstance(getApplicationContext());
        this.albumImages = albumManager.getImages(true);
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_icon_on_chatting);
    }

    private void initViews() {
        photoList = (ListView) findViewById(R.id.photo_list);
        photoAdapter = new PhotoAdapter(PickPhotoActivity.this, albumImages);
        photoList.setAdapter(photoAdapter);
        photoList.setOnTouchListener(PickPhotoActivity.this);
        photoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles only in multi-select mode, but redraws in every case so the rows reflect
                // the adapter's selection state.
                if (multiSelect) {
                    photoAdapter.toggleSelection(position);
                }
                photoAdapter.notifyDataSetChanged();
                
            }
            
        });
        doneButton = (TextView) findViewById(R.id.done_button); 
        doneButton.setOnClickListener(new PickPhotoDoneClickListener(this));
        handler = new PickPhotoHandler(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        logger.debug("pic#PickPhotoActivity onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pick_photo_activity_layout);
        
        // Tints the status and navigation bars with one fully opaque colour (alpha 255).
        swipeBackHelper = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
        swipeBackHelper.setStatusBarTintEnabled(true);
        swipeBackHelper.setNavigationBarTintEnabled(true);
        swipeBackHelper.setTintColor(Color.argb(255, 0, 179, 255));
        
        // Order matters: initViews builds the adapter from albumImages, which loadIntentData
        // fills.
        loadIntentData();
        initViews();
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
    public boolean onTouch(View v, MotionEvent event) {
         int action = event.getAction();  
         switch(action)  
         {  
             case MotionEvent.ACTION_DOWN:  
                 // 触摸屏幕时刻  
                 Rect frame = new Rect();
                 int childCount = photoList.getChildCount();  
                 int[] listViewCoords = new int[2];  
                 photoList.getLocationOnScreen(listViewCoords); //获取ListView在屏幕上的位置  
                 // Raw coordinates are screen-based while child hit rects are relative to the
                 // list, so the list's screen position is subtracted. A list at (0, 200) and a
                 // touch at (50, 450) give (50, 250).
                 int x = (int) event.getRawX() - listViewCoords[0];  //获取触摸点相对于ListView的坐标
                 int y = (int) event.getRawY() - listViewCoords[1];  
                 View child;
                 // Only the visible children are checked. The first one whose hit rect holds the
                 // point is toggled, and the loop stops there.
                 for (int i = 0; i < childCount; i++) {  
                       child = photoList.getChildAt(i);  
                       child.getHitRect(frame);  //获取子view在listView中的Rect坐标
                       if (frame.contains(x, y)) {  //如果包含触摸坐标
                           final int position = photoList.getPositionForView(child);  //获取触摸项在ListView中的位置
                           final float rawX = event.getRawX();
                           
                           VelocityTracker vt = VelocityTracker.obtain();
                           vt.addMovement(event);  
                           vt.recycle();
                           
                          // 触发选择
                          photoAdapter.toggleSelection(position);
                          photoAdapter.notifyDataSetChanged();
                          break;
                       }  
                 }  
                 break;  
             case MotionEvent.ACTION_MOVE:  
                // 触摸点移动时刻  
                break;  
             case MotionEvent.ACTION_UP:  
                // 触摸终止时刻
                handler.sendEmptyMessage(25);
                break;  
        }  
        // Returning false leaves the event to the ListView, so scrolling and item clicks still run
        // after this listener.
        return false;  
    }  
}
