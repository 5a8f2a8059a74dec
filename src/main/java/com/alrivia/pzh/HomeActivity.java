/*
 * Shows a fixed menu of nine entries and starts the matching screen when one is clicked. onCreate
 * posts a HomeRefreshTask to a handler created with the activity, so that task runs on the main
 * thread after onCreate returns. showItems builds one WorkItem row per title and registers this
 * activity as the click listener. onItemClick indexes SCREENS and TYPES by the clicked position.
 */
package com.alrivia.pzh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.pzh.adapter.WorkItem;
import com.alrivia.pzh.adapter.WorkItemAdapter;
import com.alrivia.pzh.subView.JBXXActivity;
import com.alrivia.pzh.subView.JYSelTypeActivity;
import com.alrivia.pzh.subView.MyWebViewActivity;
import com.alrivia.pzh.subView.SBCommonActivity;
import com.alrivia.pzh.subView.TxDateActivity;
import com.alrivia.pzh.subView.XfDateActivity;
import com.alrivia.pzh.subView.YLBXJFActivity;
import com.alrivia.pzh.subView.YLBXJFDetailActivity;

import java.util.ArrayList;

/**
 * 首页：每项打开一个查询界面
 */
public class HomeActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * TITLES, SCREENS and TYPES are parallel arrays of nine elements: position i gives the row
	 * text, the activity to start and the optional "type" extra. Changing one array without the
	 * others shifts every later entry. For example, position 4 is 缴费查询, starts YLBXJFActivity and
	 * passes type "6".
	 */
	private static final String[] TITLES = { "个人基本信息", "个人账户余额查询", "消费明细查询",
			"退休查询", "缴费查询", "查询消费明细", "分类列表", "新浪微博", "缴费明细" };

	private static final Class[] SCREENS = { SBCommonActivity.class, SBCommonActivity.class,
			XfDateActivity.class, TxDateActivity.class, YLBXJFActivity.class, JBXXActivity.class,
			JYSelTypeActivity.class, MyWebViewActivity.class, YLBXJFDetailActivity.class };

	// 各界面读取的type参数，null表示不传
	private static final String[] TYPES = { "1", "2", null, null, "6", null, null, null, null };

	public TextView headerTitle;

	private ListView listView;

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_list);
		headerTitle = (TextView) findViewById(R.id.main_dynamic_header_name);
		headerTitle.setText("首页");
		listView = (ListView) findViewById(R.id.listView);
		handler.post(new HomeRefreshTask(this));
	}

	void showItems() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < TITLES.length; i++) {
			WorkItem item = new WorkItem();
			item.setTitle(TITLES[i]);
			items.add(item);
		}
		listView.setAdapter(new WorkItemAdapter(this, items));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SCREENS[position]);
		// A null TYPES entry adds no extra, so the started screen reads null for "type".
		if (TYPES[position] != null) {
			intent.putExtra("type", TYPES[position]);
		}
		startActivity(intent);
	}
}
