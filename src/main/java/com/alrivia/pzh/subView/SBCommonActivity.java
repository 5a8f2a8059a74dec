/*
 * Shows one kind of social-insurance query result, chosen by the "type" intent extra and kept in
 * listType. onCreate reads the ID card number saved under login_info, builds a query URL for types
 * 1, 2 and 3, shows a spinner dialog, and starts the request with a callback that holds this
 * activity. showResult parses a JSON body and fills a list. Type 3 fills a two-line SimpleAdapter
 * list, and types 1, 2 and 5 fill a TableAdapter with caption and value rows. getFieldLabel
 * decides which fields appear and under which caption, and an empty body or any parse failure
 * shows the no-data message in emptyView instead.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alrivia.pzh.R;
import com.alrivia.pzh.http.HttpRequester;
import com.alrivia.pzh.adapter.TableAdapter;
import com.alrivia.pzh.adapter.TableItem;
import com.alrivia.pzh.util.IteratorUtil;
import com.alrivia.pzh.util.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SBCommonActivity extends Activity implements View.OnClickListener {
	ProgressDialog progressDialog;
	ListView listView;
	TextView emptyView;

	/**
	 * Set once in onCreate before the request starts, so showResult and getFieldLabel always
	 * branch on the final value.
	 */
	private int listType;

	// 获取用户的身份证号
	private String getIdCard() {
		// Returns "" when nothing is stored under "sfz", and that empty value then goes into the
		// URL as aac001.
		return LoginChecker.getString(getApplicationContext(), "login_info",
				"sfz", "");
	}

	// 获取字段名转换为中文，其他类型原样返回字段名
	private String getFieldLabel(String field) {
		// Types other than 1 and 2 keep the raw field name, so for type 5 every key is shown under
		// its own name.
		String label = field;
		// Fields are trimmed and compared case-insensitively, so " XM" also gives 姓名. Any code not
		// listed becomes "", which callers treat as "do not show this field".
		if (listType == 1) {
			if (field.trim().equalsIgnoreCase("xm"))
				label = "姓名";
			else if (field.trim().equalsIgnoreCase("xb"))
				label = "性别";
			else if (field.trim().equalsIgnoreCase("sfzh"))
				label = "身份证号";
			else if (field.trim().equalsIgnoreCase("grbm"))
				label = "个人编码";
			else if (field.trim().equalsIgnoreCase("dwbm"))
				label = "单位编码";
			else if (field.trim().equalsIgnoreCase("dwmc"))
				label = "单位名称";
			else if (field.trim().equalsIgnoreCase("cgsj"))
				label = "参工时间";
			else if (field.trim().equalsIgnoreCase("grzt"))
				label = "个人状态";
			else if (field.trim().equalsIgnoreCase("jfzt"))
				label = "缴费状态";
			else if (field.trim().equalsIgnoreCase("jbyla"))
				label = "基本养老保险";
			else if (field.trim().equalsIgnoreCase("gs"))
				label = "工伤保险";
			else if (field.trim().equalsIgnoreCase("syb"))
				label = "失业保险";
			else if (field.trim().equalsIgnoreCase("sya"))
				label = "生育保险";
			else if (field.trim().equalsIgnoreCase("jbylb"))
				label = "基本医疗保险";
			else if (field.trim().equalsIgnoreCase("dbyl"))
				label = "大病医疗保险";
			else
				label = "";
		} else if (listType == 2) {
			// Type 2 has captions only for name, employer and the two account balances, and every
			// other field is hidden.
			if (field.trim().equalsIgnoreCase("xm"))
				label = "姓名";
			else if (field.trim().equalsIgnoreCase("dwmc"))
				label = "单位名称";
			else if (field.trim().equalsIgnoreCase("ylabxzhye"))
				label = "养老账户余额";
			else if (field.trim().equalsIgnoreCase("ylbbxzhye"))
				label = "医疗账户余额";
			else
				label = "";
		}
		return label;
	}

	/**
	 * 解析返回的json并显示在列表中
	 * 
	 * @param jsonStr
	 */
	public final void showResult(String jsonStr) {
		try {
			// A null body throws here and is caught below, which shows the same no-data message as
			// an empty one.
			String str = jsonStr.trim();
			if (str.equals("null") || str.equals("") || str.equals(null)
					|| str.equals("[]")) {
				// The bodies "null", "" and "[]" (after trimming) all count as no data, and the
				// list stays unset.
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText("对不起，未查到数据");
			} else {
				listView = (ListView) findViewById(R.id.listview);

				if (listType == 3) {
					// Type 3 expects an object whose "list" field holds the records. Because it is
					// read with getString and parsed again, the field may be either an array or a
					// string holding one.
					JSONObject jsonObj = new JSONObject(str);
					JSONArray jsonArray = new JSONArray(
							jsonObj.getString("list"));
					List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
					String akb021, aac001, aae019, akc831, aae240;
					for (int index = 0; index < jsonArray.length(); index++) {
						// Each record must carry all five keys. A missing key throws
						// JSONException, the catch shows the no-data message, and no adapter is
						// set.
						akb021 = ((JSONObject) jsonArray.get(index))
								.getString("AKB021");
						aac001 = ((JSONObject) jsonArray.get(index))
								.getString("AAC001");
						aae019 = ((JSONObject) jsonArray.get(index))
								.getString("AAE019");
						akc831 = ((JSONObject) jsonArray.get(index))
								.getString("AKC831");
						aae240 = ((JSONObject) jsonArray.get(index))
								.getString("AAE240");

						Map<String, String> row = new HashMap<String, String>();
						row.put("title", akc831);
						// For example, card A, time T, place P, spend 12.5 and balance 80 give
						// "您的社会保障卡A于T在P支出:12.5元,余额：80元".
						row.put("content", "您的社会保障卡" + aac001 + "于" + akc831
								+ "在" + akb021 + "支出:" + aae019 + "元,余额："
								+ aae240 + "元");
						rows.add(row);
					}
					// "title" and "content" bind, in that order, to listitem_title and
					// listitem_content in the sbxfmx row layout.
					SimpleAdapter adapter = new SimpleAdapter(
							this,
							rows,
							R.layout.sbxfmx,
							new String[] { "title", "content" },
							new int[] { R.id.listitem_title,
									R.id.listitem_content });
					listView.setAdapter(adapter);
				} else if (listType == 1 || listType == 2) {
					// The adapter is attached first and filled afterwards, so notifyDataSetChanged
					// after each addItem makes the list show the new rows.
					TableAdapter adapter = new TableAdapter(this);
					listView.setAdapter(adapter);
					// The body is parsed twice: "list" holds the values, and "sort" is a
					// comma-separated string that sets the display order.
					JSONObject jsonObj = new JSONObject(str)
							.getJSONObject("list");
					JSONObject jsonObjs = new JSONObject(str);
					String strs = jsonObjs.getString("sort");
					// For example, "xm,dwmc" yields a 姓名 row followed by a 单位名称 row, in that
					// order.
					final String[] sorts = strs.split(",");
					if (sorts.length > 0) {
						String type;
						for (int index = 0; index < sorts.length; index++) {
							type = sorts[index];
							TableItem addItm = new TableItem();
							// A field with no caption for this type is skipped, and a captioned
							// field with a blank value shows 无. A sort entry missing from "list"
							// throws and jumps to the catch, while the rows already added stay in
							// the adapter.
							if (!getFieldLabel(type).equals("")) {
								addItm.setTitle(getFieldLabel(type) + "：");
								if (jsonObj.getString(type).trim().length() > 0) {
									addItm.setDetail(jsonObj.getString(type));
								} else {
									addItm.setDetail("无");
								}
								adapter.addItem(addItm);
								adapter.notifyDataSetChanged();
							}
						}
					}
				} else if (listType == 5) {
					JSONObject jsonObj = new JSONObject(str);
					JSONArray jsonArray = new JSONArray(
							jsonObj.getString("list"));
					TableAdapter adapters = new TableAdapter(this);
					listView.setAdapter(adapters);
					// 只显示第一条记录
					for (int k = 0; k <= 0; k++) {
						// Only index 0 is read, so an empty array throws here and ends in the
						// catch with the no-data message.
						JSONObject jo = (JSONObject) jsonArray.get(k);
						// Every key of the first record is visited, and since type 5 keeps raw
						// names, each key becomes its own row title.
						List<String> keys = IteratorUtil.toList(jo.keys());
						for (int j = 0; j < keys.size(); j++) {
							String key = keys.get(j);
							TableItem addItm = new TableItem();
							String label = getFieldLabel(key);
							if (!label.equals("")) {
								addItm.setTitle(label + "：");
								String value = jo.getString(key);
								addItm.setDetail(value);
								Log.i("title:", key + "||" + value + "||" + label);
								adapters.addItem(addItm);
								adapters.notifyDataSetChanged();
							}
						}
					}
				}
				else if (listType == 2) {
					JSONObject jsonObjs = new JSONObject(str);
					String strs = jsonObjs.getJSONObject("list")
							.getJSONObject("data").getString("xz");
					final String[] sorts = strs.split(",");
					TableAdapter adapter = new TableAdapter(this);
					listView.setAdapter(adapter);
					for (int index = 0; index < sorts.length; index++) {
						TableItem addItm = new TableItem();
						addItm.setTitle(sorts[index] + ":");
						addItm.setDetail("正在参保");
						adapter.addItem(addItm);
						adapter.notifyDataSetChanged();
					}
				}
			}
		} catch (Exception e) {
			// A null body, bad JSON, a missing key or a failed cast all end here with the same
			// message as an empty result.
			e.printStackTrace();
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText("对不起，未查到数据");
		}
	}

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
		// requestWindowFeature has to run before setContentView, because Android rejects it once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_table);

		// 社保信息类型
		listType = Integer.valueOf(getIntent().getStringExtra("type"));

		// Hidden until showResult finds no data or fails.
		emptyView = (TextView) findViewById(android.R.id.empty);
		emptyView.setVisibility(View.GONE);

		Button buttonBack = (Button) findViewById(R.id.btn_back);
		buttonBack.setOnClickListener(this);

		TextView mSubTitle = (TextView) findViewById(R.id.main_dynamic_header_sub_name);
		// Cleared here and then replaced by a type-specific title below; any other type leaves it
		// blank.
		mSubTitle.setText("");

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中...");
		progressDialog.show();

		String url = "";
		// All three types use one endpoint and differ only in the code value (02, 03, 04). The ID
		// number is URL-encoded into aac001, and type 3 also appends the "qihao" extra as aae002.
		if (listType == 1) {
			url = "http://203.0.113.10:2180/sp/RstInfServlet?t=2"
					+ "&kind=APP&type=B&code=02&aac001=" + Uri.encode(getIdCard());
			mSubTitle.setText("个人基本信息");
		} else if (listType == 2) {
			url = "http://203.0.113.10:2180/sp/RstInfServlet?t=2"
					+ "&kind=APP&type=B&code=03&aac001=" + Uri.encode(getIdCard());
			mSubTitle.setText("个人账户余额查询");
		} else if (listType == 3) {
			url = "http://203.0.113.10:2180/sp/RstInfServlet?t=2"
					+ "&kind=APP&type=B&code=04&aac001=" + Uri.encode(getIdCard())
					+ "&aae002=" + getIntent().getStringExtra("qihao");
			mSubTitle.setText("医保卡消费明细");
		}
		// The aac001 value is masked before logging, so "...&aac001=123&k=v" is logged as
		// "...&aac001=*&k=v" and the ID number stays out of the log.
		Log.i("url:", url.replaceAll("aac001=[^&]*", "aac001=*"));

		HttpRequester httpRequester = new HttpRequester();
		httpRequester.request(url, new SBCommonCallback(this));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
