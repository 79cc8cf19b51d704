package it.galnera.apps.ma00119.table;

/**
 * Schema of the news table, one row per model.Article; photos is one TEXT column.
 */
public final class NewsTable {

	public static final String TABLE_NAME = "news";

	/**
	 * photos holds a JSON list as text, e.g. ["a.png"]. A row without photos leaves the column
	 * NULL.
	 */
	public static String createTableSql() {
		return "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "imageUrl TEXT, title TEXT, summary TEXT, expiry INTEGER, text TEXT, timestamp INTEGER, photos TEXT)";
	}

	public static String dropTableSql() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

}
