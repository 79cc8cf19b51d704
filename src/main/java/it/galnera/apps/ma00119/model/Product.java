/*
 * Public-field data holder for a product: code, texts, image links, price with unit and two flags;
 * photos starts empty.
 */
package it.galnera.apps.ma00119.model;

import java.util.ArrayList;

public final class Product {

	public long code;
	
	public String name;
	public String description;
	public String imageUrl;
	public String thumbnailUrl;
	
	public ArrayList<String> photos = new ArrayList<String>();

	public String unit;
	public float price;
	
	public boolean featured;
	public boolean available;
	
}
