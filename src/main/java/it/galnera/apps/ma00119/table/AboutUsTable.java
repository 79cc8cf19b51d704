package it.galnera.apps.ma00119.table;

/**
 * Schema of the aboutus table, one row per model.Section; items is one TEXT column.
 */
public final class AboutUsTable {

	public static final String TABLE_NAME = "aboutus";

	/**
	 * The items column holds the section's list as JSON text, because list values are written that
	 * way.
	 */
	public static String createTableSql() {
		return "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "name TEXT, items TEXT)";
	}

	public static String dropTableSql() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

}
