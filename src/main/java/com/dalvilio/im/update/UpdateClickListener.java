/*
 * Dismisses the prompt first, then has the manager open the download dialog, so the prompt is gone
 * before the download dialog opens.
 */
package com.dalvilio.im.update;

import android.content.DialogInterface;

class UpdateClickListener extends DelayClickListener {

    UpdateClickListener(UpdateManager manager) {
        super(manager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        manager.showDownloadDialog();
    }
}
