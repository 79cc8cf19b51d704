/*
 * Opens the app's SQLite database and creates or rebuilds its seven tables from SQL supplied by
 * each table class. SQLiteOpenHelper calls onCreate when the file has no schema yet and onUpgrade
 * when the stored version is below DATABASE_VERSION. Both end in createTables, so a fresh install
 * and an upgraded one get the same schema.
 */
package it.galnera.apps.ma00119.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.galnera.apps.ma00119.table.AboutUsTable;
import it.galnera.apps.ma00119.table.CategoryTable;
import it.galnera.apps.ma00119.table.ContactTable;
import it.galnera.apps.ma00119.table.CouponTable;
import it.galnera.apps.ma00119.table.NewsTable;
import it.galnera.apps.ma00119.table.PhotoGalleryTable;
import it.galnera.apps.ma00119.table.ProductTable;

public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the next open run onUpgrade, which discards every stored row.
	 */
	public static int DATABASE_VERSION = 19;
	private static String DATABASE_NAME = "AppCommerciale.db";
	
	public DatabaseHelper(Context context) {
        // The database file is opened lazily, on the first getReadableDatabase or
        // getWritableDatabase call.
        super(context, DatabaseHelper.DATABASE_NAME, null, DatabaseHelper.DATABASE_VERSION);
	}

	private static void createTables(SQLiteDatabase db){
        db.execSQL(NewsTable.createTableSql());
        db.execSQL(CouponTable.createTableSql());
        db.execSQL(CategoryTable.createTableSql());
        db.execSQL(ProductTable.createTableSql());
        db.execSQL(ContactTable.createTableSql());
        db.execSQL(AboutUsTable.createTableSql());
        db.execSQL(PhotoGalleryTable.createTableSql());
        
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DatabaseHelper.createTables(db);
	}

	// Drops every table and builds the schema again.
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops follow the same table order as createTables.
        db.execSQL(NewsTable.dropTableSql());
        db.execSQL(CouponTable.dropTableSql());
        db.execSQL(CategoryTable.dropTableSql());
        db.execSQL(ProductTable.dropTableSql());
        db.execSQL(ContactTable.dropTableSql());
        db.execSQL(AboutUsTable.dropTableSql());
        db.execSQL(PhotoGalleryTable.dropTableSql());
        
        DatabaseHelper.createTables(db);
	}
		
}
