/*
 * Checks that SettingActivity shows three boolean keys from the service's ConfigManager under the
 * global section and writes each click straight back to it, and that logout clears the session.
 * setUp signs in and keeps the ConfigManager. open() builds a fresh activity each time and waits
 * until the vibration box is checked, which is why every test sets notification_got_vibration to
 * true before calling it.
 */
package com.dalvilio.im.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.imlib.account.AccountStore;
import com.dalvilio.im.imlib.service.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IM settings keep do-not-disturb, sound and vibration in the service's config; log out ends the session. */
public class SettingJobTest extends TestServer {
    /**
     * Shared with the activity through the service, so values set here before open() are what the
     * boxes show.
     */
    ConfigManager config;

    @Before
    public void setUp() throws Exception {
        me("张三");
        signIn();
        config = service.getConfigManager();
    }

    /**
     * Holds the activity from the latest open(); a second open() replaces it.
     */
    ActivityController<SettingActivity> controller;

    SettingActivity open() throws Exception {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        final SettingActivity activity = controller.get();
        // The boxes are filled asynchronously. Waiting on cb_shock works only because each test
        // stores vibration as true first; otherwise this wait would never succeed.
        assertTrue(idleUntil(() -> box(activity, R.id.cb_shock).isChecked()));
        return activity;
    }

    static CheckBox box(SettingActivity activity, int id) {
        return (CheckBox) activity.findViewById(id);
    }

    @Test
    public void theBoxesShowAndStoreTheConfig() throws Exception {
        config.setBoolean("global", "notification_got_vibration", true);
        config.setBoolean("global", "notification_got_sound", true);
        SettingActivity activity = open();
        assertTrue(box(activity, R.id.cb_sound).isChecked());
        assertFalse(box(activity, R.id.cb_no_disturb).isChecked());

        // Each click flips one key: no-disturb goes from false to true, sound from true to false,
        // and vibration is left alone.
        box(activity, R.id.cb_no_disturb).performClick();
        box(activity, R.id.cb_sound).performClick();
        // Each default passed to getBoolean is the opposite of the expected value, so a missing
        // key fails the assertion.
        assertTrue(config.getBoolean("global", "notification_no_disturb", false));
        assertFalse(config.getBoolean("global", "notification_got_sound", true));
        assertTrue(config.getBoolean("global", "notification_got_vibration", false));

        // A new activity reads the stored values back, which shows they live in the config and not
        // only in the old views.
        SettingActivity again = open();
        assertTrue(box(again, R.id.cb_no_disturb).isChecked());
        assertFalse(box(again, R.id.cb_sound).isChecked());
        assertTrue(box(again, R.id.cb_shock).isChecked());
    }

    @Test
    public void logOutEndsTheSessionAndShowsTheLoginPage() throws Exception {
        config.setBoolean("global", "notification_got_vibration", true);
        SettingActivity activity = open();
        activity.findViewById(R.id.tt_panel_more_logout).performClick();

        // Logout clears the login user, the saved account and the contact list, starts
        // LoginActivity and finishes the settings screen.
        assertNull(service.getLoginManager().getLoginUser());
        assertNull(AccountStore.getInstance(activity).getSavedAccount());
        assertTrue(service.getContactManager().getContacts().isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dalvilio.im.ui.activity.LoginActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        controller.destroy();
        // No service binding may outlive the destroyed activity.
        assertTrue(shadowOf(activity.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
