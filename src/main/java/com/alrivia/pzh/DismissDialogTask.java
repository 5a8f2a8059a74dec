/*
 * Runnable that SettingActivity.installApk posts to its UI handler to cancel the activity's
 * current progressDialog.
 */
package com.alrivia.pzh;

final class DismissDialogTask
    implements Runnable
{

    DismissDialogTask(SettingActivity settingactivity)
    {
    	super();
    	activity = settingactivity;
    }

    @Override
    public final void run()
    {
        activity.progressDialog.cancel();
    }

    final SettingActivity activity;
}
