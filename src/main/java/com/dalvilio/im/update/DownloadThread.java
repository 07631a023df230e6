/*
 * Streams the file at updateInfo's "url" into savePath, under updateInfo's "name", in 1 KB blocks.
 * After each block it stores progress and posts message 1. At end of stream it sets downloaded and
 * posts 2, and UpdateHandler then installs the file.
 */
package com.dalvilio.im.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version into the app's download folder, reporting progress, then has it
 * installed. Stops early once downloaded is set.
 */
class DownloadThread extends Thread {
    final UpdateManager manager;

    DownloadThread(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.savePath = manager.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(manager.updateInfo.get("url")).openConnection();
            long length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(new File(manager.savePath, manager.updateInfo.get("name")));
            byte[] buffer = new byte[1024];
            long count = 0;
            int n = 0;
            while (!manager.downloaded && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                count += n;
                // Progress is a percentage of the content length: 51,200 of 102,400 bytes gives
                // 50.
                manager.progress = (int) (count * 100 / length);
                manager.handler.sendEmptyMessage(1);
            }
            out.close();
            in.close();
            // n is -1 only when the stream ended. A cancel leaves n at the last block size, so a
            // partial file is neither marked done nor installed.
            if (n == -1) {
                manager.downloaded = true;
                manager.handler.sendEmptyMessage(2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
