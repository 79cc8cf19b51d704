/*
 * Handles the positive button of AddQuantityDialog by passing the fragment's current quantity to
 * its listener, doing nothing when no listener was attached.
 */
package it.galnera.apps.ma00119.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class ConfirmAddListener implements OnClickListener {

	private AddQuantityDialog fragment;
	
	ConfirmAddListener(AddQuantityDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.listener != null) {
			fragment.listener.onQuantityChanged(fragment.quantity);
		}
	}

}
