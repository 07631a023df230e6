/*
 * Keeps a SearchContentActivity reference for a list, but onItemClick has an empty body, so
 * tapping a row has no effect.
 */
package com.dalvilio.trends;

import android.view.View;
import android.widget.AdapterView;

class SearchContentItemClickListener implements AdapterView.OnItemClickListener {
	final SearchContentActivity activity;
	SearchContentItemClickListener(SearchContentActivity sca) {
		activity = sca;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
