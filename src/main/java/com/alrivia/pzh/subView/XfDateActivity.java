/*
 * Lets the user pick a year and month for a card-spending query and opens ExpandableList with it.
 * Tapping the date field opens a YearMonthDatePickerDialog set to the current year and month, then
 * hides the day column of its DatePicker through reflection. onDateSet writes the choice as a
 * six-digit yyyyMM string. The query button sends that string as "qihao" with type "3", or shows a
 * warning when it is empty.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alrivia.pzh.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class XfDateActivity extends Activity implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener {
	/**
	 * Holds the yyyyMM text written by onDateSet and read by the query button.
	 */
	EditText dateInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xfdate);

		Button mButton = (Button) findViewById(R.id.queryInfo);
		mButton.setOnClickListener(this);

		TextView mSubTitle = (TextView) findViewById(R.id.main_dynamic_header_sub_name);
		mSubTitle.setText("消费明细查询");

		Button buttonBack = (Button) findViewById(R.id.btn_back);
		buttonBack.setOnClickListener(this);

		dateInput = (EditText) findViewById(R.id.input_mydate);
		dateInput.setOnClickListener(this);
	}

	/**
	 * 在给定的ViewGroup里面查找DatePicker
	 */
	private DatePicker findDatePicker(ViewGroup group) {
		// Searches the tree depth-first and returns the first DatePicker found, or null when there
		// is none.
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_mydate:
			Calendar c = Calendar.getInstance();
			// Calendar.MONTH is zero-based (January is 0) and is passed to the dialog as its
			// starting month.
			int cMonth = c.get(Calendar.MONTH);
			int cyear = c.get(Calendar.YEAR);
			YearMonthDatePickerDialog dp = new YearMonthDatePickerDialog(this,
					this, cyear,cMonth);
			dp.show();
			// Runs after show(), when the dialog's view tree exists and the DatePicker inside it
			// can be found.
			ViewGroup vg = (ViewGroup) dp.getWindow().getDecorView();
			DatePicker pickers = findDatePicker(vg);

			// 隐藏日选择框，只选年月
			try {
				// If the picker's own class declares no field named mDaySpinner, the day column
				// stays visible.
				Field[] fields = pickers.getClass().getDeclaredFields();
				for (Field field : fields) {
					if (field.getName().equals("mDaySpinner")) {
						field.setAccessible(true);
						Object dayPicker = field.get(pickers);
						((View) dayPicker).setVisibility(View.GONE);
					}
				}
			} catch (SecurityException e) {
				Log.e("ERROR", e.getMessage());
			} catch (IllegalArgumentException e) {
				Log.e("ERROR", e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e("ERROR", e.getMessage());
			}
			break;

		case R.id.queryInfo:
			Intent intent = new Intent();
			// Replaced by "3" below before startActivity, so ExpandableList receives type 3 with
			// the yyyyMM text as qihao.
			intent.putExtra("type", "6");
			intent.putExtra("qihao", dateInput.getText().toString());
			if (!dateInput.getText().toString().equals("")
					&& dateInput.getText().toString() != "") {
				String time = dateInput.getText().toString();
				Log.i("时间:", time);
				intent.putExtra("type", "3");
				intent.setClass(this, ExpandableList.class);
				startActivity(intent);

			} else{
				new AlertDialog.Builder(XfDateActivity.this).setTitle("")
						.setMessage("请点击选择年月!")
						.setPositiveButton("确定", null).show();
			}
			break;

		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Either branch below overwrites this plain year.
		dateInput.setText(Integer.toString(year));
		// monthOfYear is zero-based, so values 0 to 8 (January to September) get a leading zero.
		// For example, 2023 with monthOfYear 2 gives "202303", and with 10 gives "202311".
		if(monthOfYear<9){
		dateInput.setText(Integer.toString(year)+"0"+Integer.toString(monthOfYear+1));
		}
		else{
			dateInput.setText(Integer.toString(year)+Integer.toString(monthOfYear+1));
		}
	}
}
