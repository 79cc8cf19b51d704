/*
 * Public-field data holder for an article; photos starts as an empty list, ready for adding.
 */
package it.galnera.apps.ma00119.model;

import java.util.ArrayList;

public final class Article {

	public String imageUrl;
	public String title;
	public String summary;
	public long expiry;
	
	public String text;
	public long timestamp;
	public ArrayList<String> photos = new ArrayList<String>();
	
}
