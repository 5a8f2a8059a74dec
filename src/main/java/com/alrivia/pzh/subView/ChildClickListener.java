/*
 * Shows a short toast with the text of a tapped child row, read back from the adapter by group and
 * child position.
 */
package com.alrivia.pzh.subView;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Toast;

final class ChildClickListener
    implements ExpandableListView.OnChildClickListener
{

    final ExpandableList activity;
    private final ExpandableListAdapter adapter;

    ChildClickListener (ExpandableList expandablelist, ExpandableListAdapter expandablelistadapter)
    {
    	activity = expandablelist;
        adapter = expandablelistadapter;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int groupPosition, int childPosition, long id)
    {
        // The cast requires every child the adapter returns to be a String; any other type throws
        // ClassCastException.
        Toast.makeText(activity, (String)adapter.getChild(groupPosition, childPosition), Toast.LENGTH_SHORT).show();
        // Returning false marks the click as not handled, so the list's default child-click
        // behavior still runs.
        return false;
    }
}
