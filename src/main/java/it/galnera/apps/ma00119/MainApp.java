package it.galnera.apps.ma00119;

import android.app.Application;

import it.galnera.apps.ma00119.utils.Alarm;

/**
 * The application: keeps its one instance for Alarm and arms the update check at start.
 */
public final class MainApp extends Application {

	private static MainApp instance;

	public static MainApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This is set before the alarm is armed, because Alarm reaches the app through
		// getInstance. The field is null until onCreate runs.
		instance = this;
		new Alarm(this).scheduleCheck();
	}

	/**
	 * Called by Alarm on every "check_update" broadcast; the check runs on a thread of its own,
	 * since Android allows no network on the main thread.
	 */
	public void checkForUpdates() {
		// UpdateCheckTest looks for this thread name and waits for the thread to end.
		new Thread(new UpdateRunnable(this), "UpdateCheck").start();
	}

}
