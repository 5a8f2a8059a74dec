/*
 * Fetches detail records over HTTP and shows them as an expandable list, one group per record.
 * onCreate reads the type and qihao extras, chooses the header text and request code, builds the
 * URL with the ID number read through LoginChecker, shows a spinner and sends the request with an
 * ExpandableListCallback built with this activity. loadRecords parses a JSON reply into three
 * parallel lists, titles, labelRows and valueRows, indexed by record, and then binds a
 * GroupedListAdapter and a ChildClickListener. translateKey decides which fields appear and under
 * which label.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrivia.pzh.R;
import com.alrivia.pzh.http.HttpRequester;
import com.alrivia.pzh.util.IteratorUtil;
import com.alrivia.pzh.util.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpandableList extends Activity
    implements
        View.OnClickListener
{
    
    /**
     * 进度等待
     */
    ProgressDialog loadingDialog;
    
    /**
     * 列表标题集合
     */
    List titles = new ArrayList();
    
    /**
     * 列表标签集合
     */
    List labelRows = new ArrayList();
    
    /**
     * 列表值集合
     */
    List valueRows = new ArrayList();
    
    /**
     * 列表类型
     * 3->医保卡消费明细 4->退休信息明细 6->险种缴费明细
     */
    private int listType;
    
    /**
     * 编码拼音取值中文标签
     * 
     * @return
     */
    private String translateKey(String label)
    {
        // An empty result means the key is hidden, because loadRecords skips any key whose label
        // is empty; for types 3, 4 and 6 only the keys listed below appear.
        String result = "";
        // Keys are trimmed and compared case-insensitively, so for type 3 a key written " RQ "
        // still gets the rq label.
        if (listType == 3)
        {
            if (label.trim().equalsIgnoreCase("grbm"))
            {
                result = "社保卡号:";
            }
            else if (label.trim().equalsIgnoreCase("rq"))
            {
                result = "日期:";
            }
            else if (label.trim().equalsIgnoreCase("yljg"))
            {
                result = "医疗机构:";
            }
            else if (label.trim().equalsIgnoreCase("bcfy"))
            {
                result = "本次费用:";
            }
            else if (label.trim().equalsIgnoreCase("bcfy"))
            {
                result = "本次费用:";
            }
            else if (label.trim().equalsIgnoreCase("grzhzf"))
            {
                result = "个人帐户支付:";
            }
            else if (label.trim().equalsIgnoreCase("grxjzf"))
            {
                result = "个人现金支付:";
            }
            else if (label.trim().equalsIgnoreCase("tcjjzf"))
            {
                result = "统筹基金支付:";
            }
            else if (label.trim().equalsIgnoreCase("dbjjzf"))
            {
                result = "大病基金支付:";
            }
            else if (label.trim().equalsIgnoreCase("bcjjzf"))
            {
                result = "补充基金支付:";
            }
            else if (label.trim().equalsIgnoreCase("syjjzf"))
            {
                result = "生育基金支付:";
            }
        }
        else if (listType == 4)
        {
            if (label.trim().equalsIgnoreCase("bkbz"))
            {
                result = "补扣标志:";
            }
            else if (label.trim().equalsIgnoreCase("bkje"))
            {
                result = "补扣金额:";
            }
            else if (label.trim().equalsIgnoreCase("qh"))
            {
                result = "期号:";
            }
            else if (label.trim().equalsIgnoreCase("sfje"))
            {
                result = "实付金额:";
            }
            else if (label.trim().equalsIgnoreCase("skhh"))
            {
                result = "收款行号:";
            }
            else if (label.trim().equalsIgnoreCase("skhmc"))
            {
                result = "收款行名称:";
            }
            else if (label.trim().equalsIgnoreCase("tfbz"))
            {
                result = "停发标志:";
            }
            else if (label.trim().equalsIgnoreCase("xm"))
            {
                result = "姓名:";
            }
            else if (label.trim().equalsIgnoreCase("yfje"))
            {
                result = "应付金额:";
            }
            else if (label.trim().equalsIgnoreCase("yhzh"))
            {
                result = "银行账号:";
            }
        }
        else if (listType == 6)
        {
            if (label.trim().equalsIgnoreCase("bxlb"))
            {
                result = "保险类别";
            }
            else if (label.trim().equalsIgnoreCase("dwjn"))
            {
                result = "单位缴纳";
            }
            else if (label.trim().equalsIgnoreCase("grjfbl"))
            {
                result = "个人缴费比例";
            }
            else if (label.trim().equalsIgnoreCase("grjn"))
            {
                result = "个人缴纳";
            }
            else if (label.trim().equalsIgnoreCase("jfbz"))
            {
                result = "缴费标志";
            }
            else if (label.trim().equalsIgnoreCase("jfjs"))
            {
                result = "缴费基数";
            }
            else if (label.trim().equalsIgnoreCase("qh"))
            {
                result = "期号";
            }
            else if (label.trim().equalsIgnoreCase("xm"))
            {
                result = "姓名";
            }
            else if (label.trim().equalsIgnoreCase("hrje"))
            {
                result = "划入金额";
            }
        }
        else
        {
            // 其它类型直接使用原字段名
            result = label;
        }
        // Any type other than 3, 4 and 6 returns the key itself, so every key is shown under its
        // raw name.
        return result;
    }
    
    /**
     * 获取身份证号 <br>
     * 
     * @return
     */
    private String getIdCard()
    {
        // Reads the sfz entry kept under login_info through LoginChecker; it is sent as aac001 in
        // every request URL.
        String idCard = LoginChecker.getString(this.getApplicationContext(),
            "login_info",
            "sfz",
            "");
        return idCard;
    }
    
    /**
     * 加载数据 <br>
     * 
     * @param argJson
     */
    public final void loadRecords(String argJson)
    {
        try
        {
            // The text is trimmed once and then parsed again for sort and list; a missing code,
            // sort or list key throws and ends in the catch below with the same no-data toast.
            String vJsonString = argJson.trim();
            JSONObject object = new JSONObject(vJsonString);
            String code = object.getString("code");
            
            Log.i("状态:", "|" + code + "|");
            
            // code is compared as a string, so a reply whose code is "0" shows the no-data toast
            // and binds no adapter.
            if (code.equals("0"))
            {
                Toast.makeText(ExpandableList.this, "对不起，无数据!", Toast.LENGTH_LONG)
                        .show();
            }
            else
            {
                object = new JSONObject(vJsonString);
                String sort = object.getString("sort");
                // split drops trailing empty strings, so a sort such as "rq,grbm," yields two
                // keys, and only a sort made of commas alone gives zero keys and reaches the else
                // branch.
                String[] sortKeys = sort.split(",");
                if (sortKeys.length > 0)
                {
                    JSONArray array = new JSONArray(new JSONObject(vJsonString).getString("list"));
                    
                    for (int i = 0; i < array.length(); i++)
                    {
                        // Group titles come from rq for type 3 and from qh for every other type.
                        if (listType == 3)
                        {
                            titles.add(((JSONObject) array.get(i)).getString("rq"));
                        }
                        else if (listType == 4)
                        {
                            titles.add(((JSONObject) array.get(i)).getString("qh"));
                        }
                        else
                        {
                            titles.add(((JSONObject) array.get(i)).getString("qh"));
                        }
                        
                        JSONObject node = (JSONObject) array.get(i);
                        
                        List vLabels = new ArrayList();
                        List vValues = new ArrayList();
                        
                        // Keys are walked in sort order and each shown key adds one label and one
                        // value, so vLabels and vValues stay the same length and aligned by index.
                        for (int j = 0; j < sortKeys.length; j++)
                        {
                            String vKey = sortKeys[j];
                            String vLabel = translateKey(vKey);
                            
                            if (!vLabel.equals(""))
                            {
                                vLabels.add(vLabel);
                                
                                // getString throws if a sort key is missing from this record,
                                // which abandons the whole load through the catch.
                                String vValue = node.getString(vKey);
                                // A blank value such as "  " is replaced by the fixed placeholder
                                // text instead of leaving an empty line.
                                if (vValue.trim().length() > 0)
                                {
                                    vValues.add(vValue);
                                }
                                else
                                {
                                    vValues.add("无");
                                }
                            }
                        }
                        
                        // Appended at the same index as this record's title, so titles, labelRows
                        // and valueRows grow together, one entry per record; the lists are never
                        // cleared, so a second call appends after the first results.
                        labelRows.add(vLabels);
                        valueRows.add(vValues);
                    }
                }
                else
                {
                    JSONArray array = new JSONArray(new JSONObject(vJsonString).getString("list"));
                    
                    for (int i = 0; i < array.length(); i++)
                    {
                        if (listType == 3)
                        {
                            // In this branch groups are titled by AKC831 for type 3, CREATE_TIME
                            // for type 5 and AAE003 for any other type.
                            titles.add(((JSONObject) array.get(i)).getString("AKC831"));
                        }
                        else if (listType == 5)
                        {
                            titles.add(((JSONObject) array.get(i)).getString("CREATE_TIME"));
                        }
                        else
                        {
                            titles.add(((JSONObject) array.get(i)).getString("AAE003"));
                        }
                        
                        JSONObject node = (JSONObject) array.get(i);
                        
                        // Here the field order follows the JSON object's own key iteration, not a
                        // sort list.
                        List vKeys = IteratorUtil.toList(node.keys());
                        
                        List vLabels = new ArrayList();
                        List vValues = new ArrayList();
                        
                        for (int j = 0; j < vKeys.size(); j++)
                        {
                            String vKey = (String) vKeys.get(j);
                            String vLabel = translateKey(vKey);
                            
                            if (!vLabel.equals(""))
                            {
                                vLabels.add(vLabel);
                                
                                String vValue = node.getString(vKey);
                                if (vValue.trim().length() > 0)
                                {
                                    vValues.add(vValue);
                                }
                                else
                                {
                                    vValues.add("无");
                                }
                            }
                        }
                        
                        labelRows.add(vLabels);
                        valueRows.add(vValues);
                    }
                }
                
                // Built only after every record is parsed, so the adapter is given the activity
                // with its lists already filled; the same adapter is also handed to the child
                // click listener.
                GroupedListAdapter adapter = new GroupedListAdapter(ExpandableList.this);
                
                ExpandableListView expandListView = (ExpandableListView) this.findViewById(R.id.ex_list);
                expandListView.setAdapter(adapter);
                expandListView.setOnChildClickListener(new ChildClickListener(this,
                    adapter));
                
            }
        }
        catch (Exception argException)
        {
            // Any failure, from malformed JSON to a missing field, ends here; records parsed
            // before it stay in the lists, but no adapter is bound.
            argException.printStackTrace();
            Toast.makeText(ExpandableList.this, "对不起，无数据!", Toast.LENGTH_LONG).show();
        }
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_back:
                // Only the back button is handled.
                finish();
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Has to run before setContentView, or the window feature request fails.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_table_ex);
        
        Button backBtn = (Button) findViewById(R.id.btn_back);
        backBtn.setOnClickListener(this);
        
        // The type extra is parsed as an integer, so a missing or non-numeric value throws
        // NumberFormatException and onCreate stops.
        Intent vIntent = this.getIntent();
        //列表类型
        listType = Integer.valueOf(vIntent.getStringExtra("type"));
        
        //标题
        TextView titleView = (TextView) findViewById(R.id.main_dynamic_header_sub_name);
      
        // Types other than 3, 4 and 6 set neither a URL nor a header title, yet the request below
        // is still sent.
        String vUrlString = "";
        
        String qihao = vIntent.getStringExtra("qihao");
        
        if (listType == 3)
        {
            titleView.setText("医保卡消费明细");
            // The ID number is URL-encoded, while qihao is appended exactly as received.
            vUrlString = "http://203.0.113.11:2180/sp/RstInfServlet?t=2&kind=APP&type=B&code=04&aac001="
                    + Uri.encode(this.getIdCard()) + "&aae002=" + qihao;
        }
        else if (listType == 4)
        {
            titleView.setText("退休信息明细");
            vUrlString = "http://203.0.113.11:2180/sp/RstInfServlet?t=2&kind=APP&type=B&code=05&aac001="
                    + Uri.encode(this.getIdCard()) + "&aae002=" + qihao;
        }
        else if (listType == 6)
        {
            // 保险类型
            String typeName = vIntent.getStringExtra("typeName");
            // Type 6 maps the insurance type name to a request code: 07 to 12 for the named types,
            // 06 for any other name; a missing typeName extra throws on equals.
            String code = "06";
            if (typeName.equals("养老保险"))
                code = "07";
            else if (typeName.equals("大病保险"))
                code = "08";
            else if (typeName.equals("失业保险"))
                code = "09";
            else if (typeName.equals("工伤保险"))
                code = "10";
            else if (typeName.equals("生育保险"))
                code = "11";
            else if (typeName.equals("养老调待保险"))
                code = "12";
            
            vUrlString = "http://203.0.113.11:2180/sp/RstInfServlet?t=2&kind=APP&type=B&code="
                    + code + "&aac001=" + Uri.encode(this.getIdCard()) + "&aae002=" + qihao;
            
            titleView.setText(typeName+"缴费明细");
        }
        
        // 加载中等待
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("加载中...");
        loadingDialog.show();
        
        // The logged URL has the aac001 value replaced by an asterisk, so the ID number does not
        // reach the log.
        Log.v("请求地址:", vUrlString.replaceAll("aac001=[^&]*", "aac001=*"));
        // The reply is handled by an ExpandableListCallback built with this activity, not by this
        // method.
        new HttpRequester().request(vUrlString,
            new ExpandableListCallback(this));
        
    }
    
}
