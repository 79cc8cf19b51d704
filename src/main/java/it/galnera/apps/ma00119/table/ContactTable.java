package it.galnera.apps.ma00119.table;

/**
 * Schema of the contact table, one row per model.KeyValue.
 */
public final class ContactTable {

	public static final String TABLE_NAME = "contact";

	/**
	 * Both columns are TEXT, so every value from the feed is kept as text.
	 */
	public static String createTableSql() {
		return "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "key TEXT, value TEXT)";
	}

	public static String dropTableSql() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

}
