package com.dalvilio.im.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Logs out and returns to the login page, closing the screens opened before.
 */
class SettingLogoutClickListener implements View.OnClickListener {
    private final SettingFragment fragment;

    SettingLogoutClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.serviceConnector.getIMService().getLoginManager().logout();
        Activity activity = fragment.getActivity();
        Intent login = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        activity.startActivity(login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
