/*
 * Marker type: ConfirmDialog keeps a host activity that implements it.
 */
package it.galnera.apps.ma00119.dialog;

public interface ConfirmDialogListener {
	
}
