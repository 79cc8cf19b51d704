package it.galnera.apps.ma00119.table;

/**
 * Schema of the category table: the scalar fields of model.Category.
 */
public final class CategoryTable {

	public static final String TABLE_NAME = "category";

	/**
	 * code is the category's own number from the feed. It is kept apart from _id, which the
	 * provider assigns.
	 */
	public static String createTableSql() {
		return "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "code INTEGER, name TEXT, description TEXT)";
	}

	public static String dropTableSql() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

}
