/*
 * Data holder with fixed-size arrays: two coordinates, five sizes, five colors and six images, all
 * null or 0 at first.
 */
package it.galnera.apps.ma00119.model;

public final class ProductDetail {

	public String name;

	public String phone;
	public String email;
	public String website;
	public String address;

	public float[] coordinates = new float[2];

	public String[] sizes = new String[5];
	public String[] colors = new String[5];
	public String[] images = new String[6];
	
}
