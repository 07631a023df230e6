/*
 * Shows a grid of album images passed in the intent and lets the user check them through an
 * AlbumAdapter; picture messages for the current chat can be built from the chosen items. The
 * adapter, count label, context and chat user id live in static fields, so the public static
 * helpers updateCountTitle, applySelection and createPictureMessage can act on the live screen.
 * onCreate connects the ActivityHelper, reads the name, imagelist and chat_user_id extras, then
 * runs initViews before setupGrid. onDestroy clears every check, nulls the statics except
 * chatUserId, and disconnects.
 */
package com.dalvilio.im.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.adapter.album.AlbumAdapter;
import com.dalvilio.im.adapter.album.ImageItem;
import com.dalvilio.im.entity.MessageInfo;
import com.dalvilio.im.log.Logger;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.ui.widget.ActivityHelper;
import com.dalvilio.im.ui.widget.IMServiceListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageGridActivity extends Activity implements View.OnTouchListener,
		IMServiceListener {
	protected com.readystatesoftware.systembartint.SystemBarTintManager tintManager;
	/**
	 * These fields are static so the static helpers below can reach the latest instance. They are
	 * only set once onCreate and initViews have run, and cleared in onDestroy.
	 */
	private static Context context = null;// 上下文
	private List<ImageItem> imageList = null;// 图片列表
	private GridView gridView = null;// gridview视图
	private TextView titleView = null;// 顶部标题
	private TextView confirmView = null;// 完成按钮
	private TextView sendView = null;// 发送按钮
	private static TextView selectCountView = null;// 选择数目
	private String name = null;// 文件名称
	private ImageView backButton = null;// 返回
	Logger logger = Logger.getLogger(ImageGridActivity.class);
	/**
	 * Created in setupGrid and nulled in onDestroy, so getAlbumAdapter returns null outside that
	 * span.
	 */
	static AlbumAdapter albumAdapter = null;
	ActivityHelper helper = new ActivityHelper();
	/**
	 * Set from the chat_user_id extra and used as the target of each created picture message;
	 * onDestroy does not clear it.
	 */
	private static String chatUserId = null;
	
	public static AlbumAdapter getAlbumAdapter(){
		return albumAdapter;
	}
	
	/**
	 * Handed to the AlbumAdapter in setupGrid.
	 */
	private Handler handler = new ImageGridHandler(this);

	/**
	 * 根据选中的图片创建图片消息，并加入消息列表
	 */
	public static MessageInfo createPictureMessage(Activity context, ImageItem item) {
		Logger.getLogger(ImageGridActivity.class).debug("chat#pic#create picture messageinfo");
		MessageInfo picMessageInfo = new MessageInfo();
		// 优先使用原图，原图不存在时使用缩略图
		if (new File(item.getImagePath()).exists()) {
			picMessageInfo.setSavePath(item.getImagePath());
		} else if (new File(item.getThumbnailPath()).exists()) {
			picMessageInfo.setSavePath(item.getThumbnailPath());
		} else {
			// With neither file on disk the message has no save path.
			picMessageInfo.setSavePath(null);
		}
		picMessageInfo.setMsgFromUserId(AccountManager.getInstance().getUserId());
		picMessageInfo.setIsSend(true);
		// The creation time is whole seconds since the epoch, cast to int.
		picMessageInfo.setMsgCreateTime((int) (System.currentTimeMillis() / 1000l));
		picMessageInfo.setDisplayType(9);
		picMessageInfo.setMsgType((byte) 1);
		picMessageInfo.setMsgContent("");
		picMessageInfo.setMsgAttachContent("");
		picMessageInfo.setTargetId(chatUserId);
		picMessageInfo.setMsgLoadState(1);
		picMessageInfo.setMsgReadStatus(1);
		// The message is persisted through AccountManager before it is appended to
		// MessageActivity's list, and the same object is returned to the caller.
		AccountManager.getInstance().saveMessage(picMessageInfo);
		
		MessageActivity.appendMessage(picMessageInfo);

		return picMessageInfo;
	}

	/**
	 * Both IMServiceListener callbacks are empty, so service events change nothing on this screen.
	 */
	@Override
	public void onAction(String action, Intent receiverIntent,
			BroadcastReceiver receiver) {

	}

	@Override
	public void onIMServiceConnected() {

	}

	/**
	 * Created along with the instance and attached to the grid in setupGrid.
	 */
	AbsListView.OnScrollListener scrollListener = new ScrollListener(this);

	/**
	 * 刷新选择按钮上显示的已选数目
	 */
	public static void updateCountTitle(int count) {
		// Needs context and selectCountView, so it works only between onCreate and onDestroy. A
		// count of 3 shows the attach_text2 string followed by "(3)", and 0 shows the string
		// alone.
		if (count == 0) {
			ImageGridActivity.selectCountView.setText(ImageGridActivity.context
					.getResources().getString(R.string.attach_text2));
		} else {
			ImageGridActivity.selectCountView.setText(ImageGridActivity.context
					.getResources().getString(R.string.attach_text2)
					+ "(" + count + ")");
		}
	}

	/**
	 * 应用之前缓存的选择列表，保证选择状态不变
	 * 
	 * @param selectMap 已选图片，为null时清除所有选择
	 */
	public static void applySelection(Map<Integer, ImageItem> selectMap) {
		// Only indices already in the adapter's check states are touched. Each is checked exactly
		// when selectMap contains it, and the select count becomes the map size; a null map
		// unchecks them all and sets the count to 0. albumAdapter must not be null.
		Iterator<Integer> it = albumAdapter.getCheckStates().keySet().iterator();
		if (null != selectMap) {
			while (it.hasNext()) {
				int index = (int) it.next();
				if (selectMap.containsKey(index)) {
					albumAdapter.setChecked(index, true);
				} else {
					albumAdapter.setChecked(index, false);
				}
			}
			albumAdapter.setSelectMap(selectMap);
			albumAdapter.setSelectCount(selectMap.size());
		} else {
			while (it.hasNext()) {
				int index = (int) it.next();
				albumAdapter.setChecked(index, false);
			}
			albumAdapter.setSelectMap(null);
			albumAdapter.setSelectCount(0);
		}
		// Redraws the grid so the new check marks appear.
		albumAdapter.notifyDataSetChanged();
	}

	/**
	 * 图片展示
	 */
	private void setupGrid() {
		// Must run after initViews, which has already found gridView.
		albumAdapter = new AlbumAdapter(this, imageList, handler);
		albumAdapter.setItemListener(new AdapterItemListener(this));
		gridView.setAdapter(albumAdapter);
		gridView.setOnScrollListener(scrollListener);
	}
	
	/**
	 * 设置View
	 */
	private void initViews() {
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		titleView = (TextView) findViewById(R.id.title_name);
		// Names longer than 12 characters are cut to their first 11 plus "...", so a 15-character
		// name shows 11 characters and the ellipsis; the name extra must not be null.
		name = name.length() > 12 ? name.substring(0, 11) + "..." : name;
		titleView.setText(name);

		backButton = (ImageView) findViewById(R.id.back_button);
		backButton.setOnClickListener(new BackClickListener(this));

		confirmView = (TextView) findViewById(R.id.title_btn_right);
		confirmView.setOnClickListener(new DoneClickListener(this));

		selectCountView = (TextView) findViewById(R.id.title_btn_right_text);
		selectCountView.setOnClickListener(new SelectCountClickListener(this));

		sendView = (TextView) findViewById(R.id.title_send);
		sendView.setOnClickListener(new SendClickListener(this));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled. Request code 3 with a true finish extra also closes this
		// grid, and its data must carry extras.
		if (resultCode == RESULT_OK) {
			if (requestCode == 3) {
				if (data.getExtras().getBoolean("finish")) {
					finish();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		helper.connect(this, null, -1, this);
		setContentView(R.layout.album_grid);
		tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);
		tintManager.setTintColor(Color.argb(255, 0, 179, 255));
		context = this;

		// The extras are read before initViews, which truncates name, and before setupGrid, which
		// hands imageList to the adapter.
		name = (String) getIntent().getSerializableExtra("name");
		imageList = (List<ImageItem>) getIntent().getSerializableExtra(
				"imagelist");
		chatUserId = (String) getIntent().getSerializableExtra("chat_user_id");
		initViews();
		setupGrid();
	}

	
	protected void onDestroy() {
		// The selection is cleared while albumAdapter still exists, so this call must come before
		// the statics are nulled.
		ImageGridActivity.applySelection(null);
		context = null;
		selectCountView = null;
		albumAdapter = null;
		helper.disconnect(this);
		super.onDestroy();
	}
	

	protected void onPause() {
		super.onPause();
		// Page tracking uses the class name as the page key.
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}

	/**
	 * A touch-down is forwarded to the adapter; returning false leaves the event for the view's
	 * other handlers.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			albumAdapter.onTouchDown();
			break;
		default:
			break;
		}
		return false;
	}

}
