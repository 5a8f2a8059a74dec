/*
 * Shows a list of job postings matching search criteria handed over in the starting Intent.
 * onCreate reads four extras, builds a JSON object from them, encrypts it with AesUtil and posts
 * it as the requestData parameter, with a spinner showing meanwhile. JYSearchInfoCallback receives
 * this activity to handle the reply. parseResponse decrypts the reply and fills listView with one
 * WorkItem per result. When the reply is empty or any step fails, it reveals emptyView with a
 * not-found message instead.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.pzh.R;
import com.alrivia.pzh.adapter.WorkItem;
import com.alrivia.pzh.adapter.WorkItemAdapter;
import com.alrivia.pzh.http.HttpRequester;
import com.alrivia.pzh.http.RequestParams;
import com.alrivia.pzh.util.AesUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JYSearchInfoActivity  extends Activity implements  OnClickListener  {
	
	public String gender;
	public String jobDesc;
	public String salary;
	public String companyName;
	/**
	 * Encrypted request body. It stays null if encryption throws, and that null is then what gets
	 * put into the request parameters.
	 */
	private String requestData;

    TextView emptyView;

    ListView listView;
    
  
    ProgressDialog  progressDialog;
    
    

    

    /**
     * After decryption and trimming, the literal texts null, empty or [] all count as no results.
     * Otherwise the text must be a JSON array of objects, each carrying aca112, which becomes the
     * item title. Any exception, whether from decryption, parsing or a missing key, lands in the
     * catch and shows the same message as an empty result, so a partly read list never reaches the
     * adapter.
     */
    public final void parseResponse(String response)  {
    	
		try {
			String result=AesUtil.decrypt(response.trim());
			result=result.trim();
			if(result.equals("null")||result.equals("")||result.equals(null)||result.equals("[]")){
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText("对不起，未查到数据");
			}
	    	else{
		    	JSONArray json = new JSONArray(result.trim());
		    	Log.v("文件:", "#############");
		    	int size = json.length();
		    	ArrayList items = new ArrayList();
	            for (int i = 0; i < size; i++) {
	            	JSONObject jsonObj = json.getJSONObject(i);				
					String aca112 = jsonObj.getString("aca112");
					Log.v("文件:", aca112);
					WorkItem item = new WorkItem();
					item.setTitle(aca112);
					items.add(item);
	            }
	            listView.setAdapter(new WorkItemAdapter(this, items));
	    	}
		} catch (Exception e) {
			e.printStackTrace();
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setText("对不起，未查到数据");
		}
	    	
        
    }


	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.btn_back:
				JYSearchInfoActivity.this.finish();
			break;
		default:
			break;
		}
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jyss);

        Intent intent = getIntent();
        jobDesc = intent.getStringExtra("gzsm00");
		salary = intent.getStringExtra("yuexin");
		gender = intent.getStringExtra("xbie00");
		companyName = intent.getStringExtra("dwmc00");
		
		
		try {
            // String.valueOf turns a missing extra into the text null. JSONObject.quote escapes
            // and quotes each value, so the body stays valid JSON even when a value contains
            // quotes; for example, a salary of 5000 gives the pair "yuexin":"5000".
            this.requestData = AesUtil.encrypt("{\"gzsm00\":" + JSONObject.quote(String.valueOf(jobDesc)) + ","
            		+ "\"yuexin\":" + JSONObject.quote(String.valueOf(salary)) + ","
            		+ "\"xbie00\":" + JSONObject.quote(String.valueOf(gender)) + ","
            		+ "\"dwmc00\":" + JSONObject.quote(String.valueOf(companyName)) + "}");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		emptyView =  (TextView) findViewById(android.R.id.empty);
		
		// Stays hidden until parseResponse decides there is nothing to show.
		emptyView.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.listView);
		
		Button b=(Button)findViewById(R.id.btn_back);
		b.setOnClickListener(this);
		
		TextView title = (TextView)findViewById(R.id.main_dynamic_header_sub_name);
		title.setText("职位列表");
		
		RequestParams rp = new RequestParams();
        try {
			rp.put("requestData", this.requestData);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // The spinner is shown before the request starts so that it covers the whole wait for the
        // reply.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        
        
        HttpRequester hr = new HttpRequester();
        hr.post("http://203.0.113.1:10080/mapi_jyxx.php",
        		 rp,
             new JYSearchInfoCallback(this));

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
