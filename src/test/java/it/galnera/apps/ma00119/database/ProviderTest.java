/*
 * Each table entry gives a collection URI, a text column the table has, and the suffix used in its
 * MIME types. The first test runs the same insert, read, update, delete and getType steps over
 * every entry in turn; it starts from an empty database, so each table ends holding only its first
 * row. The second test shows that a selection given with a row URI cannot reach other rows, and
 * the third that unknown URIs yield null or throw.
 */
package it.galnera.apps.ma00119.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives Provider through the app's ContentResolver, for each of its seven tables.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

	/**
	 * The MIME suffix for the about-us URI is about_us, unlike its table name aboutus, so the
	 * suffix cannot be taken from the table name.
	 */
	private static final Object[][] TABLES = {
		{Provider.NEWS_URI, "title", "news"},
		{Provider.COUPON_URI, "title", "coupon"},
		{Provider.CATEGORY_URI, "name", "category"},
		{Provider.PRODUCT_URI, "name", "product"},
		{Provider.CONTACT_URI, "key", "contact"},
		{Provider.ABOUT_US_URI, "name", "about_us"},
		{Provider.PHOTO_GALLERY_URI, "url", "photogallery"},
	};

	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private static ContentValues row(String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		return values;
	}

	/**
	 * Fails unless exactly one row matches; the URI is the message so a failure names the table.
	 */
	private String readOne(Uri uri, String column) {
		Cursor cursor = resolver.query(uri, new String[] {column}, null, null, null);
		try {
			assertEquals(uri.toString(), 1, cursor.getCount());
			cursor.moveToFirst();
			return cursor.getString(0);
		} finally {
			cursor.close();
		}
	}

	@Test
	public void eachTableInsertsReadsUpdatesAndDeletesThroughItsUris() {
		for (Object[] table : TABLES) {
			Uri collection = (Uri) table[0];
			String column = (String) table[1];

			resolver.insert(collection, row(column, "first"));
			Uri second = resolver.insert(collection, row(column, "second"));
			// Stripping the id must give the collection back, so insert returns the collection URI
			// with the new row's id appended.
			assertEquals(collection, ContentUris.removeId(second));

			assertEquals("second", readOne(second, column));
			Cursor all = resolver.query(collection, null, null, null, null);
			assertEquals(2, all.getCount());
			all.close();

			// Updating through the row URI must touch only that row, so the count is 1.
			assertEquals(1, resolver.update(second, row(column, "changed"), null, null));
			assertEquals("changed", readOne(second, column));

			assertEquals(1, resolver.delete(second, null, null));
			// With the second row gone, the collection holds only the first.
			assertEquals("first", readOne(collection, column));

			// The collection URI reports a dir type and the row URI an item type, each ending in
			// the table's suffix.
			assertEquals("vnd.android.cursor.dir/vnd.all_" + table[2], resolver.getType(collection));
			assertEquals("vnd.android.cursor.item/vnd.single_" + table[2], resolver.getType(second));
		}
	}

	@Test
	public void rowUriSelectionWithOrStaysOnTheRow() {
		Uri first = resolver.insert(Provider.NEWS_URI, row("title", "a"));
		resolver.insert(Provider.NEWS_URI, row("title", "b"));
		String either = "title = ? OR title = ?";

		// The selection alone matches both rows, yet only row 1 changes: the count is 1 and row 2,
		// the second insert into an empty table, still reads b.
		assertEquals(1, resolver.update(first, row("title", "c"), either, new String[] {"a", "b"}));
		assertEquals("b", readOne(ContentUris.withAppendedId(Provider.NEWS_URI, 2), "title"));

		// Row 1 is now c; the three-way OR would match both rows, but the row URI limits the
		// delete to row 1.
		assertEquals(1, resolver.delete(first, either + " OR title = ?", new String[] {"a", "b", "c"}));
		assertEquals("b", readOne(Provider.NEWS_URI, "title"));
	}

	@Test
	public void unknownUriFails() {
		Uri unknown = Uri.parse("content://it.galnera.apps.ma00119.database.provider/cart");
		assertNull(resolver.getType(unknown));
		assertNull(resolver.insert(unknown, row("name", "x")));
		// A row URI is no valid target for insert, so it fails like an unknown URI.
		assertNull(resolver.insert(Uri.withAppendedPath(Provider.NEWS_URI, "1"), row("title", "x")));
		// Unlike getType and insert, query and delete on an unknown URI throw.
		assertThrows(RuntimeException.class, () -> resolver.query(unknown, null, null, null, null));
		assertThrows(RuntimeException.class, () -> resolver.delete(unknown, null, null));
	}

}
