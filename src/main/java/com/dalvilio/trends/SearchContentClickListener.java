/*
 * Keeps a SearchContentActivity reference, but its click handler has an empty body, so clicks do
 * nothing.
 */
package com.dalvilio.trends;

import android.view.View;

class SearchContentClickListener implements View.OnClickListener {
	final SearchContentActivity activity;
	SearchContentClickListener(SearchContentActivity sca) {
		activity = sca;
	}
	@Override
	public void onClick(View v) {
	}
}
