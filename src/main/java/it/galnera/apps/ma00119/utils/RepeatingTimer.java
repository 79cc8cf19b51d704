/*
 * Calls a TickListener's onTick every intervalMillis on a Handler until paused. start posts a
 * TickRunnable, which calls onTick and reposts itself while paused is false and the weakly held
 * listener is still reachable.
 */
package it.galnera.apps.ma00119.utils;

import android.os.Handler;

import java.lang.ref.WeakReference;

public final class RepeatingTimer {

    WeakReference<TickListener> listener;
    Handler handler;
    long intervalMillis;
    private TickRunnable tickRunnable;
    boolean paused;

    private RepeatingTimer(TickListener listener, long intervalMillis) {
        this.listener = new WeakReference<>(listener);
        this.intervalMillis = intervalMillis;
        // The Handler binds to the creating thread's Looper, so ticks run on that thread.
        handler = new Handler();
        tickRunnable = new TickRunnable(this);
        paused = false;
    }

    public static RepeatingTimer create(TickListener listener, long intervalMillis) {
        return new RepeatingTimer(listener, intervalMillis);
    }

    @Override
    protected final void finalize() {
    }

    public final void start() {
        // A pending runnable is taken off first, so a second start never doubles the tick rate.
        paused = false;
        handler.removeCallbacks(tickRunnable);
        handler.postDelayed(tickRunnable, intervalMillis);
    }

    public final void pause() {
        // Only sets the flag: the pending runnable still fires once, skips onTick and stops
        // reposting.
        paused = true;
    }

}
