/*
 * Keeps link navigation inside the activity's WebView and closes the activity's progressDialog
 * once a page finishes loading.
 */
package com.alrivia.pzh.subView;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MyWebViewClient extends WebViewClient {
    final MyWebViewActivity activity;

    MyWebViewClient(MyWebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }

    @Override
    public final void onPageFinished(WebView webview, String url)
    {
        if(activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        // Loading the URL in the same view and returning true keeps the link from being handed to
        // another app.
        webview.loadUrl(url);
        return true;//返回BOOL值，true，有处理页面的任务
    }
}
