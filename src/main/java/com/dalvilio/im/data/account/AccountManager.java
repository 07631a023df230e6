package com.dalvilio.im.data.account;

import com.dalvilio.im.entity.User;

/**
 * The user of the current session, set after login.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    private User user;

    public static AccountManager getInstance() {
        return instance;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getUserId() {
        return user.getUserId();
    }
}
