/*
 * Watches each text change and, when exactly one character was inserted and it is '@', starts
 * ContactsActivity for a result.
 */
package com.dalvilio.im.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalvilio.trends.ContactsActivity;

/**
 * The mood editor: typing "@" opens the friends list to pick whom to mention (request code 2).
 */
public class CustomEditView extends EditText {

	public CustomEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// A multi-character paste or a deletion leaves lengthAfter other than 1, so only a single
		// inserted '@' triggers; the context must be an Activity.
		if (lengthAfter == 1 && text.charAt(start) == '@') {
			((Activity) getContext()).startActivityForResult(new Intent(getContext(), ContactsActivity.class), 2);
		}
	}
}
