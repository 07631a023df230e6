/*
 * Composes and sends a new mood with text, up to nine images, a location, @-mentioned friends, and
 * visibility and anonymity flags. imagePaths holds the chosen local paths. While fewer than nine
 * are picked, it also holds a trailing "ling" entry that the grid draws as the add tile. The
 * picker, the camera and friend selection report back through onActivityResult, which updates
 * imagePaths or atUids and redraws the nine-grid. submit posts the text with MoodApi.publish, and
 * PublishResponseHandler passes the reply to onPublishResponse, which hands the new mood id to
 * publishMood to upload the first image.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.dalvilio.im.update.ImagePathUtil;
import com.dalvilio.im.widget.CustomEditView;
import com.dalvilio.im.widget.EmoGridView;
import com.dalvilio.trends.bean.FriendBean;
import com.dalvilio.trends.common.app.AppConfig;
import com.dalvilio.trends.core.config.LogUtil;
import com.dalvilio.trends.core.http.JsonUtil;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.util.FileHelper;
import com.dalvilio.trends.helper.DialogUtil;
import com.dalvilio.trends.ui.custmeview.NineGridItem;
import com.dalvilio.trends.ui.custmeview.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishActivity extends BaseActivity {
	
	ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Read from the parentId extra in onCreate, -1 when absent, and sent with each publish.
	 */
	private int parentId;
	private String content = "";
	/**
	 * Ids of the selected friends, each preceded by a comma; submit sends it as it is.
	 */
	private String atUids = "";
	String location = "";
	int visibility = 1;
	CustomEditView contentEdit;
	EmoGridView emojiGrid;
	InputMethodManager inputMethodManager;
	private NineGridlayout nineGrid;
	private ToggleButton syncToggle;
	private ToggleButton anonymousToggle;
	private ToggleButton visibleToggle;
	TextView locationText;
	static final String TAG = PublishActivity.class.getSimpleName();
	private LocationClient locationClient;
	private LocationReceiver locationListener;
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coordType = "gcj02";
	boolean anonymous = false;
	
	private View.OnClickListener sendClickListener = new SendClickListener(this);
	
	private com.loopj.android.http.JsonHttpResponseHandler responseHandler = new PublishResponseHandler(this);
	
	private void handleIntent(Intent intent){
		String action = intent.getAction();
		String type = intent.getType();
		if(Intent.ACTION_SEND.equals(action) && type != null){
			if("text/plain".equals(type)){
				handleSharedText(intent);
			}else if(type.startsWith("image/")){
				handleSharedImage(intent);
			}
		}else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null){
			type.startsWith("image/");
		}
	}
	
	private void handleSharedImage(Intent intent){
		Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
		if (imageUri != null) {
		    String filePath = FileHelper.getPath(imageUri, this);
		    // Inserted at index 0 so the add tile stays last.
		    imagePaths.add(0, filePath);
		}
	}
	
	private void handleSharedText(Intent intent){
		String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
	    // TextUtils.isEmpty treats null and "" alike, so a share without text changes nothing.
	    if (!TextUtils.isEmpty(sharedText)) {
	    	contentEdit.setText(sharedText);
	    }
	}
	
	final void submit(){
		content = contentEdit.getText().toString();
        contentEdit.setError(null);
        // Empty text sends nothing: the field shows content_empty and takes focus.
        if (TextUtils.isEmpty(content)) {
			contentEdit.setError(getString(R.string.content_empty));
			contentEdit.requestFocus();
		} else {
			// The flag is sent as 1 for anonymous and 0 otherwise.
			int anon = anonymous ? 1 : 0;
			MoodApi.publish(AppConfig.userId, content, String.valueOf(visibility), atUids, location, anon, parentId, responseHandler);
        }
	}
	
	/**
	 * 开始定位
	 */
	final void startLocation(){
		// Requests a fix every 1000 ms with address lookup, in gcj02 coordinates. The client is
		// stopped in onStop and started again in onRestart.
		locationClient = new LocationClient(context);
		locationListener = new LocationReceiver(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setIsNeedAddress(true);
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	private void appendAtFriends(List<FriendBean> friends){
    	String s = "";
    	// atUids is rebuilt from scratch on every call, and only friends whose isSec is true are
    	// added. For example, selected uids 7 and 9 give ",7,9".
    	atUids = "";
    	for(int i = 0; i < friends.size(); i ++){
    		FriendBean friend = friends.get(i);
    		if(friend.isSec()){
    			s += " " + friend.getNickname();
    			atUids += "," + friend.getUid();
    		}
    	}
	}
	
	public void openImageSelector(int position){
		// Acts only when the tapped cell is the last one, the add tile, and its index is below 10.
		if (position == imagePaths.size() - 1 && position < 10) {
			ArrayList<String> list = null;
			// The preselection passed to the picker drops the trailing add tile, so [a, b, ling]
			// yields [a, b]. With only the tile present it stays null, and from nine entries on
			// the list itself is passed.
			if(imagePaths.size() > 1 && imagePaths.size() < 9){
				List<String> subList = imagePaths.subList(0,
						imagePaths.size() - 1);
				list = new ArrayList<String>();
				for (String path : subList) {
					list.add(path);
				}
			}else if(imagePaths.size() >= 9){
				list = imagePaths;
			}
			// Request code 0 is the one onActivityResult reads as a picker result, and 9 matches
			// the cap applied there.
			MultiImageSelectorActivity.start(this, 0, 9, 1, true, list);
		}
	}
	
	@Override
	protected void setupViews() {
		super.setupViews();
		// Seeds the list with only the add-tile marker, which matches the single add item given to
		// the grid below.
		imagePaths.add("ling");
		titleView.setText(R.string.publish_tweet);
		rightButton.setText(R.string.send);
		rightContainer.setVisibility(View.GONE);
		contentEdit = (CustomEditView) findViewById(R.id.contentEdit);
		emojiGrid = (EmoGridView) findViewById(R.id.emojiGrid);
		emojiGrid.setOnEmoGridViewItemClick(new EmoGridItemClickListener(this));
		emojiGrid.loadEmojis();
		nineGrid = (NineGridlayout) findViewById(R.id.nineGrid);
		locationText = (TextView) findViewById(R.id.locationText);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		syncToggle = (ToggleButton) findViewById(R.id.syncToggle);
		syncToggle.setOnCheckedChangeListener(new AnonymousToggleListener(this));
		anonymousToggle = (ToggleButton) findViewById(R.id.anonymousToggle);
		anonymousToggle.setOnCheckedChangeListener(new LocationToggleListener(this));
		visibleToggle = (ToggleButton) findViewById(R.id.visibleToggle);
		visibleToggle.setOnCheckedChangeListener(new VisibilityToggleListener(this));
		List<NineGridItem> list = new ArrayList<NineGridItem>();
		NineGridItem addItem = new NineGridItem("drawable://"
				+ R.drawable.pub_mood_item_add_selector, 0, 0);
		list.add(addItem);
		nineGrid.setTag(0);
		nineGrid.setClickListener(new NineGridAddListener(this));
		nineGrid.setImagesData(list);
		rightButton.setOnClickListener(sendClickListener);
		// locationClient is created here, during onCreate, so it exists before onStop or onRestart
		// use it.
		startLocation();
	}
	
	@Override
	protected void loadData() {
		super.loadData();
		// loadData is called from onResume, so the shared action is cleared once handled and a
		// later resume keeps the user's edits and images.
		handleIntent(getIntent());
		getIntent().setAction(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Results that are not RESULT_OK are ignored entirely, including the grid redraw and the
		// super call.
		if(resultCode == RESULT_OK){
			if(requestCode == 0){
				try{
					ArrayList<String> returnList = data.getStringArrayListExtra("select_result");
					// Paths are converted into a separate list before imagePaths is cleared, so a
					// conversion exception leaves the old selection intact.
					ArrayList<String> list = new ArrayList<String>();
					for(int i = 0; i < returnList.size(); i ++){
						list.add(ImagePathUtil.convert(returnList.get(i)));
					}
					imagePaths.clear();
					Log.d(TAG, "PublishActivity list after clear " + imagePaths);
					Log.d(TAG, "PublishActivity selected " + returnList);
					imagePaths.addAll(list);
					// Nine picks fill the grid with no add tile; fewer than nine get the tile back
					// at the end.
					if(returnList.size() < 9){
						imagePaths.add("ling");
					}
					Log.d(TAG, "PublishActivity list " + imagePaths);
				}catch(Exception e){
					e.printStackTrace();
				}
			}else if(requestCode == 1){
				try{
					// Request code 1 is the camera shot written to FileHelper.tempPhoto. It is
					// inserted at the front, ahead of the add tile.
					String d = FileHelper.getPath(FileHelper.tempPhoto, this);
					String path = ImagePathUtil.convert(d);
					LogUtil.debug(TAG, "onActivityResult path: " + path);
					imagePaths.add(0, path);
				}catch(Exception e){
					e.printStackTrace();
				}
			} else if (requestCode == 2) {
				try {
					// Request code 2 returns the chosen friends under atpeople; any failure is
					// only logged.
					List<FriendBean> friends = (List<FriendBean>) data
							.getExtras().getSerializable("atpeople");
					LogUtil.debug(TAG, "onActivityResult requestCode == 2 " + friends.size());
					appendAtFriends(friends);
				} catch (Exception e) {
					LogUtil.error(TAG, e.getLocalizedMessage() + "");
				}
			}
			List<NineGridItem> list = new ArrayList<NineGridItem>();
			for(int i = 0; i < imagePaths.size(); i ++){
				String path = imagePaths.get(i);
				String url = "";
				if(path.endsWith("ling")){
					url = "drawable://" + R.drawable.pub_mood_item_add_selector;
				}else{
					url = "file://" + path;
				}
				NineGridItem item = new NineGridItem(url, 0, 0);
				list.add(item);
			}
			nineGrid.setTag(0);
			// After the first redraw, the grid uses NineGridRefreshListener instead of
			// NineGridAddListener.
			nineGrid.setClickListener(new NineGridRefreshListener(this));
			nineGrid.setImagesData(list);
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy); // 这里的意思是线程所有的操作开放
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pub_mood);
		setupViews();
		parentId = getIntent().getIntExtra("parentId", -1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}
	
	private void publishMood(String moodId){
		int size = imagePaths.size();
    	// Fewer than two entries means only the add tile is left, so the post is complete: the
    	// progress dialog closes, success is shown and a REFRESH_MY_MOOD broadcast goes out.
    	if(size < 2){
			DialogUtil.dismissProgress(0, context);
			DialogUtil.showSuccess(context);
			sendBroadcast(new Intent("com.dalvilio.trends.action.REFRESH_MY_MOOD"));
    	}else{
    		try {
				// Only the first image is uploaded here; PublishCallback is given the mood id and
				// the value 1.
				MoodApi.uploadImage(moodId, imagePaths.get(0), new PublishCallback(this, 1, moodId));
			} catch (Exception e) {
				DialogUtil.dismissProgress(0, context);
				DialogUtil.showFailure(context);
			}
    	}
	}
	
	void onPublishResponse(JSONObject jsonObject){
		// A server error or a mood object that fails to parse both close the progress dialog and
		// show failure.
		if(JsonUtil.isSuccess(jsonObject)){
			try {
				publishMood(JsonUtil.parseMood(jsonObject.getJSONObject("mood")).getId());
			} catch (JSONException e) {
				e.printStackTrace();
				DialogUtil.dismissProgress(0, context);
				DialogUtil.showFailure(context);
			}
		}else{
			DialogUtil.dismissProgress(0, context);
			DialogUtil.showFailure(context);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the location updates that onStop stopped.
		locationClient.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		locationClient.stop();
	}
}
