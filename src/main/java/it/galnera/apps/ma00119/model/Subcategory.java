/*
 * Data holder for a subcategory: numeric code, name and description.
 */
package it.galnera.apps.ma00119.model;

public final class Subcategory {
	
	public long code;
	public String name;
	public String description;
	
}
