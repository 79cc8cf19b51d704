/*
 * Minus button handler: each click lowers the dialog's count by one through updateQuantity, which
 * also redraws it.
 */
package it.galnera.apps.ma00119.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class DecrementListener implements OnClickListener {

	private AddQuantityDialog fragment;
	
	DecrementListener(AddQuantityDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.updateQuantity(-1);
	}

}
