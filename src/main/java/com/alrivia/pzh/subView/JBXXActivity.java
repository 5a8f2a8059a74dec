/*
 * Lets the user pick a year and month, then opens SBCommonActivity to query that period. Tapping
 * the date field opens a year-month picker dialog. findDatePicker finds its DatePicker so that the
 * day spinner can be hidden by reflection. onDateSet writes the choice back into dateEditText as a
 * six-digit year-plus-month string. The query button reads that field and shows an alert instead
 * while the field is empty.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alrivia.pzh.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class JBXXActivity  extends Activity implements  OnDateSetListener,OnClickListener {

	
	/**
	 * Holds the chosen period. Only onDateSet fills it and the query button reads it, so it stays
	 * empty until a date has been picked.
	 */
	EditText dateEditText;

	/**
	 * Searches the view tree depth-first and returns the first DatePicker met in child order. It
	 * returns null when group is null or no DatePicker is found at any depth.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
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
		case R.id.btn_back:
			JBXXActivity.this.finish();
			break;
		case R.id.queryJbxx:
			Intent intent = new Intent();
			intent.putExtra("type", "3");
			// An empty field means no period was picked yet. Otherwise the period travels as extra
			// qihao alongside type 3.
			if (!dateEditText.getText().toString().equals("") && dateEditText.getText().toString() != "") {
				intent.putExtra("qihao", dateEditText.getText().toString());
				intent.setClass(JBXXActivity.this, SBCommonActivity.class);
				startActivity(intent);
			} else {
				new AlertDialog.Builder(
						JBXXActivity.this)
						.setTitle(
								"")
						.setMessage("请点击选择年月!")
						.setPositiveButton(
								"确定", null)
						.show();
			}
			break;
		case R.id.input_mydate:
			final Calendar c = Calendar.getInstance();
			int mYear = c.get(Calendar.YEAR); //获取当前年份
			int mMonth = c.get(Calendar.MONTH);//获取当前月份
			//********可以直接实现选择年月的对话框
			Dialog datePickerDialog = new YearMonthDatePickerDialog(this, this, mYear, mMonth);
			// The dialog is shown before the search below so that it has built its view tree and
			// the DatePicker can be reached from the decor view.
			datePickerDialog.show();
			DatePicker dp = findDatePicker((ViewGroup) datePickerDialog.getWindow().getDecorView());
			try {
				// The day spinner is a private field of DatePicker, so it is looked up by name and
				// hidden. If no field named mDaySpinner exists, the loop changes nothing and the
				// full picker stays visible.
				Field[] datePickerFields = dp.getClass().getDeclaredFields();
				for (Field datePickerField : datePickerFields) {
					if (datePickerField.getName().equals("mDaySpinner")) {
						datePickerField.setAccessible(true);
						Object dayPicker = datePickerField.get(dp);
						((View) dayPicker).setVisibility(View.GONE);
					}
				}
			}
			catch (SecurityException e) {
				Log.e("ERROR", e.getMessage());
			} catch (IllegalArgumentException e) {
				Log.e("ERROR", e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e("ERROR", e.getMessage());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, which is why this
		// precedes setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jbxx);
		Button queryJbxx=(Button)findViewById(R.id.queryJbxx);
		queryJbxx.setOnClickListener(JBXXActivity.this);
		
		TextView title = (TextView)findViewById(R.id.main_dynamic_header_sub_name);
		title.setText("查询消费明细");
		Button b=(Button)findViewById(R.id.btn_back);
		b.setOnClickListener(this);
		dateEditText = (EditText) findViewById(R.id.input_mydate);
		dateEditText.setOnClickListener(this);
		
	}


	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		Log.e("年月：", "年月");
		// month is zero-based, so values 0 to 8 stand for one-digit months and get a leading zero.
		// For example, month 2 gives the suffix 03 and month 10 gives 11, so the result is always
		// the year followed by two digits.
		if(month<9){
			dateEditText.setText(Integer.toString(year)+"0"+Integer.toString(month+1));
		}else {
			dateEditText.setText(Integer.toString(year)+Integer.toString(month+1));
		}
		
	}
	

	
	
}
