/*
 * Displays a fixed web page in an in-app WebView with JavaScript enabled, behind a spinner dialog
 * created in onCreate. MyWebViewClient receives this activity. The header back button cancels the
 * spinner if it is still showing, then closes the screen. The hardware back key walks back through
 * the page history before leaving.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alrivia.pzh.R;

public class MyWebViewActivity  extends Activity implements  OnClickListener  {

	private WebView webView;
	
	ProgressDialog progressDialog;

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.btn_back:
			// progressDialog is set in onCreate, and checking both conditions lets the button
			// close the screen whether or not the spinner is still up.
			if(progressDialog!=null){
				if(progressDialog.isShowing()){
					progressDialog.cancel() ;
				}
			}
			MyWebViewActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);

		TextView title = (TextView)findViewById(R.id.main_dynamic_header_sub_name);
        title.setText("新浪微博");
		Button b=(Button)findViewById(R.id.btn_back);
		b.setOnClickListener(this);
		
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MyWebViewClient(this));
		// 设置滚动条的样式
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据载入中，请稍候！");
		progressDialog.show();

		webView.loadUrl("http://weibo.com/exampleaccount");		
		
		
	}
	
	

	// 改写物理按键――返回的逻辑
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity closes only once the WebView has no
		// earlier page to return to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
