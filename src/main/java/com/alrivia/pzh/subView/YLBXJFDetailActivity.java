/*
 * Shows a contribution-detail table built from two rows created in onCreate with fixed values.
 * Each row holds a month, the employer payment, the personal payment, the amount credited and the
 * cumulative months. ListItemAdapter gets the rows together with three arrays in matching order:
 * row keys, view IDs and header captions. The view returned by its getItemView is placed into
 * title_layout, and the adapter also fills my_table_listView.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alrivia.pzh.R;
import com.alrivia.pzh.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YLBXJFDetailActivity extends Activity {
	ListView listView;
	/**
	 * Each row built here sets all five keys yf, dwsj, grsj, hrzh and ljyf, the same keys passed
	 * to the adapter.
	 */
	List<Map<String, String>> rows;

	@Override
	protected void onCreate(Bundle icicle) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);
		setContentView(R.layout.my_lstview);

		rows = new ArrayList<Map<String, String>>();
		Map<String, String> addItem = new HashMap<String, String>();
		addItem.put("yf", "5");
		addItem.put("dwsj", "2000");
		addItem.put("grsj", "200");
		addItem.put("hrzh", "3000");
		addItem.put("ljyf", "30");
		rows.add(addItem);
		addItem = new HashMap<String, String>();
		addItem.put("yf", "6");
		addItem.put("dwsj", "2000");
		addItem.put("grsj", "200");
		addItem.put("hrzh", "3000");
		addItem.put("ljyf", "30");
		rows.add(addItem);

		LinearLayout layout = (LinearLayout) findViewById(R.id.title_layout);
		listView = (ListView) findViewById(R.id.my_table_listView);
		// The three arrays line up by position: "yf" goes with R.id.yf and 月份, and so on. Adding a
		// column means extending all three arrays.
		ListItemAdapter adapter = new ListItemAdapter(this, rows,
				new String[] { "yf", "dwsj", "grsj", "hrzh", "ljyf" }, new int[] {
						R.id.yf, R.id.dwsj, R.id.grsj, R.id.hrzh, R.id.ljyf },new String[] { "月份", "单位实缴", "个人实缴", "划入金额", "累计月份" });
		layout.addView(adapter.getItemView());
		listView.setAdapter(adapter);
	}

}
