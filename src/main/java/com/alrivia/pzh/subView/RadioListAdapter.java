/*
 * Lists string items with one radio button each and keeps at most one of them checked. It records
 * the state for each position in checkedStates, a map from the position as a string to a Boolean.
 * getView reapplies the stored state each time a row is bound, and RadioClickListener updates the
 * map and asks for a refresh. Because of this, recycled rows never keep a stale check mark.
 */
package com.alrivia.pzh.subView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrivia.pzh.R;

import java.util.HashMap;
import java.util.List;

public final class RadioListAdapter extends BaseAdapter//列表中的RadioButton只能选其一
{

    /**
     * Package-visible so RadioClickListener can rewrite it. A position has no entry until its row
     * is first bound.
     */
    HashMap checkedStates;
    private Context context;
    private List items;

    public RadioListAdapter(Context context, List items)
    {
        checkedStates = new HashMap();
        this.context = context;
        this.items = items;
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
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewgroup)
    {
        ViewHolder viewholder;
        if(view == null)
        {
            // The holder saves the looked-up views on the new row, so a recycled row reads them
            // back from its tag.
            view = LayoutInflater.from(context).inflate(R.layout.list_items_jy, null);
            viewholder = new ViewHolder();
            viewholder.container = (LinearLayout)view.findViewById(R.id.search_user_list_item);
            viewholder.titleView = (TextView)view.findViewById(R.id.search_user_name);
            view.setTag(viewholder);
        } else
        {
            viewholder = (ViewHolder)view.getTag();
        }
        // The radio button is looked up on every bind, not only when the row is created, and is
        // then stored in the holder.
        final RadioButton radioButton = (RadioButton)view.findViewById(R.id.radio_btn);
        viewholder.radioButton = radioButton;
        viewholder.titleView.setText((CharSequence)items.get(position));

        boolean checked;
        // A new listener is attached on each bind, because a recycled row may now show a different
        // position.
        viewholder.radioButton.setOnClickListener(new RadioClickListener(this, position, radioButton));
        // A missing or false entry counts as unchecked and is then stored as false, so later
        // clicks reset it along with the rest.
        if(checkedStates.get(String.valueOf(position)) != null && ((Boolean)checkedStates.get(String.valueOf(position))).booleanValue())
            checked = true;
        else
            checked = false;
        if(!checked)
            checkedStates.put(String.valueOf(position), Boolean.valueOf(false));
        viewholder.radioButton.setChecked(checked);
        return view;
    }
}
