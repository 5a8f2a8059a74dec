/*
 * Receives the result of a JSON-array request for a BSZNActivity and updates that activity's
 * screen. Each path closes the activity's loadingDialog if it is showing. A failure also logs the
 * error and shows a long toast, and a success hands the array to showWorkItems. The dialog is
 * created by the activity, so the null check covers a callback that arrives before it exists.
 */
package com.alrivia.pzh.subView;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.pzh.net.JsonCallback;

import org.json.JSONArray;

final class BSZNActivityCallback extends JsonCallback
{
    final BSZNActivity activity;//Activity对象

    BSZNActivityCallback(BSZNActivity bsznActivity)
    {
        activity = bsznActivity;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        Log.e("\u5931\u8D25", "\u6570\u636E:" + throwable);//控制台输出
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.cancel();
        Toast.makeText(activity, "\u56E0\u7F51\u7EDC\u539F\u56E0\uFF0C\u8BF7\u91CD\u65B0\u70B9\u51FB!", Toast.LENGTH_LONG).show();//Toast弹出提示信息
    }

    @Override
    public final void onFinish()
    {
        if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
            activity.loadingDialog.cancel();
    }

    @Override
    public final void onSuccess(JSONArray jsonarray)
    {
        // Any exception thrown while the activity builds its list is caught, logged and not passed
        // on. Because the dialog is closed first, it is gone even when showWorkItems fails.
        try
        {
            if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
                activity.loadingDialog.cancel();
            activity.showWorkItems(jsonarray);//如果正常加载页面，则取消加载信息Loading提示框的弹出，并且显示内容
        }catch(Exception exception)
        {
            Log.e("\u6210\u529F\u629B\u51FA:", "\u6570\u636E:" + exception);
        }
    }
}
