/*
 * Sets up a search screen with a text field, a clear button and a result list that shows the empty
 * view while it has no items. Clicks on the clear button and on list rows go to separate listener
 * classes, each given this activity.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

public class SearchContentActivity extends BaseActivity {
	
	private EditText searchEdit;
	private ImageView clearButton;
	private ListView resultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_content);
		setupViews();
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		clearButton = (ImageView) findViewById(R.id.clearButton);
		clearButton.setOnClickListener(new SearchContentClickListener(this));
		resultList = (ListView) findViewById(R.id.resultList);
		resultList.setEmptyView(findViewById(R.id.empty));
		resultList.setOnItemClickListener(new SearchContentItemClickListener(this));
	}
}
