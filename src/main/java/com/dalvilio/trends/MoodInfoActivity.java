/*
 * Shows a single mood by putting it in a one-element list and asking MoodListAdapter for row 0.
 * The detail screen therefore reuses the feed's row layout and its click callbacks, which arrive
 * through MoodActionListener. Like and comment-count changes are written into the same MoodBean.
 * The row is then rebuilt and the result intent set again.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvilio.trends.bean.CommentBean;
import com.dalvilio.trends.bean.MoodBean;
import com.dalvilio.trends.common.api.MoodApi;
import com.dalvilio.trends.common.app.AppConfig;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情: one mood, shown as its feed row, with its comments below. The comment area opens
 * CommentActivity. A like or a new comment count sends the mood back with result 1, "position" and
 * "moodBean"; the author may delete the mood.
 */
public class MoodInfoActivity extends BaseActivity implements MoodActionListener {
	/**
	 * Package-visible so that MoodDeleteClickListener can read the mood's id.
	 */
	MoodBean mood;
	private int position;
	private List<MoodBean> moods = new ArrayList<MoodBean>();
	private MoodListAdapter adapter;
	private ViewGroup moodLayout;
	private ListView commentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mood_info);
		mood = (MoodBean) getIntent().getSerializableExtra("moodBean");
		// -1 when the caller passed no position; the value is only echoed back in the result.
		position = getIntent().getIntExtra("position", -1);
		moods.add(mood);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText("动态详情");
		rightIcon.setVisibility(View.GONE);
		// Only the author gets the delete text and listener on the right button.
		if (AppConfig.userId.equals(mood.getUser().getUid())) {
			rightButton.setText("删除");
			rightButton.setOnClickListener(new MoodDeleteClickListener(this));
		}
		moodLayout = (ViewGroup) findViewById(R.id.mood_info_layout);
		commentList = (ListView) findViewById(R.id.comment_list);
		adapter = new MoodListAdapter(moods, this);
		adapter.setListener(this);
		showMood();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so comments written in CommentActivity are loaded when the user
		// comes back.
		MoodApi.getComments(mood.getId(), new MoodCommentsResponseHandler(this));
	}

	private void showMood() {
		moodLayout.removeAllViews();
		// getView is given no convertView, so a fresh row is built each time; the old row is
		// removed first so that only one is shown.
		moodLayout.addView(adapter.getView(0, null, moodLayout));
	}

	private void moodChanged() {
		showMood();
		// Result code 1 carries the changed bean and its position. setResult is repeated on every
		// change, so the last call decides what the caller gets.
		setResult(1, new Intent().putExtra("position", position).putExtra("moodBean", mood));
	}

	void showComments(CommentBean[] comments) {
		commentList.setAdapter(new CommentListAdapter(comments, this));
		// The mood's count follows the loaded list. For example, a mood saying 3 comments with 4
		// loaded becomes 4 and sets the result; equal counts change nothing.
		if (comments.length != mood.getCommentcount()) {
			mood.setCommentcount(comments.length);
			moodChanged();
		}
	}

	@Override
	public void onMoodClick(int position) {
		startActivity(new Intent(this, CommentActivity.class).putExtra("id", mood.getId()));
	}

	/**
	 * Likes the mood unless this user already has; the count goes up at once.
	 */
	static boolean like(MoodBean mood) {
		// Both the local flag and this user's entry among the lauds are checked, so a repeated tap
		// sends no second like.
		if (mood.isIslaud() || mood.isLauded(AppConfig.userId))
			return false;
		// The reply is not read: the flag and count change before the server answers, whatever it
		// answers.
		MoodApi.likeMood(mood.getId(), AppConfig.userId, new JsonHttpResponseHandler());
		mood.setIslaud(true);
		mood.setLaudcount(mood.getLaudcount() + 1);
		return true;
	}

	@Override
	public void onLikeClick(int position) {
		if (like(mood))
			moodChanged();
	}

	@Override
	public void onPhotoClick(int moodPosition, int picPosition) {
		startActivity(new Intent(this, PhotoPagerActvity.class).putExtra("picpostion", picPosition)
				.putExtra("mood", mood));
	}
}
