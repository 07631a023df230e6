/*
 * Launches the app by hand and asserts nothing. It binds the IM service, builds the activity named
 * by the package manager's launch intent with that same intent, lets the main looper settle, and
 * dumps the visible text tree through print. It passes unless starting the screen throws.
 */
package com.dalvilio.im;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilio.trends.common.app.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the manifest's launcher activity, against the stub server at -Dserver (else the
 * manifest's address), and prints what the screen shows. Run by name only (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Without -Dserver the property falls back to the current AppConfig.SERVER, so the app's
        // own address stays.
        AppConfig.SERVER = System.getProperty("server", AppConfig.SERVER);
        // The service is bound before the activity is built, so a screen that binds it finds this
        // instance.
        TestServer.bindService();
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity; its class is loaded by name
        // and must be an Activity subclass.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Idling runs the tasks the screen posted during setup, so the dump shows the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + screen.getClass().getSimpleName() + " (server " + AppConfig.SERVER + ")");
        print(screen.getWindow().getDecorView(), "");
    }

    /** The visible views that show text, indented by depth; an empty field shows its hint in []. */
    static void print(View view, String indent) {
        // Returning here also skips every child, so nothing inside an invisible or gone group is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean empty = text.getText().length() == 0;
            // An empty TextView with a null hint is left out; buttons and edit fields are
            // TextViews as well and print the same way.
            if (!empty || text.getHint() != null) {
                System.out.println(indent + view.getClass().getSimpleName() + ": "
                        + (empty ? "[" + text.getHint() + "]" : text.getText()));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces, so a view three levels down is indented six.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
