package com.dalvilio.im.imlib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.dalvilio.im.imlib.LoginManager;
import com.dalvilio.im.imlib.account.AccountStore;
import com.dalvilio.im.imlib.account.LoginIdentity;
import com.dalvilio.trends.common.app.AppConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The IM service: logs in (by itself with the saved account), loads the contacts, departments and
 * groups of the user, and polls the server for notifications while the user is logged in.
 */
public class IMService extends Service {
    private static final int NOTIFY_INTERVAL = 60 * 1000;

    private final AsyncHttpClient client = new AsyncHttpClient();
    private final Handler handler = new Handler();
    private final ContactManager contactManager = new ContactManager(this);
    private final GroupManager groupManager = new GroupManager(this);
    private final ConfigManager configManager = new ConfigManager(this);
    private final LoginManager loginManager = new LoginManager(this);
    private String uid;

    private final Runnable notifyPoll = new Runnable() {
        @Override
        public void run() {
            post("/im/notify", new RequestParams("uid", uid), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    JSONArray notify = response.optJSONArray("notify");
                    if (notify != null && notify.length() > 0) {
                        sendBroadcast(new Intent("com.dalvilio.im.action.interact_notify")
                                .putExtra("notify_content", notify.toString()));
                    }
                }
            });
            handler.postDelayed(this, NOTIFY_INTERVAL);
        }
    };

    public class IMBinder extends Binder {
        public IMService getService() {
            return IMService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client.setMaxRetriesAndTimeout(0, 10000);
        LoginIdentity saved = getIdentityStore().getSavedAccount();
        if (saved != null) {
            loginManager.login(saved.loginId, saved.password, true, true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IMBinder();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(notifyPoll);
        super.onDestroy();
    }

    public void post(String path, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.post(AppConfig.SERVER + path, params, responseHandler);
    }

    /**
     * Called by the login manager once the user is logged in.
     */
    public void startSession(String userId) {
        uid = userId;
        contactManager.load(userId);
        groupManager.load(userId);
        handler.removeCallbacks(notifyPoll);
        handler.postDelayed(notifyPoll, NOTIFY_INTERVAL);
    }

    public void endSession() {
        handler.removeCallbacks(notifyPoll);
        contactManager.clear();
        groupManager.getGroups().clear();
    }

    public LoginManager getLoginManager() {
        return loginManager;
    }

    public AccountStore getIdentityStore() {
        return AccountStore.getInstance(this);
    }

    public ContactManager getContactManager() {
        return contactManager;
    }

    public GroupManager getGroupManager() {
        return groupManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }
}
