package it.galnera.apps.ma00119;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import it.galnera.apps.ma00119.database.Provider;

/**
 * One update check: reads the shop's feed from update_url and, for each table that the feed names,
 * replaces that table's rows through Provider. Runs off the main thread.
 */
final class UpdateRunnable implements Runnable {

	/**
	 * The feed key for each table is the last path segment of its uri. Tables are replaced in this
	 * order, because the LinkedHashMap keeps it.
	 */
	private static final Uri[] TABLE_URIS = {Provider.NEWS_URI, Provider.COUPON_URI, Provider.CATEGORY_URI,
			Provider.PRODUCT_URI, Provider.CONTACT_URI, Provider.ABOUT_US_URI, Provider.PHOTO_GALLERY_URI};

	private Context context;

	UpdateRunnable(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		// The whole feed is read and parsed before any table is touched, so a failed check changes
		// nothing; the next alarm tries again.
		Map<Uri, ContentValues[]> tables = new LinkedHashMap<Uri, ContentValues[]>();
		try {
			JSONObject feed = new JSONObject(read());
			for (Uri uri : TABLE_URIS) {
				// optJSONArray gives null when the key is missing or is not an array, so that
				// table keeps its rows. An empty array still clears the table.
				JSONArray rows = feed.optJSONArray(uri.getLastPathSegment());
				if (rows != null) {
					tables.put(uri, toValues(rows));
				}
			}
		} catch (IOException | JSONException e) {
			Log.w("UpdateRunnable", "Update check failed", e);
			return;
		}

		ContentResolver resolver = context.getContentResolver();
		for (Map.Entry<Uri, ContentValues[]> table : tables.entrySet()) {
			// A null selection deletes every row, so the feed replaces the table instead of
			// merging into it.
			resolver.delete(table.getKey(), null, null);
			resolver.bulkInsert(table.getKey(), table.getValue());
		}
	}

	private String read() throws IOException {
		InputStream in = new URL(context.getString(R.string.update_url)).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// The body is always decoded as UTF-8, whatever charset the server sends.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Each row's keys are column names; a list value goes into its TEXT column as JSON.
	 */
	private static ContentValues[] toValues(JSONArray rows) throws JSONException {
		ContentValues[] values = new ContentValues[rows.length()];
		for (int i = 0; i < rows.length(); i++) {
			// Any element that is not an object throws here, and the whole check fails before any
			// table is touched.
			JSONObject row = rows.getJSONObject(i);
			values[i] = new ContentValues();
			Iterator<String> columns = row.keys();
			while (columns.hasNext()) {
				String column = columns.next();
				Object value = row.get(column);
				// A Boolean reaches SQLite as 1 or 0, e.g. "featured": true is stored as 1.
				if (value instanceof Boolean) {
					values[i].put(column, (Boolean) value);
				} else if (value != JSONObject.NULL) {
					values[i].put(column, value.toString());
				}
			}
		}
		return values;
	}

}
