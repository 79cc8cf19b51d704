/*
 * Category data holder; its subcategory list starts empty, ready for adding.
 */
package it.galnera.apps.ma00119.model;

import java.util.ArrayList;

public final class Category {
	
	public long code;
	public String name;
	public String description;
	
	public ArrayList<Subcategory> subcategories = new ArrayList<Subcategory>();

}
