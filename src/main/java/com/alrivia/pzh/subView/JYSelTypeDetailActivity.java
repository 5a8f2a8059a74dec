/*
 * Lists the job titles stored in an asset JSON file, chosen by the category code from the starting
 * Intent. A tapped title is handed to JYSearchInfoActivity as the job-description search term.
 * onCreate creates items, fills it through loadTypes, and only then wraps it in a
 * RadioListAdapter.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.pzh.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JYSelTypeDetailActivity  extends Activity implements  OnClickListener,OnItemClickListener  {
	
	public TextView titleView;
	
	private List items;
	private RadioListAdapter adapter;
	private ListView listView;
	
	/**
	 * Reads the whole asset into one string with line breaks dropped, parses it as a JSON array,
	 * and appends the field4 text of each object to items. A missing or unreadable asset leaves
	 * the text empty, and parsing it fails with a JSONException that is only printed, so the list
	 * stays empty. A bad entry stops the loop but keeps the entries added before it.
	 */
	private void loadTypes(String name){
		// 打开JSON文件
        StringBuilder builder = new StringBuilder();
        String line = "";  
        
        BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(JYSelTypeDetailActivity.this.getAssets().open(name))); 
			while((line = reader.readLine())!=null){  
	            builder.append(line);  
	        }  
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the reader whatever happened above. The reader is still null when opening the
			// asset itself failed.
			try {
				if (reader != null) reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        try {
        	JSONArray json = new JSONArray(builder.toString().trim());
        	Log.v("文件:", "#############");
        	int size = json.length();
        	for (int i = 0; i < size; i++) {
    			JSONObject jsonObj = json.getJSONObject(i);
    			
    			items.add(jsonObj.getString("field4"));
    			
        	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.btn_back:
				JYSelTypeDetailActivity.this.finish();
			break;
		default:
			break;
		}
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jylxxx);
        
        titleView = (TextView) findViewById(R.id.main_dynamic_header_sub_name);
        
        titleView.setText("选择分类详细");
		
		Button b=(Button)findViewById(R.id.btn_back);
		b.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.list_type_View);
		
		Intent intent = getIntent();
		String typeName = intent.getStringExtra("name");
		// A missing extra yields the file name null.json, which ends in the empty-list path of
		// loadTypes.
		String name = typeName+".json";
		
		// The list must exist before loadTypes runs, because that method adds to it.
		items = new ArrayList();
		items.clear();
       
        loadTypes(name);
		
		adapter = new RadioListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(this, JYSearchInfoActivity.class);
		// Only the job description is passed on; the search screen turns its other three absent
		// criteria into the text null.
		intent.putExtra("gzsm00", (String) items.get(position));
		startActivity(intent);
	}
}
