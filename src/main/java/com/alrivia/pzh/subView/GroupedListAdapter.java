/*
 * Feeds an expandable list from three lists held by ExpandableList. titles gives one group per
 * entry, and for each group index labelRows and valueRows hold parallel lists of child labels and
 * values. Each child row is a horizontal layout with a gray label followed by the value, and each
 * group header is a single black text view. Both view methods build new views on every call and
 * ignore convertView. The indexes must line up across all three lists, or a lookup throws
 * IndexOutOfBoundsException.
 */
package com.alrivia.pzh.subView;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

final class GroupedListAdapter extends BaseExpandableListAdapter
{
    final ExpandableList activity;

    GroupedListAdapter(ExpandableList expandablelist)
    {
        activity = expandablelist;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        // The value comes from valueRows, and getChildView reads the label at the same position
        // from labelRows.
        return ((List)activity.valueRows.get(groupPosition)).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        // Ids are just child positions, so the same id repeats in different groups.
        return childPosition;
    }
    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(36, 0, 0, 0);
        TextView labelView = new TextView(activity);
        labelView.setPadding(50, 0, 0, 0);
        labelView.setText((String)((List)activity.labelRows.get(groupPosition)).get(childPosition));
        labelView.setTextColor(Color.LTGRAY);
        labelView.setTextSize(14F);
        row.addView(labelView);
        // The height of 80 is in pixels, as are all padding values here; setTextSize with a float
        // is in scaled pixels.
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
        TextView valueView = new TextView(activity);
        valueView.setLayoutParams(layoutparams);
        valueView.setGravity(Gravity.CENTER_VERTICAL);
        valueView.setPadding(10, 0, 0, 0);
        valueView.setTextSize(20F);
        valueView.setTextColor(Color.BLACK);
        // The value is shown through toString(), so this line also works for children that are not
        // Strings.
        valueView.setText(getChild(groupPosition, childPosition).toString());
        valueView.setTextColor(Color.DKGRAY);
        valueView.setTextSize(14F);
        row.addView(valueView);
        return row;
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        // The child count comes from valueRows only, so each labelRows list must be at least as
        // long as the matching value list.
        return ((List)activity.valueRows.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        return activity.titles.get(groupPosition);
    }

    @Override
    public final int getGroupCount()
    {
        // titles alone sets the group count, so valueRows and labelRows need an entry for every
        // title.
        return activity.titles.size();
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 64);
        TextView titleView = new TextView(activity);
        titleView.setLayoutParams(layoutparams);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        titleView.setPadding(60, 0, 0, 0);
        titleView.setText(getGroup(groupPosition).toString());
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18F);
        return titleView;
    }

    @Override
    public final boolean hasStableIds()
    {
        // Ids equal positions, so they stay stable only while the lists are not reordered.
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return true;
    }
}
