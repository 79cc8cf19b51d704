package it.galnera.apps.ma00119.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Negative button handler; it keeps no reference to the fragment it is given.
 */
final class CancelAddListener implements OnClickListener {

	CancelAddListener(AddQuantityDialog fragment) {
	}

	// Dismissing the dialog is all the back button does.
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
