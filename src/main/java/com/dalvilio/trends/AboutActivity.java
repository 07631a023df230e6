/*
 * Shows an about screen with a title, the application label joined to its version name, and a
 * feedback row whose clicks go to a listener object given this activity.
 */
package com.dalvilio.trends;

import com.dalvilio.im.R;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends BaseActivity
{

    private TextView versionText;
    private TextView feedbackItem;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_about);
        initViews ();
        titleView.setText ("关于邻舍");
        versionText = (TextView)findViewById (R.id.about_version);
        // application label followed by the version name
        String versionStr;
        try
        {
            // Queries this app's package info twice, once for the label and once for the version
            // name, so a label of "App" and version "1.0" become "App 1.0".
            versionStr = new StringBuilder (getPackageManager ().getPackageInfo (getPackageName (), 0)
                    .applicationInfo.loadLabel (getPackageManager ()).toString ())
                    .append (" ")
                    .append (getPackageManager ().getPackageInfo (getPackageName (), 0).versionName)
                    .toString ();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // If the package lookup fails, the version text is left blank rather than half built.
            versionStr = "";
            e.printStackTrace ();
        }
        versionText.setText (versionStr);
        feedbackItem = (TextView)findViewById (R.id.about_feedback);
        feedbackItem.setOnClickListener (new AboutFeedbackClickListener (this));
    }

}
