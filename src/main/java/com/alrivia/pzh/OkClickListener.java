/*
 * Listener for the confirm button of the latest-version dialog; onClick is empty because
 * AlertDialog buttons dismiss the dialog themselves.
 */
package com.alrivia.pzh;

import android.content.DialogInterface;

final class OkClickListener
    implements android.content.DialogInterface.OnClickListener
{

    OkClickListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
    }

    final SettingActivity activity;
}
