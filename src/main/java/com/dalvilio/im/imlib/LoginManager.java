/*
 * Sends the login request through the IM service. On success it parses the user, saves the
 * account, starts the session and broadcasts the result. Only the reply to the newest login
 * counts: each reply handler checks that it is still the one kept in loginHandler, so cancelLogin
 * or a later login makes earlier replies be dropped. getInstance returns whichever manager was
 * built last, and null before the service builds one.
 */
package com.dalvilio.im.imlib;

import android.content.Intent;

import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.entity.User;
import com.dalvilio.im.imlib.account.AccountStore;
import com.dalvilio.im.imlib.service.IMService;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Logs the user in and out. The result of a login goes out as the login-result broadcast, with
 * "login_error_code" 0 on success, 1 when the server cannot be reached, 2 when it answers with an
 * error and 3 when it refuses the name or password.
 */
public class LoginManager {
    private static LoginManager instance;
    private final IMService service;
    private User loginUser;
    private JsonHttpResponseHandler loginHandler;

    public LoginManager(IMService service) {
        this.service = service;
        instance = this;
    }

    /**
     * The login manager of the running IM service.
     */
    public static LoginManager getInstance() {
        return instance;
    }

    public User getLoginUser() {
        return loginUser;
    }

    /** Replaces the user after the server changed the profile. */
    public void setLoginUser(User user) {
        loginUser = user;
    }

    /**
     * When neither the name nor the password changed and the user is logged in, the login stands.
     */
    public void login(final String loginId, final String pwd, boolean nameChanged, boolean pwdChanged) {
        // When the user is already logged in and the credentials are unchanged, success is
        // reported at once without a request.
        if (loginUser != null && !nameChanged && !pwdChanged) {
            sendResult(0);
            return;
        }
        loginHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (loginHandler != this) {
                    return;
                }
                loginHandler = null;
                // A missing status reads as -1 and counts as a refusal.
                if (response.optInt("status", -1) != 0) {
                    sendResult(3);
                    return;
                }
                loginUser = new Gson().fromJson(response.optJSONObject("user").toString(), User.class);
                // The account is saved and the session started before the success broadcast, so
                // listeners find both in place.
                AccountStore.getInstance(service).saveAccount(loginId, pwd);
                service.startSession(loginUser.getUserId());
                sendResult(0);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (loginHandler == this) {
                    loginHandler = null;
                    // Status 0 means no HTTP reply came, which gives 1; for example, a reply with
                    // status 500 gives 2.
                    sendResult(statusCode == 0 ? 1 : 2);
                }
            }
        };
        service.post("/im/login", new RequestParams("loginId", loginId, "password", pwd), loginHandler);
    }

    /**
     * The reply of a login in progress is ignored.
     */
    public void cancelLogin() {
        loginHandler = null;
    }

    /**
     * Ends the session and forgets the saved account, so the next start shows the login page.
     */
    public void logout() {
        loginUser = null;
        AccountManager.getInstance().setUser(null);
        AccountStore.getInstance(service).clear();
        service.endSession();
    }

    private void sendResult(int errorCode) {
        service.sendBroadcast(new Intent("com.mogujie.tt.imlib.action.login.result")
                .putExtra("login_error_code", errorCode));
    }
}
