/*
 * Keeps open progress dialogs in a static map by id, so one caller can show a dialog and another
 * can dismiss it knowing only the id. The toasts report whether a send succeeded or failed.
 */
package com.dalvilio.trends.helper;

import com.dalvilio.im.R;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * Progress dialogs are kept by id, so the code that shows one and the code that dismisses it
 * only share the id.
 */
public class DialogUtil
{
    private static final Map<Integer, ProgressDialog> dialogs = new HashMap<Integer, ProgressDialog> ();

    public static void showProgress (Context context, String message, int id)
    {
        // Any dialog already under this id is closed first, so showing twice leaves one dialog,
        // not an orphan that nothing can dismiss.
        dismissProgress (id, context);
        dialogs.put (id, ProgressDialog.show (context, null, message));
    }

    public static void dismissProgress (int id, Context context)
    {
        ProgressDialog dialog = dialogs.remove (id);
        if (dialog != null)
        {
            dialog.dismiss ();
        }
    }

    public static void showSuccess (Context context)
    {
        Toast.makeText (context, R.string.send_successfully, Toast.LENGTH_SHORT).show ();
    }

    public static void showFailure (Context context)
    {
        Toast.makeText (context, R.string.send_failed, Toast.LENGTH_SHORT).show ();
    }
}
