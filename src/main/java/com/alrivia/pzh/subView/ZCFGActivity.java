/*
 * Shows a list of announcements for one news type. onCreate sets up the header, back button and
 * list, shows a spinner and requests page 1 for the type id from the n_id extra. ZCFGCallback
 * later passes the JSON array to loadNews, which fills the list. Tapping an item opens
 * GTextActivity with that item's title, time and content.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.pzh.R;
import com.alrivia.pzh.adapter.WorkItem;
import com.alrivia.pzh.adapter.WorkItemAdapter;
import com.alrivia.pzh.http.HttpRequester;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ZCFGActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
    public TextView headerTitle;
    /**
     * Package-visible so ZCFGCallback can close it.
     */
    ProgressDialog progressDialog;
    private String nId;
    private int pageNum;
    private ListView listView;
    /**
     * Holds the WorkItems in the adapter's order, so onItemClick can index it by list position.
     */
    private ArrayList newsList;
    private WorkItemAdapter adapter;
    /**
     * Rebuilds the list from scratch on every call. A missing key reads as empty; a non-object
     * element throws JSONException, which drops the whole batch, so nothing is shown rather than a
     * partial list.
     */
    public final void loadNews(JSONArray data){
        try{
            newsList = new ArrayList();
            for(int i=0;i<data.length();i++){
                WorkItem workItem = new WorkItem();
                workItem.setTitle(data.getJSONObject(i).optString("title"));
                workItem.setTime(data.getJSONObject(i).optString("news_update_date"));
                workItem.setContent(data.getJSONObject(i).optString("content"));
                newsList.add(workItem);
            }
            adapter = new WorkItemAdapter(this,newsList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }catch(JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled; it closes the activity.
        switch(view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The no-title feature has to be requested before setContentView, or Android throws an
        // exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.bszn);

        headerTitle = (TextView) findViewById(R.id.main_dynamic_header_sub_name);
        headerTitle.setText("最新公告");
        ((Button) findViewById(R.id.btn_back)).setOnClickListener(this);

        nId = getIntent().getStringExtra("n_id");
        pageNum = 1;

        // listView and the dialog are set up before the request is sent, because the callback uses
        // both.
        listView = (ListView)findViewById(R.id.listView);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.show();

        // The type id from the intent goes straight into the query string, followed by the first
        // page number.
        String url = "http://203.0.113.10:58081/news/news_type_list?type_id=" + nId + "&page_num=1";
        HttpRequester requester = new HttpRequester();
        requester.request(url, new ZCFGCallback(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,long id) {
        Intent intent = new Intent();
        // position indexes newsList directly, which matches the rows because the adapter was built
        // from the same list.
        intent.putExtra("title", ((WorkItem) newsList.get(position)).getTitle());
        intent.putExtra("time", ((WorkItem) newsList.get(position)).getTime());
        intent.putExtra("content", ((WorkItem) newsList.get(position)).getContent());
        intent.setClass(this, GTextActivity.class);
        startActivity(intent);
    }
}
