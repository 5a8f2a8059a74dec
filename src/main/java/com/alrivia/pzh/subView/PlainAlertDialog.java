/*
 * An AlertDialog subclass that adds no behavior of its own and is built with a null context.
 */
package com.alrivia.pzh.subView;

import android.app.AlertDialog;
import android.os.Bundle;

public final class PlainAlertDialog extends AlertDialog
{

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    protected PlainAlertDialog()
    {
        super(null);
    }
}
