/*
 * Main window with four buttons that each start one screen. onCreate sets the layout and posts a
 * MainRefreshTask to a handler made with the activity, so that task runs on the main thread after
 * onCreate. refresh fills the header and makes this activity the click listener of all four
 * buttons. onClick maps the clicked button id to an activity class.
 */
package com.alrivia.pzh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 主窗口：首页、办事指南、通知公告、设置四个按钮
 */
public class MainActivity extends Activity implements View.OnClickListener {

	public TextView headerTitle;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		handler.post(new MainRefreshTask(this));
	}

	/**
	 * Looks views up in the main layout, so it only works after setContentView; headerTitle stays
	 * null until it runs.
	 */
	void refresh() {
		headerTitle = (TextView) findViewById(R.id.main_dynamic_header_name);
		headerTitle.setText("社会保障服务");
		findViewById(R.id.btn_home).setOnClickListener(this);
		findViewById(R.id.btn_guide).setOnClickListener(this);
		findViewById(R.id.btn_notice).setOnClickListener(this);
		findViewById(R.id.btn_setting).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class screen;
		switch (v.getId()) {
		case R.id.btn_home:
			screen = HomeActivity.class;
			break;
		case R.id.btn_guide:
			screen = GuideActivity.class;
			break;
		case R.id.btn_notice:
			screen = NoticeActivity.class;
			break;
		// Of the four buttons refresh registers, only btn_setting reaches this branch.
		default:
			screen = SettingActivity.class;
			break;
		}
		startActivity(new Intent(this, screen));
	}
}
