/*
 * Holds one process-wide map from contact id to contact. ContactManager clears and fills it, and
 * the map handed out is the live one, kept in insertion order.
 */
package com.dalvilio.im.imlib;

import com.dalvilio.im.imlib.entity.ChatMessage;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The contacts of the logged-in user, by id.
 */
public class ContactStore {
    private static final ContactStore instance = new ContactStore();
    private final Map<String, ChatMessage> contactMap = new LinkedHashMap<String, ChatMessage>();

    public static ContactStore getInstance() {
        return instance;
    }

    public Map<String, ChatMessage> getContactMap() {
        return contactMap;
    }
}
