/*
 * Stores a Context; the constructor looks up the notification service but keeps only the context.
 */
package it.galnera.apps.ma00119.utils;

import android.content.Context;

public final class NotificationHelper {

    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
