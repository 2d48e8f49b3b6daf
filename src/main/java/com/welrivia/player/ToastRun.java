/*
 * Shows msg as a long Toast when run. Toast needs a thread with a Looper, so a worker thread would
 * hand this Runnable to the main thread rather than call run itself.
 */
package com.welrivia.player;

import android.content.Context;
import android.widget.Toast;

public class ToastRun implements Runnable {
    private final Context context;
    private final String msg;

    public ToastRun(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    @Override public void run() {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
