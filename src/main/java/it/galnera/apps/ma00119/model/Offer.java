/*
 * Public-field data holder with the same fields as Article; photos starts as an empty list.
 */
package it.galnera.apps.ma00119.model;

import java.util.ArrayList;

public final class Offer {

	public String imageUrl;
	public String title;
	public String summary;
	public long expiry;
	
	public String text;
	public long timestamp;
	public ArrayList<String> photos = new ArrayList<String>();
	
}
