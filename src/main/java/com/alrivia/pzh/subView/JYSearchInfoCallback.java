/*
 * Sends the string response of a JYSearchInfoActivity request back into that activity. A failure
 * is logged, closes its progressDialog when it is showing and shows a long toast. A success closes
 * the dialog and hands the text to parseResponse. onFinish repeats the close, and the isShowing
 * check makes the extra call harmless.
 */
package com.alrivia.pzh.subView;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.pzh.http.ResponseCallback;

final class JYSearchInfoCallback extends ResponseCallback
{
    final JYSearchInfoActivity activity;

    JYSearchInfoCallback(JYSearchInfoActivity jysearchinfoactivity)
    {
        activity = jysearchinfoactivity;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        Log.e("\u5931\u8D25", "\u6570\u636E:" + throwable);
        // The null check covers an activity whose dialog was never created.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();
        Toast.makeText(activity, "\u56E0\u7F51\u7EDC\u539F\u56E0\uFF0C\u8BF7\u91CD\u65B0\u70B9\u51FB!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFinish()
    {
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();
    }

    @Override
    public final void onSuccess(String response)
    {
        try
        {
            // Closing the dialog before parsing means a parse error never leaves the spinner up;
            // parseResponse shows the empty-data message for it.
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.cancel();
            activity.parseResponse(response);
        }catch(Exception exception)
        {
            // Anything parseResponse throws stops here and is only logged.
            Log.e("\u6210\u529F\u629B\u51FA:", "\u6570\u636E:" + exception);
        }
    }
}
