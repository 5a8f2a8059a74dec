/*
 * Shows one text item with its title, date and body, taken from the title, time and content extras
 * of the starting intent. These are the same keys BSZNActivity sets. onCreate copies the extras
 * into fields, then binds them to three TextViews, and the back button closes the screen.
 */
package com.alrivia.pzh.subView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrivia.pzh.R;

public class GTextActivity extends Activity
    implements
        View.OnClickListener
{
    /**
     * 内容
     */
    public String content;
    
    /**
     * 标题
     */
    public String title;
    
    /**
     * 日期
     */
    public String time;
    
    /**
     * 标题区域
     */
    public TextView titleView;
    
    /**
     * 日期区域
     */
    public TextView dateView;
    
    /**
     * 内容区域
     */
    public TextView contentView;
    
    public int mode = 1;
    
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
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Has to come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Missing extras leave the fields null.
        Intent vIntent = getIntent();
        this.title = vIntent.getStringExtra("title");
        this.time = vIntent.getStringExtra("time");
        this.content = vIntent.getStringExtra("content");
       
        setContentView(R.layout.text_read);
        
        Button closeBtn = (Button) this.findViewById(R.id.btn_back);
        closeBtn.setOnClickListener(this);
        // 获取控件对象
        this.titleView = (TextView) findViewById(R.id.text_title);
        this.dateView = (TextView) findViewById(R.id.text_date);
        this.contentView = (TextView) findViewById(R.id.text_content);
        // 绑定数据源
        titleView.setText(title);
        dateView.setText(time);
        contentView.setText(content);
      
    }
}
