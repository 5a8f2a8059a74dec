/*
 * Handles the string response of an ExpandableList request. On failure it logs the error, closes
 * the activity's loadingDialog if it is showing and shows a long toast. On success it closes the
 * dialog and passes the raw text to loadRecords. onFinish only closes the dialog, and the
 * isShowing check makes the repeated close harmless.
 */
package com.alrivia.pzh.subView;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.pzh.http.ResponseCallback;

final class ExpandableListCallback extends ResponseCallback
{
    final ExpandableList activity;

    ExpandableListCallback(ExpandableList expandablelist)
    {
        activity = expandablelist;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        Log.e("\u5931\u8D25", "\u6570\u636E:" + throwable);
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.cancel();
        Toast.makeText(activity, "\u56E0\u7F51\u7EDC\u539F\u56E0\uFF0C\u8BF7\u91CD\u65B0\u70B9\u51FB!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFinish()
    {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.cancel();
    }

    @Override
    public final void onSuccess(String response)
    {
        // Anything loadRecords throws is logged here and goes no further.
        try
        {
            if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.cancel();
            activity.loadRecords(response);
        }catch(Exception exception)
        {
            Log.e("\u6210\u529F\u629b\u51FA:", "\u6570\u636E:" + exception);
        }
    }
}
