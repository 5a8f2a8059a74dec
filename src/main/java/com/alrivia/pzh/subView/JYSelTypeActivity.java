/*
 * Shows a fixed list of fourteen job categories and, on a tap, opens JYSelTypeDetailActivity with
 * the category's numeric code. onCreate wraps each name in a WorkItem whose note is its one-based
 * position. onItemClick maps the tapped item's title back to a code string by comparing it against
 * the same names.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.pzh.R;
import com.alrivia.pzh.adapter.WorkItem;
import com.alrivia.pzh.adapter.WorkItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class JYSelTypeActivity  extends Activity implements  OnClickListener,OnItemClickListener  {
	
	
	/**
	 * WorkItem list backing the adapter. onItemClick reads titles from it by position, so it must
	 * stay in the same order as the displayed list.
	 */
	private ArrayList items;
	public TextView titleView;
	private WorkItemAdapter adapter;
	private ListView listView;

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case R.id.btn_back:
				JYSelTypeActivity.this.finish();
			break;
		default:
			break;
		}
		
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jylx);
        
        titleView = (TextView) findViewById(R.id.main_dynamic_header_sub_name);
        
        titleView.setText("分类列表");
		
		Button b=(Button)findViewById(R.id.btn_back);
		b.setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.listView);
		
		// This order fixes both the displayed order and the note numbers. onItemClick picks codes
		// by matching this text, so a renamed entry must be renamed there too, or it falls through
		// to code 0.
		String name[] ={"IT|通信|电子|互联网",
						"金融业",
						"房地产|建筑业|建材|工程",
						"商业服务",
						"贸易|批发|零售|租赁业",
						"咨询|法律|翻译",
						"生产|加工|制造",
						"交通|运输|物流|仓储",
						"服务业",
						"文化|传媒|娱乐|教育|体育",
						"能源|矿产|环保",
						"政府|非盈利机构",
						"农|林|牧|渔|其他",
						"其他"};
		
		items = new ArrayList();
		
		List<String> filterList  = new ArrayList<String>();
		filterList.clear();
		
		filterList.add(name[0]);
		filterList.add(name[1]);
		filterList.add(name[2]);
		filterList.add(name[3]);
		filterList.add(name[4]);
		filterList.add(name[5]);
		filterList.add(name[6]);
		filterList.add(name[7]);
		filterList.add(name[8]);
		filterList.add(name[9]);
		filterList.add(name[10]);
		filterList.add(name[11]);
		filterList.add(name[12]);
		filterList.add(name[13]);
		
		
		// Notes count from 1, so the first category gets 1 and the last gets 14.
		for(int i= 0;i<filterList.size();i++){
			WorkItem typeItem = new WorkItem();
			
			typeItem.setTitle(filterList.get(i));
			typeItem.setNote(String.valueOf(i+1));
			items.add(typeItem);
		}
		
		adapter = new WorkItemAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
        Intent intent = new Intent();
        String typeName = ((WorkItem)items.get(position)).getTitle();
        // Default code for a title that matches none of the branches. With the list built in
        // onCreate, every title matches, and each code equals the position plus one.
        String name = "0";
        if(typeName.equals("IT|通信|电子|互联网")){
        	name = "1";
        }else if(typeName.equals("金融业")){
        	name = "2";
        }else if(typeName.equals("房地产|建筑业|建材|工程")){
        	name = "3";
        }
        else if(typeName.equals("商业服务")){
        	name = "4";
        }
        else if(typeName.equals("贸易|批发|零售|租赁业")){
        	name = "5";
        }
        else if(typeName.equals("咨询|法律|翻译")){
        	name = "6";
        }
        else if(typeName.equals("生产|加工|制造")){
        	name = "7";
        }
        else if(typeName.equals("交通|运输|物流|仓储")){
        	name = "8";
        }
        else if(typeName.equals("服务业")){
        	name = "9";
        }
        else if(typeName.equals("文化|传媒|娱乐|教育|体育")){
        	name = "10";
        }
        else if(typeName.equals("能源|矿产|环保")){
        	name = "11";
        }
        else if(typeName.equals("政府|非盈利机构")){
        	name = "12";
        }
        else if(typeName.equals("农|林|牧|渔|其他")){
        	name = "13";
        }
        else if(typeName.equals("其他")){
        	name = "14";
        }
       
        // The detail screen appends .json to this value to choose its asset file; for example,
        // code 3 loads 3.json.
        intent.putExtra("name",name );
        intent.setClass(JYSelTypeActivity.this,
        		JYSelTypeDetailActivity.class);
        startActivity(intent);
		
	}
}
