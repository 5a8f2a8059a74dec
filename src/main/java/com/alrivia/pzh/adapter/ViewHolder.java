/*
 * Holds the title TextView that WorkItemAdapter caches in each row view's tag.
 */
package com.alrivia.pzh.adapter;

import android.widget.TextView;

public final class ViewHolder 
{
    TextView titleView;
    
   
}
