/*
 * Lets the user pick up to five interest tags from InterestNames.NAMES and save them for the uid
 * passed in the intent. The names are laid out five per row across six ButtonLinlearLayout rows,
 * and a separate five-slot row shows the chosen tags. selectedIds is the shared state: it holds
 * 1-based tag ids packed at the front, with -1 for each empty slot. Each tag tap reaches
 * onTagClick, which edits selectedIds and then calls refreshSelectedRow and hideUnusedSlots to
 * redraw both areas. The save button joins the ids with semicolons and sends them through
 * MoodApi.saveInterests.
 */
package com.dalvilio.im.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalvilio.im.R;
import com.dalvilio.im.config.InterestNames;
import com.dalvilio.im.widget.ButtonClickCallback;
import com.dalvilio.im.widget.ButtonLinlearLayout;
import com.dalvilio.trends.BaseActivity;
import com.dalvilio.trends.common.api.MoodApi;

/**
 * 选择兴趣标签的界面
 * 
 */
public class FavoriteSelectActivity extends BaseActivity implements
		View.OnClickListener, ButtonClickCallback {

	private static final String[] tagNames = InterestNames.NAMES;

	private ButtonLinlearLayout selectedLayout;
	/**
	 * Six rows of five tag buttons, reached by row number through getTagLayout.
	 */
	private ButtonLinlearLayout tagLayout0, tagLayout1, tagLayout2, tagLayout3,
			tagLayout4, tagLayout5;
	private Button saveButton;

	/**
	 * Read from the uid intent extra and passed unchanged to saveInterests.
	 */
	private String uid;

	// 已经选中的兴趣id（数组下标加1），-1表示空位
	int selectedIds[] = new int[5];

	/**
	 * Returns the 1-based id of the first name ending with tag, so a match at index 3 gives 4; if
	 * nothing matches it returns 1.
	 */
	private int findTagIndex(String tag) {
		int id = 0;
		for (int i = 0; i < tagNames.length; i++) {
			if (tagNames[i].endsWith(tag)) {
				id = i;
				break;
			}
		}
		return id + 1; // 按钮的id比数组下标多1
	}

	private void resetSelectedRow() {
		for (int i = 0; i < 5; i++) {
			selectedLayout.setButton(i, "", View.INVISIBLE);
		}
	}

	/**
	 * Shifts later slots left over the removed one and blanks the last, keeping ids packed:
	 * removing index 1 from [2,5,7,-1,-1] gives [2,7,-1,-1,-1]. The add loop in onTagClick and
	 * hideUnusedSlots rely on this packing.
	 */
	private void removeSelectedAt(int index) {
		for (int i = index + 1; i < selectedIds.length; i++) {
			selectedIds[i - 1] = selectedIds[i];
		}
		selectedIds[selectedIds.length - 1] = -1;
	}

	/**
	 * Maps a flat position to row index/5 and column index%5, so position 12 lands in row 2,
	 * column 2.
	 */
	private void showTagAt(int index, String text) {
		int line = index / 5;
		int column = index % 5;
		getTagLayout(line).setButton(column, text, View.VISIBLE);
	}

	/**
	 * Only rows 0 to 5 exist and any other line yields null, so the tag list must fit in 30
	 * positions.
	 */
	private ButtonLinlearLayout getTagLayout(int line) {
		switch (line) {
		case 0:
			return tagLayout0;
		case 1:
			return tagLayout1;
		case 2:
			return tagLayout2;
		case 3:
			return tagLayout3;
		case 4:
			return tagLayout4;
		case 5:
			return tagLayout5;
		default:
			return null;
		}
	}

	private void populateTags() {
		for (int i = 0; i < tagNames.length; i++) {
			int line = i / 5;
			int column = i % 5;
			getTagLayout(line).setButton(column, tagNames[i], View.VISIBLE);
		}
	}

	private void clearSelectedIds() {
		for (int i = 0; i < 5; i++) {
			selectedIds[i] = -1;
		}
	}

	private void refreshSelectedRow() {
		for (int i = 0; i < selectedIds.length; i++) {
			int viewId = View.VISIBLE;
			String text = "";
			// An id n shows tagNames[n - 1]; empty slots get blank text and are hidden.
			if (selectedIds[i] != -1) {
				text = tagNames[selectedIds[i] - 1];
				viewId = View.VISIBLE;
			} else {
				viewId = View.INVISIBLE;
			}
			selectedLayout.setButton(i, text, viewId);
		}
	}

	private void hideUnusedSlots() {
		// Rewrites the tag rows with only the unselected names, packed from position 0, so each
		// selected tag leaves one spare position at the end.
		int hiddenButtonCount = 0;
		int showingTagCount = 0;
		for (int i = 0; i < tagNames.length; i++) {
			boolean contained = false;
			for (int j = 0; j < selectedIds.length; j++) {
				if (i == selectedIds[j] - 1) {
					contained = true;
					hiddenButtonCount++;
					break;
				} else if (selectedIds[j] == -1) {
					break;
				}
			}
			if (!contained) {
				showTagAt(showingTagCount, tagNames[i]);
				showingTagCount++;
			}
		}
		// The spare positions are hidden counting back from child 4 of the last row, so with two
		// tags selected children 4 and 3 are hidden. Positions rewritten by showTagAt become
		// visible again.
		for (int i = 0; i < hiddenButtonCount; i++) {
			tagLayout5.getChildAt(4 - i).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onTagClick(View v, int nToIndex) {
		boolean handled = false;
		// Taps in the selected row remove that slot; taps in any other row add the tapped name.
		int parentId = ((ButtonLinlearLayout) v.getParent()).getId();
		switch (parentId) {
		case R.id.selected:
			// 删除已选的兴趣
			handled = true;
			removeSelectedAt(nToIndex);
			break;
		}
		if (!handled) {
			// 添加到已选兴趣中
			String text = ((Button) v).getText().toString();
			int newIndex = 0;
			for (int i = 0; i < selectedIds.length; i++) {
				// Takes the first empty slot; when all five are full the last slot is overwritten,
				// so the selection never grows past five.
				if (selectedIds[i] == -1 || i == selectedIds.length - 1) {
					newIndex = i;
					selectedIds[newIndex] = findTagIndex(text);
					break;
				}
			}
		}
		refreshSelectedRow();
		hideUnusedSlots();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_button:
			String idsParameter = "";
			for (int i = 0; i < selectedIds.length; i++) {
				// Each id gets a trailing semicolon, and the final one is cut off: [3,7,-1,-1,-1]
				// gives "3;7". With nothing selected an empty string is sent.
				if (selectedIds[i] > 0) {
					idsParameter += selectedIds[i] + ";";
				}
			}
			if (idsParameter.length() > 0) {
				idsParameter = idsParameter.substring(0,
						idsParameter.length() - 1);
			}
			MoodApi.saveInterests(uid, idsParameter, new SaveResultCallback(
					this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// need_back_action decides whether the back view stays visible, and the right title button
		// becomes a skip action.
		boolean needBackAction = getIntent().getBooleanExtra(
				"need_back_action", false);
		uid = getIntent().getStringExtra("uid");

		setContentView(R.layout.favorite_select);

		initTitleBar();
		if (!needBackAction) {
			backView.setVisibility(View.GONE);
		}
		titleView.setText("兴趣标签");
		rightButton.setText("跳过");
		rightButton.setOnClickListener(new SkipClickListener(this));
		actionView.setVisibility(View.GONE);

		// The slots must hold -1 before any redraw reads them.
		clearSelectedIds();

		saveButton = (Button) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);

		selectedLayout = (ButtonLinlearLayout) this
				.findViewById(R.id.selected);
		selectedLayout.setButtonClickCallback(this);
		tagLayout0 = (ButtonLinlearLayout) this
				.findViewById(R.id.tag_line_0);
		tagLayout0.setButtonClickCallback(this);
		tagLayout1 = (ButtonLinlearLayout) this
				.findViewById(R.id.tag_line_1);
		tagLayout1.setButtonClickCallback(this);
		tagLayout2 = (ButtonLinlearLayout) this
				.findViewById(R.id.tag_line_2);
		tagLayout2.setButtonClickCallback(this);
		tagLayout3 = (ButtonLinlearLayout) this
				.findViewById(R.id.tag_line_3);
		tagLayout3.setButtonClickCallback(this);
		tagLayout4 = (ButtonLinlearLayout) this
				.findViewById(R.id.tag_line_4);
		tagLayout4.setButtonClickCallback(this);
		tagLayout5 = (ButtonLinlearLayout) this
				.findViewById(R.id.tag_line_5);
		tagLayout5.setButtonClickCallback(this);
		resetSelectedRow();
		populateTags();

		// Preselected ids are copied into the slots in order as 1-based ids; the array may hold at
		// most five entries.
		int[] interests = getIntent().getIntArrayExtra("interest");
		if (interests != null) {
			int i = 0;
			for (int interest : interests) {
				selectedIds[i] = interest;
				i++;
			}
		}
		// Redrawing after the load moves preselected tags into the selected row and removes them
		// from the tag grid.
		refreshSelectedRow();
		hideUnusedSlots();
	}

}
