package it.galnera.apps.ma00119.utils;

import java.lang.ref.WeakReference;

/**
 * Holds its timer weakly, so a collected timer ends the tick chain instead of being kept alive by
 * the queued runnable.
 */
final class TickRunnable implements Runnable{

    private WeakReference<RepeatingTimer> timer;

    public TickRunnable(RepeatingTimer timer) {
        this.timer = new WeakReference<>(timer);
    }

    @Override
    public final void run() {
        if (timer == null) return;
        RepeatingTimer rt = timer.get();

        if (rt == null) return;

        TickListener listener = rt.listener != null ? rt.listener.get() : null;

        // Notify the listener and reschedule while the timer is running and the listener is alive
        if (!rt.paused && listener != null) {
            listener.onTick();
            // Rescheduling only after a tick means pause or a collected listener ends the chain.
            rt.handler.postDelayed(this, rt.intervalMillis);
        }
    }
}
