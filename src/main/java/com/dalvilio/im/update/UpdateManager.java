/*
 * Checks a server for a newer build of this app and takes the user through updating it.
 * checkUpdate sends the request, and UpdateResponseHandler fills updateInfo and hasUpdate and then
 * signals handler. showUpdateDialog shows the release message from updateInfo, showDownloadDialog
 * opens a progress dialog and starts a DownloadThread, and installApk opens the downloaded file.
 * The package-visible fields are state shared with these helper classes, so updateInfo must be
 * filled before either dialog or the install runs.
 */
package com.dalvilio.im.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dalvilio.im.R;
import com.dalvilio.trends.common.api.MoodApi;

import java.io.File;
import java.util.HashMap;

/**
 * 应用程序更新工具包
 */
public class UpdateManager {

    /* 保存服务器返回的版本信息 */
    HashMap<String, String> updateInfo = new HashMap<String, String>();

    /**
     * True only when the server's vercode is strictly greater than the installed versionCode; it
     * is cleared when the reply is invalid or fails to parse.
     */
    boolean hasUpdate;
    boolean checkManually;
    /* 下载保存路径 */
    String savePath;
    Context context;
    /* 下载进度条 */
    ProgressBar progressBar;
    boolean downloaded = false;
    int progress;
    Dialog progressDialog;

    Handler handler = new UpdateHandler(this);


    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * 获取软件版本号
     */
    int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so any positive server vercode then counts as
        // newer.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo("com.dalvilio.im", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }



    /**
     * 显示软件更新对话框
     */
    final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light_Dialog));
        builder.setTitle("发现新版本");
        String msg = "新版本更新内容：\n\n";
        msg += updateInfo.get("realseMsg");
        builder.setMessage(msg);
        builder.setPositiveButton("立即更新", new UpdateClickListener(this));
        builder.setNegativeButton("稍后更新", new DelayClickListener(this));
        builder.create().show();
    }


    /**
     * 显示下载进度对话框
     */
    final void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light_Dialog));
        builder.setTitle("更新软件");
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_progress_body, null);
        progressBar = (ProgressBar) v.findViewById(R.id.progress);
        builder.setView(v);
        builder.setNegativeButton("取消", new  CancelClickListener(this));
        // The bar and dialog are stored in fields before the download starts, so they are already
        // set when it runs.
        progressDialog = builder.create();
        progressDialog.show();
        startDownload();
    }

    private void startDownload() {
        DownloadThread downloadThread = new DownloadThread(this);
        downloadThread.start();
    }

    /**
     * 安装APK文件
     */
    final void installApk() {
        // The file name is the last path segment of the download url, e.g. a/b/app-2.apk gives
        // app-2.apk; nothing is started if that file is not under savePath.
        File apkfile = new File(savePath, updateInfo.get("name"));
        if (!apkfile.exists()) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        context.startActivity(i);
    }


    public void checkUpdate(boolean manually) {
        // Stored before the request is sent, so it is already set when the response is handled.
        this.checkManually = manually;
        MoodApi.checkVersion(context.getPackageName(), new UpdateResponseHandler(this));
    }



}
