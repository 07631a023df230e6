/*
 * Callbacks a mood row raises, each with the row's adapter position.
 */
package com.dalvilio.trends;

/**
 * What a mood row asks of the screen that shows it.
 */
interface MoodActionListener {
	void onMoodClick(int position);

	void onLikeClick(int position);

	void onPhotoClick(int moodPosition, int picPosition);
}
