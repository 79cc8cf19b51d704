/*
 * Exposes the seven app tables to the rest of the app through content URIs under a single
 * authority. A static UriMatcher turns each URI into an integer code, with one code per table for
 * the whole table and one for a single row named by a numeric id at the end of the path. query,
 * update and delete switch on that code to choose the table and, for row URIs, add an _id
 * condition, while insert handles whole-table URIs only. Update, delete and matched inserts notify
 * observers of the URI, and query registers its cursor on the URI so those notices reach it.
 */
package it.galnera.apps.ma00119.database;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import it.galnera.apps.ma00119.table.AboutUsTable;
import it.galnera.apps.ma00119.table.CategoryTable;
import it.galnera.apps.ma00119.table.ContactTable;
import it.galnera.apps.ma00119.table.CouponTable;
import it.galnera.apps.ma00119.table.NewsTable;
import it.galnera.apps.ma00119.table.PhotoGalleryTable;
import it.galnera.apps.ma00119.table.ProductTable;

public class Provider extends ContentProvider implements BaseColumns {
	/**
	 * Created in onCreate, which Android runs before any query, insert, update or delete, so those
	 * methods use it without a null check.
	 */
	private DatabaseHelper dbHelper;
	
	/**
	 * Whole-table URIs for callers; insert also uses them as the base of the row URI it returns,
	 * e.g. NEWS_URI plus "/42".
	 */
	public static final Uri NEWS_URI = Uri.parse("content://it.galnera.apps.ma00119.database.provider/news");
	public static final Uri COUPON_URI = Uri.parse("content://it.galnera.apps.ma00119.database.provider/coupon");
	public static final Uri CATEGORY_URI = Uri.parse("content://it.galnera.apps.ma00119.database.provider/category");
	public static final Uri PRODUCT_URI = Uri.parse("content://it.galnera.apps.ma00119.database.provider/product");
	public static final Uri ABOUT_US_URI = Uri.parse("content://it.galnera.apps.ma00119.database.provider/aboutus");
	public static final Uri CONTACT_URI = Uri.parse("content://it.galnera.apps.ma00119.database.provider/contact");
	public static final Uri PHOTO_GALLERY_URI = Uri.parse("content://it.galnera.apps.ma00119.database.provider/photogallery");
	
