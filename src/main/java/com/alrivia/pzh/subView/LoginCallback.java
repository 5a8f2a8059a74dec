/*
 * Delivers the result of a login request to LoginActivity. A failure logs the error, closes the
 * progressDialog and shows a long toast. A success closes the dialog before passing the raw
 * response text to handleLoginResponse.
 */
package com.alrivia.pzh.subView;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.pzh.http.ResponseCallback;

final class LoginCallback extends ResponseCallback
{
    final LoginActivity activity;

    LoginCallback(LoginActivity loginactivity)
    {
        activity = loginactivity;
    }

    @Override
    public final void onFailure(Throwable throwable)
    {
        Log.e("\u5931\u8D25", "\u6570\u636E:" + throwable);//Log.e----控制台
        // Both checks are needed: the dialog may not exist yet, or may already be closed.
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();//取消进度提示框的显示
        Toast.makeText(activity, "\u56E0\u7F51\u7EDC\u539F\u56E0\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55!", Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(String response)
    {
        try
        {
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.cancel();
            // handleLoginResponse tells the user itself when the reply can't be read.
            activity.handleLoginResponse(response);//向Activity对象传输登陆反馈的信息
        }catch(Exception exception)
        {
            // Exceptions from handleLoginResponse are logged and not rethrown.
            Log.e("\u6210\u529F\u629B\u51FA:", "\u6570\u636E:" + exception);
        }
    }
}
