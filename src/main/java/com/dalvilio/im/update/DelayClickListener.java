/*
 * Dialog button listener that only dismisses; subclasses share its manager field and call
 * super.onClick to close the dialog.
 */
package com.dalvilio.im.update;

import android.content.DialogInterface;

class DelayClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    DelayClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
