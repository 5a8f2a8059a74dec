/*
 * Runnable wrapper that calls refresh on the given MainActivity, so a refresh can be posted or
 * scheduled.
 */
package com.alrivia.pzh;

final class MainRefreshTask
    implements Runnable
{

    MainRefreshTask(MainActivity mainactivity)
    {
        super();
        activity = mainactivity;
    }

    @Override
    public final void run()
    {
        activity.refresh();
    }

    final MainActivity activity;
}
