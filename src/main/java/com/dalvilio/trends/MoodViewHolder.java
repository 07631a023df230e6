/*
 * Plain holder of one mood row's child views: avatar, single image or nine-grid, topic, content,
 * time, author, counts, signature and location.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.TextView;

import com.dalvilio.trends.ui.custmeview.CustomImageView;
import com.dalvilio.trends.ui.custmeview.NineGridlayout;

/**
 * The views of a mood row (trends_list).
 */
class MoodViewHolder {
	CustomImageView avatarImage;
	NineGridlayout imageGrid;
	CustomImageView singleImage;
	TextView topicText;
	TextView contentText;
	TextView timeText;
	TextView nicknameText;
	TextView laudCountText;
	TextView commentCountText;
	TextView signatureText;
	View locationLayout;
	TextView locationText;
}
