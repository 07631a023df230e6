/*
 * Sets the manager's downloaded flag before dismissing. DownloadThread checks that flag before
 * each read, so the shared flag also serves as the cancel signal.
 */
package com.dalvilio.im.update;

import android.content.DialogInterface;

/**
 * Closes the download dialog; the download stops at its next block.
 */
class CancelClickListener extends DelayClickListener {

    CancelClickListener(UpdateManager manager) {
        super(manager);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.downloaded = true;
        super.onClick(dialog, which);
    }
}
