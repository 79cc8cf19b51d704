package it.galnera.apps.ma00119.table;

/**
 * Schema of the product table, one row per model.Product; photos is one TEXT column.
 */
public final class ProductTable {

	public static final String TABLE_NAME = "product";

	public static String createTableSql() {
		// featured and available store booleans as 1 or 0. price is REAL, e.g. 59.9.
		return "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "code INTEGER, name TEXT, description TEXT, imageUrl TEXT, thumbnailUrl TEXT, photos TEXT, unit TEXT, price REAL, featured INTEGER, available INTEGER)";
	}

	public static String dropTableSql() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}

}
