/*
 * Runs the app's update check roughly every ten minutes. The constructor registers this receiver
 * for the "check_update" action, and scheduleCheck sets a wake-up alarm ten minutes ahead that
 * broadcasts that action. onReceive then calls checkForUpdates and re-arms the alarm, so the cycle
 * continues until cancelCheck removes the pending alarm.
 */
package it.galnera.apps.ma00119.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import it.galnera.apps.ma00119.MainApp;

public class Alarm extends BroadcastReceiver {

    private Context context;

    /**
     * Registers a Broadcast Receiver to handle this alarm.
     * @param context The Context used to register the receiver and schedule the alarm
     */
    public Alarm(Context context) {
        this.context = context;
        this.context.registerReceiver(this, new IntentFilter("check_update"));
    }

    /** Schedules an alarm for 10 minutes into the future. */
    public final void scheduleCheck() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent("check_update");
        // Request code 0 and the same action give the same PendingIntent identity that cancelCheck
        // rebuilds, so its cancel matches this alarm.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 600000 ms is 10 minutes; from KitKat on, plain set may be deferred by the system, so
            // setExact keeps the delay.
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000L, pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 600000L, pi);
        }
    }

    /**
     * Cancels the alarm.
     */
    public final void cancelCheck() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent("check_update");
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        am.cancel(pi);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("check_update")) {
            MainApp.getInstance().checkForUpdates();
            // Re-arming after each check is what makes the alarm repeat, since each alarm fires
            // only once.
            scheduleCheck();
        }
    }

}
