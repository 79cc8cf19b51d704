package it.galnera.apps.ma00119.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Handler for the ConfirmDialog "Cancella" button.
 */
final class ConfirmCancelListener implements OnClickListener {

	private ConfirmDialog fragment;
	
	ConfirmCancelListener(ConfirmDialog fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (fragment.listener != null) {
			// The listener declares no callback, so nothing is notified.
		}
	}

}
