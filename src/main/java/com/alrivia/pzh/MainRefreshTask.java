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
        MainActivity.access$1100(activity);
    }

    final MainActivity activity;
}
