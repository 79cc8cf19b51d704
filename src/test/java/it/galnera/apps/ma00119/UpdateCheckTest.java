/*
 * Tests the update check end to end: the alarm MainApp arms at start is fired, the broadcast
 * starts the check thread, and the tables are read back once it ends. serve must run before
 * fireAlarm for a feed to be found; without it the read fails. fireAlarm also asserts that no
 * exception escaped the check thread and that a new alarm sits ten minutes ahead, so every firing
 * checks the re-arming. Rows are written and read through the app's ContentResolver, so they go
 * through Provider.
 */
package it.galnera.apps.ma00119;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import it.galnera.apps.ma00119.database.Provider;
import it.galnera.apps.ma00119.utils.Alarm;

/**
 * Fires the update alarm that MainApp arms at start, against a feed served on 127.0.0.1 as
 * update_url names it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	/**
	 * RuntimeEnvironment's application has already run MainApp.onCreate, so one update alarm is
	 * pending when each test starts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final List<Throwable> uncaught = new ArrayList<Throwable>();
	private HttpServer server;

	@After
	public void stopServer() {
		Thread.setDefaultUncaughtExceptionHandler(null);
		if (server != null) {
			server.stop(0);
		}
	}

	private void serve(String feed) throws IOException {
		byte[] body = feed.getBytes(StandardCharsets.UTF_8);
		// The feed is served locally on the host, port and path that update_url names.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8119), 0);
		server.createContext("/update.json", exchange -> {
			// The length is the byte count of the UTF-8 body, not the string's character count.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Fires the pending alarm ten minutes on, waits for the check, and checks that it re-armed. */
	private void fireAlarm() throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		// Robolectric's getNextScheduledAlarm takes the alarm off the shadow's list, so the alarm
		// peeked after the check can only be the one the check armed again.
		ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// Set before sending so that an exception on the UpdateCheck thread is recorded and fails
		// the assertion below instead of being lost; @After resets it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
		// Sending delivers the broadcast, and idling the looper runs its receiver, which starts
		// the UpdateCheck thread.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		// Waits up to ten seconds on the thread that MainApp names UpdateCheck, so the tables are
		// read only after the check is done.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("UpdateCheck".equals(thread.getName())) {
				thread.join(10000);
			}
		}
		assertEquals(new ArrayList<Throwable>(), uncaught);
		// 600000 ms is ten minutes from now; the 1000 ms delta covers time spent between re-arming
		// and this line.
		assertEquals(System.currentTimeMillis() + 600000L, alarms.peekNextScheduledAlarm().triggerAtTime, 1000);
	}

	private void insert(Uri uri, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		app.getContentResolver().insert(uri, values);
	}

	private List<String> read(Uri uri, String column) {
		List<String> values = new ArrayList<String>();
		// Ordered by _id so rows come back in insert order; the column may be an SQL expression,
		// as the product check uses.
		Cursor cursor = app.getContentResolver().query(uri, new String[] {column}, null, null, "_id");
		while (cursor.moveToNext()) {
			values.add(cursor.getString(0));
		}
		cursor.close();
		return values;
	}

	@Test
	public void alarmLoadsTheFeedIntoTheTablesItNamesAndRearms() throws Exception {
		insert(Provider.NEWS_URI, "title", "old news");
		insert(Provider.COUPON_URI, "title", "kept coupon");
		// The feed names news and product only, so coupon must keep its row while news loses its
		// old one.
		serve("{\"news\": [{\"title\": \"Saldi\", \"photos\": [\"a.png\"]}, {\"title\": \"Arrivi\"}],"
				+ " \"product\": [{\"name\": \"Sedia\", \"price\": 59.9, \"featured\": true}]}");

		fireAlarm();

		assertEquals(List.of("Saldi", "Arrivi"), read(Provider.NEWS_URI, "title"));
		// The list value is stored as its JSON text; the second article has no photos key, so its
		// column stays null.
		assertEquals(Arrays.asList("[\"a.png\"]", null), read(Provider.NEWS_URI, "photos"));
		// price arrives as the text 59.9 and the REAL column stores it as a number, while true is
		// put as a Boolean and stored as 1, giving Sedia|59.9|1.
		assertEquals(List.of("Sedia|59.9|1"), read(Provider.PRODUCT_URI, "name || '|' || price || '|' || featured"));
		assertEquals(List.of("kept coupon"), read(Provider.COUPON_URI, "title"));
	}

	@Test
	public void failedChecksLeaveTheDataAndTheNextCheckStillComes() throws Exception {
		insert(Provider.NEWS_URI, "title", "old news");

		// No server is running yet, so the read throws IOException and the data stays, yet the
		// alarm must still be re-armed.
		fireAlarm();
		assertEquals(List.of("old news"), read(Provider.NEWS_URI, "title"));

		// The first row is valid, but the second is not an object, so parsing throws JSONException
		// before any delete and the old row survives.
		serve("{\"news\": [{\"title\": \"Saldi\"}, \"not a row\"]}");
		fireAlarm();
		assertEquals(List.of("old news"), read(Provider.NEWS_URI, "title"));
	}

	@Test
	public void cancelCheckRemovesThePendingAlarm() {
		// Exactly the one alarm armed at start.
		assertEquals(1, alarms.getScheduledAlarms().size());
		new Alarm(app).cancelCheck();
		assertNull(alarms.peekNextScheduledAlarm());
	}

}
