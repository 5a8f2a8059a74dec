/*
 * Dialog button listener whose onClick only dismisses its dialog; onClick never reads the stored
 * activity.
 */
package com.alrivia.pzh;

import android.content.DialogInterface;

final class CancelClickListener
    implements android.content.DialogInterface.OnClickListener
{

    CancelClickListener(SettingActivity settingactivity)
    {
        super();
        activity = settingactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.dismiss();
    }

    final SettingActivity activity;
}
