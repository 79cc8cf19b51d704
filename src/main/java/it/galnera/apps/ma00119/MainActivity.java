package it.galnera.apps.ma00119;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import it.galnera.apps.ma00119.dialog.AddQuantityDialog;
import it.galnera.apps.ma00119.dialog.ConfirmDialog;
import it.galnera.apps.ma00119.dialog.ConfirmDialogListener;
import it.galnera.apps.ma00119.dialog.QuantityListener;

/**
 * Launcher activity: asks for a quantity, then confirms the one chosen.
 */
public final class MainActivity extends FragmentActivity implements QuantityListener, ConfirmDialogListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity gets its dialogs back from the fragment manager.
		if (savedInstanceState == null) {
			AddQuantityDialog.newInstance(1).show(getSupportFragmentManager(), "add");
		}
	}

	@Override
	public void onQuantityChanged(int quantity) {
		// Each chosen quantity opens a new confirm dialog. The quantity is the format argument of
		// confirm_message, so 2 shows as "Quantità scelta: 2".
		ConfirmDialog.newInstance(getString(R.string.confirm_title), getString(R.string.confirm_message, quantity))
				.show(getSupportFragmentManager(), "confirm");
	}

}
