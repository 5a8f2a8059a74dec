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

/**
 * Reads titles, labelRows and valueRows from the activity on every call. All three must stay
 * index-aligned: group i has titles[i], and child j has labelRows[i][j] as its label and
 * valueRows[i][j] as its value.
 */
final class GroupedListAdapter extends BaseExpandableListAdapter
{
    final ExpandableList activity;

    GroupedListAdapter(ExpandableList expandablelist)
    {
        activity = expandablelist;
    }

    @Override
    public final Object getChild(int i, int j)
    {
        return ((List)activity.valueRows.get(i)).get(j);
    }

    @Override
    public final long getChildId(int i, int j)
    {
        // Ids are positions, so they stay stable only while the lists are not reordered, which is
        // what hasStableIds claims.
        return j;
    }
    @Override
    public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup)
    {
        // A new row is built on every call and the recycled view is ignored, so nothing stale
        // carries over between rows.
        LinearLayout linearlayout = new LinearLayout(activity);
        linearlayout.setOrientation(LinearLayout.HORIZONTAL);
        linearlayout.setPadding(36, 0, 0, 0);
        TextView textview = new TextView(activity);
        textview.setPadding(50, 0, 0, 0);
        textview.setText((String)((List)activity.labelRows.get(i)).get(j));
        textview.setTextColor(Color.LTGRAY);
        textview.setTextSize(14F);
        linearlayout.addView(textview);
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80);
        TextView textview1 = new TextView(activity);
        textview1.setLayoutParams(layoutparams);
        textview1.setGravity(Gravity.CENTER_VERTICAL);
        textview1.setPadding(10, 0, 0, 0);
        textview1.setTextSize(20F);
        textview1.setTextColor(Color.BLACK);
        textview1.setText(getChild(i, j).toString());
        // This overrides the black color and the size 20 set above; only the later values take
        // effect.
        textview1.setTextColor(Color.DKGRAY);
        textview1.setTextSize(14F);
        linearlayout.addView(textview1);
        return linearlayout;
    }

    @Override
    public final int getChildrenCount(int i)
    {
        return ((List)activity.valueRows.get(i)).size();
    }

    @Override
    public final Object getGroup(int i)
    {
        return activity.titles.get(i);
    }

    @Override
    public final int getGroupCount()
    {
        return activity.titles.size();
    }

    @Override
    public final long getGroupId(int i)
    {
        return i;
    }

    @Override
    public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
    {
        AbsListView.LayoutParams layoutparams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 64);
        TextView textview = new TextView(activity);
        textview.setLayoutParams(layoutparams);
        textview.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textview.setPadding(60, 0, 0, 0);
        textview.setText(getGroup(i).toString());
        textview.setTextColor(Color.BLACK);
        textview.setTextSize(18F);
        return textview;
    }

    @Override
    public final boolean hasStableIds()
    {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int i, int j)
    {
        return true;
    }
}
