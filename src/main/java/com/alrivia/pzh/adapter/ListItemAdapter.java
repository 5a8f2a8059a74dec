/*
 * Binds list data through SimpleAdapter with the my_list_item layout, and also inflates one extra
 * copy of that same layout whose TextViews hold fixed labels instead of row data. The constructor
 * hands data and mappings to SimpleAdapter, keeps the target ids and labels, inflates the extra
 * view and then styles it. Callers take that view through getItemView and place it themselves.
 */
package com.alrivia.pzh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alrivia.pzh.R;

import java.util.List;

/**
 * 
 * 类描述：自定义列表适配器 <br>
 *
 */ 
public final class ListItemAdapter extends SimpleAdapter
{
    /**
     * 视图
     */
    private View itemView;
    
    /**
     * 组件ID集合
     */
    private int[] ids;
    
    /**
     * 组件标签集合
     */
    private String[] labels;
    
    /**
     * 构造函数 <br>
     * 
     * @param argContext
     * @param argData
     * @param argFrom
     * @param argTo
     * @param argLabels
     */
    public ListItemAdapter(Context argContext, List argData,
            String[] argFrom, int[] argTo, String[] argLabels)
    {
        super(argContext, argData, R.layout.my_list_item, argFrom, argTo);
        
        // The id array is kept by reference and matched by index against labels in styleViews, so
        // labels must have at least as many entries as argTo.
        this.ids = argTo;
        
        this.labels = argLabels;
        
        // Inflated with no parent, so the view has no layout params until a caller adds it to a
        // container.
        this.itemView = LayoutInflater.from(argContext)
                .inflate(R.layout.my_list_item, null);
        
        this.styleViews();
    }
    
    /**
     * 设置样式 <br>
     * 
     */
    private void styleViews()
    {
        int vCount = this.ids.length;
        
        for (int i = 0; i < vCount; i++)
        {
            View vTempView = this.itemView.findViewById(this.ids[i]);
            
            // Ids that are absent from the layout or are not TextViews are skipped, and
            // setTextSize reads 16 as scaled pixels.
            if (vTempView != null && vTempView instanceof TextView)
            {
                ((TextView) vTempView).setText(this.labels[i]);
                
                ((TextView) vTempView).setTextColor(Color.WHITE);
                
                ((TextView) vTempView).setTextSize(16f);
                
                ((TextView) vTempView).setGravity(Gravity.CENTER);
            }
        }
    }
    
    /**
     * 获取itemView <br>
     * 
     * @return
     */
    public final View getItemView()
    {
        return this.itemView;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows come entirely from SimpleAdapter; only the extra view gets the fixed white, centred
        // styling.
        return super.getView(position, convertView, parent);
    }
    
}
