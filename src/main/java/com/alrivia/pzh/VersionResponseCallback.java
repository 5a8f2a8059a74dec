/*
 * Handles the version-check reply for SettingActivity. It first cancels the progressDialog and
 * then reads the JSON code. For any code other than "0", it goes down through list and then data
 * to compare the server version with the installed version code. A higher server value opens the
 * update dialog with the server's version string and download url; otherwise the latest-version
 * dialog appears. Both code "0" and any parse error end in the same error toast.
 */
package com.alrivia.pzh;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alrivia.pzh.http.ResponseCallback;
import com.alrivia.pzh.util.AppInfo;

import org.json.JSONObject;

final class VersionResponseCallback extends ResponseCallback {
    final SettingActivity activity;

    VersionResponseCallback(SettingActivity settingactivity){
        super();
        activity = settingactivity;
    }

    @Override
    public final void onSuccess(String response)
    {
        try
        {
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
            {
                activity.progressDialog.cancel();
            }
            // getString throws when the code key is missing, and that exception lands in the catch
            // below.
            JSONObject json = new JSONObject(response.trim());
            String resultcode = json.getString("code");
            Log.i("\u72B6\u6001:", "|" + resultcode + "|");
            if(resultcode.equals("0"))
            {
                Toast.makeText(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u670D\u52A1\u5F02\u5E38!", Toast.LENGTH_LONG).show();
            } else
            {
                JSONObject jsonlist = new JSONObject(response.trim());
                // Each nesting level is read with getString and parsed again into its own
                // JSONObject: first list, then data.
                String listJson = jsonlist.getString("list");
                JSONObject listObject = new JSONObject(listJson);
                String dataJson = listObject.getString("data");
                JSONObject data = new JSONObject(dataJson);
                // version must be a JSON string, because a number fails the cast. The values
                // compare as floats: server "12" against installed code 11 gives 12.0 > 11.0 and
                // prompts, while "11" against 11 does not. Non-numeric text throws
                // NumberFormatException and is caught.
                float serverVersion = Float.valueOf((String)data.get("version")).floatValue();
                Context context = activity.getApplicationContext();
                float installedVersion = Float.valueOf(AppInfo.getVersionCode(context)).floatValue();
                Log.i("\u672C\u5730\u7248\u672C\u53F7", String.valueOf(serverVersion));
                Log.i("\u66F4\u65B0\u5730\u5740", String.valueOf(installedVersion));
                if(serverVersion > installedVersion)
                {
                    activity.showUpdateDialog((String)data.get("version"), (String)data.get("url"));
                } else
                {
                    activity.showLatestVersionDialog();
                }
            }
        }
        catch(Exception exception)
        {
            Log.e("\u6210\u529F\u629B\u51FA:", "\u6570\u636E:" + exception);
            Toast.makeText(activity, "\u5BF9\u4E0D\u8D77\uFF0C\u670D\u52A1\u5F02\u5E38!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        Log.e("\u5931\u8D25", "\u6570\u636E:" + throwable);
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
        {
            activity.progressDialog.cancel();
        }
        Toast.makeText(activity, "\u56E0\u7F51\u7EDC\u539F\u56E0\uFF0C\u8BF7\u91CD\u65B0\u70B9\u51FB!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFinish()
    {
        // The null and isShowing checks skip the cancel when onSuccess or onFailure has already
        // closed the dialog.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
        {
            activity.progressDialog.cancel();
        }
    }
}
