/*
 * Shows a growing list of TableItem entries, giving each row one of four layouts by its place in
 * the list so that the first, last, middle and lone rows can look different. Entries are only ever
 * appended through addItem. getView fills the title and detail TextViews of the chosen layout from
 * the entry at that position.
 */
package com.alrivia.pzh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrivia.pzh.R;

import java.util.ArrayList;
import java.util.List;

public final class TableAdapter extends BaseAdapter
{
    /**
     * 列表数据集合
     */
    private List items = new ArrayList();
    
    /**
     * 上下文
     */
    private Context context;
    
    /**
     * 构造函数 <br>
     * 
     * @param argContext
     */
    public TableAdapter(Context argContext)
    {
        this.context = argContext;
    }
    
    /**
     * 新增数据 <br>
     */
    public final void addItem(TableItem argTableItem)
    {
        // Null entries are dropped, so getCount counts only real items and every cast in getView
        // finds a TableItem.
        if (argTableItem != null)
        {
            this.items.add(argTableItem);
        }
    }
    
    @Override
    public final int getCount()
    {
        return this.items.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // The row id is simply the position.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is never reused, so each call inflates a new row.
        View currentView = null;
        // With three items, positions 0, 1 and 2 get the top, middle and bottom layouts; with one
        // item the size is not above 1, so the single layout is used.
        if (this.items.size() > 1)
        {
            if (position == 0)
            {
                currentView = View.inflate(this.context, R.layout.table_item_top, null);
            }
            else if (position == this.items.size() - 1)
            {
                currentView = View.inflate(this.context,
                    R.layout.table_item_bottom,
                    null);
            }
            else
            {
                currentView = View.inflate(this.context,
                    R.layout.table_item_middle,
                    null);
            }
            
        }
        else
        {
            currentView = View.inflate(this.context, R.layout.table_item_single, null);
        }
        ((TextView) currentView.findViewById(R.id.title)).setText(
            ((TableItem) this.items.get(position)).getTitle());
        ((TextView) currentView.findViewById(R.id.detail)).setText(
            ((TableItem) this.items.get(position)).getDetail());
        return currentView;
    }
}
