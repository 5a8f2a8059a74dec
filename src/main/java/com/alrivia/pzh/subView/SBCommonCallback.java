/*
 * Handles the string response of an SBCommonActivity request. Failure logs the error, closes the
 * activity's progressDialog when it is showing and shows a long toast. Success closes the dialog
 * and passes the text to showResult. onFinish only repeats the guarded close.
 */
package com.alrivia.pzh.subView;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.pzh.http.ResponseCallback;

final class SBCommonCallback extends ResponseCallback
{
    final SBCommonActivity activity;

    SBCommonCallback(SBCommonActivity sbcommonactivity)
    {
        activity = sbcommonactivity;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        Log.e("\u5931\u8D25", "\u6570\u636E:" + throwable);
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
        // The dialog is closed before showResult runs, so it does not stay up even when showResult
        // throws. That exception is logged and stops here.
        try
        {
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.cancel();
            activity.showResult(response);
        }catch(Exception exception)
        {
            Log.e("\u6210\u529F\u629B\u51FA:", "\u6570\u636E:" + exception);
        }
    }
}