	/**
	 * Built once in the static block; any unregistered path gives UriMatcher.NO_MATCH, which each
	 * switch sends to its default branch.
	 */
	private static final UriMatcher URI_MATCHER;
	
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // News breaks the pattern: 1 is the whole table and 0 one row, while every other table
        // pairs an even whole-table code with the next odd row code. The number sign matches only
        // a segment of digits, so getLastPathSegment later yields a numeric id.
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "news", 1);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "news/#", 0);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "coupon", 2);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "coupon/#", 3);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "category", 4);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "category/#", 5);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "product", 6);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "product/#", 7);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "contact", 10);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "contact/#", 11);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "aboutus", 8);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "aboutus/#", 9);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "photogallery", 12);
        URI_MATCHER.addURI("it.galnera.apps.ma00119.database.provider", "photogallery/#", 13);
    }
	
	/**
	 * Deletes the rows picked by the URI and selection and returns how many went. For whole-table
	 * URIs the caller's selection is used as is, so a null selection deletes every row of that
	 * table.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = "";
        String newWhere = "";
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
		case 0:
			table = NewsTable.TABLE_NAME;
			
			// The id from the path and the caller's selection are joined with AND, the selection
			// in parentheses so an OR inside it cannot widen the match, e.g. news/7 with "title=?"
			// gives "_id=7 AND (title=?)"; with a null selection only "_id=7" remains.
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 1:
			table = NewsTable.TABLE_NAME;
			newWhere = selection;
			break;

		case 2:
			table = CouponTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 3:
			table = CouponTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 4:
			table = CategoryTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 5:
			table = CategoryTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 6:
			table = ProductTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 7:
			table = ProductTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 8:
			table = AboutUsTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 9:
			table = AboutUsTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 10:
			table = ContactTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 11:
			table = ContactTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 12:
			table = PhotoGalleryTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 13:
			table = PhotoGalleryTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		default:
			break;
		}

		// selectionArgs bind only to the question marks of the caller's selection, since the id is
		// written into the clause as text.
		int count = db.delete(table, newWhere, selectionArgs);
		// The notice is sent after every delete, a count of 0 included.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Returns a cursor MIME type chosen by URI code: CURSOR_DIR_BASE_TYPE for whole-table codes
	 * and CURSOR_ITEM_BASE_TYPE for row codes, followed by "/vnd." and a name, e.g. code 3 gives
	 * "vnd.android.cursor.item/vnd.single_coupon". Unmatched URIs give null.
	 */
	@Override
	public String getType(Uri uri) {
		String mimeType = null;
		
		switch (URI_MATCHER.match(uri)) {
		case 0:
			mimeType = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "single_news";
			break;
			
		case 1:
			mimeType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "all_news";
			break;
			
		case 2:
			mimeType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "all_coupon";
			break;
			
		case 3:
			mimeType = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "single_coupon";
			break;
			
		case 4:
			mimeType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "all_category";
			break;
			
		case 5:
			mimeType = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "single_category";
			break;
			
		case 6:
			mimeType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "all_product";
			break;
			
		case 7:
			mimeType = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "single_product";
			break;
			
		case 8:
			mimeType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "all_about_us"; 
			break;
			
		case 9:
			mimeType = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "single_about_us"; 
			break;
			
		case 10:
			mimeType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "all_contact"; 
			break;
			
		case 11:
			mimeType = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "single_contact"; 
			break;
			
		case 12:
			mimeType = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd." + "all_photogallery"; 
			break;
			
		case 13:
			mimeType = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd." + "single_photogallery"; 
			break;
			
		default:
			break;
		}
		
		return mimeType;
	}

	/**
	 * Inserts one row into the table of a whole-table URI and returns that row's URI, built from
	 * the table's constant plus the new row id. Row URIs and unmatched URIs fall through every
	 * test and return null with nothing written. SQLiteDatabase.insert returns -1 on failure,
	 * which then becomes the last segment, e.g. .../news/-1.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri result = null;
		
		if (URI_MATCHER.match(uri) == 12) {
			String rowUri = PHOTO_GALLERY_URI + "/" + dbHelper.getWritableDatabase().insert(PhotoGalleryTable.TABLE_NAME, null, values);
			// Notifies the URI the caller passed, not the new row URI.
			getContext().getContentResolver().notifyChange(uri, null);
			result = Uri.parse(rowUri);
		} else if (URI_MATCHER.match(uri) == 1) {
			String rowUri = NEWS_URI + "/" + dbHelper.getWritableDatabase().insert(NewsTable.TABLE_NAME, null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = Uri.parse(rowUri);
		} else if (URI_MATCHER.match(uri) == 2) {
			String rowUri = COUPON_URI + "/" + dbHelper.getWritableDatabase().insert(CouponTable.TABLE_NAME, null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = Uri.parse(rowUri);
		} else if (URI_MATCHER.match(uri) == 4) {
			String rowUri = CATEGORY_URI + "/" + dbHelper.getWritableDatabase().insert(CategoryTable.TABLE_NAME, null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = Uri.parse(rowUri);
		} else if (URI_MATCHER.match(uri) == 6) {
			String rowUri = PRODUCT_URI + "/" + dbHelper.getWritableDatabase().insert(ProductTable.TABLE_NAME, null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = Uri.parse(rowUri);
		} else if (URI_MATCHER.match(uri) == 8) {
			String rowUri = ABOUT_US_URI + "/" + dbHelper.getWritableDatabase().insert(AboutUsTable.TABLE_NAME, null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = Uri.parse(rowUri);
		} else if (URI_MATCHER.match(uri) == 10) {
			String rowUri = CONTACT_URI + "/" + dbHelper.getWritableDatabase().insert(ContactTable.TABLE_NAME, null, values);
			getContext().getContentResolver().notifyChange(uri, null);
			result = Uri.parse(rowUri);
		}
		
		return result;
	}

	/**
	 * Opening the database here makes SQLiteOpenHelper create or upgrade the schema when the
	 * provider starts rather than on the first request. Returning true reports a successful load.
	 */
	@Override
	public boolean onCreate() {
		this.dbHelper = new DatabaseHelper(getContext());
		this.dbHelper.getWritableDatabase();
		return true;
	}

	/**
	 * Builds the query from the URI code: setTables picks the table and, for row URIs, appendWhere
	 * adds the _id test, which SQLiteQueryBuilder ANDs with the caller's selection, e.g. coupon/5
	 * with "title=?" runs WHERE (_id=5) AND (title=?).
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)) {
		case 0:
			qb.setTables(NewsTable.TABLE_NAME);
			qb.appendWhere(_ID + "=" + uri.getLastPathSegment());
			break;
			
		case 1:
			qb.setTables(NewsTable.TABLE_NAME);
			break;

		case 2:
			qb.setTables(CouponTable.TABLE_NAME);
			break;
			
		case 3:
			qb.setTables(CouponTable.TABLE_NAME);
			qb.appendWhere(_ID + "=" + uri.getLastPathSegment());
			break;
			
		case 4:
			qb.setTables(CategoryTable.TABLE_NAME);
			break;
			
		case 5:
			qb.setTables(CategoryTable.TABLE_NAME);
			qb.appendWhere(_ID + "=" + uri.getLastPathSegment());
			break;
			
		case 6:
			qb.setTables(ProductTable.TABLE_NAME);
			break;
			
		case 7:
			qb.setTables(ProductTable.TABLE_NAME);
			qb.appendWhere(_ID + "=" + uri.getLastPathSegment());
			break;
			
		case 8:
			qb.setTables(AboutUsTable.TABLE_NAME);
			break;

		case 9:
			qb.setTables(AboutUsTable.TABLE_NAME);
			qb.appendWhere(_ID + "=" + uri.getLastPathSegment());
			break;
			
		case 10:
			qb.setTables(ContactTable.TABLE_NAME);
			break;
			
		case 11:
			qb.setTables(ContactTable.TABLE_NAME);
			qb.appendWhere(_ID + "=" + uri.getLastPathSegment());
			break;
			
		case 12:
			qb.setTables(PhotoGalleryTable.TABLE_NAME);
			break;
			
		case 13:
			qb.setTables(PhotoGalleryTable.TABLE_NAME);
			qb.appendWhere(_ID + "=" + uri.getLastPathSegment());
			break;
			
		default:
			break;
		}

        // No grouping or having clause; a null projection selects every column and a null
        // sortOrder leaves the order to SQLite.
        Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the URI lets the notifyChange calls in insert, update and delete for that
        // URI reach this cursor's observers.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
	}

	/**
	 * Builds the table and WHERE clause the same way delete does, writes values into the matching
	 * rows and returns how many changed, notifying the URI whatever the count.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = "";
        String newWhere = "";
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (URI_MATCHER.match(uri)) {
		case 0:
			table = NewsTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 1:
			table = NewsTable.TABLE_NAME;
			// A null selection here updates every row in the table.
			newWhere = selection;
			break;

		case 2:
			table = CouponTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 3:
			table = CouponTable.TABLE_NAME;
			
			// E.g. coupon/5 with a null selection gives just "_id=5", so at most that one row
			// changes.
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 4:
			table = CategoryTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 5:
			table = CategoryTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 6:
			table = ProductTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 7:
			table = ProductTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 8:
			table = AboutUsTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 9:
			table = AboutUsTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 10:
			table = ContactTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 11:
			table = ContactTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		case 12:
			table = PhotoGalleryTable.TABLE_NAME;
			newWhere = selection;
			break;
			
		case 13:
			table = PhotoGalleryTable.TABLE_NAME;
			
			newWhere = _ID + "=" + uri.getLastPathSegment();
			
			if (selection != null) {
				newWhere += " AND (" + selection + ")";
			}
			break;
			
		default:
			break;
		}

		int count = db.update(table, values, newWhere, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
	
}
