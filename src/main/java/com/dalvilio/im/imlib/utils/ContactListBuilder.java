package com.dalvilio.im.imlib.utils;

import android.graphics.Color;
import android.view.View;

import com.dalvilio.im.imlib.entity.ChatMessage;
import com.dalvilio.im.imlib.entity.Department;
import com.dalvilio.im.imlib.entity.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Turns the IM data into the rows of a contact list.
 */
public class ContactListBuilder {

    /**
     * The contacts, in the order of their names' spelling.
     */
    public static List<Object> buildContactList(List<ChatMessage> contacts) {
        List<ChatMessage> sorted = new ArrayList<ChatMessage>(contacts);
        Collections.sort(sorted, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage a, ChatMessage b) {
                return String.valueOf(a.nameInfo.pinyin).compareTo(String.valueOf(b.nameInfo.pinyin));
            }
        });
        return new ArrayList<Object>(sorted);
    }

    public static List<Object> buildGroupList(List<Group> groups) {
        return new ArrayList<Object>(groups);
    }

    public static List<Object> buildDepartmentList(List<Department> departments) {
        return new ArrayList<Object>(departments);
    }

    /**
     * Gives a button the red background of a log-out button.
     */
    public static void initButtonStyle(View button) {
        button.setBackgroundColor(Color.rgb(0xE5, 0x4B, 0x4B));
    }
}
