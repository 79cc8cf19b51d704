package it.galnera.apps.ma00119.table;

/**
 * Schema of the photogallery table: one image url per row.
 */
public final class PhotoGalleryTable {

	public static final String TABLE_NAME = "photogallery";

	/**
	 * Rows read in _id order follow insert order, since AUTOINCREMENT never reuses an id.
	 */
	public static String createTableSql() {
		return "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "url TEXT)";
	}

	public static String dropTableSql() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

}
