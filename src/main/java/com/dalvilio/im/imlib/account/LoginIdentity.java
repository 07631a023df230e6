/*
 * Pairs a login id with its password, as getSavedAccount returns them.
 */
package com.dalvilio.im.imlib.account;

public class LoginIdentity {
    public String loginId;
    public String password;

    public LoginIdentity(String loginId, String password) {
        this.loginId = loginId;
        this.password = password;
    }
}
