/*
 * Callback that RepeatingTimer invokes on each tick while it is running.
 */
package it.galnera.apps.ma00119.utils;

public interface TickListener {

    void onTick();

}
