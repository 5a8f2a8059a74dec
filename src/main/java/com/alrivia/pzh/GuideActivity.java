/*
 * Shows a list of categories fetched from the server and opens a list screen for the clicked one.
 * onCreate sets the header from headerText, shows a spinner dialog and calls requestTypes, which
 * sends the request with a GuideResponseCallback bound to this activity. parseResponse turns a
 * JSON array answer into one row per element. It reads the row title from "type_name" and the
 * category id from the idKey field, and stores the id in typeIds at the same index. onItemClick
 * starts listScreen with that id as the "n_id" extra. A subclass changes the screen by setting
 * headerText, idKey and listScreen in its constructor and by overriding requestTypes.
 */
package com.alrivia.pzh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.pzh.adapter.WorkItem;
import com.alrivia.pzh.adapter.WorkItemAdapter;
import com.alrivia.pzh.http.HttpRequester;
import com.alrivia.pzh.subView.BSZNActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 办事指南：列出指南类别，点击打开该类别的指南列表；NoticeActivity以同样方式列出公告类别
 */
public class GuideActivity extends Activity implements AdapterView.OnItemClickListener {

	public TextView headerTitle;

	public ProgressDialog progressDialog;

	private ListView listView;

	// 类别编号，与列表项一一对应
	private ArrayList typeIds = new ArrayList();

	String headerText = "办事指南";

	// 类别编号的字段名
	String idKey = "wf_type";

	Class listScreen = BSZNActivity.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because the platform rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_list);
		headerTitle = (TextView) findViewById(R.id.main_dynamic_header_name);
		headerTitle.setText(headerText);
		listView = (ListView) findViewById(R.id.listView);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中...");
		progressDialog.show();
		requestTypes();
	}

	void requestTypes() {
		new HttpRequester().request("http://203.0.113.10:58081/work_flow/work_flow_type_list",
				new GuideResponseCallback(this));
	}

	public final void parseResponse(String response) throws JSONException {
		// trim() drops surrounding whitespace before parsing. An answer that is not a JSON array,
		// or an element lacking "type_name" or the idKey field, throws JSONException out of this
		// method, and no adapter is set.
		JSONArray types = new JSONArray(response.trim());
		ArrayList items = new ArrayList();
		// Cleared before refilling, so that after a parse index i of typeIds matches row i of the
		// new adapter.
		typeIds.clear();
		for (int i = 0; i < types.length(); i++) {
			WorkItem item = new WorkItem();
			item.setTitle(types.getJSONObject(i).getString("type_name"));
			typeIds.add(types.getJSONObject(i).getString(idKey));
			items.add(item);
		}
		listView.setAdapter(new WorkItemAdapter(this, items));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, listScreen);
		intent.putExtra("n_id", (String) typeIds.get(position));
		startActivity(intent);
	}
}
