/*
 * Implemented by a host activity to receive the count confirmed in AddQuantityDialog.
 */
package it.galnera.apps.ma00119.dialog;

public interface QuantityListener {

	public void onQuantityChanged(int quantity);
	
}
