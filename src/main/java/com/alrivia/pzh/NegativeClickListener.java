/*
 * Listener for the negative button of the update dialog; onClick is empty because AlertDialog
 * buttons dismiss their dialog on their own.
 */
package com.alrivia.pzh;

import android.content.DialogInterface;

final class NegativeClickListener
    implements android.content.DialogInterface.OnClickListener
{

    NegativeClickListener(SettingActivity settingactivity)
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
