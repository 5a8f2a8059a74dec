/*
 * Runnable meant for a non-UI thread: it waits one second, starts the given intent from the
 * application context, and then finishes the Welcome screen.
 */
package com.alrivia.pzh;

import android.content.Intent;

final class DelayedLaunchTask
    implements Runnable
{

    DelayedLaunchTask(Welcome welcome, Intent intent)
    {
        super();
        this.welcome = welcome;
        this.intent = intent;
    }

    @Override
    public final void run()
    {
        try
        {
            // If the thread is interrupted during this sleep, neither the launch nor the finish
            // happens; only the stack trace is printed.
            Thread.sleep(1000L);
            welcome.getApplicationContext().startActivity(intent);
            welcome.finish();
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
    }

    final Welcome welcome;
    private final Intent intent;
}
