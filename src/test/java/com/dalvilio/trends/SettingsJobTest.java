/*
 * Walks LCSettingsActivity and the screens it reaches: the notification rows, a do-not-disturb
 * period set in two time-picker dialogs, clearing the image disk cache, About, feedback through
 * LCFeedbackActivity, and logging out to the login screen. Robolectric only records started
 * activities, so next reads their class names and the test builds those screens itself. The second
 * test checks that the switch states persist into a new activity instance. The third stops the
 * server to reach the feedback failure path.
 */
package com.dalvilio.trends;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.im.imlib.IMApplication;
import com.dalvilio.trends.common.app.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen with its switches, do-not-disturb period, cache, feedback, about and log out. */
public class SettingsJobTest extends TestServer {

    @Before
    public void setUp() {
        me();
    }

    /**
     * Takes the next recorded start, so each call uses up one start and must follow the click that
     * caused it.
     */
    static String next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Acts on the latest dialog, so the test relies on confirming the start time opening the
     * end-time dialog.
     */
    static void setTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Fills both fields and presses send without waiting, and callers wait for the outcome.
     */
    LCFeedbackActivity submitFeedback() {
        LCFeedbackActivity feedback = Robolectric.buildActivity(LCFeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("楼道灯坏了");
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText("13800000000");
        feedback.findViewById(R.id.title_right_btn).performClick();
        return feedback;
    }

    @Test
    public void settingsJob() throws Exception {
        bindService();
        LCSettingsActivity settings = Robolectric.buildActivity(LCSettingsActivity.class).setup().get();
        settings.findViewById(R.id.setting_layout_notification_row).performClick();
        assertTrue(settings.notificationLayout.isShown());

        settings.findViewById(R.id.setting_layout_notification_dnd_setting_row).performClick();
        setTime(23, 30);
        setTime(7, 5);
        // Both times are shown zero-padded as HH:MM and joined by a dash, so 7 and 5 become
        // "07:05".
        assertEquals("23:30-07:05", ((TextView) settings.findViewById(R.id.setting_tv_dnd_time)).getText().toString());

        // An empty file placed in the image loader's disk-cache directory must be gone once the
        // clear row is clicked.
        File cached = new File(IMApplication.imageLoader.getDiskCache().getDirectory(), "a");
        cached.getParentFile().mkdirs();
        new FileOutputStream(cached).close();
        settings.findViewById(R.id.setting_about_clear).performClick();
        assertFalse(cached.exists());

        settings.findViewById(R.id.setting_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), next(settings));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("邻里 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_feedback).performClick();
        assertEquals(LCFeedbackActivity.class.getName(), next(about));

        settings.findViewById(R.id.setting_feedback).performClick();
        assertEquals(LCFeedbackActivity.class.getName(), next(settings));
        LCFeedbackActivity feedback = submitFeedback();
        assertTrue(idleUntil(feedback::isFinishing));
        // The stored feedback row holds the user id, the content and the contact, in that order.
        assertArrayEquals(new String[] {AppConfig.userId, "楼道灯坏了", "13800000000"}, store.feedback.get(0));
        assertEquals("非常感谢您的反馈，我们将尽快改进。", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.setting_bt_logout).performClick();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.dalvilio.im.ui.activity.LoginActivity", login.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void switchesKeepTheirStateAcrossARestart() {
        ActivityController<LCSettingsActivity> first = Robolectric.buildActivity(LCSettingsActivity.class).setup();
        for (int id : new int[] {R.id.setting_checkbox_notification_switch, R.id.setting_checkbox_notification_sound,
                R.id.setting_checkbox_notification_vibrate, R.id.setting_layout_notification_dnd_mode_row}) {
            first.get().findViewById(id).performClick();
        }
        // Destroying the first instance before building the second makes the check depend on
        // stored state and not on the old views.
        first.pause().stop().destroy();
        LCSettingsActivity again = Robolectric.buildActivity(LCSettingsActivity.class).setup().get();
        // Each box was clicked once, so the first three start checked and do-not-disturb starts
        // unchecked.
        assertFalse(((CheckBox) again.findViewById(R.id.setting_checkbox_notification_switch)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.setting_checkbox_notification_sound)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.setting_checkbox_notification_vibrate)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.setting_layout_notification_dnd_mode_row)).isChecked());
    }

    @Test
    public void failedFeedbackShowsTheFailureToast() throws Exception {
        // With the server stopped, the send meets a refused connection.
        server.stop();
        LCFeedbackActivity feedback = submitFeedback();
        // the client retries a refused connection for about 8 s
        Callable<Boolean> failed = () -> "操作失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast());
        // Trying idleUntil twice makes the wait span two of its timeouts, which covers that retry.
        assertTrue(idleUntil(failed) || idleUntil(failed));
        // A failed send keeps the feedback screen open.
        assertFalse(feedback.isFinishing());
    }
}
