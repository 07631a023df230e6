/*
 * Loads the contact list and then the department list from the server, in that order, into the
 * shared ContactStore and DepartmentStore, and reports readiness with the contact-ready broadcast.
 * load first clears both stores and the ready flag. Between load and the broadcast,
 * isContactsReady is false and readers see an empty or partly filled store. getContacts and
 * getDepartments return copies in insertion order.
 */
package com.dalvilio.im.imlib.service;

import android.content.Intent;

import com.dalvilio.im.imlib.ContactStore;
import com.dalvilio.im.imlib.DepartmentStore;
import com.dalvilio.im.imlib.entity.ChatMessage;
import com.dalvilio.im.imlib.entity.Department;
import com.dalvilio.im.tools.avatar.AvatarUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts and departments of the logged-in user, kept in ContactStore and DepartmentStore.
 */
public class ContactManager {
    private final IMService service;
    private final Gson gson = new Gson();
    private boolean contactsReady;

    ContactManager(IMService service) {
        this.service = service;
    }

    public boolean isContactsReady() {
        return contactsReady;
    }

    public List<ChatMessage> getContacts() {
        return new ArrayList<ChatMessage>(ContactStore.getInstance().getContactMap().values());
    }

    public List<Department> getDepartments() {
        return new ArrayList<Department>(DepartmentStore.getInstance().getDepartmentMap().values());
    }

    void clear() {
        contactsReady = false;
        ContactStore.getInstance().getContactMap().clear();
        DepartmentStore.getInstance().getDepartmentMap().clear();
    }

    /**
     * Loads the contacts, then the departments; the contact-ready broadcast goes out when both are in.
     */
    void load(final String uid) {
        clear();
        // Only successful replies are handled here.
        service.post("/im/contacts", new RequestParams("uid", uid), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONArray contacts = response.optJSONArray("contacts");
                // Without a "contacts" array the chain stops: departments are not requested, the
                // flag stays false and no broadcast goes out.
                if (contacts == null) {
                    return;
                }
                for (int i = 0; i < contacts.length(); i++) {
                    ChatMessage contact = gson.fromJson(contacts.optJSONObject(i).toString(), ChatMessage.class);
                    // Fills the spelling that the ContactAdapter search uses.
                    AvatarUtil.fillNameInfo(service, contact.nickName, contact.nameInfo);
                    // A repeated id replaces the earlier contact but keeps the earlier contact's
                    // place in the map.
                    ContactStore.getInstance().getContactMap().put(contact.id, contact);
                }
                // Departments are requested only after every contact is stored.
                loadDepartments(uid);
            }
        });
    }

    private void loadDepartments(String uid) {
        service.post("/im/departments", new RequestParams("uid", uid), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                JSONArray departments = response.optJSONArray("departments");
                if (departments == null) {
                    return;
                }
                for (int i = 0; i < departments.length(); i++) {
                    Department department = gson.fromJson(departments.optJSONObject(i).toString(), Department.class);
                    DepartmentStore.getInstance().getDepartmentMap().put(department.id, department);
                }
                // The flag is set before the broadcast so receivers that check isContactsReady see
                // true.
                contactsReady = true;
                service.sendBroadcast(new Intent("com.mogujie.tt.imlib.action.contact.ready"));
            }
        });
    }
}
