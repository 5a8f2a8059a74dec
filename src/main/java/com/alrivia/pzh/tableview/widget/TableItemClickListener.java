/*
 * Row click callback for UITableView, given the zero-based row index in addItem order.
 */
package com.alrivia.pzh.tableview.widget;

public interface TableItemClickListener
{
    void onItemClick(int position);
}
