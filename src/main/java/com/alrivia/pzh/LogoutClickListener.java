/*
 * Positive-button handler of the logout dialog: it dismisses the dialog, erases the stored login
 * data and confirms with a toast.
 */
package com.alrivia.pzh;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

final class LogoutClickListener
    implements android.content.DialogInterface.OnClickListener
{

    LogoutClickListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.dismiss();
        // clear removes every key in the login_info preferences, not just one entry; commit writes
        // the change synchronously before the toast appears.
        SharedPreferences preference = activity.getApplicationContext().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = preference.edit();
        editor.clear();
        editor.commit();
        Toast.makeText(activity, "\u6CE8\u9500\u6210\u529F!", Toast.LENGTH_LONG).show();
    }

    final SettingActivity activity;
}
