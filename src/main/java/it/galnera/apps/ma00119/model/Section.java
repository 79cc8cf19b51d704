/*
 * A name paired with a list of strings that starts empty.
 */
package it.galnera.apps.ma00119.model;

import java.util.ArrayList;

public final class Section {

	public String name;
	public ArrayList<String> items = new ArrayList<String>();
	
}
