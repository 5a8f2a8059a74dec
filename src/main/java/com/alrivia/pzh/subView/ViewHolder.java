/*
 * Caches a list row's container, title and radio button so a recycled row skips repeated view
 * lookups.
 */
package com.alrivia.pzh.subView;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

final class ViewHolder//列表项的控件缓存
{
    LinearLayout container;
    TextView titleView;
    RadioButton radioButton;
}
