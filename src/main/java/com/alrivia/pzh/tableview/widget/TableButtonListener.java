/*
 * Click callback for UIButton; setClickListener passes the button itself as the view.
 */
package com.alrivia.pzh.tableview.widget;

import android.view.View;

public interface TableButtonListener
{
    void onClick(View view);
}
