/*
 * Holds the profile fields that Gson fills by name from the login reply. It has getters only, so a
 * changed profile arrives as a whole new User through LoginManager.setLoginUser.
 */
package com.dalvilio.im.entity;

/**
 * The logged-in user, read from the "user" object of the login reply (fields named as its keys).
 */
public class User {
    private String userId;
    private String departId;
    private String avatarUrl;
    private int sex;
    private String linkcellNumber;
    private String nickName;
    private String signName;
    /**
     * Keys missing from the reply leave fields null or 0; a missing interest leaves it null.
     */
    private int[] interest;

    public String getUserId() {
        return userId;
    }

    public String getDepartId() {
        return departId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getLinkcellNumber() {
        return linkcellNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignName() {
        return signName;
    }

    public int[] getInterest() {
        return interest;
    }
}
