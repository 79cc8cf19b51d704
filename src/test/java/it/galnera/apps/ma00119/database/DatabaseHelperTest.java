/*
 * Checks that raising DatabaseHelper.DATABASE_VERSION makes a newly built helper leave the stored
 * tables empty. Rows go into two tables through Provider at the current version; a helper built
 * after the field is raised opens the same database at the higher version, and both tables must
 * read back empty. The field is static and shared by every helper, so @After puts the old value
 * back for other tests.
 */
package it.galnera.apps.ma00119.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.galnera.apps.ma00119.table.NewsTable;
import it.galnera.apps.ma00119.table.ProductTable;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	/**
	 * Captured when the test object is built, before the test changes the field.
	 */
	private final int version = DatabaseHelper.DATABASE_VERSION;

	@After
	public void restoreVersion() {
		DatabaseHelper.DATABASE_VERSION = version;
	}

	@Test
	public void raisingTheVersionWipesStoredRows() {
		Context context = RuntimeEnvironment.getApplication();
		ContentValues news = new ContentValues();
		news.put("title", "Saldi");
		context.getContentResolver().insert(Provider.NEWS_URI, news);
		ContentValues product = new ContentValues();
		product.put("name", "Sedia");
		context.getContentResolver().insert(Provider.PRODUCT_URI, product);

		DatabaseHelper.DATABASE_VERSION = version + 1;
		DatabaseHelper upgraded = new DatabaseHelper(context);
		// Opening the database at a higher version makes SQLiteOpenHelper run its upgrade here;
		// both tables held a row, so an empty count shows the rows were wiped.
		assertEquals(0, DatabaseUtils.queryNumEntries(upgraded.getReadableDatabase(), NewsTable.TABLE_NAME));
		assertEquals(0, DatabaseUtils.queryNumEntries(upgraded.getReadableDatabase(), ProductTable.TABLE_NAME));
		upgraded.close();
	}

}
