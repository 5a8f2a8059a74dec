/*
 * Handles the HTTP reply for NoticeActivity, using the same steps as the other response callbacks.
 * It hides the activity's progressDialog when it is showing, hands a successful body to
 * parseResponse, and reports failures with a log line and a toast.
 */
package com.alrivia.pzh;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.pzh.http.ResponseCallback;

final class NoticeResponseCallback extends ResponseCallback {
    final NoticeActivity activity;

    NoticeResponseCallback(NoticeActivity noticeactivity){
        super();
        activity = noticeactivity;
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
            // A parse error or any other exception from here lands in the catch below, so a bad
            // body produces a toast instead of a crash.
            activity.parseResponse(response);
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
        // The null and isShowing checks skip the cancel when an earlier callback already closed
        // the dialog or none was created.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
        {
            activity.progressDialog.cancel();
        }
    }
}
