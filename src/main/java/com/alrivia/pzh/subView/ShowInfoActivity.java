/*
 * Shows one of four static pages (help, about, forgot password or register), picked by the "type"
 * intent extra, with a matching header title and a back button that closes the screen.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrivia.pzh.R;

public class ShowInfoActivity extends Activity implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		String mText = "";
		// Integer.valueOf throws NumberFormatException when the extra is missing or not a number.
		int mType = Integer.valueOf(getIntent().getStringExtra("type"));
		if (mType == 1) {
			setContentView(R.layout.show_help);
			mText = "帮助";
		} else if (mType == 2) {
			setContentView(R.layout.show_guanyu);
			mText = "关于";
		} else if (mType == 3) {
			setContentView(R.layout.show_forget);
			mText = "忘记密码";
		} else if (mType == 4) {
			setContentView(R.layout.show_reg);
			mText = "注册";
		}

		// Looked up only after a layout is chosen, so each of the four layouts must contain the
		// header and btn_back IDs.
		final TextView mSubTitle = (TextView) findViewById(R.id.main_dynamic_header_sub_name);
		mSubTitle.setText(mText);

		Button buttonBack = (Button) findViewById(R.id.btn_back);
		buttonBack.setOnClickListener(this);
	}
}
