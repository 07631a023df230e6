/*
 * Keeps one process-wide user and an in-memory list of messages, added in save order and searched
 * by target id.
 */
package com.dalvilio.im.data.account;

import com.dalvilio.im.entity.MessageInfo;
import com.dalvilio.im.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The user of the current session, set after login, and the chat messages saved in it.
 */
public class AccountManager {
    private static final AccountManager instance = new AccountManager();
    private User user;
    private final List<MessageInfo> messages = new ArrayList<MessageInfo>();

    public static AccountManager getInstance() {
        return instance;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getUserId() {
        // setUser must have been given a non-null user first, since this reads the user directly.
        return user.getUserId();
    }

    public void saveMessage(MessageInfo message) {
        messages.add(message);
    }

    /**
     * The saved messages of the chat with the given user, oldest first.
     */
    public List<MessageInfo> getMessages(String targetId) {
        List<MessageInfo> found = new ArrayList<MessageInfo>();
        for (MessageInfo message : messages) {
            // Returns a new list on each call; targetId must not be null, and a message with no
            // target never matches.
            if (targetId.equals(message.getTargetId())) {
                found.add(message);
            }
        }
        return found;
    }
}
