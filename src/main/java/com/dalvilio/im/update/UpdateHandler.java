/*
 * Runs on the looper of the thread that created it and turns the worker's message codes into UI
 * actions on the manager's views and dialogs.
 */
package com.dalvilio.im.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 1: download progress, 2: download done, 3: version check done.
 */
class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Reads the progress field when the message is handled, so several queued 1s all
                // show the latest value.
                manager.progressBar.setProgress(manager.progress);
                break;
            case 2:
                manager.progressDialog.dismiss();
                manager.installApk();
                break;
            case 3:
                // With no update, only a manual check tells the user; an automatic check stays
                // silent.
                if (manager.hasUpdate) {
                    manager.showUpdateDialog();
                } else if (manager.checkManually) {
                    Toast.makeText(manager.context, "已经是最新版本", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
