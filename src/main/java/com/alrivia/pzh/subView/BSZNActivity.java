/*
 * Lists work-flow items fetched over HTTP and opens one in GTextActivity when tapped. onCreate
 * sets the header, wires the back button, reads the n_id extra and shows a spinner dialog. It then
 * sends a request whose URL carries n_id as wf_type and the page number, handing the request a
 * BSZNActivityCallback built with this activity. showWorkItems turns a JSON array into WorkItem
 * entries, binds them through a new WorkItemAdapter and attaches the click listener. onItemClick
 * passes the tapped entry's title, time and content on as intent extras.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.pzh.R;
import com.alrivia.pzh.http.HttpRequester;
import com.alrivia.pzh.adapter.WorkItem;
import com.alrivia.pzh.adapter.WorkItemAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BSZNActivity extends Activity
    implements
        View.OnClickListener, AdapterView.OnItemClickListener
{
    
    /**
     * 头部标题
     */
    public TextView headerTitle;
    
    private int pageNumber;
    
    private String nId;
    
    // 声明ListView,Adapter;
    private ListView listView;

    private WorkItemAdapter adapter;
    
    // 声明一个与适配器绑定的集合
    private ArrayList items;
    
    /**
     * 进度等待
     */
    ProgressDialog loadingDialog;
    
    /**
     * Rebuilds the whole item list from the JSON array: each element supplies wf_title,
     * create_date and content, read with optString so a missing key becomes an empty string. The
     * adapter and click listener are attached only after the loop, so rows become clickable only
     * once data is shown. If an element is not a JSON object, the exception ends the loop before
     * the adapter is set and the list stays unbound.
     */
    public final void showWorkItems(JSONArray data){
        
        try
        {   
                      
	        items = new ArrayList();
	
	        for (int i = 0; i < data.length(); i++)
	        {
	            WorkItem workItem = new WorkItem();
	
	            workItem.setTitle(data.getJSONObject(i).optString("wf_title"));
	
	            workItem.setTime(data.getJSONObject(i).optString("create_date"));
	            
	            workItem.setContent(data.getJSONObject(i).optString("content"));
	            
	            items.add(workItem);
	            
	        }
	        
	        adapter = new WorkItemAdapter(BSZNActivity.this, items);
	        
	        listView.setAdapter(adapter);
	        
	        listView.setOnItemClickListener(this);
	}
        catch (JSONException e)
        {
            
            e.printStackTrace();
        }
    }
 
    
    /*
     * (non Javadoc)
     * 
     * @param v
     * @see
     * android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
            {
                finish();
                break;
            }
            default:
                break;
        }
    }
    
    /*
     * (non Javadoc)
     * 
     * @param savedInstanceState
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Removing the title bar has to happen before setContentView, or requestWindowFeature
        // fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bszn);
        
       
        headerTitle = (TextView) findViewById(R.id.main_dynamic_header_sub_name);
        headerTitle.setText("办事指南");
        Button closeBtn = (Button) this.findViewById(R.id.btn_back);
        closeBtn.setOnClickListener(this);
        
        Intent intent = getIntent();      
        // If the extra is absent, nId is null and the URL carries the text null as wf_type.
        nId = intent.getStringExtra("n_id");  
        
        pageNumber = 1;
        
        listView = (ListView) findViewById(R.id.listView);

        // 加载中等待
        loadingDialog = new ProgressDialog(BSZNActivity.this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
        
        // pageNumber is always 1 here, so only the first page is requested.
        String urlString = "http://203.0.113.10:58081/work_flow/work_flow_list?wf_type="
            + nId + "&page_num=" + pageNumber;
          
        Log.v("###############", urlString);
        
        new HttpRequester().request(urlString, new BSZNActivityCallback(BSZNActivity.this));
        
        
    }
    
    /*
     * (non Javadoc)
     * 
     * @param arg0
     * @param arg1
     * @param position
     * @param arg3
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView arg0, View arg1, int position, long arg3)
    {
    
        Intent intent = new Intent();
        // 绑定数据源
        intent.putExtra("title", ((WorkItem) items.get(position)).getTitle());
        // Position indexes the same items list the adapter was built from, so the tapped row and
        // its data line up; the extra keys match those GTextActivity reads.
        intent.putExtra("time", ((WorkItem) items.get(position)).getTime());
        intent.putExtra("content", ((WorkItem) items.get(position)).getContent());
        
     
        intent.setClass(BSZNActivity.this, GTextActivity.class);
        
        BSZNActivity.this.startActivity(intent);


    }
    
}
