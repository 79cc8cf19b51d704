/*
 * A pair of strings with public fields and no checks.
 */
package it.galnera.apps.ma00119.model;

public final class KeyValue {

	public String key;
	public String value;
	
}
