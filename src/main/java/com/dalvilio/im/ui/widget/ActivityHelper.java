/*
 * Ties a screen to the IM service through one connection and at most one broadcast receiver.
 * connect stores the listener, registers the receiver on the first call that has actions, then
 * starts binding. The binder arrives later on onServiceConnected, which fills imService and
 * notifies the listener. disconnect undoes both, and getIMService is null before the binding lands
 * and after disconnect.
 */
package com.dalvilio.im.ui.widget;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalvilio.im.imlib.service.IMService;

import java.util.List;

/**
 * Binds a screen to the IM service and relays the broadcast actions it asks for. The listener hears
 * of the binding from the service connection, after connect has returned.
 */
public class ActivityHelper {
    private IMService imService;
    private IMServiceListener listener;
    private BroadcastReceiver receiver;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            imService = ((IMService.IMBinder) binder).getService();
            // The listener field is read at this point, so the listener from the latest connect is
            // the one told.
            listener.onIMServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            imService = null;
        }
    };

    /**
     * Registers the actions (may be null) with the given receiver priority and binds the service;
     * returns false when the service cannot be bound.
     */
    public boolean connect(Context context, List<String> actions, int priority, IMServiceListener listener) {
        this.listener = listener;
        // A later connect keeps the first receiver with its actions and priority; only the
        // listener changes.
        if (actions != null && receiver == null) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            filter.setPriority(priority);
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Passing the receiver lets the listener call abortBroadcast on an ordered
                    // broadcast.
                    ActivityHelper.this.listener.onAction(intent.getAction(), intent, this);
                }
            };
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.bindService(new Intent(context, IMService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect(Context context) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // Unbinding a connection that was never bound throws IllegalArgumentException, so
        // disconnect must follow connect.
        context.unbindService(connection);
        imService = null;
    }

    public IMService getIMService() {
        return imService;
    }
}
