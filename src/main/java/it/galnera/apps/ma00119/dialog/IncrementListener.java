/*
 * Plus button handler: each click raises the count by one through updateQuantity, which re-enables
 * minus above 0.
 */
package it.galnera.apps.ma00119.dialog;

import android.view.View;
import android.view.View.OnClickListener;

final class IncrementListener implements OnClickListener {
	
	private AddQuantityDialog fragment;

	IncrementListener(AddQuantityDialog fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		fragment.updateQuantity(+1);
	}

}
