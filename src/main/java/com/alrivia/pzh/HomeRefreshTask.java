/*
 * Runnable wrapper that calls showItems on the given HomeActivity, so the call can be posted or
 * scheduled.
 */
package com.alrivia.pzh;

final class HomeRefreshTask
    implements Runnable
{

    HomeRefreshTask(HomeActivity homeactivity)
    {
        super();
        activity = homeactivity;
    }

    @Override
    public final void run()
    {
        activity.showItems();
    }

    final HomeActivity activity;
}
