/*
 * Builds the settings screen from the "lcsp" shared preferences. The notification, sound and
 * vibrate checkboxes start from stored booleans that default to true, while the auto-image box
 * starts checked on every launch. Each checkbox change, each row click and the logout button are
 * handled by separate listener objects given this activity. The version name is shown once in
 * onCreate, and the do-not-disturb period is rebuilt from preferences in each onResume, so a
 * change made elsewhere appears when the user returns.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LCSettingsActivity extends BaseActivity
{
    private CheckBox notifyCheck;
    private CheckBox soundCheck;
    private CheckBox vibrateCheck;
    private View dndSwitchRow;
    private View dndTimeRow;

    private TextView dndTimeText;
    private CheckBox autoCheck;
    private View cacheRow;
    private View updateRow;
    private TextView versionText;
    private View aboutRow;
    private View feedbackRow;
    private Button logoutButton;
    private ProgressBar progressBar;

    private View notificationRow;
    View notificationLayout;
    ImageView notificationIcon;

    View imageRow;
    ImageView imageIcon;

    SharedPreferences preferences;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_lcsettings);
        initViews ();
        // Preferences must be loaded before the checkboxes below read their saved states.
        preferences = getSharedPreferences ("lcsp", Context.MODE_PRIVATE);
        titleView.setText ("设置");
        notificationRow = findViewById (R.id.setting_layout_notification_row);
        notificationRow.setOnClickListener (new SettingsToggleClickListener (this));
        notificationIcon = (ImageView)findViewById (R.id.setting_iv_notification);
        notificationLayout = findViewById (R.id.setting_layout_notification);
        notifyCheck = (CheckBox)findViewById (R.id.setting_checkbox_notification_switch);
        // The saved state is applied before the listener is attached, so restoring it does not
        // fire the listener.
        notifyCheck.setChecked (preferences.getBoolean ("notify", true));
        notifyCheck.setOnCheckedChangeListener (new NotifySwitchListener (this));
        soundCheck = (CheckBox)findViewById (R.id.setting_checkbox_notification_sound);
        soundCheck.setChecked (preferences.getBoolean ("sound", true));
        soundCheck.setOnCheckedChangeListener (new SoundSwitchListener (this));
        vibrateCheck = (CheckBox)findViewById (R.id.setting_checkbox_notification_vibrate);
        vibrateCheck.setChecked (preferences.getBoolean ("vibrate", true));
        vibrateCheck.setOnCheckedChangeListener (new VibrateSwitchListener (this));
        dndSwitchRow = findViewById (R.id.setting_layout_notification_dnd_mode_row);
        dndSwitchRow.setOnClickListener (new DndModeClickListener (this));

        dndTimeText = (TextView)findViewById (R.id.setting_tv_dnd_time);

        dndTimeRow = findViewById (R.id.setting_layout_notification_dnd_setting_row);
        dndTimeRow.setOnClickListener (new DndTimeClickListener (this));

        imageIcon = (ImageView)findViewById (R.id.setting_iv_image);

        imageRow = findViewById (R.id.setting_layout_image_row);

        autoCheck = (CheckBox)findViewById (R.id.setting_checkbox_image_auto);
        // Not read from preferences, so this box starts checked every time the screen opens.
        autoCheck.setChecked(true);
        autoCheck.setOnCheckedChangeListener (new AutoImageSwitchListener (this));
        cacheRow = findViewById (R.id.setting_about_clear);
        cacheRow.setOnClickListener (new ClearCacheClickListener (this));
        aboutRow = findViewById (R.id.setting_about_us);
        aboutRow.setOnClickListener (new AboutClickListener (this));
        feedbackRow = findViewById (R.id.setting_feedback);
        feedbackRow.setOnClickListener (new FeedbackClickListener (this));
        updateRow = findViewById (R.id.setting_check_update);
        updateRow.setOnClickListener (new CheckUpdateClickListener (this));
        versionText = (TextView)findViewById (R.id.setting_current_version);
        try
        {
            // Shows only the version name; a failed lookup leaves the text blank.
            versionText.setText (getPackageManager ().getPackageInfo (getPackageName (), 0).versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            versionText.setText ("");
            e.printStackTrace ();
        }
        logoutButton = (Button)findViewById (R.id.setting_bt_logout);
        logoutButton.setOnClickListener (new LogoutClickListener (this));
        progressBar = (ProgressBar)findViewById (R.id.setting_circled_progressbar_update);
    }

    @Override
    protected void onResume ()
    {
        // Runs after onCreate, so preferences is already set when it is read below.
        super.onResume ();
        // shows the do-not-disturb period as "start-end"
        String s = new StringBuilder (preferences.getString ("notdisturb_start_time",
                "22:00"))
                .append ("-")
                .append (preferences.getString ("notdisturb_end_time", "08:00")).toString ();
        // With no saved times this shows 22:00-08:00, and saved values of 23:00 and 07:00 would
        // show 23:00-07:00.
        dndTimeText.setText (s);
    }
}
