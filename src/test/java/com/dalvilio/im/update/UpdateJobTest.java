/*
 * Runs the update check from LCSettingsActivity against a version the test publishes on the
 * server; setUp builds the settings screen without signing in. One test publishes version 2 and
 * follows the offer dialog, the download dialog with its progress bar and the install intent. The
 * other publishes version 1 and expects only a toast. Together they pass only while the app's own
 * version is at least 1 and below 2.
 */
package com.dalvilio.im.update;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.dalvilio.im.R;
import com.dalvilio.im.TestServer;
import com.dalvilio.trends.LCSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A manual update check from the settings screen, the download with progress and the installer. */
public class UpdateJobTest extends TestServer {
    LCSettingsActivity settings;

    @Before
    public void setUp() {
        settings = Robolectric.buildActivity(LCSettingsActivity.class).setup().get();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // A 5000-byte payload filled with 7s lets the test compare the downloaded file byte for
        // byte.
        byte[] apk = new byte[5000];
        Arrays.fill(apk, (byte) 7);
        store.publishVersion("com.dalvilio.im", 2, "修复了若干问题", "lc-2.apk", apk);
        settings.findViewById(R.id.setting_check_update).performClick();
        assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The offer dialog shows the published release notes.
        assertTrue(shadowOf(offer).getMessage().toString().contains("修复了若干问题"));

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Run the main looper so the download dialog has replaced the offer before it is fetched
        // as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
        ProgressBar bar = (ProgressBar) download.findViewById(R.id.progress);
        // The download runs in the background; the started install intent is the sign that it has
        // finished.
        assertTrue(idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null));
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data path points at the saved file, whose bytes must equal the published
        // ones.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // Progress reaches 100 and the download dialog is dismissed once the download ends.
        assertEquals(100, bar.getProgress());
        assertFalse(download.isShowing());
    }

    @Test
    public void manualCheckWithoutNewerVersionSaysUpToDate() throws Exception {
        store.publishVersion("com.dalvilio.im", 1, "当前版本", "lc-1.apk", new byte[10]);
        settings.findViewById(R.id.setting_check_update).performClick();
        assertTrue(idleUntil(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        // When the published version is not newer, no dialog is shown at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
