/*
 * Passes the result of the announcement request to ZCFGActivity. A success closes its
 * progressDialog and hands the JSON array to loadNews. A failure closes the dialog and shows a
 * long toast, and onFinish closes it if it is still showing.
 */
package com.alrivia.pzh.subView;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.pzh.net.JsonCallback;

import org.json.JSONArray;

final class ZCFGCallback extends JsonCallback
{
    final ZCFGActivity activity;

    ZCFGCallback(ZCFGActivity zCFGActivity)
    {
        activity = zCFGActivity;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        // The failure is logged and shown to the user as a long toast.
        Log.e("\u5931\u8D25", "\u6570\u636E:" + throwable);
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();
        Toast.makeText(activity, "\u56E0\u7F51\u7EDC\u539F\u56E0\uFF0C\u8BF7\u91CD\u65B0\u70B9\u51FB!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onFinish()
    {
        // The isShowing check makes this close harmless after onSuccess or onFailure has already
        // closed the dialog.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();
    }

    @Override
    public final void onSuccess(JSONArray jsonarray)
    {
        try {
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.cancel();
            // loadNews catches its own JSONException, and anything else it throws is logged here
            // and not rethrown.
            activity.loadNews(jsonarray);
        } catch(Exception exception) {
            Log.e("\u6210\u529F\u629B\u51FA:", "\u6570\u636E:" + exception);
        }
    }
}
