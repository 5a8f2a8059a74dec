/*
 * Positive-button handler of the update dialog: it builds a fresh spinner progressDialog on the
 * activity and starts the download from the URL given at construction.
 */
package com.alrivia.pzh;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class UpdateClickListener
    implements android.content.DialogInterface.OnClickListener
{

    UpdateClickListener(SettingActivity settingactivity, String downloadUrl)
    {
        super();
        activity = settingactivity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The dialog must exist before downloadApk runs, because downloadApk calls show on it
        // immediately.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setTitle("\u6B63\u5728\u4E0B\u8F7D");
        activity.progressDialog.setMessage("\u8BF7\u7A0D\u540E\u3002\u3002\u3002");
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.downloadApk(downloadUrl);
    }

    final SettingActivity activity;
    private final String downloadUrl;
}
