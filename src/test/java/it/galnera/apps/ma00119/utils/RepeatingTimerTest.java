/*
 * Checks RepeatingTimer's timing on the main looper's fake clock: the first tick comes a full
 * interval after start, no ticks come while paused, and a pause followed by start restarts the
 * interval without leaving two schedules running. Counts are asserted cumulatively, so each step
 * depends on the ones before it.
 */
package it.galnera.apps.ma00119.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The test is the timer's listener, so the timer's weak reference to it holds while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatingTimerTest implements TickListener {

    private int ticks;

    @Override
    public void onTick() {
        ticks++;
    }

    private void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksOncePerIntervalStopsOnPauseAndRestartsWithoutDoubling() {
        RepeatingTimer timer = RepeatingTimer.create(this, 1000);
        timer.start();
        // 999 ms gives no tick and one more millisecond reaches the full 1000 ms interval.
        idleFor(999);
        assertEquals(0, ticks);
        idleFor(1);
        assertEquals(1, ticks);
        idleFor(1000);
        assertEquals(2, ticks);

        timer.pause();
        idleFor(5000);
        assertEquals(2, ticks);

        // The old schedule would have ticked 1000 ms after this start, but after the pause and
        // start 500 ms in, the tick comes at 1500 ms, and 3000 ms more add exactly three, 6 in
        // all, so only one schedule runs.
        timer.start();
        idleFor(500);
        timer.pause();
        timer.start();
        idleFor(500);
        assertEquals(2, ticks);
        idleFor(500);
        assertEquals(3, ticks);
        idleFor(3000);
        assertEquals(6, ticks);
    }

}
