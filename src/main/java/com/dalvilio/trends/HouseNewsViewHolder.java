/*
 * Caches a house-news row's views so each row looks them up once. The adapter fills the fields.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvilio.trends.ui.custmeview.CustomImageView;

/**
 * The views of a house-news row (trends_list_type2).
 */
class HouseNewsViewHolder {
	View container;
	CustomImageView coverImage;
	TextView titleText;
	TextView introText;
	Button commentButton;
	Button praiseButton;
}
