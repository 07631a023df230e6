/*
 * Reads and writes one private preferences file named "account". Each getInstance call makes a new
 * wrapper over that same file, and commit writes before it returns, so a following read sees the
 * change.
 */
package com.dalvilio.im.imlib.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account of the last successful login, kept for the automatic login.
 */
public class AccountStore {
    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public static AccountStore getInstance(Context context) {
        return new AccountStore(context);
    }

    /**
     * Returns null when no account is saved.
     */
    public LoginIdentity getSavedAccount() {
        String loginId = prefs.getString("login_id", null);
        // A saved id with no password gives an empty password.
        return loginId == null ? null : new LoginIdentity(loginId, prefs.getString("password", ""));
    }

    public void saveAccount(String loginId, String password) {
        prefs.edit().putString("login_id", loginId).putString("password", password).commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
