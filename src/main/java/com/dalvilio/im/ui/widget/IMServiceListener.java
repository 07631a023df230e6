/*
 * Both callbacks arrive on the main thread, from ActivityHelper's connection and its receiver; the
 * receiver argument is the one that connect registered.
 */
package com.dalvilio.im.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Intent;

/**
 * Told by ActivityHelper when the IM service is bound and when one of the registered actions arrives.
 */
public interface IMServiceListener {
    void onIMServiceConnected();

    void onAction(String action, Intent intent, BroadcastReceiver receiver);
}
