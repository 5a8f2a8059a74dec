/*
 * Keeps one radio button per list exclusive by rewriting the adapter's shared checkedStates map
 * when a button is tapped.
 */
package com.alrivia.pzh.subView;

import android.view.View;
import android.widget.RadioButton;

import java.util.Iterator;

final class RadioClickListener
    implements View.OnClickListener
{
    final RadioListAdapter adapter;
    private final int position;
    private final RadioButton button;

    RadioClickListener(RadioListAdapter radiolistadapter, int position, RadioButton radiobutton)
    {
        adapter = radiolistadapter;
        this.position = position;
        button = radiobutton;
    }

    @Override
    public final void onClick(View view)
    {
        // Every recorded position is reset to false first, and then the tapped one gets the
        // button's current state. For example, {0:true,1:false} with a tap on position 1 becomes
        // {0:false,1:true}.
        Iterator iterator = adapter.checkedStates.keySet().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            String key = (String)iterator.next();
            adapter.checkedStates.put(key, Boolean.valueOf(false));
        } while(true);
        adapter.checkedStates.put(String.valueOf(position), Boolean.valueOf(button.isChecked()));
        adapter.notifyDataSetChanged();//不刷新，页面数据无法及时切换
    }
}
