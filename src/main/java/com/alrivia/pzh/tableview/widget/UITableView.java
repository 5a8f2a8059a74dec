/*
 * Rows are collected by addItem and only appear when commit runs. addItem appends a TableItem to a
 * TableAdapter and its icon to icons at the same index. commit clears the layout, asks the adapter
 * for one view per item, sets the icon and a click handler on each, and adds it. Items added after
 * a commit stay hidden until the next commit.
 */
package com.alrivia.pzh.tableview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrivia.pzh.R;
import com.alrivia.pzh.adapter.TableAdapter;
import com.alrivia.pzh.adapter.TableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of rows, each an icon, a title and a summary; commit() builds the rows and a click on
 * one calls onItemClick with its position.
 */
public class UITableView extends LinearLayout
{
    private final TableAdapter adapter;

    /**
     * Icon resource ids; entry i belongs to adapter item i because addItem appends to both
     * together.
     */
    private final List icons = new ArrayList();

    /**
     * Read at click time, so it can be set before or after commit; while it is null, clicks do
     * nothing.
     */
    private TableItemClickListener clickListener;

    public UITableView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        adapter = new TableAdapter(context);
    }

    public void addItem(int iconRes, String title, String summary)
    {
        TableItem item = new TableItem();
        item.setTitle(title);
        item.setDetail(summary);
        adapter.addItem(item);
        icons.add(Integer.valueOf(iconRes));
    }

    public void setClickListener(TableItemClickListener listener)
    {
        clickListener = listener;
    }

    public void commit()
    {
        // Clears earlier rows so that a repeated commit does not duplicate them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++)
        {
            final int position = i;
            // Passes no convertView to reuse. The returned row must hold an ImageView with id
            // image, or the next line fails.
            View row = adapter.getView(i, null, this);
            ((ImageView) row.findViewById(R.id.image)).setImageResource(((Integer) icons.get(i)).intValue());
            row.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (clickListener != null)
                    {
                        clickListener.onItemClick(position);
                    }
                }
            });
            addView(row);
        }
    }
}
