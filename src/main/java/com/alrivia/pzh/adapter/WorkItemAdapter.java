/*
 * Shows WorkItem titles in a list using the view-holder pattern. A row view is inflated from
 * list_items only when the list offers none to recycle, and its title TextView is cached in a
 * ViewHolder stored as the view's tag. Later calls reuse that holder and only reset the text.
 */
package com.alrivia.pzh.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrivia.pzh.R;

import java.util.ArrayList;

public final class WorkItemAdapter extends BaseAdapter
{
    
    ArrayList items;
    
    public LayoutInflater inflater;
    
    public Activity activity;
    
    
    public WorkItemAdapter(Activity argActivity, ArrayList argItems){
        
        this.activity = argActivity;
    
        // The caller's list is kept by reference, so changes made to it show up through getCount
        // and getView.
        this.items = argItems;
        
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }
    
    
    @Override
    public final int getCount()
    {
        
        return items.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        
        return items.get(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        
        if (convertView == null)
        {
            holder = new ViewHolder();
            
            convertView = inflater.inflate(R.layout.list_items, null);
            
            
            holder.titleView = (TextView) convertView.findViewById(R.id.textTitleView);
            
           
            convertView.setTag(holder);
            
        }
        else
        {
            // A recycled view came from this method, so its tag is the holder set in the branch
            // above.
            holder = (ViewHolder) convertView.getTag();
        }
        
        WorkItem vCell = (WorkItem) items.get(position);
        // Only the title, read from the package-visible field, is bound to the row.
        holder.titleView.setText(vCell.title);
        
        return convertView;
    }
    
}
