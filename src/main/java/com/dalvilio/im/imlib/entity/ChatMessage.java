/*
 * Gson fills these public fields by name from the contact JSON.
 */
package com.dalvilio.im.imlib.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A contact, as the server sends it in the contact list and in contact notifications.
 */
public class ChatMessage {
    public String avatar;
    public String departId;
    public String email;
    public String id;
    public int jobNum;
    /**
     * Read from the JSON key "uname".
     */
    @SerializedName("uname")
    public String userName;
    public String nickName;
    /**
     * Starts non-null so ContactManager can fill it even when the JSON lacks it.
     */
    public NameInfo nameInfo = new NameInfo();
    public String position;
    public int status;
    public int sex;
    public String telephone;
    public String title;
    public int userType;
}
