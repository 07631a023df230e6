/*
 * Submits the edited text as one profile field, passing null or -1 in every other argument
 * position.
 */
package com.dalvilio.trends;

import android.view.View;

import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.trends.common.api.MoodApi;

import java.io.FileNotFoundException;

/**
 * 确认修改监听器: sends the input as the field chosen by enterType (0 nickname, 1 signature,
 * 2 community number).
 */
class ConfirmModifyClickListener implements View.OnClickListener {
	final ModifyPersonalMsgActivity activity;

	ConfirmModifyClickListener(ModifyPersonalMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String value = activity.inputField.getText().toString();
		int type = activity.enterType;
		try {
			// Example: enterType 1 puts the text in the signature slot and null in the nickname
			// and community slots. A type outside 0 to 2 sends all three slots as null.
			MoodApi.updateUserInfo(AccountManager.getInstance().getUserId(), type == 0 ? value : null, -1, null,
					type == 1 ? value : null, type == 2 ? value : null, null, -1, activity.responseHandler);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
